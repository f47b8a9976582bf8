/*
 * Handles cancellation of a dialog on ProjectMainActivity: it dismisses the dialog, then asks the
 * application singleton to cancel everything registered under ProjectMainActivity.TAG.
 */
package cn.zalvaro.newdo.project;

import android.content.DialogInterface;

import cn.zalvaro.newdo.MyApplication;

class ProjectCancelListener implements DialogInterface.OnCancelListener {
    final ProjectMainActivity activity;

    ProjectCancelListener(ProjectMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
        MyApplication.getInstance().cancelAll(ProjectMainActivity.TAG);
    }

}
