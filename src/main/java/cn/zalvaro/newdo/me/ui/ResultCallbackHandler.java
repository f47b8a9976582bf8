/*
 * Connects the bottom dialog's index callback to the activity: the chosen index is passed on
 * unchanged to pickImage.
 */
package cn.zalvaro.newdo.me.ui;

import cn.zalvaro.newdo.user.utils.dialog.BottomDialog;

class ResultCallbackHandler implements BottomDialog.IndexCallback {
    final MyProfileActivity activity;

    ResultCallbackHandler(MyProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndexSelected(int index) {
        // Passes the selected index on unchanged to pickImage.
        activity.pickImage(index);
    }
}
