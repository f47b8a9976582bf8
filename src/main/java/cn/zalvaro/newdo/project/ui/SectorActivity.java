/*
 * Shows a single-choice picker of sector entries and hands the choice back to the screen that
 * started it. onCreate requests the first page from api.fetchList under a fixed list code, with
 * SectorListListener and SectorErrorListener attached as callbacks. showList then builds a fresh
 * check map and SectorAdapter from whatever the sectors list holds. Rows, the "all" option and the
 * Sure button all act on the shared fields checkedMap, position and date, and Sure returns
 * position and date with result code 200.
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

public class SectorActivity extends BaseActivity implements android.view.View.OnClickListener {

    private static final String TAG = SectorActivity.class.getSimpleName();
    SectorAdapter adapter;
    private YListView listView;
    /**
     * The adapter holds this same list object, so entries added to it show up after
     * notifyDataSetChanged. checkedMap, however, must be rebuilt by showList to cover the new
     * indexes.
     */
    List<SimpleBean> sectors;
    /**
     * Paging and filter values go to fetchList as strings: page "1", 20 rows, no keyword, "desc"
     * order.
     */
    String pageNo = "1";
    private String pageSize = "20";
    private String keyword = "";
    private String sortOrder = "desc";
    Response.Listener<JSONObject> responseListener = new SectorListListener(this);
    Response.ErrorListener errorListener = new SectorErrorListener(this);
    List selected = new ArrayList();
    /**
     * Returned by Sure. It starts at "-1", and the all option sets it to "0".
     */
    String position = "-1";
    String date = "全部";
    /**
     * Maps each row index, 0 to size-1, to its checked state. getView reads it by index, so every
     * shown row needs an entry.
     */
    Map<Integer, Boolean> checkedMap;
    private Button sureButton;
    TextView allCheckBox;
    private Button leftButton;
    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sector);

        listView = (YListView)findViewById(R.id.yListView);
        findViewById(R.id.leftBtn).setOnClickListener(this);
        findViewById(R.id.Sure_Btn).setOnClickListener(this);
        sectors = new ArrayList<>();
        loadSectors();

    }



    /**
     * Rebuilds the check state and a fresh adapter. An empty list returns early, which leaves
     * checkedMap null and attaches no all-option listener (onCreate wires back and Sure).
     */
    final void showList() {
        if (sectors == null || sectors.size() == 0) {
            return;
        }
        if (checkedMap != null) {
            checkedMap = null;

        }

        // Every row starts unchecked: for 3 sectors the map becomes {0=false, 1=false, 2=false}.
        checkedMap = new HashMap<Integer, Boolean>();
        for (int i = 0; i < sectors.size(); i++) {
            checkedMap.put(i,false);
        }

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


        // The adapter is created after checkedMap is filled and titleView is found, because
        // getView reads both.
        adapter = new SectorAdapter(this, sectors);

        listView.setAdapter(adapter);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);



        adapter.notifyDataSetChanged();

    }

    private void loadSectors() {

        showLoadingDialog(this);
        api.fetchList("Fsw_class  ",pageNo,pageSize,keyword,sortOrder,responseListener,errorListener);

    }

    @Override
    public void onClick(View v) {
        // Clicks that RapidClickGuard reports as too rapid are dropped; otherwise the soft
        // keyboard is hidden before the click is handled.
        if (!RapidClickGuard.isRapidClick()) {
            ViewUtils.hideSoftInput(this,v);
            switch (v.getId()) {

                case R.id.leftBtn:
                    finish();
                    break;

                case R.id.Sure_Btn:

                    // Result code 200 separates this reply from ShareholderActivity's 400 and
                    // WeekTimeSelectActivity's 300. The Intent only carries the extras back to the
                    // activity that started this one for a result.
                    Intent intent = new Intent(this,OutputActivity.class);
                    intent.putExtra("position",position);
                    intent.putExtra("date",date);
                    setResult(200,intent);
                    finish();

                    break;
                case R.id.all_check_box:
                    // the "all" option clears every single selection
                    for (int j=0;j<sectors.size();j++) {
                        checkedMap.put(j,false);
                        allCheckBox.setTextColor(ContextCompat.getColor(this, R.color.colormain));
                        allCheckBox.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.mipmap.xuanzhong), null);
                    }

                    // After the reset, position "0" and date "全部" describe the all choice.
                    // notifyDataSetChanged then redraws each row unchecked from the map.
                    position="0";
                    date="全部";


                    adapter.notifyDataSetChanged();

                    break;

            }
        }

    }

    /**
     * Each row is a single CheckBox whose text is the item's value description.
     */
    class SectorAdapter extends BaseAdapter {
        final SectorActivity activity = SectorActivity.this;
        List<SimpleBean> items;
        Context context;
        private LayoutInflater inflater;

        public SectorAdapter(Context context, List<SimpleBean> items) {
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

            return getSector(position);
        }

        public SimpleBean getSector(int position) {

            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so row ids do not tell rows apart.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            SimpleBean sector = getSector(position);
            ViewHolder holder;

            // A recycled view without a ViewHolder tag is inflated fresh, so the cast below only
            // sees views this adapter made.
            if (convertView == null || convertView.getTag() == null) {
                convertView = inflater.inflate(R.layout.sector_list_item, null);
                holder = new ViewHolder();
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.item_cb_section);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.checkBox.setText(items.get(position).toString());
            // checkedMap.get returns a Boolean that is unboxed here, so an index with no entry
            // would throw.
            holder.checkBox.setChecked(checkedMap.get(position));
            holder.checkBox.setTag(position);
            // A new SectorFilterClickListener with this row's index is set on each bind, so a
            // recycled checkbox never keeps an old row's index.
            holder.checkBox.setOnClickListener(new SectorFilterClickListener(this,position));
            if (checkedMap.get(position)){
                holder.checkBox.setChecked(true);
            }
            // This replaces the toString text set above, so the row shows the value description.
            holder.checkBox.setText(getSector(position).getValueDesc());

            // Each bound row writes its own description into the shared title, so the title ends
            // up showing the description of the last row bound.
            titleView.setText(sector.getDescription());

            return convertView;
        }



        class ViewHolder {
            CheckBox checkBox;

        }
    }
}
