package cn.zalvaro.newdo.focus;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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

/**
 * An adapter is used to show each element in the ListView.
 * This adapter populates an existing view so that it displays an element of the items list.
 * The ViewHolder pattern avoids repetitive calls to findViewById()
 * every time the list view needs to recreate a view.
 */
public class FocusListAdapter extends BaseAdapter {

    /**
     * A container for the widgets shown in every row of the list.
     */
    static class ViewHolder {
        private TextView stockShortNameView;
        private TextView stockCodeView;
        private TextView swClassView;
        private TextView planPriceSubRateView;
        private TextView raiseAmountView;
        private TextView projectProcessView;
        private TextView projectTypeView;
        private TextView mainUnderwriterView;
        private TextView serviceSortView;
        private TextView followView;
    }

    /**
     * Inflater used to inflate every row using the focus_item_list layout.
     */
    private LayoutInflater inflater;

    /**
     * List of the data to display.
     */
    private List<DetailBean> items;
    /**
     * Told to reload the list after a project is unfollowed.
     */
    RefreshCallback callback;
    Context context;

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    /**
     * Create an adapter to populate the ListView
     *
     * @param context  activity.
     * @param items    to show in the list.
     * @param callback notified after a project has been unfollowed.
     */
    public FocusListAdapter(Context context, List<DetailBean> items, RefreshCallback callback) {
        this.callback = callback;
        this.inflater = LayoutInflater.from(context);
        // Kept by reference, not copied. The activity fills and clears this same list.
        this.items = items;
        this.context = context;
        // Created here so getView can pick the follow button's label. It is replaced on each
        // follow click.
        this.loginManager = new UserSettings(this.context);
    }

    /**
     * Used to know how many views are to be inflated.
     *
     * @return the size of the list
     */
    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * @param i position of the element in the list
     * @return the element at position i of the list
     */
    public DetailBean getItemAt(int i) {
        return items.get(i);
    }

    /**
     * @param i position of the element in the list
     * @return the identifier of the element at position i
     */
    @Override
    public long getItemId(int i) {
        // The row position doubles as the id, so ids change when the list is cleared and reloaded.
        return i;
    }

    /**
     * Given an element of the list, a {@link DetailBean} in this case,
     * a View is inflated and shown as the element.
     *
     * @param position    of the element that want to be shown.
     * @param convertView a previously inflated row in some cases.
     * @param parent      component in which every item is being shown.
     * @return filled view of the row
     * @see #getItemAt(int)
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // Rows that scrolled out of sight are reused; only new rows are inflated.
        if (convertView == null) {

            holder = new ViewHolder();

            // Inflate the view using the focus_item_list layout file.
            convertView = inflater.inflate(R.layout.focus_item_list, parent, false);

            // Find View elements and reference them in a ViewHolder object so that they don't require to be found over and over again.
            holder.stockShortNameView = (TextView) convertView.findViewById(R.id.stockShortName_tv_item);
            holder.stockCodeView = (TextView) convertView.findViewById(R.id.stockCode_tv);
            holder.swClassView = (TextView) convertView.findViewById(R.id.swClass_tv);
            holder.planPriceSubRateView = (TextView) convertView.findViewById(R.id.planPriceSubRate_tv);
            holder.raiseAmountView = (TextView) convertView.findViewById(R.id.raiseAmout_tv);
            holder.projectProcessView = (TextView) convertView.findViewById(R.id.projectProcess_tv);
            holder.projectTypeView = (TextView) convertView.findViewById(R.id.projectType_tv);
            holder.mainUnderwriterView = (TextView) convertView.findViewById(R.id.mainUnderwriter_tv);
            holder.serviceSortView = (TextView) convertView.findViewById(R.id.serviceSort_tv);
            holder.followView = (TextView) convertView.findViewById(R.id.follow_tv_item);

            // Associate the ViewHolder with the view.
            convertView.setTag(holder);
        } else {

            // Reuse the widgets found earlier for this row.
            holder = (ViewHolder) convertView.getTag();
        }

        /*
         * Load every field of the current item into the widgets of the row.
         */
        DetailBean current = this.getItemAt(position);
        // Concatenating with "" turns a null value into the text "null" instead of failing.
        holder.stockShortNameView.setText(current.getStockShortName() + "");
        holder.stockCodeView.setText("[" + current.getStockCode() + "]");
        holder.swClassView.setText(current.getSwClass() + "");
        holder.planPriceSubRateView.setText(current.getPlanPriceSubRate() + "");
        // The raise amount is made into a string before formatting, so a null amount reaches the
        // formatter as "null".
        holder.raiseAmountView.setText(NumberFormatter.format(current.getRaiseAmount()+""));
        holder.mainUnderwriterView.setText(current.getMainUnderwriter());
        // getProjectType must not return null, because a switch on a null String throws
        // NullPointerException. Only codes "1" to "3" set the project type text; others clear it.
        switch (current.getProjectType()) {
            case "1":
                holder.projectTypeView.setText("一年期竞价");
                break;
            case "2":
                holder.projectTypeView.setText("三年期订价");
                break;
            case "3":
                holder.projectTypeView.setText("无限售期竞价");
                break;
            default:
                holder.projectTypeView.setText("");
                break;
        }
        // With a signed-in user every row shows the unfollow label and styling. Otherwise the row
        // shows the plain follow label.
        if (loginManager.isLoggedIn()) {
            holder.followView.setText("取消关注");
            holder.followView.setTextColor(ContextCompat.getColor(context, R.color.colortext));
            holder.followView.setBackgroundResource(R.drawable.checkbox_btn_solid_focus_small);
        } else {
            holder.followView.setText("关注");
        }


        // Rows are recycled, so the badge text and icon are cleared first. Only code "3" sets them
        // again.
        holder.serviceSortView.setText("");
        holder.serviceSortView.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
        // The same null rule applies to getServiceSort.
        switch (current.getServiceSort()) {
            case "3":
                holder.serviceSortView.setText("热门项目");
                holder.serviceSortView.setTextColor(ContextCompat.getColor(context, R.color.colorred));
                Drawable hotIcon = ContextCompat.getDrawable(context, R.mipmap.huo);
                holder.serviceSortView.setCompoundDrawablesWithIntrinsicBounds(hotIcon,null,null,null);
                break;
        }

        // Stage codes "1" to "7" set the progress text, others clear it. getProjectProcess must not
        // return null.
        switch (current.getProjectProcess()) {
            case "1":
                holder.projectProcessView.setText("董事会预案");
                break;
            case "2":
                holder.projectProcessView.setText("股东大会通过");
                break;
            case "3":
                holder.projectProcessView.setText("发审委通过");
                break;
            case "4":
                holder.projectProcessView.setText("证监会核准");
                break;
            case "5":
                holder.projectProcessView.setText("股份发行");
                break;
            case "6":
                holder.projectProcessView.setText("股份上市");
                break;
            case "7":
                holder.projectProcessView.setText("限售股解禁");
                break;
            default:
                holder.projectProcessView.setText("");
                break;
        }
        // A new listener on each bind ties the button to this row's item, since the recycled view
        // may have shown another item before.
        holder.followView.setOnClickListener(new FollowClickListener(this, current));
        return convertView;
    }

    /**
     * Stock code of the last clicked follow button. UnfollowClickListener reads it when the dialog
     * is confirmed.
     */
    String stockCode;
    Response.Listener<JSONObject> followResponseListener = new FollowResponseListener(this);
    Response.Listener<JSONObject> unfollowResponseListener = new UnfollowResponseListener(this);
    Response.ErrorListener unfollowErrorListener = new UnfollowErrorListener(this);

    UserSettings loginManager;
    /**
     * Null until the first follow click creates it.
     */
    ApiClient dataService;

    /**
     * 右下角通知显示
     *
     * @param message
     */
    public void showToast(String message) {
        ToastUtils.makeText(context, message, ToastUtils.LENGTH_LONG).setAnimationStyle(R.style.toast_anim).show();
    }

    public interface RefreshCallback {
        void refreshView();
    }
}
