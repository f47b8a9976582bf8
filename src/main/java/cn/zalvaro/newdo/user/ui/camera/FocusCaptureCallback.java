/*
 * Takes the picture once autofocus completes, whatever its outcome, with a shutter-sound callback
 * and a save callback that reach this object's controller and listener.
 */
package cn.zalvaro.newdo.user.ui.camera;

import android.hardware.Camera;

class FocusCaptureCallback implements Camera.AutoFocusCallback
{
    final CameraController controller;
    final CaptureResultListener listener;

    FocusCaptureCallback(CameraController controller, CaptureResultListener listener)
    {
        this.controller = controller;
        this.listener = listener;
    }

    public void onAutoFocus(boolean success, Camera camera)
    {
        // The raw callback is null, so only the JPEG data reaches PictureSaveCallback.
        camera.takePicture(new ShutterSoundCallback(this), null, new PictureSaveCallback(this));
    }
}
