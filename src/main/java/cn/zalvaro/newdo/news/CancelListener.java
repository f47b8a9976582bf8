/*
 * Handles a cancelled loading dialog by dismissing it and asking the application to cancel
 * everything held under the news screen's TAG.
 */
package cn.zalvaro.newdo.news;

import android.content.DialogInterface;

import cn.zalvaro.newdo.MyApplication;

class CancelListener implements DialogInterface.OnCancelListener {
    final NewsMainActivity activity;

    CancelListener(NewsMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
        MyApplication.getInstance().cancelAll(NewsMainActivity.TAG);
    }
}
