/*
 * Handles the registration reply. It parses result and message the same way as the login listener.
 * On "0" with a customer object, it saves the user, typed password, login status and insurance
 * state in userSession. It then opens CardActivity, passing the activity's first and details
 * extras. Other results, and exceptions, end in a toast.
 */
package cn.zalvaro.newdo.user.ui;

import android.content.Intent;

import app.net.JsonConverter;
import cn.zalvaro.newdo.user.model.UserInfo;

import com.android.volley.Response;

import org.json.JSONObject;

class RegisterResponseListener implements Response.Listener<JSONObject>  {

        final RegisterActivity activity;

        RegisterResponseListener(RegisterActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(JSONObject response) {
            handleResponse(response);
        }

        public void handleResponse(JSONObject response) {
            // Dismissed first so the dialog closes on every path, including a null response and
            // the exception handler.
            activity.dismissLoadingDialog();
            try {
                if (response == null) {
                    activity.showToast("请稍后再试.");
                    return;
                }

                // A missing result is treated as "-1" and a missing message becomes empty, so both
                // fall back to the generic retry text.
                String result = response.isNull("result") ? "-1" : response
                        .getString("result");
                String message = response.isNull("message") ? "" : response
                        .getString("message");

                if (result.equals("-1")) {
                    activity.showToast(message.equals("") ? "请稍后再试" : message);
                } else if (result.equals("0")) {
                    JSONObject userObject = response.isNull("customer") ? null
                            : response.getJSONObject("customer");

                    // With result "0" but no customer object, nothing is saved, no screen opens
                    // and no toast appears.
                    if (userObject != null) {
                        UserInfo user = JsonConverter.customerFromJson(userObject);
                        String password = activity.passwordEdit.getText().toString().trim();
                        activity.userSession.saveUser(user);
                        activity.userSession.setPassword(password);
                        activity.userSession.saveLoginStatus(user.getLoginStatus());
                        activity.userSession.saveInsuranceState(user.getInsuranceState());

                        activity.dismissLoadingDialog();
                        // The register activity is not finished, so it stays on the back stack
                        // beneath CardActivity.
                        Intent intent = new Intent(activity, CardActivity.class);
                        intent.putExtra("first", activity.firstExtra);
                        intent.putExtra("details", activity.detailsExtra);
                        activity.startActivity(intent);
                        activity.showToast("注册成功");
                    }
                } else {
                    activity.showToast(message.equals("") ? "请稍后再试" : message);
                }
            } catch (Exception e) {
                // Any failure while parsing, converting or saving is logged and reported with a
                // generic retry toast.
                e.printStackTrace();
                activity.showToast("请稍后再试");
            }
        }
    }
