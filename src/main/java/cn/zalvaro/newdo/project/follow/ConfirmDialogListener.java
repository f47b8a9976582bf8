package cn.zalvaro.newdo.project.follow;

import android.content.DialogInterface;
import android.os.Message;

 class ConfirmDialogListener implements DialogInterface.OnClickListener {

    final FollowClickListener parent;

    ConfirmDialogListener(FollowClickListener parent) {

        super();
        this.parent = parent;
    }

    public void onClick(DialogInterface dialog, int which) {

        // Marks the item locally before the request; a failed request puts the state back.
        parent.item.setFollowable(true);
        Message message = new Message();
        message.what = 1;
        message.obj = parent.position;
        parent.adapter.handler.sendMessage(message);

        // "0" requests unfollow, using the stock code stored on the adapter at click time.
        parent.adapter.followRequester.followStock(parent.adapter.stockCode, "0", parent.adapter.unfollowListener, parent.adapter.errorListener);

        dialog.dismiss();

    }
}
