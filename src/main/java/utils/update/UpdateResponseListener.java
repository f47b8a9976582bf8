/*
 * Volley success callback for the update request. It hides the loading dialog and reads the JSON
 * result code. On code "0" it copies the update fields into the manager and, if a version is
 * present, posts MSG_CHECK_UPDATE so compareVersions runs on the handler's thread. Other outcomes
 * end in showToast, except a JSON exception, which is only printed.
 */
package utils.update;

import android.text.TextUtils;

import com.android.volley.Response;

import org.json.JSONObject;

class UpdateResponseListener implements Response.Listener<JSONObject> {

    final UpdateManager manager;

    UpdateResponseListener(UpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(JSONObject response) {
        handleResponse(response);
    }

    public void handleResponse(JSONObject response) {
        manager.dismissLoading();
        try {
            if (response == null) {
                manager.showToast("服务器未返回数据.");
            } else {
                // A missing result counts as "-1", the error code.
                String result = response.isNull("result") ? "-1" : response
                        .getString("result");
                String message = response.isNull("message") ? ""
                        : response.getString("message");
                if (result.equals("-1")) {
                    manager.showToast(message.equals("") ? "系统错误" : message);
                } else if (result.equals("0")) {
                    // Absent fields become empty strings, so compareVersions sees "" rather than
                    // null when it calls replace and equals.
                    manager.title = response.isNull("title") ? ""
                            : response.getString("title");
                    manager.content = response.isNull("content") ? "" : response
                            .getString("content");
                    manager.url = response.isNull("url") ? "" : response
                            .getString("url");
                    manager.type = response.isNull("type") ? "" : response
                            .getString("type");
                    manager.version = response.isNull("version") ? "" : response
                            .getString("version");
                    if (!TextUtils.isEmpty(manager.version)) {
                        // serverVersion must be set before the message is posted, since
                        // compareVersions reads it.
                        UpdateManager.serverVersion = manager.version;
                        manager.handler.sendEmptyMessage(UpdateManager.MSG_CHECK_UPDATE);
                    } else {
                        manager.showToast("当前为最新版本，不需要更新");
                    }
                } else {
                    manager.showToast(message.equals("") ? "系统错误" : message);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
