/*
 * Handles the reply to the password reset. The loading dialog is hidden before any check, so it
 * closes on every path; on "0" the new password is stored in userSession, confirmed by a toast and
 * the screen closes, otherwise the server message or the retry text is shown.
 */
package cn.zalvaro.newdo.user.ui;

import com.android.volley.Response;

import org.json.JSONObject;

class GoBackPwResetListener implements Response.Listener<JSONObject> {

        final GoBackPwActivity activity;

        GoBackPwResetListener(GoBackPwActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(JSONObject response) {
            activity.dismissLoadingDialog();
            try {
                if (response == null) {
                    activity.showToast("请稍后再试.");
                    return;
                }

                String result = response.isNull("result") ? "-1" : response
                        .getString("result");
                String message = response.isNull("message") ? "" : response
                        .getString("message");

                if (result.equals("0")) {
                    // The stored password is taken, trimmed, from passwordEdit at the moment the
                    // reply arrives.
                    activity.userSession.setPassword(activity.passwordEdit.getText().toString().trim());
                    activity.showToast("修改密码成功");
                    activity.finish();
                } else {
                    activity.showToast(message.equals("") ? "请稍后再试" : message);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
