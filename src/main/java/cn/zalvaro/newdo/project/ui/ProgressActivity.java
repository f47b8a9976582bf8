/*
 * Shows a single-choice list fetched with fetchList and returns position and date extras to the
 * caller, choosing result code 100 or 200 from the "Flag" extra. onCreate reads the flag and calls
 * loadData; initViews must follow once sectors is filled, because it builds checkedMap and
 * attaches SectorAdapter. checkedMap is read by the adapter for every row and reset by the all
 * box; per-row clicks go to ProgressSelectListener with the adapter and the row index. The back
 * button closes without a result.
 */
package cn.zalvaro.newdo.project.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.zalvaro.newdo.BaseActivity;
import cn.zalvaro.newdo.MainActivity;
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

public class ProgressActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = ProgressActivity.class.getSimpleName();
    String page = "1";
    private YListView listView;
    private String pageSize = "20";
    private String keyword;
    private String order = "desc";
    List<SimpleBean> sectors;
    SectorAdapter adapter;
    Map<Integer, Boolean> checkedMap;
    TextView allCheckBox;
    private Button backButton;
    List selectedList=new ArrayList();
    /**
     * Starts at "0", so pressing sure with no other change returns "0", the same value the all box
     * sets.
     */
    String position="0";
    String date="全部";
    private Button sureButton;
    private TextView titleView;
    /**
     * Non-empty selects result code 100 and empty or absent selects 200.
     */
    private String  flag;
    /**
     * Passed as the keyword to fetchList; an empty string here.
     */
    private String keywordValue="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_progress);
        listView = (YListView) findViewById(R.id.yListView);
        findViewById(R.id.leftBtn).setOnClickListener(this);
        findViewById(R.id.Sure_Btn).setOnClickListener(this);
        sectors = new ArrayList<SimpleBean>();
        flag=getIntent().getStringExtra("Flag");
        // loadData shows the loading dialog and starts the request; rows are set up later in
        // initViews.
        loadData();   }

    /**
     * Returns at once when there are no rows, leaving checkedMap null and the adapter and all box
     * listener unset. Otherwise every index from 0 to size-1 gets a false entry in a new map and
     * earlier selections are cleared, before the adapter is attached; getView unboxes these
     * entries, so they must exist first.
     */
    final void initViews() {
        if (sectors == null || sectors.size() == 0) {
            return;
        }
        if (checkedMap != null) {
            checkedMap = null;
        }
        checkedMap = new HashMap<Integer, Boolean>();
        //初始化map选中状态
        for (int i = 0; i < sectors.size(); i++) {
            checkedMap.put(i, false);
        }
        if (selectedList.size() > 0) {
            selectedList.clear();
        }
        // The all box, title and sure button are looked up here rather than in onCreate, so
        // titleView is non-null before the adapter first calls getView.
        allCheckBox = (TextView) findViewById(R.id.all_check_box);
        allCheckBox.setOnClickListener(this);
        sureButton = (Button) findViewById(R.id.Sure_Btn);
        titleView = (TextView) findViewById(R.id.titleTv);
        backButton = (Button) findViewById(R.id.leftBtn);
        backButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);
        adapter = new SectorAdapter(this, sectors);
        listView.setAdapter(adapter);
        listView.setChoiceMode(YListView.CHOICE_MODE_SINGLE);
        adapter.notifyDataSetChanged();
    }

    //监听事件
    Response.Listener<JSONObject> successListener = new ProgressListListener(this);
    Response.ErrorListener errorListener = new ProgressErrorListener(this);

    //点击事件
    @Override
    public void onClick(View view) {
        // Taps the guard reports as rapid are dropped; the soft keyboard is then hidden for any
        // handled tap.
        if (RapidClickGuard.isRapidClick()) return;
        ViewUtils.hideSoftInput(this, view);
        switch (view.getId()) {
            case R.id.leftBtn:
                finish();
                break;
            case R.id.Sure_Btn: {
                // TextUtils.isEmpty treats null as empty, so with "Flag" set to "1" the caller
                // gets code 100, and with no "Flag" extra it gets 200; both carry the same
                // position and date extras.
                if (!TextUtils.isEmpty(flag)) {
                    final Intent intent = new Intent(this, OutputActivity.class);
                    intent.putExtra("position", position);
                    intent.putExtra("date", date);
                    setResult(100, intent);
                    finish();
                } else {
                    // The class named in the intent does not decide where the result goes; only
                    // the extras and the code reach the activity that started this one.
                    final Intent intent = new Intent(this, MainActivity.class);
                    intent.putExtra("position", position);
                    intent.putExtra("date", date);
                    setResult(200, intent);
                    finish();
                }
            }
            break;
            case R.id.all_check_box: {
                // checkedMap is non-null here, since this listener is attached only in initViews
                // after the map is built; the color and drawable are applied on each pass with the
                // same outcome as once.
                for (int i = 0; i < sectors.size(); i++) {
                    checkedMap.put(i, false);
                    //改变全部选择框颜色
                    allCheckBox.setTextColor(ContextCompat.getColor(this, R.color.colormain));
                    allCheckBox.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable
                            (this, R.mipmap.xuanzhong), null);
                }
                position = "0";
                date = "全部";
                // Redraws every row, and each one now reads false from checkedMap and shows
                // unchecked.
                adapter.notifyDataSetChanged();
            }
            break;
        }
    }

    class SectorAdapter extends BaseAdapter {
        /**
         * Reference to the outer activity kept on the adapter.
         */
        final ProgressActivity activity = ProgressActivity.this;

        private LayoutInflater inflater;
        Context context;
        /**
         * Same list object as the activity's sectors field, which this field shadows inside the
         * adapter.
         */
        List<SimpleBean> sectors;

        @Override
        public Object getItem(int i) {
            return getSector(i);
        }

        public SectorAdapter(Context context, List<SimpleBean> sectors) {
            this.context = context;
            this.sectors = sectors;
            initInflater();
        }

        void initInflater() {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return sectors.size();
        }

        public SimpleBean getSector(int i) {
            return sectors.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            final SimpleBean sector = getSector(i);
            SectorHolder holder;
            if (view == null || view.getTag() == null) {
                view = inflater.inflate(R.layout.sector_list_item, null);
                holder = new SectorHolder();
                holder.checkBox = (CheckBox) view
                        .findViewById(R.id.item_cb_section);
                view.setTag(holder);
            } else {
                holder = (SectorHolder) view.getTag();
            }
            holder.checkBox.setText(sectors.get(i).toString());
            // Unboxing checkedMap.get(i) throws if no entry for i exists, which is why initViews
            // fills the map before attaching the adapter.
            holder.checkBox.setChecked(checkedMap.get(i));
            holder.checkBox.setTag(i);//设置Tag,以便取得i值.
            // A fresh listener is made on each bind with this adapter and the row index, so a
            // reused row view gets the index of its new position.
            holder.checkBox.setOnClickListener(new ProgressSelectListener(this, i));
            if (checkedMap.get(i)) {
                holder.checkBox.setChecked(true);
            }
            // Overwrites the text set above, so rows show the value description.
            holder.checkBox.setText(getSector(i).getValueDesc());
            // The shared title is rewritten on every bind, so it ends up with the description of
            // the last row bound.
            titleView.setText(sector.getDescription());
            return view;

        }

        //      class SectorHolder  内部类
        class SectorHolder {
            CheckBox checkBox;
        }
    }

    //加载数据
    private void loadData() {
        // The loading dialog is shown before the asynchronous request, whose outcome goes to
        // successListener or errorListener.
        showLoadingDialog(this);
        // Requests page "1" with page size "20" and order "desc", all sent as strings.
        api.fetchList("Fproject_process  ", page, pageSize, keywordValue,
                order, successListener, errorListener);

    }

}
