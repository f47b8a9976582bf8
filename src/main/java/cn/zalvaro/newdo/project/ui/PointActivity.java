/*
 * Shows a single-choice list fetched with fetchList and returns position and date extras to the
 * calling activity under result code 500. onCreate starts the request; initViews then needs
 * sectors to be filled, since it builds checkedMap from the row count and attaches SectorAdapter.
 * checkedMap is shared state: the adapter reads it for every row, the all box resets every entry
 * to false, and per-row clicks go to PointSelectListener, which gets the adapter and the row
 * index. The back button closes the screen without a result.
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
import android.widget.CompoundButton;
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

public class PointActivity extends BaseActivity implements View.OnClickListener{
    YListView listView;
    List<SimpleBean> sectors;
    SectorAdapter adapter;
    CompoundButton.OnCheckedChangeListener checkedChangeListener = new PointCheckedChangeListener(
            this);
    /**
     * Paging values are sent to fetchList as strings; nothing in this class changes page, so only
     * the page "1" request is made.
     */
    String page = "1";
    private String pageSize = "20";
    private String keyword = "";
    private String order = "desc";
    /**
     * Maps a row index to its checked state; stays null until initViews runs with at least one
     * row.
     */
    Map<Integer,Boolean> checkedMap;
    TextView allCheckBox;
    private Button backButton;
    List selectedList=new ArrayList();
    /**
     * Stays "-1" unless something changes it, so tapping the sure button before any choice returns
     * "-1"; the all box sets it to "0".
     */
    String position="-1";
    String date="全部";
    private Button sureButton;
    private TextView titleView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point);
        listView = (YListView) findViewById(R.id.yListView);
        findViewById(R.id.leftBtn).setOnClickListener(this);
        findViewById(R.id.Sure_Btn).setOnClickListener(this);
        sectors = new ArrayList<SimpleBean>();
        // The loading dialog is shown before the asynchronous request, whose outcome goes to
        // successListener or errorListener.
        showLoadingDialog(this);
        api.fetchList("Fadditional_object ", page, pageSize, keyword,
                order, successListener, errorListener);

    }
    /**
     * With no rows this returns before the all box's listener or the adapter is set. Otherwise checkedMap gets
     * one false entry for each index from 0 to size-1, and earlier selections are cleared. getView
     * unboxes checkedMap.get(i), so every index needs an entry before the adapter is attached.
     */
    final void initViews() {
        if (sectors==null || sectors.size()==0){
            return;
        }
        if(checkedMap!=null){
            checkedMap=null;
        }
        checkedMap=new HashMap<Integer,Boolean>();
        //初始化map选中状态
        for(int i=0;i<sectors.size();i++){
            checkedMap.put(i,false);
        }
        if(selectedList.size()>0){
            selectedList.clear();
        }
        allCheckBox= (TextView)findViewById(R.id.all_check_box);
        allCheckBox.setOnClickListener(this);
        sureButton= (Button) findViewById(R.id.Sure_Btn);
        titleView= (TextView) findViewById(R.id.titleTv);
        backButton = (Button) findViewById(R.id.leftBtn);
        backButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);
        adapter = new SectorAdapter(this, sectors);
        listView.setAdapter(adapter);
        // Single choice mode is set on the list once the adapter is attached.
        listView.setChoiceMode(YListView.CHOICE_MODE_SINGLE);

        adapter.notifyDataSetChanged();
    }
    /**
     * Built with this activity during field initialization, so they exist before onCreate uses
     * them in the request.
     */
    Response.Listener<JSONObject> successListener = new PointResponseListener(this);
    Response.ErrorListener errorListener = new PointErrorListener(this);
    @Override
    public void onClick(View view) {     if(RapidClickGuard.isRapidClick()) return;
        ViewUtils.hideSoftInput(this, view);
        switch (view.getId()){
            case R.id.leftBtn:
                // No setResult call here, so the caller receives a cancelled result with no data.
                finish();
                break;
            case R.id.Sure_Btn:{
                // The result goes to whichever activity started this one; naming OutputActivity in
                // the intent does not change that, and only the extras and code 500 reach the
                // caller.
                final Intent intent = new Intent(this, OutputActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("date",date);
                setResult(500, intent);
                finish();}
                break;
            case R.id.all_check_box:{
                // The all box only gets this listener inside initViews after checkedMap is built,
                // so checkedMap is non-null here; the color and drawable are reapplied on each
                // pass with the same outcome as once.
                for(int i=0;i<sectors.size();i++){
                    checkedMap.put(i,false);
                    //改变全部选择框颜色
                    allCheckBox.setTextColor(ContextCompat.getColor(this, R.color.colormain));
                    allCheckBox.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable
                            (this, R.mipmap.xuanzhong), null);
                }
                // After this tap, pressing sure returns position "0" and date "全部" with code 500;
                // notifyDataSetChanged redraws every row unchecked.
                position="0";
                date="全部";
                adapter.notifyDataSetChanged();}
                break;
        }

    }

    class SectorAdapter extends BaseAdapter {
        /**
         * Reference to the outer activity kept on the adapter.
         */
        final PointActivity activity = PointActivity.this;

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
            // checkedMap.get(i) is unboxed here, so a missing entry for i throws; initViews puts
            // an entry for every index first.
            holder.checkBox.setChecked(checkedMap.get(i));
            holder.checkBox.setTag(i);//设置Tag,以便取得i值.
            // A new listener is made on each bind, holding this adapter and the row's current
            // index.
            holder.checkBox.setOnClickListener(new PointSelectListener(this,i));
            if(checkedMap.get(i)){
                holder.checkBox.setChecked(true);
            }
            // This overwrites the toString text set above, so the value description is what shows.
            holder.checkBox.setText(getSector(i).getValueDesc());
            // The shared title is set on every bind, so it shows the description of whichever row
            // was bound last.
            titleView.setText(sector.getDescription());
            return view;
        }
        //      class SectorHolder  内部类
        class SectorHolder{
            CheckBox checkBox;
        }
    }
}
