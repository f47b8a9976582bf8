/*
 * Shows a list of contacts fetched with the api's fetchContacts call, under a header showing the
 * company name passed in the intent. onCreate reads the intent extras, then initViews binds the
 * views, attaches CustomerAdapter to an empty customers list and starts the request while a
 * loading dialog is shown. Results and failures go to separate listener classes that receive this
 * activity. Row taps go to ManSelectItemClickListener, and the back button closes the screen.
 */
package cn.zalvaro.newdo.project.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import cn.zalvaro.newdo.BaseActivity;
import cn.zalvaro.newdo.R;
import cn.zalvaro.newdo.project.entity.ContactBean;

import com.android.volley.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import utils.tools.YListView;

/**
 * Lists contacts from ApiClient. The row whose code equals the "name" extra is drawn in the main
 * color.
 */
public class ManSelectActivity   extends BaseActivity implements View.OnClickListener  {

    private static final String TAG = ManSelectActivity.class
            .getSimpleName();
    private String companyName;
    TextView emptyText;
    List<ContactBean> customers;
    CustomerAdapter adapter;
    private YListView listView;
    private Button backButton;
    private TextView companyText;
    /**
     * Compared with each row's customer name in getView, so it must be non-null once any row is
     * drawn; it comes only from the "name" extra.
     */
    private String name;
    String flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_man_select);
        companyName=getIntent().getStringExtra("fcompanyName");
        name=getIntent().getStringExtra("name");
        flag=getIntent().getStringExtra("Flag");
        initViews();
    }

    public void initViews() {
        // The loading dialog is shown before the views are bound and before loadData starts the
        // request.
        showLoadingDialog(this);
        listView = (YListView) findViewById(R.id.yListView);
        // This is the same list object the adapter renders, so rows appear only after entries are
        // added to it and the adapter is notified.
        customers = new ArrayList<ContactBean>();
        emptyText = (TextView) findViewById(R.id.noBiaoLl);
        companyText= (TextView)findViewById(R.id.company_text);
        companyText.setText(companyName);
        adapter = new CustomerAdapter(this, customers);
        listView.setAdapter(adapter);
        backButton = (Button) findViewById(R.id.leftBtn);
        backButton.setOnClickListener(this);
        listView.setOnItemClickListener(new ManSelectItemClickListener(this));
        loadData();
    }
    //加载数据
    private void loadData() {
        // The request runs asynchronously, so this returns at once and the result arrives through
        // the listener fields.
        api.fetchContacts(successListener, errorListener);

    }
    //监听事件
    Response.Listener<JSONObject> successListener = new ManSelectResponseListener(this);
    /**
     * Both listeners are built during field initialization, before onCreate runs, and each holds
     * this activity; each call to loadData passes these same two instances.
     */
    Response.ErrorListener errorListener = new ManSelectErrorListener(this);

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leftBtn:
                // The activity finishes without calling setResult, so the caller gets a cancelled
                // result with no data.
                finish();
                break;
        }
    }

    /**
     * Adapter over the activity's contact list; getCount and getItem use items, while getView
     * reads the outer customers field.
     */
    class CustomerAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private Context context;
        private List items;

        public CustomerAdapter(Context context, List items) {
            this.context = context;
            this.items = items;
            initInflater();
        }

        void initInflater() {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0, so row ids cannot tell rows apart.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            ViewHolder holder;
            // A new row is inflated when no recycled view is offered or the recycled view carries
            // no ViewHolder tag; otherwise the cached holder is reused.
            if (convertView == null || convertView.getTag() == null) {
                convertView = inflater.inflate(R.layout.man_select_item_list, null);
                holder = new ViewHolder();
                holder.nameText = (TextView) convertView
                        .findViewById(R.id.customerName_tv);
                holder.phoneText = (TextView) convertView
                        .findViewById(R.id.mobilePhoneNumber_tv);
                holder.titleText= (TextView) convertView
                        .findViewById(R.id.customerTitle_tv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Reads the outer customers list rather than items; both are the same object given in
            // initViews, so replacing customers with a new list would make the row count and row
            // contents disagree.
            holder.phoneText.setText(customers.get(position).getPhone());
            holder.titleText.setText(customers.get(position).getCustomerTitle());
            holder.nameText.setText(customers.get(position).getCustomerName());
            String  code=customers.get(position).getCustomerName();//与传入的name相同时改变文字颜色
            // If the "name" extra was absent, name is null and this call throws.
            if(name.equals(code)){
                holder.nameText.setTextColor(ContextCompat.getColor(context, R.color.colormain));
                holder.titleText.setTextColor(ContextCompat.getColor(context,R.color.colormain));
                holder.phoneText.setTextColor(ContextCompat.getColor(context,R.color.colormain));

            } else {
                // Recycled rows keep the colors they had before, so non-matching rows must be
                // reset; without this, a row that once showed the matching contact would stay in
                // the main color after reuse.
                holder.nameText.setTextColor(ContextCompat.getColor(context, R.color.colortext));
                holder.titleText.setTextColor(ContextCompat.getColor(context, R.color.colortext));
                holder.phoneText.setTextColor(ContextCompat.getColor(context, R.color.colortext));
            }

            return convertView;
        }
    }

    /**
     * Caches the three text views of a row so getView skips findViewById on reused rows.
     */
    class ViewHolder {
        TextView nameText;
        TextView phoneText;
        TextView titleText;
    }
}
