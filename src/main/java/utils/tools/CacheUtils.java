/*
 * Clears app storage and measures folder sizes through static helpers. Most clear methods resolve
 * a directory from the Context and hand it to clearFilesIn, which deletes only direct children;
 * clearAllCaches runs four of them in order, then any extra paths. getFolderSize sums file lengths
 * recursively, formatFileSize turns a byte count into a two-decimal unit string, and
 * getFormattedFolderSize chains the two. deleteRecursive walks a whole tree on its own.
 */
package utils.tools;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.math.BigDecimal;

/**
 * 获取缓存大小、清除缓存，或清除某些文件、文件夹
 */
public class CacheUtils {

	/**
	 * 删除方法 这里只会删除某个文件夹下的文件，如果传入的directory是个文件，将不做处理
	 */
	private static void clearFilesIn(File directory) {
		if (directory != null && directory.exists() && directory.isDirectory()) {
			// Only direct children are deleted; File.delete fails on a non-empty subdirectory, so
			// such subfolders and their contents stay. A path that is missing or is a plain file
			// is ignored.
			for (File item : directory.listFiles()) {
				item.delete();
			}
		}
	}

	public static void clearDatabases(Context ctx) {
		clearFilesIn(new File("/data/data/" + ctx.getPackageName()
				+ "/databases"));
	}

	public static void clearSharedPrefs(Context ctx) {
		clearFilesIn(new File("/data/data/" + ctx.getPackageName()
				+ "/shared_prefs"));
	}

	public static void deleteDatabase(Context ctx, String name) {
		ctx.deleteDatabase(name);
	}

	/**
	 * /data/data/包名/files下的内容
	 */
	public static void clearFilesDir(Context ctx) {
		clearFilesIn(ctx.getFilesDir());
	}

	public static void clearAppCache(Context ctx) {
		clearFilesIn(ctx.getCacheDir());
	}

	/**
	 * /mnt/sdcard/Android/data/<package>/cache
	 */
	public static void clearExternalCache(Context ctx) {
		String state = Environment.getExternalStorageState();
		// The clear is skipped unless external storage is mounted, so getExternalCacheDir is only
		// asked for when the card is usable.
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			clearFilesIn(ctx.getExternalCacheDir());
		}
	}

	public static void clearDirectory(String directory) {
		clearFilesIn(new File(directory));
	}

	/**
	 * 清除所有缓存 缓存路径、外部缓存路径、数据库、文件路径、自定义路径
	 * 
	 * @param context
	 *            上下文
	 * @param directories
	 *            自定义的文件夹地址，非必选项
	 */
	public static void clearAllCaches(Context context, String... directories) {
		clearAppCache(context);
		clearExternalCache(context);
		clearDatabases(context);
		clearFilesDir(context);

		// A null varargs array or no extra paths leaves only the four app locations cleared;
		// shared_prefs is not among them.
		if (directories != null) {
			for (String item : directories) {
				clearDirectory(item);
			}
		}
	}

	/**
	 * 获取文件夹大小
	 */
	public static long getFolderSize(File file) throws Exception {
		long size = 0;
		try {
			// Each subdirectory is summed by recursion; any exception stops the walk, is printed,
			// and the bytes counted so far are returned.
			File[] fileList = file.listFiles();
			for (int i = 0; i < fileList.length; i++) {
				// 如果下面还有文件 递归转换
				if (fileList[i].isDirectory()) {
					size = size + getFolderSize(fileList[i]);
				} else {
					size = size + fileList[i].length();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return size;
	}

	/**
	 * 递归删除目录下的所有文件及子目录下所有文件
	 * 
	 * @param deleteThisPath
	 *            如果为true，则删除目录下所有文件和目录包括该目录本身;如果为false，则只删除目录下的所有文件和子目录
	 */
	public static void deleteRecursive(String filePath, boolean deleteThisPath) {
		if (TextUtils.isEmpty(filePath)) {
			return;
		}

		try {
			File file = new File(filePath);
			// Children are always deleted with deleteThisPath true, so subfolders are emptied
			// bottom-up before this directory is checked.
			if (file.isDirectory()) {// 处理目录
				File files[] = file.listFiles();
				for (int i = 0; i < files.length; i++) {
					deleteRecursive(files[i].getAbsolutePath(), true);
				}
			}
			if (deleteThisPath) {
				if (!file.isDirectory()) {// 如果是文件，删除
					file.delete();
				} else {// 目录
					// The directory itself goes only if it is empty after its children were
					// handled; a child that failed to delete keeps it in place.
					if (file.listFiles().length == 0) {// 目录下没有文件或者目录，删除
						file.delete();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 格式化单位
	 */
	public static String formatFileSize(double size) {
		double kiloByte = size / 1024;
		// Example: 512 gives 0.5 KB, so the raw double is printed as 512.0Byte; 1536 gives 1.5 KB
		// and returns 1.50KB through HALF_UP at scale 2.
		if (kiloByte < 1) {
			return size + "Byte";
		}

		double megaByte = kiloByte / 1024;
		if (megaByte < 1) {
			BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
			return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
					.toPlainString() + "KB";
		}

		double gigaByte = megaByte / 1024;
		if (gigaByte < 1) {
			BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
			return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
					.toPlainString() + "MB";
		}

		double teraBytes = gigaByte / 1024;
		if (teraBytes < 1) {
			BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
			return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
					.toPlainString() + "GB";
		}
		BigDecimal result4 = new BigDecimal(teraBytes);
		return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
				+ "TB";
	}

	/**
	 * 获取得到缓存的大小
	 */
	public static String getFormattedFolderSize(File file) throws Exception {
		return formatFileSize(getFolderSize(file));
	}

}
