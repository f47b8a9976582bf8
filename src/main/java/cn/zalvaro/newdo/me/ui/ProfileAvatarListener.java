/*
 * Handles the server's string reply to an avatar change. It always hides the loading dialog first.
 * The reply is parsed as JSON: a result code marks success or failure, and an optional message
 * becomes a toast. On success, the returned sourceUrl is stored in activity.headImage and loaded
 * into the avatar view.
 */
package cn.zalvaro.newdo.me.ui;

import android.text.TextUtils;

import cn.zalvaro.newdo.R;

import com.android.volley.Response;
import com.androidquery.AQuery;

import org.json.JSONException;
import org.json.JSONObject;

import utils.Logger;
import utils.tools.NumberFormatter;

class ProfileAvatarListener implements Response.Listener<String> {
    final MyProfileActivity activity;

    ProfileAvatarListener(MyProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        handleAvatarResponse(response);
    }

    public void handleAvatarResponse(String responseText) {
        // This runs before any early return, so an empty reply still clears the loading dialog.
        activity.dismissLoadingDialog();
        Logger.error(MyProfileActivity.TAG, "response=" + responseText);


        if(TextUtils.isEmpty(responseText)) {
            activity.showToast("请稍后再试");
            return;
        }
        try {
            JSONObject json = new JSONObject(responseText);
            // A missing or null result stays "-1" and is handled as a failure below.
            String resultText = "-1";
            if (!json.isNull("result")) {
                resultText = json.getString("result");
            }
            int resultCode = NumberFormatter.toInt(resultText);

            String message = "";
            if (!json.isNull("message")) {
                message = json.getString("message");
            }
            // On a negative code, the server message is shown, or the generic retry text when the
            // message is empty. The avatar is then left unchanged.
            if (resultCode < 0) {
                activity.showToast(message.equals("") ? "请稍后再试" : message);
                return;
            }
            // A successful reply may also carry a message, which is shown before the image is
            // updated.
            if (!TextUtils.isEmpty(message)) {
                activity.showToast(message);
            }
            String resultImage = "";
            if (!json.isNull("sourceUrl")) {
                resultImage = json.getString("sourceUrl");
            }

            // The avatar view and activity.headImage take the new URL, so a later profile reply
            // redraws it. An empty sourceUrl resets the view to the default avatar.
            activity.headImage = resultImage;
            if (!TextUtils.isEmpty(resultImage)) {
                // AQuery loads the URL with memory and file caching, hides the view as its
                // fallback and fades the image in when it comes from the network.
                activity.query.id(activity.avatarImage).image(resultImage, true, true, 0, AQuery.INVISIBLE, null, AQuery.FADE_IN_NETWORK, 1.0f);
            } else {
                activity.query.id(activity.avatarImage).image(R.mipmap.touxiang);
            }
        } catch (JSONException e) {
            // A malformed JSON reply only prints the stack trace; the loading dialog has already
            // been dismissed.
            e.printStackTrace();
        }
    }

}
