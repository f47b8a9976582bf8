/*
 * Fills ManSelectActivity's customers list from a contact-list reply. On result "0", each element
 * of the items array is converted by JsonConverter and appended. Other results, a missing items
 * array or a parse error produce a toast. The finally block then shows the empty-state text when
 * the list is empty, or hides it and refreshes the adapter, and dismisses the loading dialog.
 */
package cn.zalvaro.newdo.project.ui;

import android.view.View;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import app.net.JsonConverter;

import cn.zalvaro.newdo.project.entity.ContactBean;

class ManSelectResponseListener implements Response.Listener<JSONObject> {

    final ManSelectActivity activity;

    ManSelectResponseListener(ManSelectActivity manSelectActivity) {
        this.activity = manSelectActivity;
    }

    @Override
    public void onResponse(JSONObject response) {
        parseManList(response);
    }

    public void parseManList(JSONObject response) {
        try {
            if (response == null) {
                activity.showToast("请稍后再试.");
                return;
            }
            // An absent result is treated as "-1", the failure path.
            String result = response.isNull("result") ? "-1" : response.getString("result");
            String message = response.isNull("message") ? "" : response.getString("message");
            if (result.equals("-1")) {  //获取数据失败
                activity.showToast(message.equals("") ? "请稍后再试" : message);
            } else if (result.equals("0")) {  //获取数据成功
                JSONArray mans = response.isNull("items") ? null : response.getJSONArray("items");
                if (mans == null) {
                    activity.showToast("请稍后再试");
                    return;
                }
                // Contacts are appended to the existing list, so a second successful reply adds to
                // the entries already there instead of replacing them.
                for (int i = 0; i < mans.length(); i++) {
                    ContactBean contactBean = JsonConverter.contactFromJson(mans.getJSONObject(i));
                    activity.customers.add(contactBean);
                }
            } else {  //获取数据失败
                activity.showToast(message.equals("") ? "请稍后再试" : message);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failed conversion midway keeps the contacts already added before the exception.
            activity.showToast("请稍后再试");
        } finally {
            // This also runs after the early returns for a null reply or missing items, so the
            // empty text appears when no contacts were loaded before.
            if (activity.customers == null || activity.customers.size() == 0) {
                activity.emptyText.setVisibility(View.VISIBLE);
            }
            else {
                activity.emptyText.setVisibility(View.GONE);
                activity.adapter.notifyDataSetChanged();
            }
            activity.dismissLoadingDialog();
        }
    }

}
