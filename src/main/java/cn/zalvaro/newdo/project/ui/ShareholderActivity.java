/*
 * Lets the user pick one entry from a shareholder-participation list and returns that choice to
 * the caller. onCreate shows a loading dialog and asks api.fetchList for page 1 of the
 * "Fmajor_participate" list, with ShareholderListListener and ShareholderErrorListener as
 * callbacks. showList turns the current shareholders list into a fresh check map and
 * ShareholderAdapter. The rows, the all option and the Sure button share checkedMap, position and
 * date, and Sure sends position and date back under result code 400.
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

public class ShareholderActivity extends BaseActivity implements android.view.View.OnClickListener {
    ShareholderAdapter adapter;
    YListView listView;
    /**
     * Passed by reference to the adapter, so the adapter and this activity see the same list.
     */
    List<SimpleBean> shareholders;
    /**
     * String paging values for fetchList: page "1", size "20", empty keyword, "desc" sort.
     */
    String pageNo = "1";
    private String pageSize = "20";
    private String keyword = "";
    private String sortOrder = "desc";
    Response.Listener<JSONObject> responseListener = new ShareholderListListener(this);
    Response.ErrorListener errorListener = new ShareholderErrorListener(this);
    List selected = new ArrayList();
    /**
     * What Sure hands back: "-1" unless changed, and "0" once the all option is chosen. date
     * likewise starts as, and resets to, "全部".
     */
    String position = "-1";
    String date = "全部";
    /**
     * Maps row index to checked flag for indexes 0 through size-1, and getView reads it for each
     * row it binds.
     */
    Map<Integer, Boolean> checkedMap;
    private Button sureButton;
    TextView allCheckBox;
    private Button leftButton;
    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shareholder);

        listView = (YListView) findViewById(R.id.yListView);
        findViewById(R.id.leftBtn).setOnClickListener(this);
        findViewById(R.id.Sure_Btn).setOnClickListener(this);
        shareholders = new ArrayList<>();
        loadShareholders();


    }


    private void loadShareholders() {
        showLoadingDialog(this);
        api.fetchList("Fmajor_participate", pageNo, pageSize, keyword, sortOrder, responseListener, errorListener);

    }


    /**
     * Resets all check state to unchecked and binds a new adapter. With no data it returns before
     * the all option's listener is attached, and checkedMap stays null.
     */
    final void showList() {
        if (shareholders == null || shareholders.size() == 0) {
            return;
        }
        if (checkedMap != null) {
            checkedMap = null;

        }

        // Fresh map with every row unchecked: five shareholders give keys 0 to 4, all false.
        checkedMap = new HashMap<Integer, Boolean>();
        for (int i = 0; i < shareholders.size(); i++) {
            checkedMap.put(i,false);
        }

        // selected is emptied so no choice from a previous list survives the rebuild.
        if (selected.size() > 0) {
            selected.clear();

        }

        allCheckBox = (TextView)findViewById(R.id.all_check_box);
        allCheckBox.setOnClickListener(this);
        sureButton = (Button)findViewById(R.id.Sure_Btn);

        titleView = (TextView)findViewById(R.id.titleTv);



        leftButton = (Button)findViewById(R.id.leftBtn);

        leftButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);


        // Built only after checkedMap and titleView are ready, since getView uses both as soon as
        // the list asks for rows.
        adapter = new ShareholderAdapter(this, shareholders);
        listView.setAdapter(adapter);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);


        adapter.notifyDataSetChanged();

    }


    @Override
    public void onClick(View v) {
        // RapidClickGuard filters rapid repeat clicks; accepted clicks first hide the soft
        // keyboard.
        if (!RapidClickGuard.isRapidClick()) {
            ViewUtils.hideSoftInput(this,v);
            switch (v.getId()) {

                case R.id.leftBtn:
                    finish();
                    break;

                case R.id.Sure_Btn:

                    // setResult(400) delivers the extras to whichever activity started this one
                    // for a result; the class named in the Intent does not route it.
                    Intent intent = new Intent(this,OutputActivity.class);
                    intent.putExtra("position",position);
                    intent.putExtra("date",date);
                    setResult(400,intent);
                    finish();

                    break;
                case R.id.all_check_box:
                    // the "all" option clears every single selection
                    for (int j=0;j<shareholders.size();j++) {
                        checkedMap.put(j,false);
                        allCheckBox.setTextColor(ContextCompat.getColor(this, R.color.colormain));
                        allCheckBox.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.mipmap.xuanzhong), null);
                    }

                    // With every entry cleared and the all label highlighted, position "0" and
                    // date "全部" stand for the all choice before the rows redraw.
                    position="0";
                    date="全部";


                    adapter.notifyDataSetChanged();

                    break;

            }
        }

    }

    /**
     * Rows reuse the sector_list_item layout. Each row is one CheckBox labelled with the entry's
     * value description.
     */
    class ShareholderAdapter extends BaseAdapter {
        final ShareholderActivity activity = ShareholderActivity.this;
        List<SimpleBean> items;
        Context context;
        private LayoutInflater inflater;

        public ShareholderAdapter(Context context, List<SimpleBean> items) {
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
        public Object getItem(int position) {

            return getShareholder(position);
        }

        public SimpleBean getShareholder(int position) {

            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            SimpleBean shareholder = getShareholder(position);
            ViewHolder holder;

            // Only a recycled view that carries a ViewHolder tag is reused; anything else is
            // inflated and tagged.
            if (convertView == null || convertView.getTag() == null) {
                convertView = inflater.inflate(R.layout.sector_list_item, null);
                holder = new ViewHolder();
                holder.checkBox = (CheckBox) convertView
                        .findViewById(R.id.item_cb_section);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.checkBox.setText(items.get(position).toString());
            // This unboxes the stored Boolean, so checkedMap needs an entry for this index, and
            // showList must run again whenever the list size changes.
            holder.checkBox.setChecked(checkedMap.get(position));
            holder.checkBox.setTag(position);
            // A fresh ShareholderFilterClickListener bound to this index replaces any listener
            // left on a recycled checkbox.
            holder.checkBox.setOnClickListener(new ShareholderFilterClickListener(this,position));
            if (checkedMap.get(position)){
                holder.checkBox.setChecked(true);
            }

            holder.checkBox.setText(getShareholder(position).getValueDesc());

            // Sets the screen title from the row's description on every bind, so the last row
            // bound decides the title.
            titleView.setText(shareholder.getDescription());
            return convertView;
        }



        class ViewHolder {
            CheckBox checkBox;

        }
    }
}
