/*
 * Shows a single-choice list of SimpleBean rows fetched through api.fetchList and hands a chosen
 * position and date back to the activity that started it. onCreate binds the back and confirm
 * buttons and starts loadCompanies, whose reply goes to the two listeners built in the
 * constructor. initAdapter resets the per-row check map, looks up the header views and binds
 * CompanyAdapter over the shared items list. getView reads that map for each row. onClick returns
 * selectedPosition and selectedDate under result code 300, or resets every row to unchecked for
 * the select-all entry.
 */
package cn.zalvaro.newdo.project.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import cn.zalvaro.newdo.BaseActivity;
import cn.zalvaro.newdo.R;
import cn.zalvaro.newdo.project.entity.SimpleBean;

import com.android.volley.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import utils.tools.RapidClickGuard;
import utils.tools.ViewUtils;
import utils.tools.YListView;

public class CompanyActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = CompanyActivity.class.getSimpleName();

    private YListView listView;

    private Button backButton;
    TextView checkAllBox;
    private Button confirmButton;
    private TextView titleView;
    List<SimpleBean> items;
    CompanyAdapter adapter;
    /**
     * Paging and filter values are held as strings because fetchList takes them that way.
     */
    String pageIndex = "1";
    private String pageSize = "40";
    private String keyword = "";
    private String sortOrder = "desc";
    List selectedItems = new ArrayList<>();
    /**
     * Keyed by row index, and null until initAdapter fills it, so nothing may read it before then.
     */
    Map<Integer, Boolean> checkedStates;
    /**
     * Returned unchanged on confirm if nothing else assigns it; select-all sets it to "0".
     */
    String selectedPosition = "-1";
    String selectedDate = "全部";
    Response.Listener<JSONObject> responseListener;
    Response.ErrorListener errorListener;

    // 明确声明无参构造函数
    public CompanyActivity() {
        // Both listeners get this activity and exist before onCreate, so loadCompanies can pass
        // them straight to the request.
        this.responseListener = new CompanyResponseListener(this);
        this.errorListener = new CompanyErrorListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company);
        listView = (YListView) findViewById(R.id.yListView);
        findViewById(R.id.leftBtn).setOnClickListener(this);
        findViewById(R.id.Sure_Btn).setOnClickListener(this);
        items = new ArrayList<>();
        // items starts empty, and initAdapter returns early on an empty list. No adapter or
        // select-all listener is bound until a non-empty list is present.
        loadCompanies();
    }

    private void loadCompanies() {
        showLoadingDialog(this);
        // With the defaults this asks for page "1" with "40" rows, an empty keyword and "desc"
        // order.
        api.fetchList("Fprivance", pageIndex, pageSize, keyword, sortOrder, responseListener, errorListener);
    }

    /**
     * Every call rebuilds checkedStates with one false entry for each index from 0 to size-1 and
     * clears the previous selection. getView unboxes checkedStates.get(position), so a missing
     * index would throw NullPointerException. The select-all listener is only attached here.
     */
    final void initAdapter() {
        if (items == null || items.size() == 0) {
            return;
        }
        if (checkedStates != null) {
            checkedStates = null;
        }
        checkedStates = new HashMap<>();
        for (int i = 0; i < items.size(); i++) {
            checkedStates.put(i, false);
        }
        if (selectedItems.size() > 0) {
            selectedItems.clear();
        }

        // These lookups must come before setAdapter, because getView writes to titleView on every
        // bind.
        checkAllBox = (TextView) findViewById(R.id.all_check_box);
        checkAllBox.setOnClickListener(this);
        confirmButton = (Button) findViewById(R.id.Sure_Btn);
        titleView = (TextView) findViewById(R.id.titleTv);
        backButton = (Button) findViewById(R.id.leftBtn);
        backButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        // The adapter holds the same list object as the activity, so later changes to items appear
        // on notifyDataSetChanged.
        adapter = new CompanyAdapter(this, items);
        listView.setAdapter(adapter);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);//单选
        adapter.notifyDataSetChanged();
    }

    class CompanyAdapter extends BaseAdapter {
        final CompanyActivity activity = CompanyActivity.this;
        Context context;
        List<SimpleBean> items;
        private LayoutInflater inflater;

        public CompanyAdapter(Context ctx, List<SimpleBean> items) {
            context = ctx;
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
        public Object getItem(int position) {
            return getItemAt(position);
        }

        public SimpleBean getItemAt(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final SimpleBean simpleBean = getItemAt(position);
            ViewHolder holder = null;
            // A recycled view without a ViewHolder tag is treated like no view and inflated again.
            if (convertView == null || convertView.getTag() == null) {
                convertView = inflater.inflate(R.layout.sector_list_item, null);
                holder = new ViewHolder();
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.item_cb_section);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.checkBox.setText(items.get(position).toString());
            holder.checkBox.setChecked(checkedStates.get(position));
            // A fresh listener is set on each bind because a recycled checkbox may now show a
            // different position.
            holder.checkBox.setTag(position);
            holder.checkBox.setOnClickListener(
                    new CompanyFilterClickListener(this, position));
            if (checkedStates.get(position) == true) {
                holder.checkBox.setChecked(true);
            }
            // The value description is what shows, because it replaces the toString text set above.
            holder.checkBox.setText(getItemAt(position).getValueDesc());

            // Each bind overwrites the title, so it ends up with the description of whichever row
            // was bound last.
            titleView.setText(simpleBean.getDescription());
            return convertView;
        }

        class ViewHolder {
            CheckBox checkBox;
        }
    }

    @Override
    public void onClick(View v) {
        // A click that RapidClickGuard flags as too fast is dropped before any case runs.
        if (RapidClickGuard.isRapidClick()) {
            return;
        }
        ViewUtils.hideSoftInput(this, v);
        switch (v.getId()) {
            case R.id.leftBtn:
                finish();
                break;
            case R.id.Sure_Btn:
                Intent intent1 = new Intent(this, OutputActivity.class);
                intent1.putExtra("position", selectedPosition);
                intent1.putExtra("date", selectedDate);
                // Only the extras reach the caller through onActivityResult; the OutputActivity
                // class in the Intent does not start anything here.
                setResult(300, intent1);
                finish();
                break;
            //全选
            case R.id.all_check_box:
                // This case is reachable only after initAdapter has attached the listener, so
                // checkedStates and adapter are already set. For 3 rows, indices 0, 1 and 2 are
                // all put to false.
                for (int i = 0; i < items.size(); i++) {
                    checkedStates.put(i, false);
                    checkAllBox.setTextColor(ContextCompat.getColor(CompanyActivity.this, R.color.colormain));
                    checkAllBox.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(CompanyActivity.this, R.mipmap.xuanzhong), null);
                }
                selectedPosition = "0";
                selectedDate = "全部";
                adapter.notifyDataSetChanged();
                break;
        }
    }
}
