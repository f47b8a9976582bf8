package cn.zalvaro.newdo.project.ui;

import android.content.DialogInterface;

/**
 * Confirms an unfollow. It sends follow state "0" for the stock and closes the dialog; the reply's
 * listener shows the toast.
 */
class CancelFollowClickListener implements DialogInterface.OnClickListener {

    final DetailsActivity activity;

    CancelFollowClickListener(DetailsActivity detailsActivity) {
        this.activity = detailsActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.api.followStock(activity.stockCode, "0", activity.cancelFollowListener, activity.detailErrorListener);
        dialog.dismiss();
    }

}
