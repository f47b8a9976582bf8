/*
 * Parses the project detail reply for DetailsActivity. On result "0" it copies the share link,
 * image, title and subtitle, the follow state and count, and the stock name and code into the
 * activity's fields; other results toast the server message or a default. The finally block then
 * fills the title and code views from those fields and restyles the follow button. Because that
 * block also runs on the early return for a null reply and after a caught exception, the views
 * then show whatever values the fields already held.
 */
package cn.zalvaro.newdo.project.ui;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import cn.zalvaro.newdo.R;

import com.android.volley.Response;

import org.json.JSONObject;

class DetailsInfoListener implements Response.Listener<JSONObject> {
	
	final DetailsActivity activity;
	
    DetailsInfoListener(DetailsActivity detailsActivity) {
        this.activity = detailsActivity;
    }

    @Override
	public void onResponse(JSONObject response) {
		parseDetails(response);
	}
	
	public void parseDetails(JSONObject response) {
		try {
			if (response == null) {
				activity.showToast("请稍后再试.");
				return;
			}
			// An absent result counts as "-1" and takes the same toast path as an explicit
			// failure.
			String result = response.isNull("result") ? "-1" : response.getString("result"); 
			String message = response.isNull("message") ? "" : response.getString("message");
			if (result.equals("-1")) {  //获取数据失败
				activity.showToast(message.equals("") ? "请稍后再试" : message);
			}
			else if (result.equals("0")) {  //获取数据成功
				// Each absent key is stored as an empty string, so a reply missing a key does not
				// write null into these fields.
				activity.shareBaseUrl = response.isNull("projectUrl") ? "" : response.getString("projectUrl");
				activity.followStatus = response.isNull("followState") ? "" : response.getString("followState");
				activity.followNum = response.isNull("followNum") ? "" : response.getString("followNum");
				activity.shareImageUrl = response.isNull("imageUrl") ? "" : response.getString("imageUrl");
				activity.shareTitle = response.isNull("title") ? "" : response.getString("title");
				activity.shareContent = response.isNull("subTitle") ? "" : response.getString("subTitle");
				//股票简称
				activity.projectStockName = response.isNull("stockShortName") ? "" : response.getString("stockShortName");
				//股票代码
				activity.projectStockCode = response.isNull("stockCode") ? "" : response.getString("stockCode");
			}
			else {  //获取数据失败
				activity.showToast(message.equals("") ? "请稍后再试" : message);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			//设置股票信息与关注状态
			activity.titleView.setText(activity.projectStockName);
			// The code is shown inside brackets, e.g. a stored code "600000" is displayed as
			// "[600000]".
			activity.numberView.setText("[" + activity.projectStockCode + "]");
            // An empty follow state skips restyling. Any value other than "0" or "1" matches no
            // case and also leaves the button as it was.
            if (!TextUtils.isEmpty(activity.followStatus)) {
                switch (activity.followStatus) {
                    // Both states show the same count and label. They differ only in text colour
                    // (white for "0", gray for "1") and in the background drawable.
                    case "0":
                        activity.followText.setText("人已关注");
                        activity.followNumText.setText(activity.followNum);
                        activity.followNumText.setTextColor(ContextCompat.getColor(activity, R.color.colorwhite));
                        activity.followText.setTextColor(ContextCompat.getColor(activity, R.color.colorwhite));
                        activity.followLayout.setBackgroundResource(R.drawable.checkbox_btn_solid_blank_small);
                        break;
                    case "1":
                        activity.followNumText.setText(activity.followNum);
                        activity.followText.setText("人已关注");
                        activity.followNumText.setTextColor(ContextCompat.getColor(activity, R.color.colorgray));
                        activity.followText.setTextColor(ContextCompat.getColor(activity, R.color.colorgray));
                        activity.followLayout.setBackgroundResource(R.drawable.checkbox_btn_solid_gray_small);
                        break;
                }
            }
			// Placed last in finally so the dialog closes after the views are updated, on every
			// path through the try.
			activity.dismissLoadingDialog();
		}
	}

}
