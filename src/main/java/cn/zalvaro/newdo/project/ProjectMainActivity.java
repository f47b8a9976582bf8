/*
 * Shows a pull-to-refresh list of projects, backed by the items list and a ProjectListAdapter that
 * wraps it. Every load calls api.queryProjectList with a row of fixed or filter string arguments
 * plus the paging fields, then one of three success listeners and the shared errorListener. Each
 * load first calls showLoadingDialog, and the error listener closes it again. The stage picker
 * (request 200) and the filter screen (request 4000) return results that clear items, reset
 * pageIndex to "1" and query again. Helper classes in the same package, such as the listeners and
 * the handler callback, read and write the package-private fields directly, so those fields are
 * shared state.
 */
package cn.zalvaro.newdo.project;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.net.ApiClient;

import cn.zalvaro.newdo.R;
import cn.zalvaro.newdo.project.entity.DetailBean;
import cn.zalvaro.newdo.project.follow.ProjectListAdapter;
import cn.zalvaro.newdo.project.search.SearchActivity;
import cn.zalvaro.newdo.project.ui.OutputActivity;
import cn.zalvaro.newdo.project.ui.ProgressActivity;

import com.android.volley.Response;

import java.util.ArrayList;

import org.json.JSONObject;

import utils.Logger;
import utils.tools.RapidClickGuard;
import utils.tools.ToastUtils;
import utils.tools.YListView;

/**
 * 项目主页面
 */
public class ProjectMainActivity extends AppCompatActivity implements View.OnClickListener,
        ProjectListAdapter.OnDataChangedListener {

    static final String TAG = ProjectMainActivity.class.getSimpleName();

    /**
     * Package-private so the handler callback can redraw the list after it changes an item.
     */
    ProjectListAdapter adapter;

    private Button rightButton;
    private LinearLayout jdTab;
    private CheckBox jcTab;
    private CheckBox zjTab;
    private LinearLayout sxTab;
    private TextView oneTv;
    private TextView twoTv;
    ImageView zjSortIcon;
    private TextView fourTv;
    /**
     * Made visible by ProjectErrorListener when items is empty after a failed request.
     */
    TextView noDataView;
    YListView listView;
    /**
     * The adapter wraps this same ArrayList instance, so the code clears and refills it in place
     * and then notifies the adapter, instead of assigning a new list.
     */
    ArrayList<DetailBean> items;
    ImageView jcSortIcon;

    ApiClient api; //调用api

    /**
     * Paging values go to queryProjectList as strings; every reload sets pageIndex back to "1".
     */
    String pageIndex = "1";
    String pageSize = "18";
    String keyword = "";
    String order = "desc";

    private boolean firstLoad = true;

    String selectedPosition = ""; //projectProcess	项目阶段(特有)
    //筛选选项卡参数对应值集合
    String planPriceSubRate = "0";
    String raiseAmount = "0";
    String projectProcess = "0";
    String swClass = "0";
    String city = "0";
    String majorParticipate = "0";
    String additionalObject = "0";
    String nature = "0";
    //筛选选项卡参数枚举值集合
    private String progress = "";
    private String business = "";
    private String address = "";
    private String shareholder = "";
    private String object = "";
    private String natureTv = "";

    /**
     * Built during construction on the main thread, so messages are handled by
     * ProjectHandlerCallback on the UI thread, where items and adapter may be changed.
     */
    private Handler handler = new Handler(new ProjectHandlerCallback(this));

    long lastClickTime = 0;

    /**
     * These listeners are created at construction with a reference to this activity, but they can
     * only act once onCreate has set up the views and items.
     */
    AdapterView.OnItemClickListener itemClickListener = new ProjectItemClickListener(this);

    //勾选状态变更事件监听者
    CompoundButton.OnCheckedChangeListener checkedChangeListener = new ProjectTabCheckListener(this);

    //初次加载项目列表响应监听者
    Response.Listener<JSONObject> initialListener = new ProjectListResponseListener(this);

    /**
     * Receives the reply to loadFilteredProjects.
     */
    Response.Listener<JSONObject> filterListener = new ProjectListResponseHandler(this);

    //筛选条件回调中拉取详情成功回调处理
    Response.Listener<JSONObject> searchListener = new SearchResponseListener(this);

    /**
     * Stays null until the first showLoadingDialog call, and is replaced on each later call.
     */
    Dialog loadingDialog = null;

    //错误处理监听者
    Response.ErrorListener errorListener = new ProjectErrorListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_main);
        // Created before initList, because initList ends by calling loadProjects, which uses api.
        this.api =new ApiClient(this);
        this.listView = (YListView)this.findViewById(R.id.yListView);
        // listView and items must exist before initList, which binds the adapter to both and
        // starts the first load.
        this.items = new ArrayList<>();
        this.initList();
        this.initButtons();


    }

    /**
     * 配置ListView
     */
    private void initList() {
        this.noDataView = (TextView)this.findViewById(R.id.noBiaoLl);
        this.listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        //定义尾部数据
        this.listView.setNoDataTips("");
        this.listView.setNoMoreDataTips("");
        //定义是否下拉加载更多
        this.listView.setAutoLoadMore(true);
        this.listView.setOnItemClickListener(this.itemClickListener);
        // Receives this activity as its change listener, so onDataChanged reloads the list, and
        // the handler whose messages set an item's follow flag.
        this.adapter = new ProjectListAdapter(this, this.items, this, this.handler);
        this.listView.setAdapter(this.adapter);
        this.listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);


        //下拉刷新
        this.listView.setOnRefreshListener(new ProjectRefreshListener(this));
        //上拉加载更多
        this.listView.setOnLoadListener(new ProjectLoadMoreListener(this));
        // The first page is requested here, before initButtons has wired the tabs.
        this.loadProjects();
    }

    /**
     * 配置绑定按钮点击事件
     */
    private void initButtons() {
        this.rightButton = (Button) this.findViewById(R.id.rightBtn);
        this.jdTab = (LinearLayout) this.findViewById(R.id.JDTab);
        this.jcTab = (CheckBox) this.findViewById(R.id.JCTab);
        this.zjTab = (CheckBox) this.findViewById(R.id.ZJTab);
        this.sxTab = (LinearLayout) this.findViewById(R.id.SXTab);
        this.oneTv = (TextView) this.findViewById(R.id.one_tv);
        this.twoTv = (TextView) this.findViewById(R.id.two_tv);
        this.zjSortIcon = (ImageView) this.findViewById(R.id.three_tv);
        this.fourTv = (TextView) this.findViewById(R.id.four_tv);
        this.jcSortIcon = (ImageView) this.findViewById(R.id.hint_Textview);

        // The button and the two LinearLayout tabs go through onClick, while the two CheckBox tabs
        // report through checkedChangeListener instead.
        this.rightButton.setOnClickListener(this);
        this.jdTab.setOnClickListener(this);
        this.jcTab.setOnCheckedChangeListener(this.checkedChangeListener);
        this.zjTab.setOnCheckedChangeListener(this.checkedChangeListener);
        this.sxTab.setOnClickListener(this);
    }

    /**
     * 加载项目列表
     */
    final void loadProjects() {
        this.showLoadingDialog(this);
        // The leading arguments are the constant "1" followed by nine "0"s, so the current filter
        // fields are never sent here; only paging, keyword and order change between calls.
        this.api.queryProjectList("1", "0", "0", "0", "0", "0", "0", "0", "0", "0",
                this.pageIndex, this.pageSize, this.keyword, this.order, this.initialListener, this.errorListener);
    }

    final void loadFilteredProjects() {
        this.showLoadingDialog(this);
        // Same as loadProjects but with leading arguments "4" and "1" and the reply going to
        // filterListener; the filter fields are not sent here either.
        this.api.queryProjectList("4", "1", "0", "0", "0", "0", "0", "0", "0", "0",
                this.pageIndex, this.pageSize, this.keyword, this.order, this.filterListener, this.errorListener);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.rightBtn://搜索
                // Only the search button is guarded against repeated taps.
                if (!RapidClickGuard.isRapidClick()) {
                    // 触发操作
                    this.jcSortIcon.setImageResource(R.mipmap.jiacha);
                    this.zjSortIcon.setImageResource(R.mipmap.jiacha);
                    Intent intent = new Intent(this, SearchActivity.class);
                    this.startActivity(intent);
                }
                break;
            case R.id.JDTab://项目阶段
                // Each tab sets both sort icons to the same drawable before opening another
                // screen.
                this.jcSortIcon.setImageResource(R.mipmap.jiacha);
                this.zjSortIcon.setImageResource(R.mipmap.jiacha);
                Intent intent = new Intent(this, ProgressActivity.class);
                // Request code 200 is matched in onActivityResult.
                this.startActivityForResult(intent, 200);
                break;
            case R.id.SXTab:
                //筛选选项卡参数枚举值集合
                this.jcSortIcon.setImageResource(R.mipmap.jiacha);
                this.zjSortIcon.setImageResource(R.mipmap.jiacha);
                // Both the display text and the code of each filter are sent; the keys must match
                // the ones read back in onActivityResult, for example "raiseAmout" and
                // "nature_tv".
                Bundle bundle = new Bundle();
                bundle.putString("progress", this.progress);
                bundle.putString("projectProcess", this.projectProcess);
                bundle.putString("business", this.business);
                bundle.putString("swClass", this.swClass);
                bundle.putString("address", this.address);
                bundle.putString("city", this.city);
                bundle.putString("shareholder", this.shareholder);
                bundle.putString("majorParticipate", this.majorParticipate);
                bundle.putString("object", this.object);
                bundle.putString("additionalObject", this.additionalObject);
                bundle.putString("nature_tv", this.natureTv);
                bundle.putString("nature", this.nature);
                bundle.putString("planPriceSubRate", this.planPriceSubRate);
                bundle.putString("raiseAmout", this.raiseAmount);
                Intent intent2 = new Intent(this, OutputActivity.class);
                intent2.putExtras(bundle);
                // Request code 4000 is matched in onActivityResult.
                this.startActivityForResult(intent2, 4000);
                break;

            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is never checked, so any non-null data reloads the list, and other request
        // codes do nothing.
        switch (requestCode) {
            case 200://项目阶段筛选回调
                if (data != null) {
                    String position = data.getStringExtra("position");
                    data.getStringExtra("date");
                    // The stage picker's result becomes selectedPosition and is also sent as the
                    // fifth query argument below.
                    this.selectedPosition = position;

                    this.showLoadingDialog(this);
                    // Cleared before the query so the new rows are not added after the old ones;
                    // notifying the adapter empties the list on screen right away.
                    this.items.clear();
                    this.adapter.notifyDataSetChanged();
                    this.pageIndex = "1";

                    this.api.queryProjectList("1", "", "", "", position, "", "", "", "", "",
                            this.pageIndex,this.pageSize, this.keyword, this.order, this.searchListener, this.errorListener);
                }
                break;
            case 4000://筛选条件回调
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    // Display texts come from the Bundle and codes from getStringExtra; both read
                    // the same result extras.
                    this.progress = bundle.getString("progress");
                    this.business = bundle.getString("business");
                    this.address = bundle.getString("address");
                    this.shareholder = bundle.getString("shareholder");
                    this.object = bundle.getString("object");
                    this.natureTv = bundle.getString("nature_tv");
                    this.planPriceSubRate = data.getStringExtra("planPriceSubRate");
                    this.raiseAmount = data.getStringExtra("raiseAmout");
                    this.projectProcess = data.getStringExtra("projectProcess");
                    this.swClass = data.getStringExtra("swClass");
                    this.city = data.getStringExtra("city");
                    this.majorParticipate = data.getStringExtra("majorParticipate");
                    this.additionalObject = data.getStringExtra("additionalObject");
                    this.nature = data.getStringExtra("nature");
                    this.showLoadingDialog(this);
                    // Set to "8" on this path, while the stage picker path stores the position it
                    // receives.
                    this.selectedPosition = "8";
                    this.items.clear();
                    this.adapter.notifyDataSetChanged();
                    this.pageIndex = "1";
                    // Sends all eight filter codes, starting again from page 1, with the reply
                    // going to searchListener.
                    this.api.queryProjectList("4", "1", this.planPriceSubRate, this.raiseAmount, this.projectProcess, this.swClass, this.city,
                            this.majorParticipate, this.additionalObject, this.nature, this.pageIndex,
                            this.pageSize, this.keyword, this.order, this.searchListener, this.errorListener);

                }
                break;

        }
    }

    @Override
    public void onDataChanged() {
        Logger.error(ProjectMainActivity.TAG, "refreshView");
        // Called by the adapter. It drops every loaded page and reloads from page 1 through
        // loadProjects, so filters chosen earlier do not apply to this reload.
        this.items.clear();
        this.adapter.notifyDataSetChanged();
        this.pageIndex = "1";
        this.loadProjects();
    }

    @Override
    public void onStart() {
        // The lifecycle callbacks only log and pass on to the superclass.
        Logger.error(ProjectMainActivity.TAG, "onStart");
        super.onStart();
    }


    @Override
    protected void onResume() {
        Logger.error(ProjectMainActivity.TAG, "onResume");
        super.onResume();

    }

    @Override
    protected void onPause() {
        Logger.error(ProjectMainActivity.TAG, "onPause");
        super.onPause();
    }

    @Override
    public void onStop() {
        Logger.error(ProjectMainActivity.TAG, "onStop");
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        Logger.error(ProjectMainActivity.TAG, "onDestroy");
        super.onDestroy();

    }

    public void showToast(String message) {
        ToastUtils.makeText(this, message, ToastUtils.LENGTH_LONG).setAnimationStyle(R.style.toast_anim).show();
    }

    /**
     * 展示加载框
     *
     * @param context 上下文
     */
    public void showLoadingDialog(Context context) {
        // A load still pending gives way to this one, so its dialog is not left on screen.
        dismissLoadingDialog();
        //加加载中标签
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with a null root, so the XML root's layout params are not used; setContentView
        // below supplies MATCH_PARENT params instead.
        View v = inflater.inflate(R.layout.yck_diy_dialog_loading, null);
        // main布局
        RelativeLayout layout = (RelativeLayout) v.findViewById(R.id.progress_dialog_bg_rl);
        // 加载动画
        ImageView spaceshipImage = (ImageView) v.findViewById(R.id.iv_circle);
        // 播放动画
        AnimationDrawable animationDrawable = (AnimationDrawable) spaceshipImage.getBackground();
        animationDrawable.start();
        // 创建自定义样式的Dialog
        this.loadingDialog = new Dialog(context, R.style.mAlertDialog);
        // Cancelable, so the back key closes the dialog and runs ProjectCancelListener.
        this.loadingDialog.setCancelable(true);
        this.loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        this.loadingDialog.setOnCancelListener(new ProjectCancelListener(this));
        // Not shown once the activity is finishing, because attaching a dialog window at that
        // point can fail.
        if (this.loadingDialog != null && this != null && !this.isFinishing()) {
            this.loadingDialog.show();
        }
    }

    /**
     * 关闭加载框
     */
    public void dismissLoadingDialog() {
        // Dismissing a dialog that is already closed does nothing, so calling this twice is
        // harmless; the field keeps its reference either way.
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newconfig){
        super.onConfigurationChanged(newconfig);
    }

}
