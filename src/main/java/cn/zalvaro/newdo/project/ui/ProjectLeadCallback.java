/*
 * Passes the index picked in a BottomDialog straight to ProjectLeadActivity.openImageSource,
 * without checking or mapping it.
 */
package cn.zalvaro.newdo.project.ui;

import cn.zalvaro.newdo.user.utils.dialog.BottomDialog;

class ProjectLeadCallback implements BottomDialog.IndexCallback {
    final ProjectLeadActivity activity;

    ProjectLeadCallback(ProjectLeadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndexSelected(int index) {
        activity.openImageSource(index);
    }
}
