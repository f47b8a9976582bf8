/*
 * Plays a beep at the shutter moment. The ToneGenerator is kept on the controller and created on
 * first use, at volume 100 on the music stream, then reused for later shots.
 */
package cn.zalvaro.newdo.user.ui.camera;

import android.hardware.Camera;
import android.media.AudioManager;
import android.media.ToneGenerator;

class ShutterSoundCallback implements Camera.ShutterCallback
{
    final FocusCaptureCallback owner;

    ShutterSoundCallback(FocusCaptureCallback owner)
    {
        this.owner = owner;
    }

    public void onShutter()
    {
        // 首次使用时创建提示音发生器，然后播放快门提示音
        if (owner.controller.shutterTone == null)
            owner.controller.shutterTone = new ToneGenerator(AudioManager.STREAM_MUSIC, 100);

        owner.controller.shutterTone.startTone(ToneGenerator.TONE_PROP_BEEP);
    }
}
