/*
 * Shows a single-choice list of values loaded from the server and hands the choice back to the
 * caller. onCreate asks api.fetchList for the first page of 20 in descending order.
 * PropertyListListener fills items and calls refreshList, which resets every row's checked state
 * to false and binds ItemAdapter. Row clicks go to PropertyFilterClickListener. The all option
 * unchecks every row and picks position "0" with date 全部, and confirm returns selectedPosition and
 * selectedDate with result code 600.
 */
package cn.zalvaro.newdo.project.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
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

public class PropertyActivity extends BaseActivity implements View.OnClickListener{

    // 请求的参数
    String pageNo = "1";
    /**
     * These request values are fixed here and sent once, from onCreate: page 1, 20 rows, no
     * keyword.
     */
    private String pageSize = "20";
    private String keyword = "";//搜索关键字
    private String sortOrder = "desc";//降序 desc  升序 asc
    /**
     * Raw list emptied on every refreshList.
     */
    List selectedItems = new ArrayList();

    /**
     * Stays "-1" until a choice is made, so confirming without one returns "-1" and 全部.
     */
    String selectedPosition = "-1";//选中的下标
    String selectedDate = "全部";

    YListView listView;

    List<SimpleBean> items;
    ItemAdapter adapter;
    /**
     * Maps row index to its checked flag. It stays null until refreshList runs with at least one
     * item, and getView reads it for every row.
     */
    Map<Integer,Boolean> checkedStates;
    private TextView titleTv;
    private Button leftButton, sureButton;
    TextView allCheckBox;

    /**
     * Returns before anything else when items is empty. In that case checkedStates stays null and
     * the all option and adapter are never set up (onCreate already wired back and confirm).
     */
    final void refreshList(){
        if(items==null || items.size()==0) return ;
        if(checkedStates!=null){
            checkedStates = null;
        }
        // Rebuilt from scratch each time, so any earlier choice is lost; for example, 5 items give
        // keys 0 to 4, all false.
        checkedStates = new HashMap<Integer, Boolean>();
        for(int i=0;i<items.size();i++){
            checkedStates.put(i, false);
        }
        if(selectedItems.size()>0){
            selectedItems.clear();
        }
        // These views are looked up here and not in onCreate, so the all option only responds once
        // a non-empty list has arrived.
        allCheckBox = (TextView) findViewById(R.id.all_check_box);
        allCheckBox.setOnClickListener(this);
        sureButton = (Button) findViewById(R.id.Sure_Btn);
        titleTv = (TextView) findViewById(R.id.titleTv);
        leftButton = (Button) findViewById(R.id.leftBtn);
        leftButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);
        adapter = new ItemAdapter(this,items);
        listView.setAdapter(adapter);
        listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property);
        listView = (YListView) findViewById(R.id.yListView);
        findViewById(R.id.leftBtn).setOnClickListener(this);
        findViewById(R.id.Sure_Btn).setOnClickListener(this);

        items = new ArrayList<>();
        // The loading dialog is shown before the list request is sent.
        showLoadingDialog(this);
        // items is filled only by itemsListener (PropertyListListener), which then calls refreshList.
        api.fetchList("FNature ",pageNo,pageSize,keyword,sortOrder,itemsListener,itemsErrorListener);
    }

    @Override
    public void onClick(View view) {
        if (RapidClickGuard.isRapidClick()) {
            return;
        }
        ViewUtils.hideSoftInput(this, view);
        switch (view.getId()) {
            case R.id.leftBtn:
                finish();
                break;
            case R.id.Sure_Btn:
                Intent intent = new Intent(this, OutputActivity.class);
                intent.putExtra("position", selectedPosition);
                intent.putExtra("date",selectedDate);
                // The result code is 600, not RESULT_OK, so the caller must check for 600.
                setResult(600, intent);
                finish();
                break;
            case R.id.all_check_box:
                // Unchecks every row and highlights the all option with its selected icon; the
                // colour and icon are set again on each pass of the loop.
                for (int i = 0; i < items.size(); i++) {
                    checkedStates.put(i, false);
                    allCheckBox.setTextColor(ContextCompat.getColor(PropertyActivity.this, R.color.colormain));
                    Drawable top = ContextCompat.getDrawable(PropertyActivity.this, R.mipmap.xuanzhong);
                    allCheckBox.setCompoundDrawablesWithIntrinsicBounds(null, null, top, null);//设置对应方向图标
                }
                // Choosing all is reported as position "0" with date 全部.
                selectedPosition = "0";
                selectedDate = "全部";
                adapter.notifyDataSetChanged();
                break;
        }
    }

    Response.Listener<JSONObject> itemsListener = new PropertyListListener(this);
    Response.ErrorListener itemsErrorListener = new PropertyErrorListener(this);


    class ItemAdapter extends BaseAdapter {
        final PropertyActivity activity = PropertyActivity.this;

        @Override
        public Object getItem(int position) {
            return getItemAt(position);
        }

        private LayoutInflater inflater;

        Context context;
        List<SimpleBean> items;

        public ItemAdapter(Context context, List<SimpleBean> items) {
            super();
            this.context = context;
            this.items = items;
            initInflater();
        }

        void initInflater() {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public long getItemId(int position) {
            // Every row has id 0, so ids cannot tell rows apart.
            return 0;
        }

        public SimpleBean getItemAt(int position) {
            return items.get(position);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final SimpleBean item = getItemAt(position);
            ViewHolder holder = null;
            // A recycled row is reused only if it carries a ViewHolder tag; otherwise a new row is
            // inflated without a parent.
            if (convertView != null && convertView.getTag() != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                convertView = inflater.inflate(R.layout.sector_list_item, null);

                holder = new ViewHolder();
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.item_cb_section);

                convertView.setTag(holder);
            }
            // This text is replaced further down by getValueDesc(), which is the value that shows.
            holder.checkBox.setText(items.get(position).toString());
            // The Boolean from checkedStates is unboxed here, so each position shown needs an
            // entry; refreshList puts one for every item.
            holder.checkBox.setChecked(checkedStates.get(position));
            holder.checkBox.setTag(position);
            // A new listener is attached on every bind, so a reused row reports its current
            // position.
            holder.checkBox.setOnClickListener(new PropertyFilterClickListener(this, position));
            if (checkedStates.get(position)) {
                holder.checkBox.setChecked(true);
            }
            holder.checkBox.setText(getItemAt(position).getValueDesc());
            // The title is overwritten on every bind, so it shows the description of the row bound
            // last.
            titleTv.setText(item.getDescription());
            return convertView;
        }

        class ViewHolder {
            CheckBox checkBox;
        }
    }
}
