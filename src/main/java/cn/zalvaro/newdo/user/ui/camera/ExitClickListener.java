/*
 * Handles the exit control by resetting the camera through the activity and then finishing that
 * activity.
 */
package cn.zalvaro.newdo.user.ui.camera;

import android.view.View;

class ExitClickListener implements View.OnClickListener
{
    final RectCameraActivity activity;

    ExitClickListener(RectCameraActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        activity.resetCamera();
        activity.finish();
    }
}
