package cn.zalvaro.newdo.project.ui;

import android.content.DialogInterface;

/**
 * Confirms an unfollow. It sends follow state "0" for the stock, then shows a toast and closes the
 * dialog without waiting for the reply.
 */
class CancelFollowClickListener implements DialogInterface.OnClickListener {

    final DetailsActivity activity;

    CancelFollowClickListener(DetailsActivity detailsActivity) {
        this.activity = detailsActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.ProjectApi.followStock(activity.stockCode, "0", activity.cancelFollowListener, activity.detailErrorListener);
        activity.showToast("取消关注");
        dialogInterface.dismiss();
    }

}
