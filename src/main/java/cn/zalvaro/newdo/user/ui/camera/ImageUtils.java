/*
 * Image file helpers for the camera screen. They name new files in ViewUtils.IMAGE_DIR, decode a
 * content Uri into a downsampled bitmap, and write a bitmap there as JPEG. loadSampledBitmap opens
 * the stream twice: once for the size only, then for the decode at the factor that
 * calculateSampleSize picks.
 */
package cn.zalvaro.newdo.user.ui.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import utils.tools.ViewUtils;

public class ImageUtils
{
	private static final String TAG = ImageUtils.class.getSimpleName();
	/**
	 * The sample factor is the longer image side divided by this, so images of 150 pixels or less
	 * decode at full size.
	 */
	private static final int MAX_DIMENSION = 150;

	/**
	 * 创建图片文件
	 * 
	 * @return 图片目录下以当前时间命名的文件
	 */
	public static File createImageFile()
	{
		//图片存放的目录为ViewUtils.IMAGE_DIR
		File file = new File(ViewUtils.IMAGE_DIR, "IMG_" + System.currentTimeMillis() + ".png");
		return file;
	}

	/**
	 * 加载合适尺寸的图片
	 * 
	 * @param context 上下文
	 * @param fileUri 图片的Uri
	 * @return 缩放后的图片，无法解析时返回null
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	public static Bitmap loadSampledBitmap(Context context, Uri fileUri) throws FileNotFoundException, IOException
	{
		if (fileUri == null)
		{
			return null;
		}

		// 只获取图片的大小信息，而不是将整张图片载入在内存中，避免内存溢出
		InputStream in = context.getContentResolver().openInputStream(fileUri);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(in, null, options);
		in.close();

		// BitmapFactory reports -1 when the stream could not be decoded, so null is returned
		// before any full decode is tried.
		if (options.outWidth == -1 || options.outHeight == -1)
		{
			return null;
		}

		// 计算缩放比例
		int maxPropDimen = options.outHeight > options.outWidth ? options.outHeight : options.outWidth;
		// This is integer division. A 1000-pixel longest side gives 1000/150 = 6, which
		// calculateSampleSize rounds down to 4.
		double sampleRatio = maxPropDimen > MAX_DIMENSION ? maxPropDimen / MAX_DIMENSION : 1;

		BitmapFactory.Options sampleOptions = new BitmapFactory.Options();
		sampleOptions.inSampleSize = calculateSampleSize(sampleRatio);

		in = context.getContentResolver().openInputStream(fileUri);
		Bitmap bitmap = BitmapFactory.decodeStream(in, null, sampleOptions);
		in.close();

		return bitmap;
	}

	/**
	 * 计算适当的缩放比例
	 * 
	 * @param sampleRatio 原始缩放比例
	 * @return 不大于原始比例的2的幂，至少为1
	 */
	private static int calculateSampleSize(double sampleRatio)
	{
		// 返回小于或等于input参数的最高的2的幂；
		// eg.：
		// highestOneBit(7) == 4
		// highestOneBit(16) == 16
		// 如果input参数为0，则返回0。
		int sampleSize = Integer.highestOneBit((int) Math.floor(sampleRatio));

		// Zero is replaced by 1, because inSampleSize needs at least 1.
		return sampleSize == 0 ? 1 : sampleSize;
	}

	public static boolean saveBitmap(Bitmap bitmap, String fileName)
	{
		Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
		int quality = 100;
		FileOutputStream stream = null;
		// Creates the directory chain first, so opening the stream does not fail only because the
		// directory is missing.
		new File(ViewUtils.IMAGE_DIR).mkdirs();
		try
		{
			stream = new FileOutputStream((ViewUtils.IMAGE_DIR + fileName));
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}

		// A failed open is logged above and reported as false rather than thrown.
		if (stream == null)
		{
			return false;
		}

		// The compression result is returned even if closing the stream fails afterwards.
		boolean saved = bitmap.compress(format, quality, stream);
		try
		{
			stream.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return saved;

	}
}
