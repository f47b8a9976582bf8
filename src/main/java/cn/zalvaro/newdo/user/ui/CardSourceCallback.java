/*
 * Passes the index picked in the bottom dialog straight to CardActivity.openImageSource; nothing
 * here checks its range.
 */
package cn.zalvaro.newdo.user.ui;

import cn.zalvaro.newdo.user.utils.dialog.BottomDialog;

class CardSourceCallback implements BottomDialog.IndexCallback {
    final CardActivity activity;

    CardSourceCallback(CardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndexSelected(int index) {
        // 0 is the gallery, 1 the camera.
        activity.openImageSource(index);
    }
}
