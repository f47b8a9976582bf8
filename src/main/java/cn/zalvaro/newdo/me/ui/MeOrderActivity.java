/*
 * Lists the user's orders in a YListView that has pull-to-refresh and automatic load-more. Each
 * onResume clears the shared orders list, resets pageIndex to "1" and calls loadOrders. loadOrders
 * shows the loading dialog and sends the query with the current page, size, keyword and sort
 * order. The adapter holds this same list, so changing it and calling notifyDataSetChanged
 * refreshes the rows. The response and error listeners are built with this activity as their
 * argument.
 */
package cn.zalvaro.newdo.me.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import cn.zalvaro.newdo.BaseActivity;
import cn.zalvaro.newdo.R;
import cn.zalvaro.newdo.me.adapter.OrderListAdapter;
import cn.zalvaro.newdo.me.model.Order;

import com.android.volley.Response;

import java.util.ArrayList;

import org.json.JSONObject;

import utils.Logger;
import utils.tools.RapidClickGuard;
import utils.tools.ViewUtils;
import utils.tools.YListView;

public class MeOrderActivity extends BaseActivity implements View.OnClickListener  {
	private final static String TAG = MeOrderActivity.class.getSimpleName();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 setContentView(R.layout.activity_me_order);
		 
		 //初始化控件
		 initViews();
	}
	
	 private Button backButton;
	 TextView noDataView;
	 YListView listView;
	 OrderListAdapter orderAdapter;
	 ArrayList<Order> orders;
	 /**
	  * Kept as a string because it is passed to the query unchanged. It starts at "1" and is set
	  * back to "1" on every onResume.
	  */
	 String pageIndex = "1";
	// 每次加载行数
	private String pageSize = "10";
	// 查询关键字
	private String keyword = "";
	// 排序标准
	private  String sortOrder="desc";
	long lastLoadTime = 0;
	
	private void initViews() {
		noDataView = (TextView) findViewById(R.id.noBiaoLl);
		listView = (YListView) findViewById(R.id.yListView);
		// The list must exist before the adapter is built, because the adapter keeps this exact
		// reference.
		orders = new ArrayList<Order>();
		listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		listView.setNoDataTips("");
		orderAdapter = new OrderListAdapter(this, orders);
		listView.setNoMoreDataTips("");
		listView.setAutoLoadMore(true);
		listView.setOnItemClickListener(onItemClickListener);
		listView.setAdapter(orderAdapter);
		
		
		listView.setOnRefreshListener(new OrderRefreshListener(this));

		listView.setOnLoadListener(new OrderLoadMoreListener(this));


		 backButton = (Button) findViewById(R.id.leftBtn);
		 backButton.setOnClickListener(this);
	}
	 
	 /**
	  * Field initializers run when the activity object is constructed, before onCreate, so this
	  * listener and the two request listeners already exist when initViews and loadOrders use
	  * them.
	  */
	 AdapterView.OnItemClickListener onItemClickListener = new OrderItemClickListener(this);
	 
	 Response.Listener<JSONObject> successListener = new OrderListListener(this);

	Response.ErrorListener errorListener = new OrderErrorListener(this);
	
	final void loadOrders() {
		showLoadingDialog(this);
		api.queryOrderList("", pageIndex, pageSize, keyword, sortOrder, successListener, errorListener);
	}
	 
	/** 处理其他点击事件 */
	@Override
	public void onClick(View v) {
		// A second tap that falls within the guard's interval is ignored.
		if (RapidClickGuard.isRapidClick()) {
			return;
		}
		ViewUtils.hideSoftInput(this, v);

		// 点击返回
		switch (v.getId()) {
		
		case R.id.leftBtn:
			finish();
			break;
		default:
			break;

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
        // 重置订单列表
		orders.clear();
		orderAdapter.notifyDataSetChanged();
		
		pageIndex = "1";
				 
		//加载订单 
		loadOrders();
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
	
}
