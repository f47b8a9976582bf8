package cn.zalvaro.newdo.news;

import app.net.LookupTables;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import utils.tools.VolleyErrorParser;

class NewsErrorListener implements Response.ErrorListener {
    final NewsMainActivity activity;

    NewsErrorListener(NewsMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        activity.dismissLoadingDialog();
        String statusCode = VolleyErrorParser.parse(volleyError);
        // A status code missing from the table yields null, which is passed to showToast as is.
        String statusMessage = LookupTables.getHttpStatusMessages().get(
                statusCode
        );
        activity.showToast(statusMessage);
        // The refresh or load-more ends here as on a reply, and a cleared list shows the empty tip.
        activity.emptyTips.setVisibility(activity.newsList.size() == 0 ? View.VISIBLE : View.GONE);
        activity.listView.onRefreshComplete();

    }
}
