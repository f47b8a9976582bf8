/*
 * A dialog button handler that only dismisses the dialog; FollowClickListener attaches it to the
 * "否" (no) button of the unfollow confirmation.
 */
package cn.zalvaro.newdo.focus;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final FollowClickListener parent;

    DismissClickListener(FollowClickListener listener) {
        this.parent = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
