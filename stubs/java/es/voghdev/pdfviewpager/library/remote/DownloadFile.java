/*
 * Stand-in for the PDF pager library's download contract (es.voghdev.pdfviewpager, not served
 * here): only the listener that RemotePDFActivity implements.
 */
package es.voghdev.pdfviewpager.library.remote;

public interface DownloadFile {

    interface Listener {
        void onSuccess(String url, String destinationPath);

        void onFailure(Exception e);

        void onProgressUpdate(int progress, int total);
    }
}
