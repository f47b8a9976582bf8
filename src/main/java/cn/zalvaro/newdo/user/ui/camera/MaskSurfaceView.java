/*
 * Shows the camera preview under a translucent frame that marks a centred viewfinder rectangle.
 * Construction measures the screen, sets a default mask size and registers this view with the
 * shared CameraController. The preview surface starts and stops the camera through that
 * controller. The size reported in surfaceChanged is stored in the outer fields, and both the
 * overlay's drawing and getMaskSize read those fields.
 */
package cn.zalvaro.newdo.user.ui.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * @ClassName MaskSurfaceView
 * @Description 包含相机预览界面+取景框图层
 */
public class MaskSurfaceView extends FrameLayout {

    private static final String TAG = MaskSurfaceView.class.getSimpleName();

    /** 相机预览界面view **/
    private PreviewSurfaceView previewView;

    /** 取景框图层view **/
    private MaskOverlayView overlayView;

    /** 屏幕的宽度 **/
    private int screenWidth;

    /** 屏幕的高度 **/
    private int screenHeight;

    /** 取景框的宽度 **/
    private int maskWidth;

    /** 取景框的高度 **/
    private int maskHeight;

    /** 界面的宽度 **/
    private int surfaceWidth;

    /** 界面的高度 **/
    private int surfaceHeight;

    /**
     * 构造函数
     * 
     * @param context 上下文
     * @param attrs 属性集
     */
    @SuppressWarnings("deprecation")
    public MaskSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        previewView = new PreviewSurfaceView(context);
        overlayView = new MaskOverlayView(context);
        addView(previewView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        addView(overlayView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);

        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // 屏幕的高和宽
        screenHeight = display.getHeight();
        screenWidth = display.getWidth();
        Log.e(TAG, "screenWidth=" + screenWidth + ",screenHeight=" + screenHeight);
        // 取景框的宽度为屏幕宽度减去左右各40
        maskWidth = screenWidth - 80;
        // 取景框的高度为宽度的3/4
        maskHeight = maskWidth * 3 / 4;
        Log.e(TAG, "maskWidth=" + maskWidth + ",maskHeight=" + maskHeight);
        // 将当前MaskSurfaceView添加到CameraController中
        CameraController.getInstance().attachMaskView(this);
    }

    /**
     * 设置取景框的大小
     * 
     * @param maskWidth 取景框的宽度
     * @param maskHeight 取景框的高度
     */
    public void setMaskSize(Integer maskWidth, Integer maskHeight) {
        // This only stores the new size and does not request a redraw, so the overlay shows it the
        // next time it draws.
        this.maskHeight = maskHeight;
        this.maskWidth = maskWidth;
    }

    /**
     * 获取取景框的大小
     * 
     * @return 取景框的宽和高以及界面的宽和高组成的数组
     */
    public int[] getMaskSize() {
        // Each call builds a holder whose initializer copies the current fields, which gives a
        // fresh array {maskWidth, maskHeight, surfaceWidth, surfaceHeight}. The surface entries
        // stay 0 until surfaceChanged has run.
        return new MaskBoundsHolder().bounds;
    }

    private class PreviewSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
        private SurfaceHolder holder;

        private Context context;

        public PreviewSurfaceView(Context context) {
            super(context);
            this.context = context;
            holder = getHolder();
            // 设置transparent属性
            holder.setFormat(PixelFormat.TRANSPARENT);
            // 设置surfaceView不管理的surface上的一个SURFACE_TYPE常量，用来显示pictures或视频。
            holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            // 设置holder的回调接口，用来接收surface创建或更改的消息。
            holder.addCallback(this);
        }

        /**
         * Nothing starts here; the preview waits for surfaceChanged, which supplies the dimensions
         * startPreview needs.
         */
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // 在SurfaceView创建的时候被调用，一般在该方法中启动相机
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // 在销毁SurfaceView的时候被调用，一般在该方法中释放相机资源
            CameraController.getInstance().releaseCamera();
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
            // The size is stored before the preview starts, so the overlay and getMaskSize use the
            // size the camera was configured with.
            MaskSurfaceView.this.surfaceWidth = w;
            MaskSurfaceView.this.surfaceHeight = h;
            CameraController.getInstance().startPreview(context, holder, format, surfaceWidth, surfaceHeight,
                    screenWidth, screenHeight);
        }
    }

    /**
     * Draws four translucent black bands outside the viewfinder and a thin, half-transparent white
     * outline around it.
     */
    private class MaskOverlayView extends View {

        private Paint borderPaint;

        private Paint maskPaint;

        public MaskOverlayView(Context context) {
            super(context);
            // 取景框边框
            borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            borderPaint.setColor(Color.WHITE);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(2);
            borderPaint.setAlpha(100);
            // 取景框四周的背景色
            maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            maskPaint.setColor(Color.BLACK);
            maskPaint.setStyle(Paint.Style.FILL);
            maskPaint.setAlpha(50);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Drawing is skipped when no mask size is set, or when the mask spans the whole
            // surface in either direction.
            if ((maskHeight == 0 && maskWidth == 0) || maskHeight == surfaceHeight || maskWidth == surfaceWidth) {
                return;
            }

            // These margins centre the mask. With a 1080x1920 surface and a 1000x750 mask, deltaX
            // = 40 and deltaY = (1920-750)/2 = 585. abs keeps them positive if the mask is larger
            // than the surface.
            int deltaY = Math.abs((surfaceHeight - maskHeight) / 2);
            int deltaX = Math.abs((surfaceWidth - maskWidth) / 2);

            // The bands are drawn top, right, bottom and left, and the side bands fill the rows
            // between the top and bottom bands.
            canvas.drawRect(0, 0, surfaceWidth, deltaY, maskPaint);
            canvas.drawRect(surfaceWidth - deltaX, deltaY, surfaceWidth, surfaceHeight - deltaY, maskPaint);
            canvas.drawRect(0, surfaceHeight - deltaY, surfaceWidth, surfaceHeight, maskPaint);
            canvas.drawRect(0, deltaY, deltaX, maskHeight + deltaY, maskPaint);

            canvas.drawRect(deltaX, deltaY, maskWidth + deltaX, maskHeight + deltaY, borderPaint);
            super.onDraw(canvas);
        }
    }

    private class MaskBoundsHolder {
        private int[] bounds = new int[] { maskWidth, maskHeight, surfaceWidth, surfaceHeight };
    }
}
