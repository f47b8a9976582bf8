/*
 * Handles the user-info reply that MeMainActivity requests on each resume and uses it to draw the
 * header. Result "-1", which is also used when result is missing, resets the avatar and shows the
 * login prompt with no toast. Result "0" stores the profile fields and page URLs on the activity,
 * loads the avatar and sets the label text and colour by customerStatus. Other results toast the
 * server message. The stored customerStatus and titleImage later decide where
 * MeMainActivity.onClick goes, and the finally block hides the loading dialog on every path.
 */
package cn.zalvaro.newdo.me;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import cn.zalvaro.newdo.R;

import com.android.volley.Response;
import com.androidquery.AQuery;

import org.json.JSONObject;

class UserInfoListener implements Response.Listener<JSONObject> {

    final MeMainActivity activity;

    UserInfoListener(MeMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        handleUserInfo(response);
    }

    public void handleUserInfo (JSONObject responseObject) {
        try {
            // A null body only shows a toast; the header keeps whatever it showed before.
            if (responseObject == null) {
                activity.showToast("请稍后再试.");
                return;
            }
            String result, message;
            result = responseObject.isNull("result") ? "-1" : responseObject.getString("result");
            message = responseObject.isNull("message") ? "" : responseObject.getString("message");

            // A "-1" reply is treated as logged out: the default avatar and the login prompt in
            // the main colour are shown, with no toast even if the server sent a message.
            if (result.equals("-1")) {
                activity.avatarImg.setImageResource(R.mipmap.touxiang);
                activity.loginText.setText("去登录");
                activity.loginText.setTextColor(ContextCompat.getColor(activity, R.color.colormain));
                return;
            }

            if (result.equals("0")){
                // Null fields become "". An empty customerStatus therefore makes the label fall
                // back to the login prompt, and a tap on the login row then does nothing.
                activity.headImage = responseObject.isNull("headImage") ? "" : responseObject.getString("headImage");
                activity.titleImage = responseObject.isNull("titleImage") ? "" : responseObject.getString("titleImage");
                activity.customerStatus = responseObject.isNull("customerStatus") ? "" : responseObject.getString("customerStatus");
                activity.aboutUrl = responseObject.isNull("newdoAbout")? "" : responseObject.getString("newdoAbout");
                activity.serviceUrl = responseObject.isNull("newdoService")? "" : responseObject.getString("newdoService");
                activity.helpUrl = responseObject.isNull("newdoHelp")? "" : responseObject.getString("newdoHelp");
                if (!TextUtils.isEmpty(activity.headImage)) {
                    // Loads the remote avatar with memory and file caching on, target width 0,
                    // AQuery.INVISIBLE as the fallback id, no preset bitmap, a fade-in for images
                    // fetched from the network, and an aspect ratio of 1.0.
                    activity.imageQuery.id(activity.avatarImg).image(activity.headImage, true, true, 0, AQuery.INVISIBLE, null, AQuery.FADE_IN_NETWORK, 1.0f);
                } else {
                    activity.imageQuery.id(activity.avatarImg).image(R.mipmap.touxiang);
                }

                // Statuses "1" and "2" show the same label. "3" shows the stored customer name
                // only while a session exists and otherwise leaves the label as it was. Values
                // outside "0" to "4" leave the label unchanged.
                if (!TextUtils.isEmpty(activity.customerStatus)){
                    switch (activity.customerStatus){
                        case "0":
                            // 未认证
                            activity.loginText.setText("未认证");
                            activity.loginText.setTextColor(ContextCompat.getColor(activity, R.color.weirenzh));
                            break;
                        case "1":
                            // 审核中
                            activity.loginText.setText("审核中");
                            activity.loginText.setTextColor(ContextCompat.getColor(activity, R.color.ing));
                            break;
                        case "2":
                            // 审核中
                            activity.loginText.setText("审核中");
                            activity.loginText.setTextColor(ContextCompat.getColor(activity, R.color.ing));
                            break;
                        case "3":
                            if (activity.sessionManager.isLoggedIn()) {
                                activity.loginText.setText(activity.sessionManager.getUser().getCustomerName());
                                activity.loginText.setTextColor(ContextCompat.getColor(activity, R.color.ok));
                            }
                            break;
                        case "4":
                            activity.loginText.setText("认证失败，请联系客服");
                            activity.loginText.setTextColor(ContextCompat.getColor(activity, R.color.weirenzh));
                            break;
                    }
                }else{
                    activity.loginText.setText("去登录");
                    activity.loginText.setTextColor(ContextCompat.getColor(activity, R.color.colormain));
                }
                return;

            }
            // Any result other than "-1" or "0" reaches this line and toasts the server message or
            // the fallback text.
            activity.showToast((message.equals("")? "请稍后再试" : message));

        } catch (Exception e) {
            // Exceptions from reading the JSON are only printed, and fields set before the failure
            // keep their new values.
            e.printStackTrace();
        } finally {
            activity.hideLoading();
        }
    }
}
