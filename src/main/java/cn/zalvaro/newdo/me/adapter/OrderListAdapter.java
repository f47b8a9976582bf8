/*
 * Binds a list of Order objects to list rows and reuses each row's inflated views through a
 * ViewHolder stored in the row tag. getView fills the text fields from the order at that position,
 * then picks a status label, text color and left icon from the application-state code. The adapter
 * keeps the caller's list reference without copying it. Callers change that list and then call
 * notifyDataSetChanged to refresh the rows.
 */
package cn.zalvaro.newdo.me.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zalvaro.newdo.R;
import cn.zalvaro.newdo.me.model.Order;

import java.util.List;

import utils.tools.NumberFormatter;

public class OrderListAdapter extends BaseAdapter {

	/**
	 * Created once from the constructor's context and reused for every row that has to be
	 * inflated.
	 */
	private LayoutInflater inflater;
	/**
	 * Used to resolve the status colors and drawables in getView.
	 */
	private Context context;
	/**
	 * The same list object the caller passed in, so getCount and getOrder always reflect the
	 * caller's latest changes.
	 */
	private List<Order> orders;

	@Override
	public Object getItem(int position) {
		// Delegates to getOrder. A position outside 0..size-1 throws from List.get.
		return getOrder(position);
	}

	public OrderListAdapter(Context context, List<Order> orders) {
		inflater = LayoutInflater.from(context);
		this.orders = orders;
		this.context = context;
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	public Order getOrder(int position) {

		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an order's id changes whenever rows before it are
		// added or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 一个ViewHolder维护控件的状态，并通过setTag和getTag方法缓存和复用控件
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// 根据layout文件生成View对象；attachToRoot为false，表示不要把这个View对象添加到组里，因为会将View对象添加到ListView里
			convertView = inflater.inflate(R.layout.order_item_list, parent, false);

			// The findViewById lookups run only when a row is first inflated. Recycled rows get
			// their views back from the tag instead.
			holder.stockShortName = (TextView) convertView.findViewById(R.id.stockShortName_tv);
			holder.createTime = (TextView) convertView.findViewById(R.id.createTime_tv);
			holder.stockCode = (TextView) convertView.findViewById(R.id.stockCode_tv);
			holder.intentionAmount = (TextView) convertView.findViewById(R.id.intentionAmount_tv);
			holder.applicationState = (TextView) convertView.findViewById(R.id.applicationState_tv);
			holder.stateDesc = (TextView) convertView.findViewById(R.id.stateDesc_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// 为ViewHolder里的控件赋值，然后显示在屏幕上
		Order order = getOrder(position);
		holder.createTime.setText(order.getCreateTime());
		holder.stockShortName.setText(order.getStockShortName());
		// The code is wrapped in brackets, so "600000" shows as "[600000]". A null code shows as
		// "[null]" through string concatenation.
		holder.stockCode.setText("[" + order.getStockCode() + "]");
		holder.intentionAmount.setText(NumberFormatter.format(order.getIntentionAmount()));
		holder.stateDesc.setText(order.getStateDesc());
		// Only the codes "1", "2", "3", "4" and "9" set the label, color and icon. Any other code
		// clears the label and icon, and a null code throws a NullPointerException in the string
		// switch.
		switch (order.getApplicationState()) {
		case "1":
			holder.applicationState.setText("待审核");
			// Each case sets the text, the color and the icon together. A recycled row keeps the
			// previous order's values, so any branch that skipped one of them would show a stale
			// value.
			holder.applicationState.setTextColor(ContextCompat.getColor(context, R.color.daishh));
			// The drawable goes on the left of stateDesc. The three nulls leave the top, right and
			// bottom slots empty.
			holder.stateDesc.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context,R.mipmap.daishenhe),null, null, null);
			break;
		case "2":
			holder.applicationState.setText("进行中");
			holder.stateDesc.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context,R.mipmap.jinxingzhong),null, null, null);
			holder.applicationState.setTextColor(ContextCompat.getColor(context, R.color.ing));
			break;
		case "3":
			holder.applicationState.setText("已完成");
			holder.stateDesc.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context,R.mipmap.wancheng),null, null, null);
			holder.applicationState.setTextColor(ContextCompat.getColor(context, R.color.ok));
			break;
		case "4":
			holder.applicationState.setText("审核未通过");
			holder.stateDesc.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context,R.mipmap.weitongguo),null, null, null);
			holder.applicationState.setTextColor(ContextCompat.getColor(context, R.color.weirenzh));
			break;
		case "9":
			holder.applicationState.setText("已取消");
			holder.stateDesc.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context,R.mipmap.shibai),null, null, null);
			holder.applicationState.setTextColor(ContextCompat.getColor(context, R.color.no));
			break;
		default:
			holder.applicationState.setText("");
			holder.stateDesc.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			break;
		}
		return convertView;
	}

	/**
	 * Caches the six TextViews of one inflated row so they can be reached through setTag and
	 * getTag without searching the view tree again.
	 */
	static class ViewHolder {
		private TextView stockShortName;
		private TextView createTime;
		private TextView stockCode;
		private TextView intentionAmount;
		private TextView applicationState;
		private TextView stateDesc;

	}
}
