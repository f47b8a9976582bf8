/*
 * Handles the reply to a registration-code request. On result "0" it confirms the code was sent
 * and posts the activity's countdownRunnable to its handler, which starts the button countdown.
 * Other results show the server message, or a generic retry text when that is empty.
 */
package cn.zalvaro.newdo.user.ui;

import com.android.volley.Response;

import org.json.JSONObject;

class RegisterCodeResponseListener implements Response.Listener<JSONObject>{

        final RegisterActivity activity;

        RegisterCodeResponseListener(RegisterActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(JSONObject response) {
            handleResponse(response);
        }

        public void handleResponse(JSONObject response) {
            try {
                if (response == null) {
                    activity.showToast("请稍后再试.");
                    return;
                }

                // A missing result counts as "-1"; a missing message becomes empty and so falls
                // back to the generic text.
                String result = response.isNull("result") ? "-1" : response
                        .getString("result");
                String message = response.isNull("message") ? "" : response
                        .getString("message");

                if (result.equals("-1")) {
                    activity.showToast(message.equals("") ? "请稍后再试" : message);
                } else if (result.equals("0")) {
                    activity.showToast("验证码已发送至您手机");
                    // Posting queues the starter on the handler instead of running it inline; the
                    // button is disabled only after a result of "0".
                    activity.handler.post(activity.countdownRunnable);
                } else {
                    activity.showToast(message.equals("") ? "请稍后再试" : message);
                }

            } catch (Exception e) {
                // Exceptions are only logged here; no toast is shown.
                e.printStackTrace();
            }
        }
    }
