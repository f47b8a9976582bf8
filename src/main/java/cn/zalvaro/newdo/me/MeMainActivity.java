/*
 * Profile screen that shows the user's avatar and verification label, and sends taps on its rows
 * to login, orders, web pages, sharing, update checks or customer service. On each resume it
 * rebinds the views and calls requestUserInfo, which shows a loading dialog and sends a user-info
 * request. UserInfoListener then fills customerStatus, titleImage, headImage and the
 * about/service/help URLs, which onClick reads later. The invite row requests share data, and
 * ProjectInfoListener stores that reply in the share fields and calls showSharePopup. The
 * listeners write these package-visible fields directly and call hideLoading when they finish, so
 * the fields stay unset until a reply succeeds.
 */
package cn.zalvaro.newdo.me;

import app.net.ApiClient;
import app.net.ApiUrls;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zalvaro.newdo.R;
import cn.zalvaro.newdo.me.ui.MeOrderActivity;
import cn.zalvaro.newdo.me.ui.MyProfileActivity;
import cn.zalvaro.newdo.rongyun.KefuActivity;
import cn.zalvaro.newdo.umeng.BitmapSharePopupWindow;
import cn.zalvaro.newdo.umeng.UrlSharePopupWindow;
import cn.zalvaro.newdo.user.ui.CardActivity;
import cn.zalvaro.newdo.user.ui.GoBackPwActivity;
import cn.zalvaro.newdo.user.ui.LoginActivity;
import cn.zalvaro.newdo.user.ui.WebViewActivity;

import com.android.volley.Response;
import com.androidquery.AQuery;

import org.json.JSONObject;

import utils.Logger;
import utils.UserSettings;
import utils.VersionUtils;
import utils.update.UpdateManager;
import utils.img.CircleImageView;
import utils.tools.RapidClickGuard;
import utils.tools.ToastUtils;

public class MeMainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Package-visible so that CancelDialogListener can pass it to cancelAll.
     */
    static final String TAG = MeMainActivity.class.getSimpleName();

    CircleImageView avatarImg;
    TextView loginText;
    private RelativeLayout kefuRow;
    private RelativeLayout loginRow, orderRow, customerRow, invitedRow, resetPasswordRow, updateRow, aboutRow, serviceRow, helpRow;
    private String versionName;
    AQuery imageQuery = null;
    ApiClient requestManager;
    UserSettings sessionManager;
    /**
     * Filled by UserInfoListener from a successful user-info reply. They are null before the first
     * such reply and "" when the server sends null. onClick reads customerStatus and titleImage.
     */
    public  String customerStatus, titleImage, headImage;
    /**
     * Each listener is created once per activity instance, reused for every request, and holds a
     * reference back to this activity.
     */
    Response.Listener<JSONObject> userInfoListener = new UserInfoListener(this);
    Response.ErrorListener errorListener = new UserErrorListener(this);
    private TextView versionText;
    /**
     * ProjectInfoListener sets the share fields and UserInfoListener sets the about/service/help
     * URLs. When one of those URLs is empty or null, onClick falls back to a fixed page address.
     */
    String shareImageUrl, shareTitle, shareSubTitle, shareUrl, aboutUrl, serviceUrl, helpUrl;
    Response.Listener<JSONObject> projectInfoListener = new ProjectInfoListener(this);
    private Handler handler;
    /**
     * The current loading dialog. showLoading replaces it and hideLoading dismisses it; it is null
     * until the first showLoading.
     */
    Dialog loadingDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_main);
        initViews();
    }

    /**
     * Creates the request client, session store and image loader, binds each row with this
     * activity as its click listener, and shows the app version. onResume calls this too, so
     * requestManager, sessionManager and imageQuery are replaced by new objects on every resume.
     */
    private void initViews() {
        requestManager = new ApiClient(this);
        sessionManager  = new UserSettings(this);
        imageQuery = new AQuery(this);
        avatarImg = (CircleImageView) findViewById(R.id.meAvatarImg);
        loginRow = (RelativeLayout) findViewById(R.id.logining_rel);
        loginText = (TextView) findViewById(R.id.login_Tv);
        orderRow= (RelativeLayout) findViewById(R.id.me_ored_Rel);
        customerRow = (RelativeLayout) findViewById(R.id.me_client_Rel);
        invitedRow = (RelativeLayout) findViewById(R.id.invited_Rel);
        resetPasswordRow = (RelativeLayout) findViewById(R.id.go_back_pw);
        updateRow = (RelativeLayout) findViewById(R.id.update_Rel);
        versionText = (TextView)findViewById(R.id.current_versionName);
        aboutRow = (RelativeLayout) findViewById(R.id.about_Rel);
        serviceRow = (RelativeLayout) findViewById(R.id.service_Rel);
        helpRow = (RelativeLayout) findViewById(R.id.help_Rel);
        kefuRow = (RelativeLayout) findViewById(R.id.kfu);
        kefuRow.setOnClickListener(this);
        loginRow.setOnClickListener(this);
        helpRow.setOnClickListener(this);
        serviceRow.setOnClickListener(this);
        aboutRow.setOnClickListener(this);
        orderRow.setOnClickListener(this);
        customerRow.setOnClickListener(this);
        invitedRow.setOnClickListener(this);
        resetPasswordRow.setOnClickListener(this);
        updateRow.setOnClickListener(this);
        versionName = VersionUtils.getVersionName(this);
        versionText.setText("版本:" + versionName);
    }

    /**
     * The dialog is shown before the request is sent, so UserInfoListener or UserErrorListener can
     * dismiss it through hideLoading when the reply or error arrives.
     */
    private void requestUserInfo() {
            showLoading(MeMainActivity.this);
            requestManager.getMyMaterial(userInfoListener, errorListener);
    }

    @Override
    public void onClick(View v) {
        // Ignores taps that RapidClickGuard reports as too close to the previous one, so a double
        // tap does not start two activities or send two requests.
        if (RapidClickGuard.isRapidClick())
            return;
        switch (v.getId()) {
            case R.id.logining_rel:
                // A logged-in user is routed by customerStatus: "0" opens CardActivity, and "1" to
                // "4" open MyProfileActivity with titleImage. An empty status, such as before any
                // successful reply, or any other value does nothing.
                if (sessionManager.isLoggedIn()) {
                    if (!TextUtils.isEmpty(customerStatus)){
                        switch (customerStatus){
                        case "0":
                        // 未认证
                            Intent intent = new Intent(MeMainActivity.this, CardActivity.class);
                            intent.putExtra("Flag", "Flag");
                            startActivity(intent);
                            break;
                        case "1":
                        // 审核中
                            Intent intent1 = new Intent(MeMainActivity.this, MyProfileActivity.class);
                            intent1.putExtra("titleImage",titleImage);
                            startActivity(intent1);
                            break;
                        case "2":
                        // 审核中
                            Intent intent11 = new Intent(MeMainActivity.this, MyProfileActivity.class);
                            intent11.putExtra("titleImage",titleImage);
                            startActivity(intent11);
                            break;
                        case "3":
                            Intent intent2 = new Intent(MeMainActivity.this, MyProfileActivity.class);
                            intent2.putExtra("titleImage",titleImage);
                            startActivity(intent2);
                            break;
                        case "4":
                            Intent intent3 = new Intent(MeMainActivity.this, MyProfileActivity.class);
                            intent3.putExtra("titleImage",titleImage);
                            startActivity(intent3);
                            break;
                        }
                    }
                } else {
                    Intent intent = new Intent(MeMainActivity.this, LoginActivity.class);
                    // Here LoginActivity gets only the "Flag" extra; the other rows also add
                    // "first".
                    intent.putExtra("Flag", "Flag");
                    startActivity(intent);
                }
                break;
            case R.id.me_ored_Rel:
                // Orders, customers, invitation and password reset all need a session. Without
                // one, they open LoginActivity with both the "Flag" and "first" extras.
                if (sessionManager.isLoggedIn()) {
                    startActivity(new Intent(MeMainActivity.this, MeOrderActivity.class));
                } else {
                    Intent intent = new Intent(MeMainActivity.this, LoginActivity.class);
                    intent.putExtra("Flag", "Flag");
                    intent.putExtra("first","first");
                    startActivity(intent);
                }
                break;
            case R.id.me_client_Rel:
                if (sessionManager.isLoggedIn()) {
                    // The customer page address is a fixed path with the customer id appended,
                    // passed through ApiUrls.at.
                    String userId = sessionManager.getUser().getCustomerId();
                    Intent clientIntent = new Intent(MeMainActivity.this, WebViewActivity.class);
                    clientIntent.putExtra("url", ApiUrls.at("http://www.sample-site.example/h5NewDoAgent/myCustomer/"+userId+"/m"));
                    startActivity(clientIntent);
                } else {
                    Intent intent = new Intent(MeMainActivity.this, LoginActivity.class);
                    intent.putExtra("Flag", "Flag");
                    intent.putExtra("first","first");
                    startActivity(intent);
                }
                break;
            case R.id.invited_Rel:
                if (sessionManager.isLoggedIn()) {
                    // No screen opens here. The reply goes to projectInfoListener, which stores
                    // the share fields and calls showSharePopup. Unlike requestUserInfo, this
                    // shows no loading dialog, although ProjectInfoListener still calls
                    // hideLoading.
                    requestManager.getShareInfo("", "2", projectInfoListener, errorListener);
                } else {
                    Intent intent = new Intent(MeMainActivity.this, LoginActivity.class);
                    intent.putExtra("Flag", "Flag");
                    intent.putExtra("first","first");
                    startActivity(intent);
                }
                break;
            case R.id.go_back_pw:
                if (sessionManager.isLoggedIn()) {
                    startActivity(new Intent(MeMainActivity.this, GoBackPwActivity.class));
                } else {
                    Intent intent = new Intent(MeMainActivity.this, LoginActivity.class);
                    intent.putExtra("Flag", "Flag");
                    intent.putExtra("first","first");
                    startActivity(intent);
                }
                break;
            case R.id.about_Rel:
                // Uses the URL from the last user-info reply when there is one, and otherwise a
                // fixed page address. The service and help rows follow the same rule.
                if (!TextUtils.isEmpty(aboutUrl)){
                    Intent aboutIntent = new Intent(MeMainActivity.this, WebViewActivity.class);
                    aboutIntent.putExtra("url", aboutUrl);
                    startActivity(aboutIntent);
                }else{
                    Intent aboutIntent = new Intent(MeMainActivity.this, WebViewActivity.class);
                    aboutIntent.putExtra("url", ApiUrls.at("http://www.sample-site.example/h5NewDo/about/v"));
                    startActivity(aboutIntent);
                }
                break;
            case R.id.service_Rel:
                if (!TextUtils.isEmpty(serviceUrl)){
                    Intent serviceIntent = new Intent(MeMainActivity.this, WebViewActivity.class);
                    serviceIntent.putExtra("url", serviceUrl);
                    startActivity(serviceIntent);
                }else {
                    Intent serviceIntent = new Intent(MeMainActivity.this, WebViewActivity.class);
                    serviceIntent.putExtra("url", ApiUrls.at("http://www.sample-site.example/h5NewDo/service/v"));
                    startActivity(serviceIntent);
                }
                break;
            case R.id.help_Rel:
            if (!TextUtils.isEmpty(helpUrl)){
                Intent helpIntent = new Intent(MeMainActivity.this, WebViewActivity.class);
                helpIntent.putExtra("url", helpUrl);
                Logger.info("newdoHelp", helpUrl);
                startActivity(helpIntent);
            }else{
                Intent helpIntent = new Intent(MeMainActivity.this, WebViewActivity.class);
                helpIntent.putExtra("url",ApiUrls.at("http://www.sample-site.example/h5NewDo/help/v"));
                startActivity(helpIntent);
            }
            break;
            case R.id.update_Rel:
                checkForUpdate();
                break;
            case R.id.kfu:
                // Customer service opens without any login check.
                startActivity(new Intent(MeMainActivity.this, KefuActivity.class));
                break;
        }
    }

    /**
     * Shows the share popup. Called by ProjectInfoListener after it stores the
     * share fields.
     */
    final void showSharePopup(){
        Logger.info(TAG, shareUrl);
        String userId = sessionManager.getUser().getCustomerId();

        // Appends userId and appVersion as query parameters. For example, share URL "base", id
        // "42" and version "1.2.0" give "base?userId=42&appVersion=1.2.0".
        String baseUrl = shareUrl + "?userId=" + userId + "&appVersion=" + versionName;
        // Both popups get the same title, text and target URL; only the URL variant also receives
        // shareImageUrl. Each is anchored to the bottom of the decor view with no offset.
        if (sessionManager.isLoggedIn() && !TextUtils.isEmpty(shareUrl)) {
            if (TextUtils.isEmpty(shareImageUrl)) {
                BitmapSharePopupWindow bitmapPopwindow = new BitmapSharePopupWindow(this);
                bitmapPopwindow.setTitle(shareTitle);
                bitmapPopwindow.setTargetUrl(baseUrl);
                bitmapPopwindow.setText(shareSubTitle);
                bitmapPopwindow.setAnimationStyle(R.style.dialog_bottom_anim);
                bitmapPopwindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            } else {
                UrlSharePopupWindow urlPopwindow = new UrlSharePopupWindow(this);
                urlPopwindow.setTitle(shareTitle);
                urlPopwindow.setTargetUrl(baseUrl);
                urlPopwindow.setText(shareSubTitle);
                urlPopwindow.setImageUrl(shareImageUrl);
                urlPopwindow.setAnimationStyle(R.style.dialog_bottom_anim);
                urlPopwindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            }
        }
    }

    private void checkForUpdate(){
        UpdateManager updateManager = new UpdateManager(this);
        updateManager.checkUpdate(true);

    }


    //显示Toast
    public void showToast(String message) {
        // A long toast with the app's toast animation. The listeners use it for server messages
        // and fallback text.
        ToastUtils
                .makeText(this, message, ToastUtils.LENGTH_LONG)
                .setAnimationStyle(R.style.toast_anim)
                .show();
    }

    public void onStart() {
        Logger.error(TAG, "onStart");
        super.onStart();
    }

    @Override
    protected void onResume() {
        Logger.error(TAG, "onResume");
        // Every resume rebinds the views and reloads user info, so the label and avatar show
        // changes made in screens opened from here.
        initViews();
        requestUserInfo();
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
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    /**
     * Builds a new dialog on every call and replaces loadingDialog, dismissing the earlier one.
     * Cancelling it (back press) also cancels pending requests via CancelDialogListener.
     */
    public void showLoading(final Context context) {
        // Dismisses the previous dialog first, so only one loading dialog is shown at a time.
        hideLoading();
        LayoutInflater inflater = LayoutInflater.from(context);
        View loadingView = inflater.inflate(R.layout.yck_diy_dialog_loading, null);
        RelativeLayout layout = (RelativeLayout) loadingView.findViewById(R.id.progress_dialog_bg_rl);

        //加载动画
        ImageView imageView = (ImageView) loadingView.findViewById(R.id.iv_circle);
        // The image's background must be an AnimationDrawable, or this cast throws; start() begins
        // its frame animation.
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
        animationDrawable.start();
        loadingDialog = new Dialog(context, R.style.mAlertDialog);
        loadingDialog.setCancelable(true);
        // The dialog's content is the inner RelativeLayout from the inflated view, sized to fill
        // the dialog.
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        loadingDialog.setOnCancelListener(new CancelDialogListener(this));
        // show() is skipped while the activity is finishing, because a dialog cannot be attached
        // to a window that is closing.
        if (null != loadingDialog && null != MeMainActivity.this && !MeMainActivity.this.isFinishing()) {
            loadingDialog.show();
        }
    }

    /**
     * Does nothing before the first showLoading. The reference is kept after dismissal, so a later
     * call dismisses the same dialog again.
     */
    public void hideLoading() {
        if (null != loadingDialog)
            loadingDialog.dismiss();
    }


}
