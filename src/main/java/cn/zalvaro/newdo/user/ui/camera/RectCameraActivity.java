/*
 * Shows a capture result delivered through CaptureResultListener, then either returns its path to
 * the caller or deletes the file. The field photoPath is the shared state: onResult sets it,
 * takePhoto puts it in the result Intent, and resetCamera deletes the file and clears it. Each
 * click listener set in onCreate is handed this activity.
 */
package cn.zalvaro.newdo.user.ui.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import java.io.File;

import cn.zalvaro.newdo.R;

/**
 * 带取景框的拍照界面: 拍照后显示裁剪结果, 可重拍, 确定后以 "photoPath" 返回图片路径.
 */
public class RectCameraActivity extends Activity implements CaptureResultListener {

    Button shutterButton;
    Button exitButton;
    Button backButton;
    Button resultButton;
    ImageView resultView;
    View previewContainer;

    /** 拍摄结果的路径 */
    String photoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rect_camera);
        shutterButton = (Button) findViewById(R.id.shutterButton);
        exitButton = (Button) findViewById(R.id.exitButton);
        backButton = (Button) findViewById(R.id.backButton);
        resultButton = (Button) findViewById(R.id.resultButton);
        resultView = (ImageView) findViewById(R.id.resultView);
        previewContainer = findViewById(R.id.previewContainer);

        shutterButton.setOnClickListener(new ShowResultClickListener(this));
        exitButton.setOnClickListener(new ExitClickListener(this));
        backButton.setOnClickListener(new ExitClickListener(this));
        findViewById(R.id.retakeButton).setOnClickListener(new RetakeClickListener(this));
        resultButton.setOnClickListener(new TakePhotoClickListener(this));
    }

    /** 显示拍摄结果 */
    @Override
    public void onResult(boolean success, String imagePath) {
        // Stored even when success is false, so resetCamera can still delete the file.
        photoPath = imagePath;
        if (success) {
            resultView.setImageBitmap(BitmapFactory.decodeFile(imagePath));
        }
        previewContainer.setVisibility(View.VISIBLE);
        // Hidden once a result is on screen.
        backButton.setVisibility(View.GONE);
    }

    /** 使用这张照片: 返回其路径 */
    void takePhoto() {
        Intent data = new Intent();
        // Null when no result has arrived yet or after resetCamera.
        data.putExtra("photoPath", photoPath);
        setResult(RESULT_OK, data);
        finish();
    }

    /** 丢弃未采用的照片 */
    void resetCamera() {
        if (photoPath != null) {
            new File(photoPath).delete();
            // Cleared whether or not the delete succeeded, so a second call does nothing.
            photoPath = null;
        }
    }
}
