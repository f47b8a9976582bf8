/*
 * Lets the user choose a business-card photo from the gallery or take one with the camera, shows a
 * scaled-down preview, and uploads it as a multipart file. onCreate binds the views and builds the
 * Volley queue, image loader and UploadManager. The add-card tap opens a bottom dialog whose
 * CardSourceCallback is handed this activity. openImageSource and the permission flow then start
 * the picker or the camera, and onActivityResult turns the result into the bitmap field. The
 * confirm button writes that bitmap to a file and passes it to the uploader with the listeners
 * built at field initialisation. The public static instance field points to the live activity and
 * is cleared in onDestroy.
 */
package cn.zalvaro.newdo.user.ui;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.zalvaro.newdo.BaseActivity;
import cn.zalvaro.newdo.MainActivity;
import cn.zalvaro.newdo.R;
import cn.zalvaro.newdo.user.ui.camera.ImageUtils;
import cn.zalvaro.newdo.user.utils.BitmapCache;
import cn.zalvaro.newdo.user.utils.dialog.BottomDialog;

import app.net.UploadManager;

import utils.BitmapUtils;
import utils.Logger;
import utils.tools.RapidClickGuard;
import utils.tools.ViewUtils;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.androidquery.AQuery;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class CardActivity extends BaseActivity implements View.OnClickListener {
    static final String TAG = CardActivity.class.getSimpleName();
    private ImageView cardImage;
    private ImageView imageView;
    private Button leftButton;
    private LinearLayout addCardLayout;
    private Button sureButton;
    private TextView toMainText;
    String cardData;
    /**
     * The scaled photo that the confirm button uploads. It stays null, and the button only shows a
     * toast, until a camera or gallery result is decoded; each later result replaces it.
     */
    private Bitmap bitmap;
    private String firstExtra;
    private String detailsExtra;
    String cardExtra;
    private AQuery aQuery = null;
    boolean hasImage = false;
    BottomDialog pickerDialog = null;
    String imageFileName = "";

    /**
     * Used only for the camera permission request. onRequestPermissionsResult opens the camera
     * only when this code comes back with its first result granted.
     */
    public static final int REQUEST_CODE_CAMERA = 123;

    private UploadManager uploader;

    //添加自己的RequestQueue队列
    private RequestQueue requestQueue;
    //图片加载器
    private ImageLoader imageLoader;
    private com.google.android.gms.common.api.h apiClient;

    /**
     * Both listeners are created during field initialisation, before onCreate runs, and each is
     * given this activity.
     */
    Response.Listener<String> uploadListener = new CardUploadListener(this);
    Response.ErrorListener uploadErrorListener = new CardUploadErrorListener(this);

    public static CardActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card);

        // Points at the most recently created instance until it is destroyed. It is set before the
        // views are initialised.
        CardActivity.instance = this;
        initViews();

        //添加自己的RequestQueue队列
        this.requestQueue = Volley.newRequestQueue(this);
        aQuery = new AQuery(this);
        //图片加载器
        imageLoader = new ImageLoader(this.requestQueue, new BitmapCache());
        uploader = new UploadManager(this);

    }


    /**
     * Reads the three string extras once; firstExtra and detailsExtra decide where the back and
     * to-main actions go. The AQuery built here is replaced by the one onCreate creates right
     * after this method returns.
     */
    private void initViews() {
        firstExtra = getIntent().getStringExtra("first");
        detailsExtra = getIntent().getStringExtra("details");
        cardExtra = getIntent().getStringExtra("Card");
        aQuery = new AQuery(this);
        imageView = (ImageView) findViewById(R.id.img_view);
        cardImage = (ImageView) findViewById(R.id.card_image);
        leftButton = (Button) findViewById(R.id.leftBtn);
        addCardLayout = (LinearLayout) findViewById(R.id.add_card);
        sureButton = (Button) findViewById(R.id.Sure_Btn);
        toMainText = (TextView) findViewById(R.id.to_main);

        leftButton.setOnClickListener(this);
        addCardLayout.setOnClickListener(this);
        sureButton.setOnClickListener(this);
        toMainText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A tap that RapidClickGuard reports as rapid is dropped before any navigation, dialog or
        // upload starts.
        if (RapidClickGuard.isRapidClick()) {
            return;
        }
        ViewUtils.hideSoftInput(CardActivity.this, v);
        switch (v.getId()) {
            case R.id.leftBtn:
                // firstExtra is checked before detailsExtra, so when both are non-empty the user
                // goes to MainActivity. FLAG_ACTIVITY_CLEAR_TOP finishes the activities above the
                // target only if the target is already in the task; otherwise a new instance
                // starts and this one stays on the back stack.
                if (!TextUtils.isEmpty(firstExtra)) {
                    Intent mIntent = new Intent(CardActivity.this, MainActivity.class);
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    CardActivity.this.startActivity(mIntent);
                } else if (!TextUtils.isEmpty(detailsExtra)) {
                    Intent detailsIntent = new Intent(CardActivity.this, cn.zalvaro.newdo.project.ui.DetailsActivity.class);
                    detailsIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    CardActivity.this.startActivity(detailsIntent);
                } else {
                    finish();
                }
                break;

            case R.id.add_card:
                showPickerDialog();
                break;


            case R.id.Sure_Btn:
                if (bitmap != null) {
                    uploadBitmap(bitmap);
                } else {
                    showToast("请选择名片照片后上传");
                }
                break;

            case R.id.to_main:
                // Same routing as the back button: the main screen first, then the details screen,
                // otherwise finish.
                if (!TextUtils.isEmpty(firstExtra)) {
                    Intent mIntent = new Intent(CardActivity.this, MainActivity.class);
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    CardActivity.this.startActivity(mIntent);
                } else if (!TextUtils.isEmpty(detailsExtra)) {
                    Intent detailsIntent = new Intent(CardActivity.this, cn.zalvaro.newdo.project.ui.DetailsActivity.class);
                    detailsIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    CardActivity.this.startActivity(detailsIntent);
                } else {
                    finish();
                }
                break;
        }
    }


    private void showPickerDialog() {
        pickerDialog = new BottomDialog(this, R.style.myCommonDimDialog, R.style.dialog_bottom_anim,
                Gravity.BOTTOM, true, 1.0, new CardSourceCallback(this));
        pickerDialog.show();
    }

    //选择照片的类型或地点
    void openImageSource(int imageSource) {
        // 0 opens the gallery picker under request 10002 and 1 starts the camera path; any other
        // value does nothing.
        if (imageSource == 0) {
            Intent photoIntent = new Intent(Intent.ACTION_PICK, null);
            photoIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(photoIntent, 10002);
        } else if (imageSource == 1) {
            // Below Android M, permissions are granted at install time, so the camera opens
            // directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int permissionCheck = android.support.v4.content.ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA);//检查权限
                // Any result other than PERMISSION_GRANTED triggers a
                // request, and the answer arrives in onRequestPermissionsResult under
                // REQUEST_CODE_CAMERA.
                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {

                    ActivityCompat.requestPermissions(CardActivity.this, new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_CAMERA);
                } else {
                    openCamera();
                }
            } else {

                openCamera();
            }

        }
    }

    //重写onRequestPermissionsResult方法//获取申请权限的返回值
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_CAMERA:
                // An empty grantResults array counts as a denial here and shows the cancel toast.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //开启相机
                    Logger.info(TAG, "requestCode===" + requestCode);
                    openCamera();
                } else {
                    showToast("取消拍照");
                }
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    //调用手机的照相机
    private void openCamera() {
        String defImgSavePath = null;
        String strState = Environment.getExternalStorageState();
        // Without mounted external storage, the camera is not started and only a toast is shown.
        if (strState.equals(Environment.MEDIA_MOUNTED)) {
            try {
                defImgSavePath = Environment.getExternalStorageDirectory() + "/imgfile";
                File defImgSave = new File(defImgSavePath);
                if(!defImgSave.exists()) {
                    defImgSave.mkdirs();
                }

                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                Uri uri;
                // Every capture writes to the same img.jpg under /imgfile and overwrites the
                // previous shot. onActivityResult rebuilds this exact path, so the two must change
                // together.
                uri = Uri.fromFile(new File(defImgSave, "img.jpg"));
                intent.putExtra("orientation", 0);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(intent, 10001);

            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "没有找到储存目录", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(this, "没有储存卡", Toast.LENGTH_LONG).show();
        }
    }

    //处理onActivityResult回调，显示所选择的照片
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.error(TAG, "requestCode=" + requestCode + ",resultCode=" + resultCode + "data===" + data);
        // Results other than RESULT_OK, such as the user backing out, leave the preview and bitmap
        // untouched.
        if (resultCode == RESULT_OK) {
            Uri uri;
            switch (requestCode) {
                case 10001://拍摄回调
                    File defImgSave = new File(Environment.getExternalStorageDirectory() + "/imgfile/img.jpg");
                    // When the camera returns an intent, the photo is read straight from the file
                    // at the fixed path. When it returns none, the file is first inserted into
                    // MediaStore and read back through the returned content URI.
                    if (data != null) {
                        Bitmap photo;
                        photo = BitmapFactory.decodeFile(defImgSave.getAbsolutePath());
                        if (photo == null) {
                            showToast("获取图片失败");
                            break;
                        }
                        // Both sides are cut to a sixth with integer division: a 3000x4000 photo
                        // becomes 500x666.
                        bitmap = BitmapUtils.scaleBitmap(photo, photo.getWidth() / 6, photo.getHeight() / 6);
                        cardImage.setVisibility(View.GONE);
                        imageView.setVisibility(View.VISIBLE);
                        aQuery.id(imageView).image(bitmap);
                        photo.recycle();
                    } else {
                        Bitmap photo;
                        try {
                            //将拍摄地址转换为URI
                            String inserted = MediaStore.Images.Media.insertImage(getContentResolver(), defImgSave.getAbsolutePath(), null, null);
                            // insertImage returns null when the insert fails, which ends this case
                            // with a toast before Uri.parse runs.
                            if (inserted == null) {
                                showToast("获取图片失败");
                                break;
                            }
                            uri = Uri.parse(inserted);
                            try {
                                photo = MediaStore.Images.Media
                                        .getBitmap(this.getContentResolver(), uri);
                                bitmap = BitmapUtils.scaleBitmap(photo, photo.getWidth() / 6, photo.getHeight() / 6);
                                cardImage.setVisibility(View.GONE);
                                imageView.setVisibility(View.VISIBLE);
                                aQuery.id(imageView).image(bitmap);

                            } catch (IOException e) {
                                e.printStackTrace();
                                showToast("获取图片失败");
                            }
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            showToast("获取图片失败");
                        }

                    }
                    break;
                case 10002://选择图片回调
                    Bitmap image;
                    if (data != null) {
                        ContentResolver cr = this.getContentResolver();
                        uri = data.getData();
                        try {
                            image = MediaStore.Images.Media.getBitmap(cr, uri);
                            // Same one-sixth scaling as the camera path. An IOException from
                            // getBitmap is only logged, leaving bitmap and the preview as they
                            // were.
                            bitmap = BitmapUtils.scaleBitmap(image, image.getWidth() / 6, image.getHeight() / 6);
                            image.recycle();
                            cardImage.setVisibility(View.GONE);
                            imageView.setVisibility(View.VISIBLE);
                            imageView.setImageBitmap(bitmap);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        showToast("获取图片失败");
                    }
                    break;
                // This case shows the returned thumbnail in the preview but does not assign
                // bitmap, so the confirm button still uploads whatever bitmap held before.
                case 10003:
                    if (data != null) {
                        Bundle extras = data.getExtras();
                        if (extras != null) {         //save to bitmap
                            Bitmap bmp = extras.getParcelable("data");
                            BitmapDrawable drawable = new BitmapDrawable(this.getResources(), bmp);
                            imageView.setImageDrawable(drawable);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * The file name includes the current time in milliseconds, e.g. IMG_1234.jpg for a clock value
     * of 1234, so repeated uploads only overwrite each other when two happen in the same
     * millisecond. If saveBitmap returns false, nothing further happens: no loading dialog and no
     * request.
     */
    private void uploadBitmap(Bitmap bitmap) {
        imageFileName = "IMG_" + System.currentTimeMillis() + ".jpg";
        boolean success = ImageUtils.saveBitmap(bitmap, imageFileName);
        if (success) {
            // The path is rebuilt from ViewUtils.IMAGE_DIR and the same name, so it must match
            // where saveBitmap writes the file.
            File fileParam = new File(ViewUtils.IMAGE_DIR, imageFileName);
            Map<String, File> fileMap = new HashMap<>();
            // The image is sent under the key ID_A. The text fields come from
            // api.getBaseParams.
            fileMap.put("ID_A", fileParam);
            Map<String, String> params = api.getBaseParams();
            // The loading dialog is shown before the request is queued. The outcome of the request
            // goes to uploadListener or uploadErrorListener.
            showLoadingDialog(CardActivity.this);
            uploader.upload(app.net.ApiUrls.at("http://interface.example/api/upload/newdo/visitcard"), fileMap, params, uploadListener, uploadErrorListener, null);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        Logger.error(TAG, "onNewIntent");
        super.onNewIntent(intent);
    }

    @Override
    public void onStart() {
        Logger.error(TAG, "onStart");
        if (hasImage) {
        }
        super.onStart();
    }

    @Override
    public void onResume() {
        Logger.error(TAG, "onResume");
        super.onResume();
    }

    @Override
    protected void onPause() {
        Logger.error(TAG, "onPause");

        super.onPause();
    }

    @Override
    public void onStop() {
        Logger.error(TAG, "onStop");
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        Logger.error(TAG, "onDestroy");
        // Stopping the queue halts Volley's dispatchers, so image loads still queued through
        // imageLoader are not processed afterwards.
        requestQueue.stop();
        // The identity check keeps a newer CardActivity's reference intact when an older instance
        // is destroyed after the newer one was created.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
