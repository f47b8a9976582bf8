package cn.zalvaro.newdo.project.ui;

import cn.zalvaro.newdo.user.utils.dialog.BottomDialog;

/**
 * Passes the index chosen in the BottomDialog on to selectImageSource.
 */
class ProjectRiseCallback implements BottomDialog.IndexCallback {
    final ProjectRiseActivity activity;

    ProjectRiseCallback(ProjectRiseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndexSelected(int index) {
        activity.selectImageSource(index);
    }
}
