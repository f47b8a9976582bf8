/*
 * An autofocus callback that discards the focus result, so a focus run started with it triggers
 * nothing afterwards.
 */
package cn.zalvaro.newdo.user.ui.camera;

import android.hardware.Camera;

class EmptyFocusCallback implements Camera.AutoFocusCallback
{
    final CameraController controller;

    EmptyFocusCallback(CameraController controller)
    {
        this.controller = controller;
    }

    // 对焦回调方法中什么都不做
    public void onAutoFocus(boolean success, Camera camera)
    {
    }
}
