/*
 * Handles the login reply. It reads result and message from the JSON. On result "0" with a
 * customer object, it converts that to UserInfo and stores the user, typed password, login status
 * and insurance state in the activity's userSettings. It then either closes the login screen or
 * opens MainActivity. Any other result, or an exception while reading, ends in a toast.
 */
package cn.zalvaro.newdo.user.ui;

import android.content.Intent;
import android.text.TextUtils;

import app.net.JsonConverter;
import cn.zalvaro.newdo.MainActivity;
import cn.zalvaro.newdo.user.model.UserInfo;

import com.android.volley.Response;

import org.json.JSONObject;

class LoginResponseListener implements Response.Listener<JSONObject>{

        final LoginActivity activity;

        LoginResponseListener(LoginActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(JSONObject response) {
            handleResponse(response);
        }

        public void handleResponse(JSONObject response) {
            // Dismissed first so the dialog goes away on every path, including a null response and
            // the exception handler.
            activity.dismissLoadingDialog();
            try {
                if (response == null) {
                    activity.showToast("请稍后再试.");
                    return;
                }

                // A missing or JSON-null result is treated as "-1", so the reply counts as a
                // failure; a missing message becomes empty.
                String result = response.isNull("result") ? "-1" : response
                        .getString("result");
                String message = response.isNull("message") ? "" : response
                        .getString("message");
                //result:   -1(请稍后再试)       0(登录成功)
                if (result.equals("-1")) {
                    // An empty server message falls back to a generic retry text.
                    activity.showToast(message.equals("") ? "请稍后再试" : message);
                } else if (result.equals("0")) {
                    JSONObject userObject = response.isNull("customer") ? null
                            : response.getJSONObject("customer");

                    // With result "0" but no customer object, nothing is saved, no screen changes
                    // and no toast appears.
                    if (userObject != null) {
                        UserInfo user = JsonConverter.customerFromJson(userObject);
                        // The password is re-read from the field when the reply arrives, not
                        // passed in from the click handler.
                        String password = activity.passwordEdit.getText().toString().trim();
                        activity.userSettings.saveUser(user);
                        activity.userSettings.setPassword(password);
                        activity.userSettings.saveLoginStatus(user.getLoginStatus());
                        activity.userSettings.saveInsuranceState(user.getInsuranceState());
                        user.getCustomerId();

                        activity.dismissLoadingDialog();
                        // With a non-empty flag the activity just finishes, returning to whatever
                        // lies below it. Otherwise MainActivity starts with CLEAR_TOP, which
                        // removes activities above an existing MainActivity instance in the task.
                        if(!TextUtils.isEmpty(activity.flag)){
                            activity.finish();
                        }else{
                            Intent intent = new Intent(activity,
                                    MainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            activity.startActivity(intent);
                            activity.finish();
                        }
                        activity.showToast("登录成功");
                    }

                } else {
                    activity.showToast(message.equals("") ? "请稍后再试" : message);
                }
            } catch (Exception e) {
                e.printStackTrace();
                activity.showToast("请稍后再试");
            }
        }
    }
