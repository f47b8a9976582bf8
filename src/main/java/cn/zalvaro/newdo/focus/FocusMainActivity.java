/*
 * Shows the user's followed projects as a paged list with pull-to-refresh and automatic load-more.
 * onResume clears the list, resets page to "1" and calls loadData, which shows a loading dialog
 * and sends the list request to ListResponseListener or ListErrorListener. Those listeners append
 * rows, advance page from the reply and end the dialog and refresh. The same items list is shared
 * with FocusListAdapter, so every change to it is followed by notifyDataSetChanged. The listeners
 * in this package read and write the activity's package-private fields directly.
 */
package cn.zalvaro.newdo.focus;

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

import app.net.ApiClient;

import cn.zalvaro.newdo.R;
import cn.zalvaro.newdo.project.entity.DetailBean;

import com.android.volley.Response;

import java.util.ArrayList;

import org.json.JSONObject;

import utils.Logger;
import utils.tools.ToastUtils;
import utils.tools.YListView;

public class FocusMainActivity extends AppCompatActivity implements FocusListAdapter.RefreshCallback {
    /**
     * Also used by DialogCancelListener as the tag passed to cancelAll when the loading dialog is
     * cancelled.
     */
    static final String TAG = FocusMainActivity.class.getSimpleName();
    FocusListAdapter adapter;
    YListView listView;
    TextView emptyView;
    /**
     * This same instance is handed to the adapter in initViews, so clearing or appending here
     * changes what the list shows once notifyDataSetChanged is called.
     */
    ArrayList<DetailBean> items;
    ApiClient dataService;
    /**
     * Page number sent with the next request. It is reset to "1" before a full reload, and
     * ListResponseListener replaces it with the reply's nextPage.
     */
    String page = "1";
    private String pageSize = "10";
    private String keyword = "";
    private String sortOrder = "desc";
    /**
     * Time in milliseconds of the last click that opened a detail screen; ItemClickListener
     * ignores clicks within 1000 ms of it. It starts at 0, so the first click always passes.
     */
    long lastClickTime = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Be sure to call the super class.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_focus_main);

        // Create the API client used for the requests.
        this.dataService = new ApiClient(this);

        // Initialize the views.
        initViews();

    }

    /**
     * Initialize the ListView and the adapter where the information are to be shown.
     */
    private void initViews() {
        emptyView = (TextView) this.findViewById(R.id.noBiaoLl);
        // YListView is a custom list that supplies refresh, load-more and no-data hooks.
        listView = (YListView) this.findViewById(R.id.yListView);

        // Created before the adapter so that both share one list.
        items = new ArrayList<>();
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        listView.setNoDataTips("");
        adapter = new FocusListAdapter(this, items, this);
        listView.setNoMoreDataTips("");
        listView.setAutoLoadMore(true);
        // itemClickListener is a field initializer, so it is already set by the time onCreate
        // runs.
        this.listView.setOnItemClickListener(itemClickListener); // Intents are triggered by the onItemClick() method.

        // Allow the mListView to display the data.
        listView.setAdapter(adapter);

        // Pull-to-refresh restarts from page 1, while load-more (next line) keeps the page the
        // last reply set.
        listView.setOnRefreshListener(new FocusRefreshListener(this));
        listView.setOnLoadListener(new FocusLoadMoreListener(this));
    }

    /**
     * Show the loading dialog and request the current page of projects.
     */
    final void loadData() {
        showLoadingDialog(this);
        // Requests the current page with pageSize "10", an empty keyword and "desc" order. The
        // reply reaches successListener or errorListener, and both of them dismiss the dialog.
        this.dataService.getProductList(this.page, this.pageSize, this.keyword, this.sortOrder, "2", successListener, errorListener);
    }


    /**
     * Display the content again to maintain the basic information consistent.
     */
    @Override
    public void refreshView() {
        Logger.error(TAG, "refreshView");
        Logger.info("", "refreshViewrefreshView==refreshView");
        // The list is emptied and redrawn before the reload, because ListResponseListener only
        // appends.
        items.clear();
        adapter.notifyDataSetChanged();
        this.page = "1";
        loadData();
    }


    @Override
    public void onStart() {
        Logger.error(TAG, "onStart");
        super.onStart();
    }

    @Override
    protected void onResume() {
        Logger.error(TAG, "onResume");
        // Every return to the foreground, for example from the details or login screen, reloads
        // from page 1 so that follow changes made elsewhere are shown.
        items.clear();
        adapter.notifyDataSetChanged();
        page = "1";
        loadData();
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

    //自定义用于显示详情的item点击事件
    AdapterView.OnItemClickListener itemClickListener = new ItemClickListener(this);

    //处理网络数据加载返回的响应
    Response.Listener<JSONObject> successListener = new ListResponseListener(this);

    //处理网络数据加载错误返回的响应
    Response.ErrorListener errorListener = new ListErrorListener(this);

    /**
     * 右下角通知显示
     *
     * @param message
     */
    public void showToast(String message) {
        ToastUtils.makeText(this, message, ToastUtils.LENGTH_LONG).setAnimationStyle(R.style.toast_anim).show();
    }

    /**
     * Holds only the dialog from the latest showLoadingDialog call; an earlier one is dismissed
     * first.
     */
    Dialog loadingDialog = null;

    /**
     * 进度加载对话框
     *
     * @param context
     */
    public void showLoadingDialog(Context context) {
        // A load still pending gives way to this one, so its dialog is not left on screen.
        dismissLoadingDialog();
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.yck_diy_dialog_loading, null);
        RelativeLayout loadingLayout = (RelativeLayout) layout
                .findViewById(R.id.progress_dialog_bg_rl);
        ImageView spaceshipImage = (ImageView) layout
                .findViewById(R.id.iv_circle);
        // The iv_circle background in yck_diy_dialog_loading must be an AnimationDrawable, or this
        // cast throws.
        AnimationDrawable anim = (AnimationDrawable) spaceshipImage.getBackground();
        anim.start();

        // 创建自定义样式dialog
        loadingDialog = new Dialog(context, R.style.mAlertDialog);
        // Cancelable, so the back key cancels the dialog and runs DialogCancelListener.
        loadingDialog.setCancelable(true); // 是否屏蔽手机返回键事件
        loadingDialog
                .setContentView(loadingLayout, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT));// 设置布局
        loadingDialog.setOnCancelListener(new DialogCancelListener(this));

        // The dialog is only shown while the activity is not finishing, because a dialog cannot
        // attach to a window that is going away.
        if (loadingDialog != null && FocusMainActivity.this != null
                && !FocusMainActivity.this.isFinishing()) {
            // 显示Dialog
            loadingDialog.show();
        }
    }

    /**
     * 取消加载对话框
     */
    public void dismissLoadingDialog() {
        // loadingDialog is null until the first showLoadingDialog, so the first call finds nothing
        // to dismiss.
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
