/*
 * Stand-in for the PDF pager library's file helper (es.voghdev.pdfviewpager, not served here).
 */
package es.voghdev.pdfviewpager.library.util;

public class FileUtil {

    /** The last segment of the URL: the name the downloaded file is stored under. */
    public static String extractFileNameFromURL(String url) {
        return url.substring(url.lastIndexOf('/') + 1);
    }
}
