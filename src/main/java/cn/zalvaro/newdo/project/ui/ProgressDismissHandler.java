/*
 * Handler used by DetailWebViewClient. On any message, whatever its content, it cancels the
 * activity's download dialog and sets its progress back to 0, so a later download begins from an
 * empty bar.
 */
package cn.zalvaro.newdo.project.ui;

import android.os.Handler;
import android.os.Message;

class ProgressDismissHandler extends Handler {

    final DetailsActivity.DetailWebViewClient owner;

    ProgressDismissHandler(DetailsActivity.DetailWebViewClient detailWebViewClient) {
        this.owner = detailWebViewClient;
    }

    @Override
    public void handleMessage(Message msg) {
        owner.activity.downloadDialog.cancel();
        owner.activity.downloadDialog.setProgress(0);
    }

}
