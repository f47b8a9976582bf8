/*
 * The "是" (yes) button of the unfollow confirmation: it sends the follow request with flag "0" for
 * the stock code that FollowClickListener stored on the adapter, then closes the dialog.
 */
package cn.zalvaro.newdo.focus;

import android.content.DialogInterface;

class UnfollowClickListener implements DialogInterface.OnClickListener {
    final FollowClickListener parent;

    UnfollowClickListener(FollowClickListener listener) {
        this.parent = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The adapter's listeners handle the reply; only UnfollowResponseListener refreshes the
        // list, and only on success.
        parent.adapter.dataService.followStock(parent.adapter.stockCode, "0", parent.adapter.unfollowResponseListener, parent.adapter.unfollowErrorListener);
        dialog.dismiss();
    }
}
