/*
 * Turns a click into a capture request on the shared CameraController; the activity it holds is
 * not read by onClick.
 */
package cn.zalvaro.newdo.user.ui.camera;

import android.view.View;

class CaptureClickListener implements View.OnClickListener
{
    final RectCameraActivity activity;

    CaptureClickListener(RectCameraActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        // 发出拍照请求
        CameraController.getInstance().requestCapture();
    }
}
