/*
 * Activity for filling in and submitting a lead-investment application for one stock. On start it
 * shows the signed-in user's own customer details. Three child screens started for result replace
 * the customer, the day value and the week value, and onActivityResult writes them into string
 * fields. A bottom dialog leads to the gallery or the camera, and the chosen photo is scaled down,
 * saved and uploaded. submit() later sends those fields, the flag strings and imageUrl
 * positionally to api.applyRise. The switch, dialog, upload, result and error listeners are
 * same-package classes built with this activity, so they can reach its package-visible fields and
 * openImageSource.
 */
package cn.zalvaro.newdo.project.ui;

import android.Manifest;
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
import cn.zalvaro.newdo.user.ui.camera.ImageUtils;
import cn.zalvaro.newdo.user.utils.BitmapCache;
import cn.zalvaro.newdo.user.utils.dialog.BottomDialog;
import cn.zalvaro.newdo.user.model.UserInfo;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.androidquery.AQuery;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import utils.BitmapUtils;
import utils.Logger;
import utils.tools.RapidClickGuard;
import utils.tools.ViewUtils;

/**
 * 项目领投页：提交领投申请
 */

public class ProjectLeadActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = ProjectLeadActivity.class.getSimpleName();

    private TextView titleTv;
    private TextView numberTv;
    private LinearLayout customerNameLayout;   //选择客户姓名布局
    private TextView selectNameTv;             //选择客户姓名
    private TextView companyNameTv;            //客户姓名对应的公司名称
    private TextView customerTitleTv;          //客户对应的公司名称职位
    private TextView mobilePhoneNumberTv;      //客户对应的手机号码

    private CheckBox loanServiceSwitch;        //办贷款开关
    private EditText ownAmountEdit;            //自有资本额输入框
    private EditText loanAmountEdit;           //贷款额度输入框
    CheckBox differenceSwitch;                 //认购差额补足开关
    CheckBox openCoverSwitch;                  //开放跟单开关

    private RelativeLayout effectiveDateLayout;//有效日选择布局
    private TextView timeDataTv;               //有效日时间展示
    private RelativeLayout approvalDateLayout; //预放款日选择布局
    private TextView ministryTv;               //周时间展示

    private Button sureButton;                 //提交按钮
    private Button leftButton;                 //返回按钮

    private RequestQueue requestQueue;

    LinearLayout channelServiceLayoutOne;    //渠道服务费用(3个布局)
    RelativeLayout channelServiceLayoutTwo;
    RelativeLayout channelServiceLayoutThree;

    View imgLeadOne;
    View imgLeadTwo;
    View imgLeadThree;
    /**
     * Stays empty until the day picker returns with request code 800; submit sends whatever is
     * here, so an unpicked day goes out as an empty string. weekDate below works the same way
     * through code 700.
     */
    private String dayDate = "";      //有效日/预放款日
    private String weekDate = "";
    private String projectId = "";    //项目Id
    private String stockShortName;    //项目标题
    private String stockCode;         //项目代码
    private String leadKey = "";

    private String userId = "";       //用户ID
    /**
     * Starts as "1" with userId empty, matching the default display of the user's own details.
     * Only the customer picker result (900) changes the pair.
     */
    private String userIdFlag = "1";  //客户无ID为1，有ID为0
    private String companyName;       //选择客户对应公司名称

    /**
     * Every flag starts as "1" and is sent unchanged by submit unless something else rewrites it.
     * The checkboxes share checkedChangeListener, which is built from this activity.
     */
    String loanServiceFlag = "1";    //办贷款服务 开关
    String differenceFlag = "1"; //认购差额补足开关
    String openCoverFlag = "1";      //开放跟单开关
    String channelFlag = "1";        //渠道服务费用开关
    /**
     * Passed straight into applyRise by submit; saveAndUpload starts the upload but does not write
     * this field itself.
     */
    String imageUrl = "";            //上传图片的地址

    ImageLoader imageLoader;
    NetworkImageView networkImageView;

    /**
     * Built during field initialisation, before onCreate runs, so the listener must not touch
     * views in its constructor; the views are only found later in initViews.
     */
    CompoundButton.OnCheckedChangeListener checkedChangeListener = new ProjectLeadSwitchListener(ProjectLeadActivity.this);

    /************************图片******************************/
    private TextView mouldTextView;
    private LinearLayout addImgLayout;
    private UploadManager uploader;
    private AQuery query;
    private Bitmap selectedBitmap;

    ImageView addImageView;

    /**
     * Used only for the runtime permission request and answered in onRequestPermissionsResult. It
     * is kept distinct from the activity-result codes 700, 800, 900, 10001 and 10002.
     */
    public static final int CAMERA_REQUEST_CODE = 123;

    BottomDialog bottomDialog = null;
    /**
     * Overwritten on every upload with a timestamped name, so it always names the most recently
     * saved image.
     */
    String imageFileName = "";

    /**
     * Passed to every upload started from saveAndUpload, while errorListener is shared with
     * submit.
     */
    Response.Listener<String> uploadListener = new ProjectLeadStringListener(ProjectLeadActivity.this);
    /**
     * Set in onCreate and not cleared here, so it refers to the most recently created instance of
     * this screen.
     */
    public static ProjectLeadActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_lead);

        /** 当前类的实例 */
        instance = this;

        uploader = new UploadManager(this);

        /** 获取RequestQueue（请求队列） */
        requestQueue = Volley.newRequestQueue(this);

        /** 实例化ImageLoadr */
        imageLoader = new ImageLoader(requestQueue, new BitmapCache());

        query = new AQuery(this);

        /** 接收项目Id */
        projectId = getIntent().getStringExtra("ProjectId");
        /** 接收项目名称和股票代码 */
        stockShortName = getIntent().getStringExtra("StockShortName");
        stockCode = getIntent().getStringExtra("StockCode");

        // Runs after the extras are read because initViews puts stockShortName into numberTv.
        initViews();
    }

    private void initViews() {
        titleTv = (TextView) findViewById(R.id.titleTv);
        numberTv = (TextView) findViewById(R.id.number_tv);

        titleTv.setText("我要领投");
        numberTv.setText(stockShortName);

        /***********************选择客户姓名布局+股票代码(TextView)*****************/
        customerNameLayout = (LinearLayout) findViewById(R.id.customerName_select);
        selectNameTv = (TextView) findViewById(R.id.select_name_tv);
        companyNameTv = (TextView) findViewById(R.id.companyName_tv);
        customerTitleTv = (TextView) findViewById(R.id.customerTitle_tv);
        mobilePhoneNumberTv = (TextView) findViewById(R.id.mobilePhoneNumber_tv);

        /***************************************办贷款业务switch(CheckBox)*************************************************************************/

        loanServiceSwitch = (CheckBox) findViewById(R.id.loanService_swch);
        differenceSwitch = (CheckBox) findViewById(R.id.difference_swch);
        openCoverSwitch = (CheckBox) findViewById(R.id.openCover_swch);

        loanServiceSwitch.setOnCheckedChangeListener(checkedChangeListener);
        differenceSwitch.setOnCheckedChangeListener(checkedChangeListener);
        openCoverSwitch.setOnCheckedChangeListener(checkedChangeListener);

        /***********************金额输入框*****************************************************************************/
        ownAmountEdit = (EditText) findViewById(R.id.ownAmount_et);
        loanAmountEdit = (EditText) findViewById(R.id.loanAmount_et);

        /***********************************选择有效日布局***************************/
        effectiveDateLayout = (RelativeLayout) findViewById(R.id.effectiveDate_Liner);
        timeDataTv = (TextView) findViewById(R.id.time_data_tv);
        /***********************************选择预放款日布局***************************/
        approvalDateLayout = (RelativeLayout) findViewById(R.id.approvalDate_Rel);
        ministryTv = (TextView) findViewById(R.id.ministry_tv);

        leftButton = (Button) findViewById(R.id.leftBtn);
        sureButton = (Button) findViewById(R.id.Sure_Btn);

        addImageView = (ImageView) findViewById(R.id.add_img);

        mouldTextView = (TextView) findViewById(R.id.mould_text);

        addImgLayout = (LinearLayout) findViewById(R.id.add_img_liner);

        networkImageView = (NetworkImageView) findViewById(R.id.img_view);
        // LayoutParams sizes are raw pixels, so the preview is fixed at 200×200 px whatever the
        // screen density.
        ViewGroup.LayoutParams params = networkImageView.getLayoutParams();
        params.width = 200;
        params.height = 200;
        networkImageView.setLayoutParams(params);

        // Every click source here is routed into the single onClick switch, which tells them apart
        // by view id.
        mouldTextView.setOnClickListener(this);
        customerNameLayout.setOnClickListener(this);
        effectiveDateLayout.setOnClickListener(this);
        approvalDateLayout.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);

        addImgLayout.setOnClickListener(this);
        /**
         * 渠道服务费用单选开关(3个)
         */
        channelServiceLayoutOne = (LinearLayout) findViewById(R.id.channelServic_swch_one);
        channelServiceLayoutTwo = (RelativeLayout) findViewById(R.id.channelServic_swch_two);
        channelServiceLayoutThree = (RelativeLayout) findViewById(R.id.channelServic_swch_three);

        imgLeadOne = findViewById(R.id.img_lead_one);
        imgLeadTwo = findViewById(R.id.img_lead_two);
        imgLeadThree = findViewById(R.id.img_lead_three);

        /***************************************默认显示自已信息****************************************************/

        UserInfo userInfo = userSession.getUser();

        String userName = userInfo.getCustomerName();
        // Kept in a field rather than a local because onClick passes it to the customer picker as
        // "fcompanyName".
        companyName = userInfo.getCompanyName();
        String userTitle = userInfo.getCustomerTitle();
        String phoneNumber = userInfo.getMobilePhoneNumber();

        selectNameTv.setText(userName);
        companyNameTv.setText(companyName);
        customerTitleTv.setText(userTitle);
        mobilePhoneNumberTv.setText(phoneNumber);
    }


    @Override
    public void onClick(View v) {
        // Clicks landing too soon after the previous one are dropped before any work, which keeps
        // submit or a picker from firing twice.
        if (RapidClickGuard.isRapidClick()) {
            return;
        }
        ViewUtils.hideSoftInput(this, v);
        switch (v.getId()) {
            case R.id.leftBtn:
                finish();
                break;
            case R.id.Sure_Btn:               //提交领投申请
                submit();
                break;
            case R.id.customerName_select:   //手动选择客户
                // The currently shown name, either the user's own or the last picked one, is
                // handed to the picker along with the company.
                String nameTv = selectNameTv.getText().toString().trim();

                Intent intent = new Intent(ProjectLeadActivity.this, ManSelectActivity.class);
                intent.putExtra("Flag",         "Flag");
                intent.putExtra("fcompanyName", companyName);
                intent.putExtra("name",         nameTv);

                // The request codes 900, 800 and 700 must match the cases in onActivityResult,
                // which read the extras back for each one.
                startActivityForResult(intent, 900);
                break;
            case R.id.effectiveDate_Liner:  //有效日
                Intent intent1 = new Intent(ProjectLeadActivity.this, DayTimeSelectActivity.class);
                intent1.putExtra("Flag", "Flag");
                startActivityForResult(intent1, 800);
                break;
            case R.id.approvalDate_Rel:    //预放款日
                Intent intent2 = new Intent(ProjectLeadActivity.this, WeekTimeSelectActivity.class);
                intent2.putExtra("Flag", "Flag");
                startActivityForResult(intent2, 700);
                break;
            case R.id.mould_text:    //智能模板
                // Started without a result, so nothing from this screen flows back into the form.
                Intent intent3 = new Intent(ProjectLeadActivity.this, ImgMouldActivity.class);
                startActivity(intent3);
                break;
            case R.id.add_img_liner:  //添加图片开关
                showPhotoDialog();
                break;
        }
    }

    private void showPhotoDialog() {
        // ProjectLeadCallback gets this activity so the dialog's choice can be routed back. It is
        // shown full width (1.0) and anchored to the bottom.
        bottomDialog = new BottomDialog(ProjectLeadActivity.this, R.style.myCommonDimDialog, R.style.dialog_bottom_anim,
                Gravity.BOTTOM, true, 1.0, new ProjectLeadCallback(this));
        bottomDialog.show();
    }

    /**
     * Type 0 opens the gallery with result code 10002, and type 1 opens the camera, asking for
     * permission first where needed. Any other value does nothing.
     */
    void openImageSource(int type) {
        if (type == 0) {
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, 10002);
        } else if (type == 1) {
            // Runtime camera permission only exists from API 23 (M); below that it is granted at
            // install, so the camera opens directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    // 申请权限
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST_CODE);
                } else {
                    // 有权限，直接拍照
                    openCamera();
                }
            } else {
                // 有权限，直接拍照
                openCamera();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case CAMERA_REQUEST_CODE:
                // grantResults is empty when the request is interrupted, so the length check comes
                // before index 0 is read.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Logger.info(TAG, "requestCode===" + requestCode);
                    // 有权限，直接拍照
                    openCamera();
                } else {
                    // 无权限
                    showToast("取消拍照");
                }
                break;
            default:
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Always writes to the same file, imgfile/img.jpg under external storage, overwriting the
     * previous shot. Case 10001 in onActivityResult reads that exact path, so the two must change
     * together.
     */
    private void openCamera() {
        // 首先保证有SD卡，再去获取SD卡的存储目录
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            try {
                // mkdirs creates any missing parent folders too, so the folder exists before the
                // camera is told to write into it.
                File dir = new File(Environment.getExternalStorageDirectory() + "/imgfile");
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // 将file转换成uri
                Uri uri = Uri.fromFile(new File(dir, "img.jpg"));
                // 设置拍摄方向
                intent.putExtra("orientation", 0);
                // 将uri路径下发到相机去
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                // 启动相机拍照
                startActivityForResult(intent, 10001);
            } catch (ActivityNotFoundException e) {
                // ActivityNotFoundException is thrown by startActivityForResult when no app
                // handles ACTION_IMAGE_CAPTURE.
                Toast.makeText(ProjectLeadActivity.this, "没有找到储存目录", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(ProjectLeadActivity.this, "没有储存卡", Toast.LENGTH_LONG).show();
        }
    }

    private void saveAndUpload(Bitmap bitmap) {
        // The millisecond timestamp keeps names such as IMG_<millis>.png from colliding between
        // uploads.
        imageFileName = "IMG_" + System.currentTimeMillis() + ".png";
        // Nothing is uploaded and no message is shown if saving fails.
        if (ImageUtils.saveBitmap(bitmap, imageFileName)) {
            // The file is looked up in ViewUtils.IMAGE_DIR under the same name given to saveBitmap,
            // so that is where the saved image is expected.
            File file = new File(ViewUtils.IMAGE_DIR, imageFileName);
            Map<String, File> maps = new HashMap<>();
            // "ID_A" is the multipart field name the upload endpoint receives the file under.
            maps.put("ID_A", file);
            Map<String, String> params = api.getBaseParams();
            showLoadingDialog(this);
            uploader.upload(ApiUrls.at("http://interface.example/api/upload/app/apply"), maps, params, uploadListener, errorListener, null);
        }
    }

    /** 提交领投申请 */
    private void submit() {
        // No field is validated here; empty amount boxes are sent as empty trimmed strings.
        showLoadingDialog(this);
        /** 贷款额度 */
        String loanAmount = loanAmountEdit.getText().toString().trim();
        /** 自有资本额 */
        String ownAmount = ownAmountEdit.getText().toString().trim();

        // Arguments are positional, so their order must match applyRise's parameters exactly. The
        // outcome arrives in submitListener or errorListener.
        api.applyRise("1", userIdFlag, userId, stockCode,
                loanServiceFlag, loanAmount, ownAmount, differenceFlag, openCoverFlag, channelFlag, imageUrl,
                "", "", "", "", dayDate, weekDate, leadKey,
                submitListener, errorListener);


    }

    /** 提交领投申请结果监听 */
    Response.Listener<JSONObject> submitListener = new ProjectLeadResultListener(ProjectLeadActivity.this);

    /** 请求失败监听 */
    Response.ErrorListener errorListener = new ProjectLeadErrorListener(ProjectLeadActivity.this);

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 700:       // 预放款日
                if (data != null) {
                    weekDate = data.getStringExtra("weekdate");
                    // The raw value is stored for submit, and only the display gets the unit
                    // suffix. For example "4" shows as "4周", and in case 800 "30" shows as "30天".
                    ministryTv.setText(
                            data.getStringExtra("weekdate") + "周");
                    ministryTv.setTextColor(
                            ContextCompat.getColor(this, R.color.colortitle));
                } else {
                    return;
                }
                break;
            case 800:        // 有效日
                if (data != null) {
                    dayDate = data.getStringExtra("daydate");
                    timeDataTv.setText(data.getStringExtra("daydate") + "天");
                    timeDataTv.setTextColor(
                            ContextCompat.getColor(this, R.color.colortitle));
                } else {
                    return;
                }
                break;
            case 900:               //手动选择客户
                if (data != null) {
                    companyNameTv.setText(data.getStringExtra("CompanyName"));        //公司名称
                    selectNameTv.setText(data.getStringExtra("CustomerName"));       //名字
                    customerTitleTv.setText(data.getStringExtra("CustomerTitle"));    //公司职位
                    mobilePhoneNumberTv.setText(data.getStringExtra("PhoneNumber"));  //电话
                    userId = data.getStringExtra("UserId");
                    // TextUtils.isEmpty treats null and "" alike, so a customer without an ID
                    // gives flag "1" and any non-empty ID gives "0".
                    if (TextUtils.isEmpty(userId)) {
                        userIdFlag = "1";
                    } else {
                        userIdFlag = "0";
                    }
                } else {
                    return;
                }
                break;
        }

        Logger.error(TAG, "requestCode=" + requestCode + ",resultCode=" + resultCode);
        // Image results are used only on RESULT_OK, so a cancelled camera or gallery leaves the
        // form unchanged.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                // Because EXTRA_OUTPUT was set, the photo is in the fixed file rather than in the
                // returned intent. The branch chooses between decoding that file directly and
                // registering it with MediaStore and reading it back.
                case 10001: {
                    File f = new File(Environment.getExternalStorageDirectory() + "/imgfile/img.jpg");
                    if (data  != null) {
                        Bitmap bitmap = BitmapFactory.decodeFile(f.getAbsolutePath());
                        if (bitmap == null) {
                            showToast("获取图片失败");
                            return;
                        }
                        // Integer division to one sixth per side, for example 3000×4000 becomes
                        // 500×666. The original is recycled only after the scaled copy has been
                        // saved.
                        selectedBitmap = BitmapUtils.scaleBitmap(bitmap, bitmap.getWidth() / 6, bitmap.getHeight() / 6);
                        saveAndUpload(selectedBitmap);
                        bitmap.recycle();
                    } else {
                        Uri uri;
                        try {
                            // insertImage copies the file into the media store and throws
                            // FileNotFoundException when the path cannot be read, which the outer
                            // catch handles.
                            uri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), f.getAbsolutePath(), null, null));
                            try {
                                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                                selectedBitmap = BitmapUtils.scaleBitmap(bitmap, bitmap.getWidth() / 6, bitmap.getHeight() / 6);
                                saveAndUpload(selectedBitmap);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
                case 10002:
                    if (data != null) {
                        ContentResolver resolver = getContentResolver();
                        try {
                            // The picked image is loaded through the content URI that the gallery
                            // returned. It is then scaled to a sixth per side like the camera path
                            // before saving and uploading.
                            Bitmap bitmap = MediaStore.Images.Media.getBitmap(resolver, data.getData());
                            saveAndUpload(BitmapUtils.scaleBitmap(bitmap, bitmap.getWidth() / 6, bitmap.getHeight() / 6));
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

    @Override
    public void onStart() {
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
    protected void onDestroy() {
        Logger.error(TAG, "onDestroy");
        // Stopping the queue halts its dispatchers, so requests queued by this screen are not
        // processed after it is destroyed.
        requestQueue.stop();
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only delegates, so the activity adds no handling of its own for configuration changes.
        super.onConfigurationChanged(newConfig);
    }
}
