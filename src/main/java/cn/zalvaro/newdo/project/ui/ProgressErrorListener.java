/*
 * Volley error callback for ProgressActivity. It closes the loading dialog, turns the error into a
 * code with VolleyErrorParser, looks up that code in the HTTP status message table and shows the
 * result as a toast.
 */
package cn.zalvaro.newdo.project.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.net.LookupTables;
import utils.tools.VolleyErrorParser;

class ProgressErrorListener implements Response.ErrorListener {
    final ProgressActivity activity;

    ProgressErrorListener(ProgressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

               //移除进度对话框

        activity.dismissLoadingDialog();

        String errorCode = VolleyErrorParser.parse(error);
        String errorMessage = LookupTables.getHttpStatusMessages().get(errorCode);

                  //弹出错误提示信息

       activity.showToast(errorMessage);

    }
}
