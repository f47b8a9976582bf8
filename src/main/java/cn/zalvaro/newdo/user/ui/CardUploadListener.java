/*
 * Handles the card image upload reply. The loading dialog is dismissed and the raw text logged
 * before anything else, so every path, including an empty reply, leaves no dialog open. A failure
 * shows the server message or the retry text; a success shows any message and, when sourceUrl is
 * present, stores it in cardData and sets hasImage.
 */
package cn.zalvaro.newdo.user.ui;

import android.text.TextUtils;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import utils.Logger;
import utils.tools.NumberFormatter;

/**
 * The card upload reply, a String {result, message, sourceUrl}: negative results are failures.
 */
class CardUploadListener implements Response.Listener<String> {
    final CardActivity activity;

    CardUploadListener(CardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String responseText) {
        activity.dismissLoadingDialog();
        Logger.error(CardActivity.TAG, "response=" + responseText);
        if (TextUtils.isEmpty(responseText)) {
            activity.showToast("请稍后再试");
            return;
        }
        try {
            JSONObject json = new JSONObject(responseText);
            // A missing result becomes "-1", so the code is -1 and the reply fails; "0" and any
            // positive code count as success.
            int resultCode = NumberFormatter.toInt(json.isNull("result") ? "-1" : json.getString("result"));
            String message = json.isNull("message") ? "" : json.getString("message");
            if (resultCode < 0) {
                activity.showToast(message.equals("") ? "请稍后再试" : message);
                return;
            }
            if (!TextUtils.isEmpty(message)) {
                activity.showToast(message);
            }
            // A success without sourceUrl leaves cardData and hasImage as they were.
            if (!json.isNull("sourceUrl")) {
                activity.cardData = json.getString("sourceUrl");
                activity.hasImage = true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
