/*
 * Handles the declining button of the unfollow dialog by only closing it, so no item state or
 * request changes.
 */
package cn.zalvaro.newdo.project.follow;

import android.content.DialogInterface;

 class CancelDialogListener implements DialogInterface.OnClickListener {

    final FollowClickListener parent;

    CancelDialogListener(FollowClickListener parent) {

        super();
        this.parent = parent;

    }

    public void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();
    }
}
