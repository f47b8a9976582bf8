/*
 * Runs on a pool thread to stream an APK from a URL into a file under savePath. Progress,
 * completion and failure go back through the manager's handler, whose messages move the progress
 * bar, dismiss the dialog and start installation.
 */
package utils.update;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class DownloadTask implements Runnable {

    final UpdateManager manager;

    final String url;

    final String savePath;

    DownloadTask(UpdateManager manager, String url, String savePath) {
        this.manager = manager;
        this.url = url;
        this.savePath = savePath;
    }

    @Override
    public void run() {
        FileOutputStream fos = null;
        InputStream is = null;
        try {
            URL httpUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) httpUrl.openConnection();
            conn.connect();
            // The content length becomes the progress bar's maximum, so cumulative byte counts map
            // onto it.
            int length = conn.getContentLength();
            manager.progressBar.setMax(length);
            is = conn.getInputStream();
            File file = new File(savePath);
            if (!file.exists()) {
                file.mkdir();
            }
            // savePath must end with a separator; installApk rebuilds the same path to find the
            // file.
            String apkPath = savePath + "NewdoJinfu.apk";
            File apkFile = new File(apkPath);
            fos = new FileOutputStream(apkFile);
            byte buf[] = new byte[1024];
            int count = 0;
            // cancelled is checked before each read, so setting it stops the copy after the
            // current chunk.
            while (!manager.cancelled) {
                int numread = is.read(buf);
                if (numread == -1) {
                    break;
                }
                fos.write(buf, 0, numread);
                count += numread;
                // What 0 is none of the MSG codes, so UpdateHandler treats it as progress; after
                // three full 1024-byte reads arg1 is 3072.
                manager.handler.obtainMessage(0, count, 0).sendToTarget();
            }

            manager.handler.sendEmptyMessage(UpdateManager.MSG_INSTALL);
        } catch (Exception ex) {
            // Any exception, such as a malformed URL or an I/O failure, ends here as the error
            // message.
            manager.handler.sendEmptyMessage(UpdateManager.MSG_DOWNLOAD_ERROR);
            ex.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }
}
