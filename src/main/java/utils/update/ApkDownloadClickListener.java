/*
 * Positive-button handler of the update dialog: it closes that dialog, then has the manager open
 * the progress dialog and start downloading apkUrl.
 */
package utils.update;

import android.content.DialogInterface;

class ApkDownloadClickListener implements DialogInterface.OnClickListener {

    final UpdateManager manager;

    final String apkUrl;

    ApkDownloadClickListener(UpdateManager manager, String apkUrl) {
        this.manager = manager;
        this.apkUrl = apkUrl;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        manager.showDownloadDialog(apkUrl);
    }
}
