/*
 * Switches to the result state by hiding the shutter and exit controls and showing the result view
 * and button. The controller then fills in the result on the activity.
 */
package cn.zalvaro.newdo.user.ui.camera;

import android.view.View;

class ShowResultClickListener implements View.OnClickListener
{
    final RectCameraActivity activity;

    ShowResultClickListener(RectCameraActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        // 隐藏按钮
        activity.shutterButton.setVisibility(View.GONE);
        activity.exitButton.setVisibility(View.GONE);

        activity.resultView.setVisibility(View.VISIBLE);
        activity.resultButton.setVisibility(View.VISIBLE);
        // 显示结果
        CameraController.getInstance().showResult(activity);
    }
}
