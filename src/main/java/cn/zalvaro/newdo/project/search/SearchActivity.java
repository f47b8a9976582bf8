/*
 * A tap on the search button resets the page to "1", clears the rows and queries with the trimmed
 * keyword. Scrolling to the end calls onLoad, which asks for the page the last response named.
 * Each response appends rows, sets whether more pages exist, and closes the dialog and the list's
 * refresh. Follow changes on rows arrive as Messages through the adapter's Handler.
 */
package cn.zalvaro.newdo.project.search;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import app.net.JsonConverter;
import app.net.LookupTables;

import cn.zalvaro.newdo.BaseActivity;
import cn.zalvaro.newdo.R;
import cn.zalvaro.newdo.project.entity.DetailBean;
import cn.zalvaro.newdo.project.follow.ProjectListAdapter;
import cn.zalvaro.newdo.project.ui.DetailsActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import utils.tools.RapidClickGuard;
import utils.tools.VolleyErrorParser;
import utils.tools.ViewUtils;
import utils.tools.YListView;

/**
 * 项目搜索: the projects whose name or code contain the keyword (the project list's "all" query
 * with the keyword), paged like the project list; a row opens the project's details.
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener, Handler.Callback,
        ProjectListAdapter.OnDataChangedListener, AdapterView.OnItemClickListener, YListView.LoadMoreListener {

    private EditText keywordEdit;
    YListView listView;
    TextView noDataView;
    /**
     * Shared with the adapter, which reads this same list, so any change needs
     * notifyDataSetChanged.
     */
    ArrayList<DetailBean> items = new ArrayList<>();
    ProjectListAdapter adapter;
    /**
     * The next page to request, as a string; only responses that report a next page update it.
     */
    String pageIndex = "1";
    /**
     * Held apart from the edit text, so load-more keeps using the searched keyword even after the
     * text is edited.
     */
    String keyword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        keywordEdit = (EditText) findViewById(R.id.search_et);
        noDataView = (TextView) findViewById(R.id.noBiaoLl);
        listView = (YListView) findViewById(R.id.yListView);
        listView.setNoDataTips("");
        listView.setNoMoreDataTips("");
        // Reaching the list's end loads more by itself, and pull-to-refresh is off.
        listView.setAutoLoadMore(true);
        listView.setCanRefresh(false);
        // The Handler delivers the adapter's follow messages to handleMessage on this thread.
        adapter = new ProjectListAdapter(this, items, this, new Handler(this));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOnLoadListener(this);
        findViewById(R.id.leftBtn).setOnClickListener(this);
        findViewById(R.id.rightBtn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A repeat tap that comes too quickly is dropped before any work, keyboard hiding
        // included.
        if (RapidClickGuard.isRapidClick()) {
            return;
        }
        ViewUtils.hideSoftInput(this, v);
        switch (v.getId()) {
            case R.id.leftBtn:
                finish();
                break;
            case R.id.rightBtn:
                // Blank or whitespace-only input stops here with a toast and leaves the previous
                // results.
                if (TextUtils.isEmpty(keywordEdit.getText().toString().trim())) {
                    showToast("请输入搜索关键字");
                    return;
                }
                keyword = keywordEdit.getText().toString().trim();
                // A new search restarts paging and empties the rows before the dialog shows.
                pageIndex = "1";
                items.clear();
                adapter.notifyDataSetChanged();
                showLoadingDialog(this);
                search();
                break;
        }
    }

    @Override
    public void onLoad() {
        // Uses the keyword and pageIndex of the current search.
        search();
    }

    private void search() {
        api.queryProjectList("1", "0", "0", "0", "0", "0", "0", "0", "0", "0",
                pageIndex, "18", keyword, "desc", listListener, errorListener);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row 0 is the list's header.
        DetailBean model = items.get(position - 1);
        Intent it = new Intent(this, DetailsActivity.class);
        it.putExtra("ProjectId", model.getProjectId());
        it.putExtra("StockShortName", model.getStockShortName());
        it.putExtra("StockCode", model.getStockCode());
        startActivity(it);
    }

    /**
     * The rows' follow messages: what 0 shows the row as followed, what 1 as not followed.
     */
    @Override
    public boolean handleMessage(Message msg) {
        // msg.obj must hold an Integer row index into items.
        items.get((int) msg.obj).setFollowShown(msg.what == 1);
        adapter.notifyDataSetChanged();
        return false;
    }

    @Override
    public void onDataChanged() {
    }

    Response.Listener<JSONObject> listListener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject json) {
            try {
                // A missing result reads as "-1" and so counts as a failure.
                String result = json.isNull("result") ? "-1" : json.getString("result");
                String message = json.isNull("message") ? "" : json.getString("message");
                // Returning here still runs the finally block, so the list is redrawn and the
                // dialog closed.
                if (!result.equals("0") || json.isNull("items")) {
                    showToast(message.equals("") ? "请稍后再试" : message);
                    return;
                }
                // Example: hasNextPage true with nextPage "3" makes the next onLoad ask for page
                // 3, while false leaves pageIndex and stops loading more.
                boolean hasNextPage = json.isNull("hasNextPage") ? false : json.getBoolean("hasNextPage");
                if (hasNextPage) {
                    pageIndex = json.isNull("nextPage") ? "1" : json.getString("nextPage");
                }
                listView.setCanLoadMore(hasNextPage);
                JSONArray array = json.getJSONArray("items");
                for (int i = 0; i < array.length(); i++) {
                    // A row that fails to convert is skipped while the others are kept.
                    try {
                        items.add(JsonConverter.projectFromJson(array.getJSONObject(i)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The empty view shows only when no rows are held at all, counting rows from
                // earlier pages.
                noDataView.setVisibility(items.size() == 0 ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
                listView.onRefreshComplete();
                dismissLoadingDialog();
            }
        }
    };

    Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // pageIndex is unchanged, so a further load-more asks for the same page.
            dismissLoadingDialog();
            listView.onRefreshComplete();
            // The toast text is looked up in LookupTables' HTTP status messages under the key the
            // parser returns.
            showToast(LookupTables.getHttpStatusMessages().get(VolleyErrorParser.parse(error)));
        }
    };
}
