/*
 * Binds a list of DetailBean projects to recycled row views and runs the follow and unfollow round
 * trip for each row. getView fills a ViewHolder from the item, turns coded strings into labels,
 * and attaches a new FollowClickListener for the row. Clicks change the item's flag at once and
 * post a Message to the supplied Handler, with what set to 0 or 1 and the position in obj. The
 * request listeners, held in three shared fields, call showToast and, on failure, undoFollow.
 * stockCode and followed are package state that each logged-in click writes and that the dialog
 * and undoFollow read.
 */
package cn.zalvaro.newdo.project.follow;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.net.ApiClient;

import cn.zalvaro.newdo.R;
import cn.zalvaro.newdo.project.entity.DetailBean;

import com.android.volley.Response;

import java.util.List;

import org.json.JSONObject;

import utils.UserSettings;
import utils.tools.NumberFormatter;
import utils.tools.ToastUtils;

public class ProjectListAdapter extends BaseAdapter
{
	private LayoutInflater inflater;
	private List<DetailBean> projects;
	private OnDataChangedListener callback;
	private boolean pendingFlag;
	Context context;
	/**
	 * Set on every logged-in click to the clicked item's stock code; the unfollow request reads it
	 * from here.
	 */
	String stockCode = "";
	/**
	 * The clicked item's isFollowable() value before the click changed it; undoFollow writes it
	 * back.
	 */
	boolean followed;
	ApiClient followRequester;
	UserSettings loginManager;
	Message message = new Message();
	Handler handler;
	int selectedPosition = 0;

	public interface OnDataChangedListener
	{
		void onDataChanged();
	}

	/**
	 * projects is stored as given, not copied, so the flag edits in undoFollow land in the
	 * caller's list.
	 */
	public ProjectListAdapter(Context context, List<DetailBean> projects, OnDataChangedListener callback, Handler handler)
	{
		this.callback = callback;
		this.inflater = LayoutInflater.from(context);
		this.projects = projects;
		this.context = context;
		loginManager = new UserSettings(this.context);
		followRequester = new ApiClient(context);
		this.handler = handler;
	}

	@Override
	public int getCount()
	{
		return projects.size();
	}

	public Object getItem(int position)
	{
		return getProjectItem(position);
	}

	public DetailBean getProjectItem(int position)
	{
		return projects.get(position);
	}

	public long getItemId(int position)
	{
		// Row ids are the positions themselves, so they change when the list order changes.
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent)
	{
		final DetailBean item = getProjectItem(position);
		ViewHolder holder;
		if (convertView == null)
		{
			// A fresh row inflates the layout and caches its views in a ViewHolder kept as the
			// row's tag; a recycled row reuses that holder.
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.project_item_list, parent, false);
			holder.itemLayout = (LinearLayout)convertView.findViewById(R.id.Liner_item);
			holder.stockShortName = (TextView) convertView.findViewById(R.id.stockShortName_tv_item);
			holder.stockCode = (TextView) convertView.findViewById(R.id.stockCode_tv);
			holder.swClass = (TextView) convertView.findViewById(R.id.swClass_tv);
			holder.planPriceSubRate = (TextView) convertView.findViewById(R.id.planPriceSubRate_tv);
			holder.raiseAmount = (TextView) convertView.findViewById(R.id.raiseAmout_tv);
			holder.projectProcess = (TextView) convertView.findViewById(R.id.projectProcess_tv);
			holder.projectType = (TextView) convertView.findViewById(R.id.projectType_tv);
			holder.mainUnderwriter = (TextView) convertView.findViewById(R.id.mainUnderwriter_tv);
			holder.serviceSort = (TextView) convertView.findViewById(R.id.serviceSort_tv);
			holder.followButton = (TextView) convertView.findViewById(R.id.follow_tv_item);
			holder.followButton.setTag(position);
			convertView.setTag(holder);
			holder.followButton.setTag(item);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
			holder.followButton.setTag(item);
		}

		// A new listener is attached on every bind because a recycled row must capture its current
		// item and position, not the ones it was first built for.
		holder.followButton.setOnClickListener(new FollowClickListener(this,item,position));
		// isFollowShown() true shows the follow label; false shows the unfollow label and the focus
		// background.
		if (item.isFollowShown())
		{
			holder.followButton.setText("关注");
			holder.followButton.setTextColor(ContextCompat.getColor(context, R.color.colormain));
			holder.followButton.setBackgroundResource(R.drawable.radius_btn_solid_white_small);
		}
		else
		{
			holder.followButton.setText("取消关注");
			holder.followButton.setTextColor(ContextCompat.getColor(context, R.color.colortext));
			holder.followButton.setBackgroundResource(R.drawable.checkbox_btn_solid_focus_small);
		}

		// Concatenating with "" turns non-string values into text and a null value into the word
		// "null".
		holder.stockShortName.setText("" + item.getStockShortName());
		holder.stockCode.setText("[" + item.getStockCode() + "]");
		holder.swClass.setText("" + item.getSwClass());
		holder.planPriceSubRate.setText(NumberFormatter.format("" + item.getPlanPriceSubRate()));
		holder.raiseAmount.setText(NumberFormatter.format("" + item.getRaiseAmount()));
		holder.mainUnderwriter.setText(item.getMainUnderwriter());
		// Switching on a String throws NullPointerException on null, so getProjectType(),
		// getServiceSort() and getProjectProcess() must be non-null.
		switch (item.getProjectType()){
			case "1":
				holder.projectType.setText("一年期竞价");
				break;
			case "2":
				holder.projectType.setText("三年期订价");
				break;
			case "3":
				holder.projectType.setText("无限售期竞价");
				break;
			default:
				holder.projectType.setText("");
				break;
		}
		// serviceSort is reset first because a recycled row may still show the hot label and icon;
		// codes "1" and "2" and any unmatched value leave it blank.
		holder.serviceSort.setText("");
		holder.serviceSort.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		switch (item.getServiceSort()){
			case "1":

				break;
			case "2":

				break;
			case "3":
				holder.serviceSort.setText("热门项目");
				holder.serviceSort.setTextColor(ContextCompat.getColor(context,R.color.colorred));
				holder.serviceSort.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.mipmap.huo), null, null, null);
				break;
		}
		switch (item.getProjectProcess()){
			case "1":
				holder.projectProcess.setText("董事会预案");
				break;
			case "2":
				holder.projectProcess.setText("股东大会通过");
				break;
			case "3":
				holder.projectProcess.setText("发审委通过");
				break;
			case "4":
				holder.projectProcess.setText("证监会核准");
				break;
			case "5":
				holder.projectProcess.setText("股份发行");
				break;
			case "6":
				holder.projectProcess.setText("股份上市");
				break;
			case "7":
				holder.projectProcess.setText("限售股解禁");
				break;
			default:
				holder.projectProcess.setText("");
				break;
		}
		// The right margin of the item layout depends on the length of the progress label
		switch (holder.projectProcess.getText().length())
		{
			// Margins are in pixels. Example: process "1" gives the five-character label "董事会预案",
			// so the item layout gets a 35-pixel right margin. Process "5" gives four characters
			// and a margin of 50. Process "2" gives six characters, and an unknown code gives an
			// empty label; both fall to the default and get no margin.
			case 5:
				RelativeLayout.LayoutParams params_five = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				params_five.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				params_five.setMargins(0,0,35,0);
				holder.itemLayout.setLayoutParams(params_five);
				break;
			case 4:
				RelativeLayout.LayoutParams params_four = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				params_four.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				params_four.setMargins(0,0,50,0);
				holder.itemLayout.setLayoutParams(params_four);
				break;
			default:
				RelativeLayout.LayoutParams params_two = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				params_two.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				params_two.setMargins(0,0,0,0);
				holder.itemLayout.setLayoutParams(params_two);
				break;
		}
		return convertView;
	}

	/**
	 * These field initializers run before the constructor body, so each listener gets the adapter
	 * before context or handler are set; all rows share the three instances.
	 */
	Response.Listener<JSONObject> followListener = new FollowResponseListener(this);

	Response.Listener<JSONObject> unfollowListener = new UnfollowResponseListener(this);

	Response.ErrorListener errorListener = new FollowErrorListener(this);

	public void showToast(String msg)
	{
		ToastUtils.makeText(context, msg, ToastUtils.LENGTH_LONG).setAnimationStyle(R.style.toast_anim).show();
	}

	/**
	 * Puts back the follow state that the last click set before the request, when the server did
	 * not apply it.
	 */
	void undoFollow()
	{
		// Every item whose stock code matches the last clicked one is reset, so duplicate codes
		// are all restored. The Message uses the click's convention: what is 1 for followable true
		// and 0 for false. Example: a failed follow click had followed true, so the item goes back
		// to true and what is 1.
		for (int i = 0; i < projects.size(); i++)
		{
			if (stockCode.equals(projects.get(i).getStockCode()))
			{
				projects.get(i).setFollowable(followed);
				Message undo = new Message();
				undo.what = followed ? 1 : 0;
				undo.obj = i;
				handler.sendMessage(undo);
			}
		}
	}
	
	/**
	 * Holds a row's child views so that recycled rows skip repeated findViewById lookups.
	 */
	static class ViewHolder
	{
		private LinearLayout itemLayout;
		private TextView stockShortName;
		private TextView stockCode;
		private TextView swClass;
		private TextView planPriceSubRate;
		private TextView raiseAmount;
		private TextView projectProcess;
		private TextView projectType;
		private TextView mainUnderwriter;
		private TextView serviceSort;
		private TextView followButton;
	}
}
