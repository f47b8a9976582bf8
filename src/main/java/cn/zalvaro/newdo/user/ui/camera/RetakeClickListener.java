/*
 * Returns the screen from the result view to live capture. The shutter, exit and back controls
 * reappear, and the result views and preview container are hidden. The camera is then reset before
 * the controller restarts the preview.
 */
package cn.zalvaro.newdo.user.ui.camera;

import android.view.View;

class RetakeClickListener implements View.OnClickListener
{
    final RectCameraActivity activity;

    RetakeClickListener(RectCameraActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        activity.shutterButton.setVisibility(View.VISIBLE);
        activity.exitButton.setVisibility(View.VISIBLE);

        activity.resultView.setVisibility(View.GONE);
        activity.resultButton.setVisibility(View.GONE);
         activity.previewContainer.setVisibility(View.GONE);
          activity.backButton.setVisibility(View.VISIBLE);
        activity.resetCamera();
        CameraController.getInstance().restartPreview();
    }
}
