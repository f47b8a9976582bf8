/*
 * Drives the single shared Camera for the card capture screen. startPreview opens the camera if
 * needed, applies the largest preview and picture sizes and starts previewing with an autofocus;
 * showResult registers the activity as resultListener and requests a focused capture; savePicture
 * turns the captured bytes into a cropped image file. savePicture relies on the screen size stored
 * by startPreview and on the mask view set by attachMaskView.
 */
package cn.zalvaro.newdo.user.ui.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.media.ToneGenerator;
import android.view.SurfaceHolder;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * 相机控制: 预览, 对焦, 拍照, 按取景框裁剪并保存.
 */
public class CameraController {

    /**
     * Created eagerly; every caller of getInstance shares this one object, its camera and its
     * fields.
     */
    private static final CameraController instance = new CameraController();

    private Camera camera;

    private MaskSurfaceView maskView;

    private CaptureResultListener resultListener;

    /** 快门提示音, 首次拍照时创建 */
    ToneGenerator shutterTone;

    private int screenWidth;

    private int screenHeight;

    public static CameraController getInstance() {
        return instance;
    }

    public void attachMaskView(MaskSurfaceView maskView) {
        this.maskView = maskView;
    }

    /** 打开相机并开始预览 */
    public void startPreview(Context context, SurfaceHolder holder, int format, int surfaceWidth, int surfaceHeight,
                             int screenWidth, int screenHeight) {
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        // The camera is opened only when none is held, so another startPreview on a new surface
        // reuses it; releaseCamera nulls the field so the next call opens it again.
        if (camera == null) {
            camera = Camera.open();
        }
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size preview = largest(parameters.getSupportedPreviewSizes());
        parameters.setPreviewSize(preview.width, preview.height);
        Camera.Size picture = largest(parameters.getSupportedPictureSizes());
        parameters.setPictureSize(picture.width, picture.height);
        camera.setParameters(parameters);
        // 竖屏时预览画面需转90度
        camera.setDisplayOrientation(screenHeight > screenWidth ? 90 : 0);
        try {
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            e.printStackTrace();
            // After a failed surface attach the camera is released, so the next startPreview
            // starts from a fresh open.
            releaseCamera();
            return;
        }
        camera.startPreview();
        camera.autoFocus(new EmptyFocusCallback(this));
    }

    private static Camera.Size largest(List<Camera.Size> sizes) {
        // The first entry is the starting best, so the list must not be empty; ties keep the
        // earlier size. Example: 1920x1080 (2073600) beats 1280x720 (921600).
        Camera.Size best = sizes.get(0);
        for (Camera.Size size : sizes) {
            if (size.width * size.height > best.width * best.height) {
                best = size;
            }
        }
        return best;
    }

    public void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /** 对焦后拍照, 结果交给 resultListener */
    public void requestCapture() {
        // The listener handed over is whatever resultListener holds at this moment; showResult
        // sets it before calling here.
        camera.autoFocus(new FocusCaptureCallback(this, resultListener));
    }

    /** 拍照, 结果显示在 activity 中 */
    public void showResult(RectCameraActivity activity) {
        resultListener = activity;
        requestCapture();
    }

    public void restartPreview() {
        camera.startPreview();
    }

    public void finishCapture() {
        camera.stopPreview();
    }

    /**
     * 将照片按取景框裁剪后保存
     *
     * @return 图片路径, 失败时为null
     */
    public String savePicture(byte[] data) {
        Bitmap picture = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (picture == null) {
            return null;
        }
        // 竖屏时相机输出的横向照片需转正
        if (screenHeight > screenWidth && picture.getWidth() > picture.getHeight()) {
            Matrix matrix = new Matrix();
            matrix.postRotate(90);
            picture = Bitmap.createBitmap(picture, 0, 0, picture.getWidth(), picture.getHeight(), matrix, true);
        }
        // 取景框在预览界面中的比例即为其在照片中的比例: {maskW, maskH, surfaceW, surfaceH}
        int[] mask = maskView.getMaskSize();
        // Multiplying before dividing keeps integer precision. Example: a 3000x4000 picture with
        // mask {800, 500, 1080, 1920} gives width 2222 and height 1041, cropped from x 389 and y
        // 1479 so the frame sits centred.
        int width = picture.getWidth() * mask[0] / mask[2];
        int height = picture.getHeight() * mask[1] / mask[3];
        Bitmap framed = Bitmap.createBitmap(picture, (picture.getWidth() - width) / 2,
                (picture.getHeight() - height) / 2, width, height);
        File file = ImageUtils.createImageFile();
        // A failed save returns null, as an undecodable picture does above.
        if (!ImageUtils.saveBitmap(framed, file.getName())) {
            return null;
        }
        return file.getAbsolutePath();
    }
}
