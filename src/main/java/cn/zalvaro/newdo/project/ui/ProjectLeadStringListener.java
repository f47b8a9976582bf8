/*
 * Handles a raw text reply by parsing it as JSON. A result below zero shows the message or a retry
 * notice. Otherwise it shows any message, hides the add-image view and shows the network image
 * view, and loads the image only when the returned URL is non-empty.
 */
package cn.zalvaro.newdo.project.ui;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import utils.tools.NumberFormatter;

/**
 * Parses a raw string reply for ProjectLeadActivity and stores its sourceUrl in imageUrl.
 */
class ProjectLeadStringListener implements Response.Listener<String> {
    final ProjectLeadActivity activity;

    ProjectLeadStringListener(ProjectLeadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String response) {

        try {

            // TextUtils.isEmpty treats both null and "" as empty, so neither reaches the JSON
            // parser.
            if (TextUtils.isEmpty(response)) {
                activity.showToast("请稍后再试");
                return;
            }
            JSONObject jsonResponse = new JSONObject(response);
            String resultStr =  jsonResponse.isNull("result")?"-1":jsonResponse.getString("result");
            // A missing result becomes the string "-1" before NumberFormatter.toInt turns it into
            // the int compared below.
            int  result = NumberFormatter.toInt(resultStr);

            String  message = jsonResponse.isNull("message") ? ""
                    :jsonResponse.getString("message");

            if (result < 0) {
                activity.showToast(message.equals("")?"请稍后再试":message);
                return;
            }else {
                if (!TextUtils.isEmpty(message)) {
                    activity.showToast(message);
                }
                activity.imageUrl = jsonResponse.isNull("sourceUrl") ?"":jsonResponse.getString("sourceUrl");
                if(!TextUtils.isEmpty(activity.imageUrl)) {
                    activity.addImageView.setVisibility(View.GONE);
                    activity.networkImageView.setVisibility(View.VISIBLE);
                    activity.networkImageView.setImageUrl(activity.imageUrl,activity.imageLoader);
                }else {
                    activity.addImageView.setVisibility(View.GONE);
                    activity.networkImageView.setVisibility(View.VISIBLE);
                }


            }

        }catch (JSONException e)
         {
            // Only JSONException is caught here; the finally block still closes the loading dialog
            // if another exception passes through.
            e.printStackTrace();

    }finally {
            activity.dismissLoadingDialog();
        }

    }
}
