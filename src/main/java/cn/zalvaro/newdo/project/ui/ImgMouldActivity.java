/*
 * Shows a bundled template image from the app's assets and lets the user save it as a PNG on
 * external storage. initViews wires the header buttons and loads "template.png" straight into the
 * ImageView. The save button reads the bitmap back from that view, encodes it, writes it to a
 * fixed file and asks the media scanner to index it.
 */
package cn.zalvaro.newdo.project.ui;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import cn.zalvaro.newdo.BaseActivity;
import cn.zalvaro.newdo.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import utils.tools.RapidClickGuard;

public class ImgMouldActivity extends BaseActivity implements View.OnClickListener {
    private Button leftButton, rightButton;
    private ImageView mouldView ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_img_mould);

        //2、初始化控件
        initViews();
    }

    //2、初始化控件
    private void initViews() {
        leftButton = (Button) findViewById(R.id.leftBtn);
        mouldView = (ImageView) findViewById(R.id.img_mould);
        rightButton = (Button) findViewById(R.id.rightBtn);

        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);

        // The returned bitmap is ignored because loadAssetBitmap already sets it on the ImageView.
        loadAssetBitmap("template.png");
    }

    @Override
    public void onClick(View v) {
        // Clicks for which isRapidClick reports true are ignored.
        if (!RapidClickGuard.isRapidClick()) {
            switch (v.getId()) {
                //头部返回按钮
                case R.id.leftBtn:
                    finish();
                    break;
                //头部保存按钮
                case R.id.rightBtn:
                    saveImage();
                    break;
            }
        }
    }

    private void saveImage(){
        // The cast relies on the drawable being the BitmapDrawable that setImageBitmap installs.
        Bitmap bitmap = ((BitmapDrawable) mouldView.getDrawable()).getBitmap();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] byteArray = stream.toByteArray();

        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/savedmould");
        // isFile is false both for a missing path and an existing directory; mkdir on an existing
        // directory just returns false.
        if (!file.isFile()) {
            file.mkdir();
        }

        // The fixed file name means each save overwrites the previous one.
        File f = new File(file, "savedmould.png");
        try (FileOutputStream fos = new FileOutputStream(f)) {
            fos.write(byteArray, 0, byteArray.length);
            fos.flush();

            // The scan broadcast makes the new file visible to gallery apps.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(f);
            intent.setData(uri);
            ImgMouldActivity.this.sendBroadcast(intent);
            showToast("保存成功");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            showToast("保存失败");
        } catch (IOException e) {
            e.printStackTrace();
            showToast("保存失败");
        }
    }

    //获取assets文件夹下的图片资源
    private Bitmap loadAssetBitmap(String strName)
    {
        Bitmap image = null;
        AssetManager am = getResources().getAssets();
        try
        {
            InputStream is = am.open(strName);
            // decodeStream returns null for data it cannot decode, which leaves the ImageView
            // empty.
            image = BitmapFactory.decodeStream(is);
            is.close();
            mouldView.setImageBitmap(image);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        return image;
    }
}
