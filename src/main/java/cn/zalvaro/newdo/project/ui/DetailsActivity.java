/*
 * Shows a project's web detail page in a WebView and surrounds it with native header, follow,
 * contact and participation controls. onCreate reads the stock code from the intent, starts
 * loading the page and wires all views and the WebView client in initViews. Every page start runs
 * a Jsoup fetch of the same URL on a background task to pick up hidden title, subtitle, share URL
 * and stock code fields, then calls loadDetail to request project info. pageHistory and firstPage
 * together track in-page navigation and decide whether the close button shows. A URL containing
 * ".pdf" is downloaded on a separate thread behind a progress dialog and then opens a PDF viewer
 * screen.
 */
package cn.zalvaro.newdo.project.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.net.ApiUrls;
import cn.zalvaro.newdo.BaseActivity;
import cn.zalvaro.newdo.R;
import cn.zalvaro.newdo.project.mupdf.AssetOnSDActivity;
import cn.zalvaro.newdo.umeng.BitmapSharePopupWindow;
import cn.zalvaro.newdo.umeng.UrlSharePopupWindow;
import cn.zalvaro.newdo.user.ui.CardActivity;
import cn.zalvaro.newdo.user.ui.LoginActivity;

import com.android.volley.Response;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import utils.Logger;
import utils.UserSettings;
import utils.VersionUtils;
import utils.dialog.MessageDialog;
import utils.tools.RapidClickGuard;
import utils.tools.ViewUtils;

public class DetailsActivity extends BaseActivity implements View.OnClickListener {
    private WebView webView;
    /**
     * Holds the most recently created detail screen, assigned in onCreate.
     */
    public static DetailsActivity instance = null;
    private static final String TAG = DetailsActivity.class.getSimpleName();
    File storageDir;

    private Button leftButton, rightButton;        //头部返回及分享按钮
    private LinearLayout riseButton, leadButton;
    LinearLayout followLayout;
    private ImageButton callPhoneButton, sendMessageButton;    //电话，短信按钮
    private ImageView closeView;        //关闭按钮
    ProgressDialog downloadDialog;
    private Handler downloadHandler;
    TextView titleView, followText, numberView, followNumText;   //项目名，标的
    /**
     * Starts true and is set back to true whenever the rise participation screen is opened.
     */
    boolean needsReload = true;
    private UserSettings userSettings;
    private String projectId = "", detailUrl = "";
    String pageTitle = "", pageSubtitle = "", pageShareUrl = "";
    /**
     * remoteProjectId is passed to the rise and lead screens; currentPageUrl is written by
     * onPageStarted on the main thread and read by the Jsoup task on its worker thread.
     */
    private String remoteProjectId = "", currentPageUrl = "";
    private String pdfUrl = "";
    /**
     * URLs of pages finished after the first one; goBackWebView trims it, and its size decides the
     * close button's visibility.
     */
    private ArrayList<String> pageHistory;
    /**
     * True until the first onPageFinished, and reset to true on each back step so the page reached
     * by going back is not appended to pageHistory again.
     */
    private boolean firstPage = true;
    String stockCode;
    private String stockShortName;
    String shareContent, shareTitle, shareImageUrl, shareBaseUrl;
    String projectStockCode, projectStockName;
    String followStatus, authStatus, followNum;

    //关注成功监听
    Response.Listener<JSONObject> followListener = new DetailsFollowListener(this);
    Response.Listener<JSONObject> cancelFollowListener = new DetailsUnfollowListener(this);
    //加载数据 -项目信息成功监听
    Response.Listener<JSONObject> detailListener = new DetailsInfoListener(this);
    /**
     * Used as the error callback for the customer status request made in onResume.
     */
    Response.ErrorListener followErrorListener = new DetailsActionErrorListener(this);
    //加载数据 -项目信息失败监听
    Response.ErrorListener detailErrorListener = new DetailsLoadErrorListener(this);
    /**
     * Receives the result of the customer status request sent on every onResume.
     */
    Response.Listener<JSONObject> customerStatusListener = new CustomerStatusListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        instance = this;
        userSettings = new UserSettings(this);
        pageHistory = new ArrayList<String>();

        // Missing extras come back as null; a null stockCode becomes the text "null" inside the
        // detail URL through string concatenation.
        projectId = getIntent().getStringExtra("ProjectId");
        stockShortName = getIntent().getStringExtra("StockShortName");
        stockCode = getIntent().getStringExtra("StockCode");
        detailUrl = ApiUrls.at("http://www.host.example/h5NewDo/detail/" + stockCode + "/v");

        webView = (WebView) findViewById(R.id.webview);
        webView.loadUrl(detailUrl);

        //2、初始化控件
        initViews();
        showLoadingDialog(this);
    }

    //2、初始化控件
    private void initViews() {
        closeView = (ImageView) findViewById(R.id.close_tv);
        followNumText = (TextView) findViewById(R.id.followNum_text);
        titleView = (TextView) findViewById(R.id.titleTv);
        numberView = (TextView) findViewById(R.id.number_tv);
        //init left button
        leftButton = (Button) findViewById(R.id.leftBtn);
        followText = (TextView) findViewById(R.id.follow_text);

        //init right button
        rightButton = (Button) findViewById(R.id.rightBtn);
        callPhoneButton = (ImageButton) findViewById(R.id.call_phone);
        sendMessageButton = (ImageButton) findViewById(R.id.text_sending);
        riseButton = (LinearLayout) findViewById(R.id.Rise_Btn);
        leadButton = (LinearLayout) findViewById(R.id.Lead_Btn);
        followLayout = (LinearLayout) findViewById(R.id.follow_Liner_Lyout);

        leftButton.setOnClickListener(this);
        callPhoneButton.setOnClickListener(this);
        sendMessageButton.setOnClickListener(this);
        riseButton.setOnClickListener(this);
        leadButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        closeView.setOnClickListener(this);
        followLayout.setOnClickListener(this);

        //===webView相关 start
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Replaces the WebView's default user agent with this fixed string for every request.
        webView.getSettings().setUserAgentString("Mozilla/5.0 (Linux; Android 4.3; Nexus 7 Build/JSS15Q) AppleWeb");
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setBlockNetworkImage(false);
        // The client does the history tracking, page info fetch and PDF interception described
        // below.
        webView.setWebViewClient(new DetailWebViewClient());
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);//滚动条风格，为0就是不给滚动的空间
        //===webView相关 end
    }

    //3、加载数据 -项目信息
    final void loadDetail() {
        // Requests project detail for the current stockCode, which the Jsoup task may already have
        // replaced with the value read from the page.
        api.loadProjectDetail(stockCode, "1", detailListener, detailErrorListener);
    }

    //9、下载pdf文档
    public void downloadPdf(String str_url) throws Exception {
        URL url = new URL(str_url);
        String path = getDownloadPath("test.pdf");
        byte buffer[] = new byte[1024 * 8];

        int size = 0;
        long startTime = 0;
        long endTime = 0;
        startTime = System.currentTimeMillis();
        // try-with-resources closes both streams even when reading or writing fails.
        try (BufferedInputStream bis = new BufferedInputStream(url.openStream());
             BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(path))) {

            // A second connection is opened only to read Content-Length; filesize is a double so
            // the ratio below is floating-point, not integer division.
            HttpURLConnection urlcon = (HttpURLConnection) url.openConnection();
            double filesize = urlcon.getContentLength();


            int hasWritten = 0;
            while ((size = (bis.read(buffer))) > -1) {
                bos.write(buffer, 0, size);
                hasWritten = hasWritten + size;
                double tempNum = Math.floor((hasWritten / filesize) * 100);
                int num = (int) tempNum;
                downloadDialog.setProgress(num);

                endTime = System.currentTimeMillis();
                long tempTime = endTime - startTime;
                long speed = hasWritten / tempTime;

            }
            bos.flush();
            bos.close();


            // Reached only after the whole body has been written and flushed.
            Intent intent = new Intent(DetailsActivity.this, AssetOnSDActivity.class);
            startActivity(intent);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the path under the external storage root, creating the download directory first when
     * it does not exist; the result of mkdirs is not checked.
     */
    private String getDownloadPath(String fileName) {
        String basePath = Environment.getExternalStorageDirectory().getPath() + "/MyMobileDownlod";
        final File dir = new File(basePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return basePath + "/" + fileName;
    }

    /**
     * Moves the network and file work off the main thread.
     */
    class PdfDownloadThread extends Thread {
        @Override
        public void run() {
            try {
                downloadPdf(pdfUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Sent whether the download finished or threw, so the handler created with the
            // download dialog always gets message 0.
            downloadHandler.sendEmptyMessage(0);
        }

    }

    /**
     * A new task is built on every call because an AsyncTask instance can execute only once.
     */
    private void fetchPageInfo() {
        (new DetailInfoTask(this)).execute();
    }

    //解析网页内容
    class DetailInfoTask extends AsyncTask<String, String, String> {
        private Context context;

        DetailInfoTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... params) {
            return fetchInfo(params);
        }

        @Override
        protected void onPostExecute(String result) {
            onInfoLoaded(result);
        }

        //手动调用更新UI
        @Override
        protected void onProgressUpdate(String... values) {
            updateProgress(values);
        }

        /**
         * execute() is called with no arguments, so params is an empty array rather than null and
         * the fetch always runs.
         */
        protected String fetchInfo(String... params) {
            if (params != null) {
                try {
                    // Fetches the page a second time with Jsoup, independently of the WebView, and
                    // writes the results into the activity's fields from the worker thread.
                    Document doc = Jsoup.connect(currentPageUrl).get();
                    // A missing element makes getElementById return null and the caught exception
                    // stops the remaining assignments. Example: with no "shareUrl" element, title
                    // and subtitle are updated but pageShareUrl and stockCode keep their old
                    // values.
                    pageTitle = doc.getElementById("title").attr("value");
                    pageSubtitle = doc.getElementById("subtitle").attr("value");
                    pageShareUrl = doc.getElementById("shareUrl").attr("value");
                    stockCode = doc.getElementById("stockCode").attr("value");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return null;
        }

        /**
         * Runs on the main thread after the fetch attempt, successful or not, so loadDetail always
         * uses whatever stockCode holds at that moment.
         */
        protected void onInfoLoaded(String result) {
            //更新详情头部信息
            loadDetail();
        }

        protected void updateProgress(String... values) {
        }

    }

    class DetailWebViewClient extends WebViewClient {
        final DetailsActivity activity = DetailsActivity.this;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Visibility reflects pageHistory before the new page is added: the first link
            // followed from the detail page keeps the close button hidden, and later ones show it.
            if (pageHistory.size() > 0) {
                closeView.setVisibility(View.VISIBLE);
            } else {
                closeView.setVisibility(View.GONE);
            }
            // The default implementation returns false, so the WebView loads the URL itself.
            return super.shouldOverrideUrlLoading(view, url);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Skips the first finished page, so pageHistory holds only pages reached afterwards.
            if (!firstPage) {
                pageHistory.add(url);
            }
            firstPage = false;
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Every page start, PDF URLs included, launches a new Jsoup fetch of that URL.
            currentPageUrl = url;
            fetchPageInfo();
            super.onPageStarted(view, url, favicon);

            String currentUrl = Uri.parse(url).toString();
            // Only the exact substrings ".pdf" and ".PDF" match, anywhere in the URL including the
            // query; a mixed-case ".Pdf" is not intercepted.
            if (!TextUtils.isEmpty(currentUrl) && (currentUrl.contains(".pdf") || currentUrl.contains(".PDF"))) {
                pdfUrl = currentUrl;
                storageDir = Environment.getExternalStorageDirectory();
                View dialogView = LayoutInflater.from(DetailsActivity.this).inflate(R.layout.yck_diy_dialog_loading, null);
                RelativeLayout dialogBackground = (RelativeLayout) dialogView.findViewById(R.id.progress_dialog_bg_rl);
                ImageView circle = (ImageView) dialogView.findViewById(R.id.iv_circle);
                AnimationDrawable animation = (AnimationDrawable) circle.getBackground();
                animation.start();
                downloadDialog = new ProgressDialog(DetailsActivity.this, R.style.mAlertDialog);
                downloadDialog.show();
                // Set after show() because the dialog builds its own layout when first shown,
                // which would replace a content view set earlier.
                downloadDialog.setContentView(dialogBackground, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

                // Created on the main thread, where onPageStarted runs, so the download thread's
                // message is handled there.
                downloadHandler = new ProgressDismissHandler(this);
                (new PdfDownloadThread()).start();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

        }

    }

    @Override
    public void onClick(View v) {
        // Clicks for which isRapidClick reports true are ignored entirely.
        if (!RapidClickGuard.isRapidClick()) {
            ViewUtils.hideSoftInput(this, v);
            switch (v.getId()) {
                //头部返回按钮
                case R.id.leftBtn:
                    // Back steps through the web history first and closes the screen only when
                    // there is none left.
                    if (webView != null && webView.canGoBack()) {
                        goBackWebView();
                    } else {
                        finish();
                    }
                    break;
                //头部分享按钮
                case R.id.rightBtn:
                    showShareDialog();
                    break;
                //关注
                case R.id.follow_Liner_Lyout:
                    // Logged-out users are sent to login with the "Flag" and "details" extras
                    // instead of following.
                    if (!userSettings.isLoggedIn()) {//没有登录，跳转到登录界面
                        Intent loginIntent = new Intent(DetailsActivity.this, LoginActivity.class);
                        loginIntent.putExtra("Flag", "Flag");
                        loginIntent.putExtra("details", "details");
                        startActivity(loginIntent);
                    } else {
                        // "0" sends a follow request and "1" asks for confirmation before
                        // unfollowing; an empty or any other value does nothing.
                        if (!TextUtils.isEmpty(followStatus)) {
                            switch (followStatus) {
                                case "0":
                                    //关注
                                    api.followStock(stockCode, "1", followListener, detailErrorListener);
                                    break;

                                case "1":
                                    //取消关注按钮dialog
                                    MessageDialog.Builder builder = new MessageDialog.Builder(this);
                                    builder.setTitle("取消关注");
                                    builder.setMessage("是否取消关注当前项目");
                                    // Roles are the reverse of the labels: the positive button
                                    // reads "否" (no) and only dismisses, the negative reads "是"
                                    // (yes) and runs the unfollow.
                                    builder.setPositiveButton("否", new DismissDialogListener(this));
                                    builder.setNegativeButton("是", new CancelFollowClickListener(this));
                                    builder.create().show();
                                    break;
                            }
                            break;
                        }
                    }
                    break;
                //关闭按钮
                case R.id.close_tv:
                    finish();
                    break;
                case R.id.call_phone:
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // ACTION_DIAL only fills in the dialer; the user still has to place the call.
                    intent.setData(Uri.parse("tel:" + "00000000000 "));
                    startActivity(intent);
                    break;
                case R.id.text_sending:
                    if (userSettings.isLoggedIn()) {
                        Intent intentMessage = new Intent(DetailsActivity.this, SendMessageActivity.class);
                        //项目详情点击发短信，跳转发短信界面传stockCode值
                        intentMessage.putExtra("StockCode", stockCode);
                        startActivity(intentMessage);

                    } else {
                        Intent loginIntent = new Intent(DetailsActivity.this, LoginActivity.class);
                        loginIntent.putExtra("Flag", "Flag");
                        loginIntent.putExtra("details", "details");
                        startActivity(loginIntent);
                    }
                    break;
                case R.id.Rise_Btn:
                    // An empty authStatus is handled like being logged out. "0" opens the card
                    // screen, "3" opens the rise screen with the project data, and "1", "2" and
                    // "4" show a toast saying identity verification has not been passed.
                    if (!TextUtils.isEmpty(authStatus)) {
                        switch (authStatus) {
                            case "0":

                                Intent cardIntent = new Intent(DetailsActivity.this, CardActivity.class);
                                cardIntent.putExtra("Card", "Card");
                                startActivity(cardIntent);
                                break;
                            case "1":
                                showToast("尚未通过身份认证，无法参与");
                                break;
                            case "2":
                                showToast("尚未通过身份认证，无法参与");
                                break;
                            case "3":
                                needsReload = true;
                                Intent riseIntent = new Intent(DetailsActivity.this, ProjectRiseActivity.class);
                                riseIntent.putExtra("ProjectId", remoteProjectId);
                                riseIntent.putExtra("StockShortName", projectStockName);
                                riseIntent.putExtra("StockCode", projectStockCode);
                                startActivity(riseIntent);
                                break;
                            case "4":
                                showToast("尚未通过身份认证，无法参与");
                                break;
                        }
                        break;
                    } else {
                        Intent loginIntent = new Intent(DetailsActivity.this, LoginActivity.class);
                        loginIntent.putExtra("Flag", "Flag");
                        loginIntent.putExtra("details", "details");
                        startActivity(loginIntent);
                    }
                    break;
                case R.id.Lead_Btn:
                    if (!TextUtils.isEmpty(authStatus)) {
                        // The status string is mapped to an int first; any value outside "0" to
                        // "4" leaves -1 and no case runs. Outcomes match the rise button except
                        // that needsReload is not set.
                        int status = -1;
                        switch (authStatus) {
                            case "0":
                                status = 0;
                                break;
                            case "1":
                                status = 1;
                                break;
                            case "2":
                                status = 2;
                                break;
                            case "3":
                                status = 3;
                                break;
                            case "4":
                                status = 4;
                                break;
                        }
                        switch (status) {
                            case 0:
                                Intent cardIntent = new Intent(DetailsActivity.this, CardActivity.class);
                                cardIntent.putExtra("Card", "Card");
                                startActivity(cardIntent);
                                break;
                            case 1:
                                showToast("尚未通过身份认证，无法参与");
                                break;
                            case 2:
                                showToast("尚未通过身份认证，无法参与");
                                break;
                            case 3:
                                Intent leadIntent = new Intent(DetailsActivity.this, ProjectLeadActivity.class);
                                leadIntent.putExtra("ProjectId", remoteProjectId);
                                leadIntent.putExtra("StockShortName", projectStockName);
                                leadIntent.putExtra("StockCode", projectStockCode);
                                startActivity(leadIntent);
                                break;
                            case 4:
                                showToast("尚未通过身份认证，无法参与");
                                break;
                        }
                    } else {
                        Intent loginIntent = new Intent(DetailsActivity.this, LoginActivity.class);
                        loginIntent.putExtra("Flag", "Flag");
                        loginIntent.putExtra("details", "details");
                        startActivity(loginIntent);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    //响应手机的虚拟返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed while the WebView has history, so it steps back a page instead
        // of leaving the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            goBackWebView();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Example: on the detail page pageHistory is empty; after following one link it is [A]. Going
     * back removes nothing because the size is not above 1, the size of 1 hides the close button,
     * and firstPage stops the returning page from being appended.
     */
    private void goBackWebView() {
        webView.goBack();   //后退
        firstPage = true;
        if (pageHistory.size() > 1) {
            pageHistory.remove(pageHistory.size() - 1);
        }
        //关闭按钮
        if (pageHistory.size() == 1) {
            closeView.setVisibility(View.GONE);
        }
    }

    //弹出分享按钮提示窗
    private void showShareDialog() {
        // Appends "?userId=<customer id>&appVersion=<version>" to shareBaseUrl, using userId=0
        // when logged out; a null shareBaseUrl becomes the text "null" at the start.
        String fullShareUrl = "";
        if (userSettings.isLoggedIn()) {
            String userId = userSettings.getUser().getCustomerId();
            String appVersion = VersionUtils.getVersionName(this);
            fullShareUrl = shareBaseUrl + "?userId=" + userId + "&appVersion=" + appVersion;
        } else {
            String appVersion = VersionUtils.getVersionName(this);
            fullShareUrl = shareBaseUrl + "?userId=0&appVersion=" + appVersion;
        }
        // Without a share image URL a bitmap-based share window is shown; otherwise the image URL
        // is passed to a URL-based share window.
        if (TextUtils.isEmpty(shareImageUrl)) {
            BitmapSharePopupWindow menuWindow = new BitmapSharePopupWindow(this);
            menuWindow.setTitle(shareTitle);
            menuWindow.setTargetUrl(fullShareUrl);
            menuWindow.setText(shareContent);
            menuWindow.setAnimationStyle(R.style.dialog_bottom_anim);
            // 显示窗口
            menuWindow.showAtLocation(this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0); // 设置layout在PopupWindow中显示的位置
        } else {
            UrlSharePopupWindow menuWindow = new UrlSharePopupWindow(this);
            menuWindow.setTitle(shareTitle);
            menuWindow.setTargetUrl(fullShareUrl);
            menuWindow.setText(shareContent);
            menuWindow.setImageUrl(shareImageUrl);
            menuWindow.setAnimationStyle(R.style.dialog_bottom_anim);
            // 显示窗口
            menuWindow.showAtLocation(this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0); // 设置layout在PopupWindow中显示的位置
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
        // Runs each time the screen returns to the foreground, for example after the login or card
        // screens, so the customer status is refreshed.
        api.getMyMaterial(customerStatusListener, followErrorListener);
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

}
