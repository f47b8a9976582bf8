/*
 * Collects an application form for one project and its stock and submits it through api.applyRise.
 * onCreate reads the project and stock extras, then initViews fills the customer block from the
 * session user and wires the switches, pickers and image area. The customer, validity days and
 * approval weeks come back from picker screens through onActivityResult. An image goes through the
 * bottom dialog, then selectImageSource, then the camera or gallery, then onActivityResult and
 * uploadImage. The flags, imageUrl, userId, hasUserFlag, dayDate and weekDate are fields filled by
 * these steps and by the listener objects, and submitForm reads them all when the confirm button
 * is pressed.
 */
package cn.zalvaro.newdo.project.ui;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.net.ApiUrls;
import app.net.UploadManager;

import cn.zalvaro.newdo.BaseActivity;
import cn.zalvaro.newdo.R;
import cn.zalvaro.newdo.user.model.UserInfo;
import cn.zalvaro.newdo.user.ui.camera.ImageUtils;
import cn.zalvaro.newdo.user.utils.BitmapCache;
import cn.zalvaro.newdo.user.utils.dialog.BottomDialog;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.androidquery.AQuery;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import utils.BitmapUtils;
import utils.Logger;
import utils.tools.RapidClickGuard;
import utils.tools.ViewUtils;

/**
 *  我要定增功能页
 */
public class ProjectRiseActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set to the newest instance in onCreate and not cleared in this class, so other classes can
     * reach the screen through this public static field.
     */
    public static ProjectRiseActivity instance = null;
    private static final String TAG = ProjectRiseActivity.class.getSimpleName();
    /**
     * Static, so one handler is shared by every instance of this screen and is created when the
     * class loads.
     */
    private static Handler handler = new MessageHandler();
    private LinearLayout customerNameLayout;// 选择客户
    private TextView companyNameTv;// 选择客户的公司名
    private TextView customerTitleTv;// 选择客户的客户职务
    private TextView phoneNumberTv;// 选择客户的联系电话
    private CheckBox loanServiceSwitch;// 借贷
    private CheckBox channelServiceSwitch;// 渠道
    private EditText ownAmountEt;// 自有资金
    private EditText loanAmountEt;// 借贷资金
    CheckBox differenceSwitch;// 差价
    CheckBox openCoverSwitch;// 开盘赠股
    private RelativeLayout effectiveDateLayout;// 选择生效日期
    private RelativeLayout approvalDateLayout;// 选择审批日期
    private Button sureButton;
    private Button leftButton;
    private TextView timeDataTv;// 生效日期
    private TextView ministryTv;// 审批周期
    private String projectId;
    private TextView selectNameTv;
    private String selectedName;// 选择的客户姓名
    ImageLoader imageLoader;
    private RequestQueue requestQueue;
    NetworkImageView imgView; // 图片的网络控件
    private LinearLayout addImgLayout; // 图片布局区
    LinearLayout channelSwitchOneLayout;
    RelativeLayout channelSwitchTwoLayout;
    RelativeLayout channelSwitchThreeLayout;
    View viewOne;
    View viewTwo;
    View viewThree;
    private EditText helpFeedbackEt;// 备注信息
    private TextView mouldText;// 模板下载
    ImageView addImg;// 上传图片
    private UploadManager requestHelper;
    private AQuery aQuery;
    private String companyName;
    private String stockShortName, stockCode;
    private TextView titleTv;
    private TextView numberTv;
    private Bitmap selectedBitmap; // 拍照得到的图片
    /**
     * Both dates stay empty until their picker returns, and submitForm sends them unchanged, so an
     * untouched picker submits an empty string.
     */
    private String dayDate = "";// 有效期天数
    private String weekDate = "";// 审批周期
    /**
     * Empty until the customer picker returns a UserId; it is sent with the form as is.
     */
    private String userId = "";
    /**
     * onActivityResult sets this back to "1" when the customer picker returns no UserId and to "0"
     * when it returns one.
     */
    private String  hasUserFlag = "1"; // 是否为直接输入用户姓名 1：不存在直接输入用户姓名
    /**
     * These are sent to applyRise as the strings "1" or "0"; ProjectRiseSwitchListener rewrites
     * them on every toggle.
     */
    String loanServiceFlag = "1";// 1 借贷服务 0 没有 借贷服务
    String differenceFlag = "1";// 1 差价
    String openCoverFlag = "1";// 1 开盘赠送股票
    String channelFlag = "1";// 1 渠道
    private String remark = "";// 备注
    /**
     * Holds the sourceUrl from the last successful upload; a later upload replaces it, and
     * submitForm sends "" if nothing was uploaded.
     */
    String imageUrl = "";// 上传图片的地址
    /**
     * Equals 123 and is matched only in onRequestPermissionsResult. Activity results use 100, 200
     * and 300 for the pickers, 10001 for the camera and 10002 for the gallery.
     */
    public static final int CAMERA_PERMISSION_REQUEST = 123;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_rise);
        instance = this;
        // These extras must be read before initViews, which shows stockShortName in numberTv.
        projectId = getIntent().getStringExtra("ProjectId");
        stockShortName = getIntent().getStringExtra("StockShortName");
        stockCode = getIntent().getStringExtra("StockCode");
        requestHelper = new UploadManager(this);
        // This Volley queue belongs to this screen, backs imageLoader, and is stopped in
        // onDestroy.
        requestQueue = Volley.newRequestQueue(this);
        imageLoader = new ImageLoader(requestQueue, new BitmapCache());
        aQuery = new AQuery(this);
        initViews();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        titleTv = (TextView) findViewById(R.id.titleTv);
        numberTv = (TextView) findViewById(R.id.number_tv);
        titleTv.setText("我要定增");
        numberTv.setText(stockShortName);
        leftButton = (Button) findViewById(R.id.leftBtn);
        customerNameLayout = (LinearLayout) findViewById(R.id.customerName_select);
        selectNameTv = (TextView) findViewById(R.id.select_name_tv);
        companyNameTv = (TextView) findViewById(R.id.companyName_tv);
        customerTitleTv = (TextView) findViewById(R.id.customerTitle_tv);
        phoneNumberTv = (TextView) findViewById(R.id.mobilePhoneNumber_tv);
        // All four switches share loanSwitchListener, so the same listener object sees every
        // toggle.
        loanServiceSwitch = (CheckBox) findViewById(R.id.loanService_swch);
        loanServiceSwitch.setOnCheckedChangeListener(loanSwitchListener);
        channelServiceSwitch = (CheckBox) findViewById(R.id.channelServic_swch);
        channelServiceSwitch.setOnCheckedChangeListener(loanSwitchListener);
        differenceSwitch = (CheckBox) findViewById(R.id.difference_swch);
        differenceSwitch.setOnCheckedChangeListener(loanSwitchListener);
        openCoverSwitch = (CheckBox) findViewById(R.id.openCover_swch);
        openCoverSwitch.setOnCheckedChangeListener(loanSwitchListener);
        channelSwitchOneLayout = (LinearLayout) findViewById(R.id.channelServic_swch_one);
        channelSwitchTwoLayout = (RelativeLayout) findViewById(R.id.channelServic_swch_two);
        channelSwitchThreeLayout = (RelativeLayout) findViewById(R.id.channelServic_swch_three);
        ownAmountEt = (EditText) findViewById(R.id.ownAmount_et);
        loanAmountEt = (EditText) findViewById(R.id.loanAmount_et);
        helpFeedbackEt = (EditText) findViewById(R.id.edit_help_feedback);
        effectiveDateLayout = (RelativeLayout) findViewById(R.id.effectiveDate_Liner);
        approvalDateLayout = (RelativeLayout) findViewById(R.id.approvalDate_Rel);
        sureButton = (Button) findViewById(R.id.Sure_Btn);
        timeDataTv = (TextView) findViewById(R.id.time_data_tv);
        ministryTv = (TextView) findViewById(R.id.ministry_tv);

        viewOne = (View) findViewById(R.id.view_one);
        viewTwo = (View) findViewById(R.id.view_two);
        viewThree = (View) findViewById(R.id.view_three);

        addImg = (ImageView) findViewById(R.id.add_img);
        mouldText = (TextView) findViewById(R.id.mould_text);
        imgView = (NetworkImageView) findViewById(R.id.img_view);
        addImgLayout = (LinearLayout) findViewById(R.id.add_img_liner);

        // Layout params are in pixels, so the preview is fixed at 200 by 200 px whatever the
        // screen density.
        ViewGroup.LayoutParams lm = imgView.getLayoutParams();
        lm.width = 200;
        lm.height = 200;
        imgView.setLayoutParams(lm);

        customerNameLayout.setOnClickListener(this);
        // 生效期天数点击事件
        effectiveDateLayout.setOnClickListener(this);
        // 审批周期点击事件
        approvalDateLayout.setOnClickListener(this);
        sureButton.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        mouldText.setOnClickListener(this);

        addImgLayout.setOnClickListener(this);

        // Prefills the customer block with the logged-in user; userId stays empty and hasUserFlag
        // stays "1" until the customer picker returns.
        UserInfo info = userSession.getUser();
        selectedName = info.getCustomerName();
        companyName = info.getCompanyName();
        String customerTitle = info.getCustomerTitle();
        String phoneNumber = info.getMobilePhoneNumber();
        selectNameTv.setText(selectedName);
        companyNameTv.setText(companyName);
        customerTitleTv.setText(customerTitle);
        phoneNumberTv.setText(phoneNumber);
    }

    // 布尔值的监听
    CompoundButton.OnCheckedChangeListener loanSwitchListener = new ProjectRiseSwitchListener(this);


    @Override
    public void onClick(View v) {
        // Drops a click that comes too soon after the last one, so a double tap cannot submit the
        // form or open a picker twice.
        if (RapidClickGuard.isRapidClick()) {
            return;
        }
        // Hides the keyboard before any action so it does not stay open over the next screen or
        // dialog.
        ViewUtils.hideSoftInput(this, v);
        switch (v.getId()) {
            // 提交按钮
            case R.id.Sure_Btn:
                submitForm();
                break;
            case R.id.leftBtn:
                finish();
                break;
            // 选择客户
            case R.id.customerName_select:// 选择客户，选择客户名字
                // The shown name and the company go to the picker, and its answer comes back to
                // onActivityResult under request 100.
                String name = selectNameTv.getText().toString().trim();
                Intent intent = new Intent(ProjectRiseActivity.this, ManSelectActivity.class);
                intent.putExtra("fcompanyName", companyName);
                intent.putExtra("name", name);
                startActivityForResult(intent, 100);
                break;
            // 选择生效天数
            case R.id.effectiveDate_Liner:
                // The answer returns under request 200 as the extra daydate.
                Intent intent2 = new Intent(ProjectRiseActivity.this, DayTimeSelectActivity.class);
                startActivityForResult(intent2, 200);
                break;
            // 选择审批周期
            case R.id.approvalDate_Rel:
                // The answer returns under request 300 as the extra weekdate.
                Intent intent3 = new Intent(ProjectRiseActivity.this, WeekTimeSelectActivity.class);
                startActivityForResult(intent3, 300);
                break;
            // 下载模板
            case R.id.mould_text:
                // Plain startActivity, since no result from this screen is read.
                Intent intent4 = new Intent(ProjectRiseActivity.this, ImgMouldActivity.class);
                startActivity(intent4);
                break;
            case R.id.add_img_liner:// 上传图片
                showImageDialog();
                break;
        }
    }

    BottomDialog dialog = null;

    String imageFileName = "";

    /**
     * 出现选择图片的对话框
     */
    private void showImageDialog() {
        // A new bottom dialog is built on every tap and replaces the one held in dialog;
        // ProjectRiseCallback is bound to this activity.
        dialog = new BottomDialog(this,
                R.style.myCommonDimDialog, R.style.dialog_bottom_anim,
                Gravity.BOTTOM, true, 1.0, new ProjectRiseCallback(this));
        dialog.show();
    }

    /**
     * 选择图片来源
     */
    void selectImageSource(int position) {
        // Row 0 opens the gallery and row 1 the camera; any other position does nothing.
        if (position == 0) {// 选择相册
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, 10002);
        } else if (position == 1) {// 选择拍照
            // From Android 6.0 the camera permission is granted at run time. If it is missing, the
            // answer arrives in onRequestPermissionsResult, which launches the camera on a grant.
            // Older versions launch right away.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(getApplicationContext(),
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(ProjectRiseActivity.this, new String[]{Manifest.permission.CAMERA},
                            CAMERA_PERMISSION_REQUEST);
                } else {
                    launchCamera();
                }
            } else {
                launchCamera();
            }
        }
    }
    /**
     * Needs mounted external storage. The photo is always written to imgfile/img.jpg there, so
     * each shot overwrites the last one, and onActivityResult reads back the same fixed path.
     */
    private void launchCamera(){
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            try {
                // 使用指定的action去启动一个相机拍照。照片path设置为固定名称。
                File sdCardDir = new File(Environment.getExternalStorageDirectory() + "/imgfile");
                if (!sdCardDir.exists()) {
                    sdCardDir.mkdirs();
                }
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // 此处拍摄的照片的本地存储路径和名称可以更改
                Uri outputUri = Uri.fromFile(new File(sdCardDir, "img.jpg"));
                intent.putExtra("orientation", 0);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
                Logger.info(TAG, "uri===" + outputUri);
                // If no app handles the capture intent, ActivityNotFoundException is caught and
                // the user sees a toast instead.
                startActivityForResult(intent, 10001);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "没有找到储存目录", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(this, "没有储存卡", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case CAMERA_PERMISSION_REQUEST:
                // An empty grantResults, as when the request is interrupted, is treated like a
                // denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Logger.info(TAG, "requestCode===" + requestCode);
                    launchCamera();
                } else {
                    // 拒绝权限
                    showToast("取消拍照");
                }
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The first pass handles the picker codes 100, 200 and 300. Each applies any non-null data
        // whatever resultCode is, and returns early when data is null, so nothing below runs for
        // that case.
        switch (requestCode) {
            case 100:// 姓名选择
                if (data != null) {
                    // 公司名字
                    companyNameTv.setText(data.getStringExtra("CompanyName"));
                    selectNameTv.setText(data.getStringExtra("CustomerName"));
                    customerTitleTv.setText(data.getStringExtra("CustomerTitle"));
                    phoneNumberTv.setText(data.getStringExtra("PhoneNumber"));
                    userId = data.getStringExtra("UserId");
                    if (TextUtils.isEmpty(userId)){
                        hasUserFlag = "1";
                    }else {
                        hasUserFlag = "0"; // 0：表示选择的用户姓名
                    }
                } else {
                    return;
                }
                break;
            case 200:// 选择有效天数
                if (data != null) {
                    // Stored raw for submitForm and shown with 天 appended, so a daydate of "30"
                    // shows as 30天.
                    dayDate = data.getStringExtra("daydate");
                    timeDataTv.setText(data.getStringExtra("daydate") + "天");
                    timeDataTv.setTextColor(ContextCompat.getColor(this, R.color.colortitle));
                } else {
                    return;
                }
                break;

            case 300:// 选择审批天数
                if (data != null) {
                    weekDate = data.getStringExtra("weekdate");
                    ministryTv.setText(data.getStringExtra("weekdate") + "周");
                    ministryTv.setTextColor(ContextCompat.getColor(this, R.color.colortitle));
                } else {
                    return;
                }
                break;
            default:
                break;
        }
        Logger.error(TAG, "requestCode=" + requestCode + ",resultCode=" + resultCode + "data==" + data);
        // The second pass runs only for confirmed results: 10001 from the camera and 10002 from
        // the gallery. Codes 100, 200 and 300 also reach here but match no case.
        if (resultCode == Activity.RESULT_OK) {// 是否选择，没选择就不会继续
            switch (requestCode) {
                // 当选择拍照时
                case 10001:// 相机
                    // This is the same fixed path that launchCamera passed as EXTRA_OUTPUT.
                    File picture = new File(Environment.getExternalStorageDirectory() + "/imgfile/img.jpg");
                    // When the camera returns an intent, the file is decoded directly. A null
                    // bitmap means the file could not be decoded, and handling stops with a toast.
                    if (data != null) {
                        Bitmap bitmap = BitmapFactory
                                .decodeFile(picture.getAbsolutePath());
                        if (bitmap == null) {
                            showToast("获取图片失败");
                            return;
                        }
                        // Both sides are cut to a sixth with integer division before upload, so a
                        // 3000 by 4000 photo becomes 500 by 666.
                        selectedBitmap = BitmapUtils.scaleBitmap(bitmap, bitmap.getWidth() / 6,
                                bitmap.getHeight() / 6);
                        uploadImage(selectedBitmap);
                        bitmap.recycle();
                        return;
                    }
                    // With no intent returned, the file is first inserted into the media store and
                    // then read back through the returned content URI. Failures are only printed.
                    try {
                        String url = MediaStore.Images.Media.insertImage(getContentResolver(), picture.getAbsolutePath(),
                                null, null);
                        Uri uri = Uri.parse(url);
                        try {
                            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                            selectedBitmap = BitmapUtils.scaleBitmap(bitmap, bitmap.getWidth() / 6,
                                    bitmap.getHeight() / 6);
                            uploadImage(selectedBitmap);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    break;
                // 当选择图片时
                case 10002:
                    ContentResolver resolver = getContentResolver();
                    if (data != null) {
                        // The gallery returns the chosen item's URI. It is read through the
                        // ContentResolver, cut to a sixth per side and uploaded.
                        Uri uri = data.getData();
                        try {
                            Bitmap bitmap = MediaStore.Images.Media.getBitmap(resolver, uri);
                            uploadImage(BitmapUtils.scaleBitmap(bitmap, bitmap.getWidth() / 6,
                                    bitmap.getHeight() / 6));
                            bitmap.recycle();
                        } catch (IOException e) {
                            e.printStackTrace();
                            showToast("获取图片失败");
                        }
                    } else {
                        showToast("获取图片失败");
                    }
                    break;
            }
        }
    }

    /**
     * 上传图片
     */
    private void uploadImage(Bitmap bitmap) {
        // The name is IMG_, the current time in milliseconds and .png. Nothing is uploaded, and no
        // message is shown, if saving the bitmap under that name fails.
        imageFileName = "IMG_" + System.currentTimeMillis() + ".png";
        // 把图片保存至本地
        if (ImageUtils.saveBitmap(bitmap, imageFileName)) {
            File file = new File(ViewUtils.IMAGE_DIR, imageFileName);
            Map<String, File> fileMap = new HashMap<>();
            // The file is sent under the part name ID_A, with the base API parameters passed as
            // headers.
            fileMap.put("ID_A", file);
            Map<String, String> headerMap = api.getBaseParams();
            // Shown before the request starts. The reply goes to ProjectRiseStringListener and
            // failures go to ProjectRiseErrorListener.
            showLoadingDialog(this);
            requestHelper.upload(
                    ApiUrls.at("http://interface.example/api/upload/apply"),
                    fileMap, headerMap, new ProjectRiseStringListener(this), new ProjectRiseErrorListener(this), null);
        }
    }

    /**
     * Reads the text fields at submit time and sends them with the flags, dates and imageUrl
     * collected earlier. Amounts go as trimmed strings, so an empty field is sent as an empty
     * string.
     */
    private void submitForm() {
        showLoadingDialog(this);
        String loanAmount = loanAmountEt.getText().toString().trim();
        String ownAmount = ownAmountEt.getText().toString().trim();
        // 备注
        remark = helpFeedbackEt.getText().toString().trim();
        // The loading dialog opened above is closed by either ProjectRiseJsonListener or
        // ProjectRiseErrorListener.
        api.applyRise("2", hasUserFlag, userId, stockCode, loanServiceFlag,
                loanAmount, ownAmount, differenceFlag, openCoverFlag, channelFlag, imageUrl, "",
                "", "", "", dayDate, weekDate, remark, new ProjectRiseJsonListener(this),
                new ProjectRiseErrorListener(this));
    }

    @Override
    public void onStart() {
        // The lifecycle overrides only log at error level and then defer to the base class.
        Logger.error(TAG, "onStart");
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
    public void onDestroy() {
        Logger.error(TAG, "onDestroy");
        // Stops the queue created in onCreate so it dispatches no further requests for this closed
        // screen.
        requestQueue.stop();
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }
}
