/*
 * Stand-in for the PDF pager library's remote pager (es.voghdev.pdfviewpager, not served here):
 * a ViewPager that downloads the PDF into the cache directory on a thread of its own and tells
 * the listener on the main thread.
 */
package es.voghdev.pdfviewpager.library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;

import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.util.FileUtil;

public class RemotePDFViewPager extends ViewPager {

    public RemotePDFViewPager(Context context, final String pdfUrl, final DownloadFile.Listener listener) {
        super(context);
        final File destination = new File(context.getCacheDir(), FileUtil.extractFileNameFromURL(pdfUrl));
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Characters such as '[' are not allowed raw in a request path: encode them.
                    URL url = new URL(pdfUrl);
                    URL encoded = new URI(url.getProtocol(), url.getAuthority(), url.getPath(), url.getQuery(), null).toURL();
                    HttpURLConnection connection = (HttpURLConnection) encoded.openConnection();
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new java.io.IOException("HTTP " + connection.getResponseCode() + " for " + pdfUrl);
                    }
                    final int total = connection.getContentLength();
                    int done = 0;
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(destination)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            final int progress = done;
                            main.post(new Runnable() {
                                public void run() {
                                    listener.onProgressUpdate(progress, total);
                                }
                            });
                        }
                    }
                    main.post(new Runnable() {
                        public void run() {
                            listener.onSuccess(pdfUrl, destination.getAbsolutePath());
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        public void run() {
                            listener.onFailure(e);
                        }
                    });
                }
            }
        }).start();
    }
}
