/*
 * Profile screen. It shows the phone number from the user session, requests the profile data
 * through api.getMyMaterial, lets the user replace the avatar, and offers logout behind a confirm
 * dialog. The avatar flow runs through onActivityResult by request code. Code 10001 (camera)
 * returns a file path, and code 10002 (gallery) returns a URI. Both go to cropImage, which starts
 * code 10003. Its result is passed to uploadAvatar, which saves the bitmap as a PNG and uploads
 * it. The Volley queue created in onCreate backs the network image loader and is stopped in
 * onDestroy.
 */
package cn.zalvaro.newdo.me.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zalvaro.newdo.BaseActivity;
import cn.zalvaro.newdo.R;
import cn.zalvaro.newdo.user.ui.camera.ImageUtils;
import cn.zalvaro.newdo.user.ui.camera.RectCameraActivity;
import cn.zalvaro.newdo.user.utils.BitmapCache;
import cn.zalvaro.newdo.user.utils.dialog.BottomDialog;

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

import app.net.UploadManager;

import org.json.JSONObject;

import utils.dialog.MessageDialog;
import utils.img.CircleImageView;
import utils.tools.RapidClickGuard;
import utils.tools.ViewUtils;

public class MyProfileActivity extends BaseActivity implements View.OnClickListener {
	static final String TAG = MyProfileActivity.class.getSimpleName();
	AQuery query = null;

	TextView customerStatusText;

	private Button logoutButton;
	/** 用户头像图片地址 */
	String avatarUrl;
	private Button backButton;
	// 头像
	CircleImageView avatarImage;
	// 认证名片
	NetworkImageView cardImage;
	// 用户标识
	private TextView phoneText;
	// 修改头像布局
	private RelativeLayout headLayout;
	// 请求队列
	private RequestQueue requestQueue;
	// 网络图片的缓存加载
	ImageLoader imageLoader;
	// 上传头像
	private UploadManager uploadManager;
	// 用户信息查询
	Response.Listener<JSONObject> profileListener = new ProfileInfoListener(this);
	// 个人信息错误处理
	Response.ErrorListener profileErrorListener = new ProfileLoadErrorListener(this);

	public String titleText;
	public  String titleImage;
	String headImage;
	String customerStatus;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_profile);
		uploadManager = new UploadManager(this);
		query = new AQuery(this);
		// Each instance of this activity creates its own queue, which onDestroy stops.
		requestQueue = Volley.newRequestQueue(this);
		imageLoader = new ImageLoader(requestQueue, new BitmapCache());
		// Holds null when the intent carries no "titleImage" extra.
		titleImage = getIntent().getStringExtra("titleImage");
		initViews();
	}

	/** 初始化主界面控件 */
	private void initViews() {
		// 返回
		backButton = (Button) findViewById(R.id.leftBtn);

		// 修改头像
		headLayout = (RelativeLayout) findViewById(R.id.img_head_Rel);

		avatarImage = (CircleImageView) findViewById(R.id.meAvatarImg);
		// 认证名片
		cardImage = (NetworkImageView) findViewById(R.id.img_card);
		// 登录标识
		phoneText = (TextView) findViewById(R.id.phone_text);

		logoutButton = (Button) findViewById(R.id.bow_out_logon);
		// 客户身份说明
		customerStatusText = (TextView) findViewById(R.id.customerStatus_text);
		// 注册点击事件
		headLayout.setOnClickListener(this);
		// 退出登录
		logoutButton.setOnClickListener(this);
		// 返回上一页面
		backButton.setOnClickListener(this);
		// 更新用户数据
		showLoadingDialog(this);
		// 调用查询接口
		api.getMyMaterial(profileListener, profileErrorListener);
	}

	/** 选择图片底部动画框 */
	BottomDialog photoDialog = null;

	/** 处理其他点击事件 */
	@Override
	public void onClick(View v) {
		if (RapidClickGuard.isRapidClick()) {
			return;
		}
		ViewUtils.hideSoftInput(this, v);

		// 点击返回
		switch (v.getId()) {
		case R.id.leftBtn:
			finish();
			break;
		// 修改头像
		case R.id.img_head_Rel:
			// 图像来源
			showPhotoDialog();
			break;
		// 退出登录
		case R.id.bow_out_logon:
			showLogoutDialog();
			break;
		default:
			break;

		}
	}

	/** 弹出选择图片来源的底部对话框 */
	private void showPhotoDialog() {
		// A new dialog is built on every tap and replaces any earlier one in photoDialog. Its
		// result goes to a ResultCallbackHandler that holds this activity.
		photoDialog = new BottomDialog(this, R.style.myCommonDimDialog, R.style.dialog_bottom_anim, Gravity.BOTTOM,
				true, 1.0, new ResultCallbackHandler(this));
		photoDialog.show();
	}

	/**
	 * @param actionType
	 *            0-从相册选择,1-拍摄名片
	 */
	void pickImage(int actionType) {
		// Any actionType other than 0 or 1 does nothing.
		if (actionType == 0) {// 从相册选择
			// 调用系统相册
			Intent intent = new Intent(Intent.ACTION_PICK, null);
			intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			// The picked image returns to onActivityResult with request code 10002.
			startActivityForResult(intent, 10002);
		} else if (actionType == 1) {// 拍摄名片
			// The camera path needs storage. Without it, only a toast is shown and no activity
			// starts.
			if (ViewUtils.hasSdCard()) {
				startActivityForResult(new Intent(this, RectCameraActivity.class), 10001);
			} else {
				showToast("拍照功能需要插入存储卡.");
			}
		}
	}

	/** 拍摄图片路径地址 */
	String photoPath = "";

	String imageName = "";

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A canceled or failed result returns here, so the branches below only ever see RESULT_OK.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		if (requestCode == 10001) {// 拍摄名片,返回保存路径
			// The camera activity returns the saved file's path in the "photoPath" extra. A
			// missing or empty path shows a toast instead of cropping.
			photoPath = data.getStringExtra("photoPath");
			if (!TextUtils.isEmpty(photoPath)) {
				// 拿到图片之后去剪切
				Uri originalUri = Uri.fromFile(new File(photoPath));
				cropImage(originalUri);
			} else {
				showToast("获取名片失败.");
			}

		} else if (requestCode == 10002) {
			// 获取到相册中的图片
			if (data != null) {
				// The gallery returns the chosen image as a content URI, which is passed to the
				// crop step unchanged.
				Uri originalUri = data.getData();
				// 拿到图片之后去剪切
				cropImage(originalUri);
			}
		} else if (requestCode == 10003) { // 读取Crop返回的数据
			// 读取下crop之后的图片
			Bitmap photoBitmap = data.getParcelableExtra("data");
			// 获取到图片的uri
			Uri photoUri = data.getData();
			// The cropped bitmap returned inline under "data" is preferred. Only when it is absent
			// is the image loaded from the returned URI through loadSampledBitmap.
			if (photoBitmap != null) {
				// 保存图片
				uploadAvatar(photoBitmap);
			} else {
				if (photoUri != null) {
					Bitmap bitmap;
					try {
						bitmap = ImageUtils.loadSampledBitmap(this, photoUri);
						if (bitmap == null) {
							showToast("获取名片失败.");
							return;
						}
						uploadAvatar(bitmap);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
						showToast("获取名片失败.");
						if (photoBitmap != null) {
							uploadAvatar(photoBitmap);
						}
					} catch (IOException e) {
						e.printStackTrace();
						showToast("获取名片失败.");
						if (photoBitmap != null) {
							uploadAvatar(photoBitmap);
						}
					} finally {
						if (photoBitmap != null) {
							uploadAvatar(photoBitmap);
						}
					}
				} else {
					showToast("获取名片失败.");
				}
			}
		}
	}

	/**
	 * 打开图片裁剪页面
	 * 
	 * @param uri
	 */
	private void cropImage(Uri uri) {
		// Requests a 1:1 crop scaled to 200x200. With "return-data" set to true, the cropped
		// bitmap is returned in the "data" extra, which the 10003 branch of onActivityResult
		// reads.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 200);
		intent.putExtra("outputY", 200);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 10003);
	}

	/**
	 * 上传图片
	 * 
	 * @param bitmap
	 */
	private void uploadAvatar(Bitmap bitmap) {
		// The name is "IMG_" plus the current time in milliseconds plus ".png".
		// ImageUtils.saveBitmap writes the file under that name, and the upload below rebuilds the
		// path from the same name.
		imageName = "IMG_" + System.currentTimeMillis() + ".png";
		// Uploads only when saving succeeds; if it fails nothing is shown. The file is read from
		// ViewUtils.IMAGE_DIR under the same name and sent as the field "ID_A" with the base
		// params.
		if (ImageUtils.saveBitmap(bitmap, imageName)) {
			File file = new File(ViewUtils.IMAGE_DIR, imageName);
			Map<String, File> files = new HashMap<String, File>();
			files.put("ID_A", file);

			// The request carries only the API's base parameters next to the file. The loading
			// dialog is shown just before the request is sent.
			Map<String, String> params = api.getBaseParams();

			showLoadingDialog(this);

			uploadManager.upload(app.net.ApiUrls.at("https://interface.example/api/upload/newdo/headimage"), files, params, uploadListener,
					uploadErrorListener, null);
		}
	}

	/**
	 * Created as field initializers when the activity is constructed, so they exist before
	 * uploadAvatar can use them.
	 */
	Response.Listener<String> uploadListener = new ProfileAvatarListener(this);

	Response.ErrorListener uploadErrorListener = new ProfileErrorLogListener(this);

	/** 展示退出登录对话框 */
	private void showLogoutDialog() {
		MessageDialog.Builder builder = new MessageDialog.Builder(this);
		builder.setTitle("退出登录");
		builder.setMessage("退出登录需要重新登录才能查看");
		// The positive slot carries the "取消" label and only dismisses the dialog. The logout
		// action sits on the negative button.
		builder.setPositiveButton("取消", new DismissDialogListener(this));
		builder.setNegativeButton("退出登录", new LogoutConfirmListener(this));
		builder.create().show();
	}



	@Override
	public void onResume() {
		// 加载手机号
		String phone = userSession.getMobile();
		// The phone number is read from the session on every resume, so coming back to this screen
		// shows the current value.
		phoneText.setText(phone);
		dismissLoadingDialog();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Stops this activity's queue before teardown so it dispatches no further requests once
		// the activity is gone.
		requestQueue.stop();
		super.onDestroy();
	}
}
