/*
 * Receives the JPEG data of a finished capture, saves it through the controller, ends the capture,
 * and then reports to the listener; a null path counts as failure.
 */
package cn.zalvaro.newdo.user.ui.camera;

import android.hardware.Camera;

class PictureSaveCallback implements Camera.PictureCallback
{
    final FocusCaptureCallback owner;

    PictureSaveCallback(FocusCaptureCallback owner)
    {
        this.owner = owner;
    }

    public void onPictureTaken(final byte[] imageData, final Camera camera)
    {
        // 保存图片
      final String path = owner.controller.savePicture(imageData);
        owner.controller.finishCapture();
        owner.listener.onResult(path != null, path);
    }
}
