/*
 * Handles a failed list request. It dismisses the loading dialog, shows the message that
 * LookupTables maps to the parsed Volley error code, and ends the list's refresh state.
 */
package cn.zalvaro.newdo.focus;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.net.LookupTables;

import java.util.Map;

import utils.tools.VolleyErrorParser;

//处理网络数据加载错误返回的响应
class ListErrorListener implements Response.ErrorListener {

    final FocusMainActivity activity;

    ListErrorListener(FocusMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.dismissLoadingDialog();
        // The error is turned into a code string, and that code is the key into the HTTP status
        // message table.
        String errorCode = VolleyErrorParser.parse(error);

        Map<String, String> messages = LookupTables.getHttpStatusMessages();
        String errorMessage = messages.get(errorCode);
        activity.showToast(errorMessage);
        // The refresh or load-more ends here as on a reply; a cleared list shows the empty view.
        activity.emptyView.setVisibility(activity.items.size() == 0 ? View.VISIBLE : View.GONE);
        activity.listView.onRefreshComplete();
    }
}
