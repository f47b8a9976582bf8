/*
 * Shows a paged news list fetched through ApiClient. initViews wires the list view to an adapter
 * over the shared newsList and to listener objects that each keep a reference to this activity;
 * loadData shows a cancelable loading dialog and requests the page held in page. ResponseListener
 * appends parsed items and advances page, NewsRefreshListener resets page and clears the list
 * before reloading, and the error listener shows an HTTP status message. The listeners read and
 * write the package-private fields directly, so those fields are the state they share.
 */
package cn.zalvaro.newdo.news;

import app.net.ApiClient;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zalvaro.newdo.R;
import cn.zalvaro.newdo.news.adapter.NewsAdapter;
import cn.zalvaro.newdo.news.model.NewsBean;

import com.android.volley.Response;

import java.util.ArrayList;

import org.json.JSONObject;

import utils.Logger;
import utils.tools.ToastUtils;
import utils.tools.YListView;

public class NewsMainActivity extends AppCompatActivity {

    static final String TAG = NewsMainActivity.class.getSimpleName();
    ApiClient dataService;
    /**
     * listView显示资讯信息
     */
    YListView listView;
    /**
     * The adapter holds this same list object, so the listeners change it in place and then notify
     * the adapter; assigning a new list here would leave the adapter showing the old one.
     */
    ArrayList<NewsBean> newsList;
    NewsAdapter adapter;
    TextView emptyTips;
    /**
     * Page sent with the next request; ResponseListener replaces it with the server's nextPage,
     * and a refresh sets it to "1".
     */
    String page = "0";
    private String pageSize = "10";
    private String keyword = "";
    private String order = "desc";

    /**
     * These listeners are built during field initialisation, before onCreate, but their
     * constructors only store the reference, so no view is touched until they fire.
     */
    AdapterView.OnItemClickListener itemClickListener = new ItemClickListener(this);

    Response.Listener<JSONObject> responseListener = new ResponseListener(this);

    Response.ErrorListener errorListener = new NewsErrorListener(this);
    /**
     * 加载等待的dialog
     */
    Dialog loadingDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_main);
        // Must be set before initViews, which ends by calling loadData and so uses this client at
        // once.
        dataService = new ApiClient(this);
        initViews();

    }

    private void initViews() {
        emptyTips = (TextView) findViewById(R.id.noBiaoLl);
        listView = (YListView) findViewById(R.id.yListView);
        // Created before the adapter so that both refer to one list.
        newsList = new ArrayList<>();
        listView.setNoDataTips("");
        adapter = new NewsAdapter(this, newsList);
        listView.setNoMoreDataTips("");
        listView.setAutoLoadMore(true);
        listView.setOnItemClickListener(itemClickListener);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new NewsRefreshListener(this));
        listView.setOnLoadListener(new LoadListener(this));
        // The first page is requested as soon as the list is wired.
        loadData();
    }

    /**
     * Each call builds a new dialog and overwrites loadingDialog; showLoadingDialog dismisses the
     * earlier one first, so none is left on screen.
     */
    final void loadData() {
        showLoadingDialog(this);
        dataService.getMsgDisplay(page, pageSize, responseListener, errorListener);
    }

    public void showToast(String msg) {
        ToastUtils.makeText(this, msg, ToastUtils.LENGTH_LONG).setAnimationStyle(R.style.toast_anim)
                .show();
    }

    public void showLoadingDialog(Context c) {
        // A load still pending gives way to this one, so its dialog is not left on screen.
        dismissLoadingDialog();
        // Only the RelativeLayout inside the inflated view becomes the dialog's content.
        View v = LayoutInflater.from(c).inflate(R.layout.yck_diy_dialog_loading, null);
        RelativeLayout layout = (RelativeLayout) v.findViewById(R.id.progress_dialog_bg_rl);
        // main loader
        ImageView spaceshipImage = (ImageView) v.findViewById(R.id.iv_circle);
        // The image's background in this layout must be an AnimationDrawable, or the cast throws
        // ClassCastException.
        AnimationDrawable spaceshipAnimation = (AnimationDrawable) spaceshipImage.getBackground();
        spaceshipAnimation.start();
        loadingDialog = new Dialog(c, R.style.mAlertDialog);
        // Cancelable, so the back key cancels it, which runs CancelListener and cancels the
        // pending requests.
        loadingDialog.setCancelable(true);
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        loadingDialog.setOnCancelListener(new CancelListener(this));
        // No dialog is opened for an activity that is already finishing.
        if (loadingDialog != null && !NewsMainActivity.this.isFinishing()) {
            loadingDialog.show();
        }
    }

    /**
     * 隐藏加载的Dialog
     */
    public void dismissLoadingDialog() {
        // Does nothing before the first dialog is built; otherwise it dismisses the dialog most
        // recently created.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onStart() {
        // The lifecycle callbacks below only log through Logger.error and then delegate to the
        // base class.
        Logger.error(TAG, "onStart");
        super.onStart();
    }

    @Override
    protected void onResume() {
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
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


}
