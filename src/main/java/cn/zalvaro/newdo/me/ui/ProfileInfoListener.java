/*
 * Applies the profile JSON reply to the activity's header. On result "0", the headImage,
 * titleImage and customerStatus fields are copied into the activity, with missing keys stored as
 * empty strings. Any other result shows a toast. A finally block then redraws the title card,
 * avatar and verification label from the activity fields. So a failed, null or malformed reply
 * still redraws the header from the last values the activity held.
 */
package cn.zalvaro.newdo.me.ui;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import cn.zalvaro.newdo.R;

import com.android.volley.Response;
import com.androidquery.AQuery;

import org.json.JSONObject;

class ProfileInfoListener implements Response.Listener<JSONObject> {
    final MyProfileActivity activity;

    ProfileInfoListener(MyProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        handleResult(response);
    }

    public void handleResult(JSONObject response) {
        try {
            // A null reply returns early, but the finally block below still redraws the header
            // from the current activity values.
            if (response == null) {
                activity.showToast("请稍后再试.");
                return;
            }
            String result;
            // A missing or null result is treated as "-1", the failure code.
            if (response.isNull("result")) {
                result = "-1";
            } else {
                result = response.getString("result");
            }
            String message;
            if (response.isNull("message")) {
                message = "";
            } else {
                message = response.getString("message");
            }
            // Only the exact strings "-1" and "0" are matched. For example, "1" falls to the last
            // branch and shows its message as a toast.
            if (result.equals("-1")) {
                activity.showToast(message.equals("") ? "请稍后再试" : message);
            } else if (result.equals("0")) {
                String headImage = "";
                if (!response.isNull("headImage")) {
                    headImage = response.getString("headImage");
                }
                // Fields absent from a successful reply become empty strings. This hides the card
                // and shows the default avatar below.
                activity.headImage = headImage;

                String titleImage = "";
                if (!response.isNull("titleImage")) {
                    titleImage = response.getString("titleImage");
                }
                activity.titleImage = titleImage;

                String customerStatus = "";
                if (!response.isNull("customerStatus")) {
                    customerStatus = response.getString("customerStatus");
                }
                activity.customerStatus = customerStatus;
            } else {
                // Any result code other than "-1" and "0" keeps the previous field values but
                // still shows the server message.
                activity.showToast(message.equals("") ? "请稍后再试" : message);
            }
        } catch (Exception e) {
            // If an exception occurs, the stack trace is printed and the header is still refreshed
            // in finally.
            e.printStackTrace();
        } finally {
            // The profile header is refreshed whatever the response was
            if (TextUtils.isEmpty(activity.titleImage)) {
                // With no title image, the card takes no
                // space.
                activity.cardImage.setVisibility(View.GONE);
            } else {
                // The card is shown again before loading the image, because an earlier reply may
                // have set it to GONE.
                activity.cardImage.setVisibility(View.VISIBLE);
                activity.cardImage.setImageUrl(activity.titleImage, activity.imageLoader);
            }
            if (!TextUtils.isEmpty(activity.headImage)) {
                // The same AQuery options are used here as in the avatar upload reply, so both
                // paths draw the avatar the same way.
                activity.query.id(activity.avatarImage).image(activity.headImage, true, true, 0, AQuery.INVISIBLE, null, AQuery.FADE_IN_NETWORK, 1.0f);
            } else {
                activity.query.id(activity.avatarImage).image(R.mipmap.touxiang);
            }
            // An empty status is shown like status "0": the unverified text in the weirenzh color.
            if (TextUtils.isEmpty(activity.customerStatus)) {
                activity.customerStatusText.setText("未认证");
                activity.customerStatusText.setTextColor(ContextCompat.getColor(activity, R.color.weirenzh));
            } else {
                switch (activity.customerStatus) {
                    case "0": {
                        activity.customerStatusText.setText("未认证");
                        activity.customerStatusText.setTextColor(ContextCompat.getColor(activity, R.color.weirenzh));
                        break;
                    }
                    // Statuses "1" and "2" show the same in-review text and color.
                    case "1": {
                        activity.customerStatusText.setText("审核中");
                        activity.customerStatusText.setTextColor(ContextCompat.getColor(activity, R.color.ing));
                        break;
                    }
                    case "2": {
                        activity.customerStatusText.setText("审核中");
                        activity.customerStatusText.setTextColor(ContextCompat.getColor(activity, R.color.ing));
                        break;
                    }
                    case "3": {
                        // Status "3" shows the logged-in user's customer name in the ok color.
                        if (activity.userSession.isLoggedIn()) {
                            activity.customerStatusText.setText(activity.userSession.getUser().getCustomerName());
                            activity.customerStatusText.setTextColor(ContextCompat.getColor(activity, R.color.ok));
                        } else {
                            // With no logged-in user, this return ends the handler and leaves the
                            // label's earlier text and color unchanged.
                            return;
                        }
                        break;
                    }
                    case "4": {
                        activity.customerStatusText.setText("认证失败，请联系客服");
                        activity.customerStatusText.setTextColor(ContextCompat.getColor(activity, R.color.weirenzh));
                        break;
                    }
                    // Unknown status codes also leave the label as it was.
                    default:
                        break;
                }
            }
        }
    }

}
