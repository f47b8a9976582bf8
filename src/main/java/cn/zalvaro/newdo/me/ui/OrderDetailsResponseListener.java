/*
 * Fills OrederDetailsActivity from the order-details JSON reply and then renders it. The try block
 * copies each reply key into an activity field as a string. The finally block then maps those
 * fields onto the views: state image, text and colour, process stage label, sureButton visibility,
 * document image, comment area and price text. Because rendering sits in finally, it also runs
 * after a null reply, a non-"0" result or a parse exception, drawing whatever the fields already
 * held. It ends by dismissing the loading dialog.
 */
package cn.zalvaro.newdo.me.ui;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import cn.zalvaro.newdo.R;

import com.android.volley.Response;
import com.androidquery.AQuery;

import org.json.JSONObject;

import utils.tools.NumberFormatter;

class OrderDetailsResponseListener implements Response.Listener<JSONObject>{
    final OrederDetailsActivity activity;

    OrderDetailsResponseListener(OrederDetailsActivity activity)
    {
      this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        handleOrderDetails(response);
    }
    public void handleOrderDetails(JSONObject response) {
        final String OK = "0";
        final String ERROR = "-1";
        String res = ERROR;
        String msg = "";
        try {
            // Returning here still runs the finally block below, so the views are redrawn from the
            // current activity fields and the loading dialog is dismissed.
            if (response == null) {
                activity.showToast("请稍后再试.");
                return;
            }
            // isNull covers both a missing key and a JSON null, so a reply without result is
            // treated as "-1".
            res = response.isNull("result") ? ERROR : response.getString("result");
            msg = response.isNull("message") ? "" : response.getString("message");
            if (res.equals(ERROR)) {
                activity.showToast(msg.equals("") ? "请稍后再试" : msg);
                return;
            }
            // A result other than "-1" or "0" also stops before any field is assigned, with the
            // same toast as the error case.
            if(!res.equals(OK)){
                activity.showToast(msg.equals("") ? "请稍后再试" : msg);
                return;
            }
            // A key that is absent or null gives "". Each field takes the key of its name, but
            // productId goes to projectId, doc1Url to dor1Url and orderPriceState to priceState.
            activity.projectId = response.isNull("productId") ? "" : response.getString("productId");
            activity.orderPrice = response.isNull("orderPrice") ? "" : response.getString("orderPrice");
            activity.stockCode = response.isNull("stockCode") ? "" : response.getString("stockCode");
            activity.stockShortName = response.isNull("stockShortName") ? "" : response.getString("stockShortName");
            activity.intentionAmount = response.isNull("intentionAmount") ? "" : response.getString("intentionAmount");
            activity.applicationState = response.isNull("applicationState") ? "" : response.getString("applicationState");
            activity.stateDesc = response.isNull("stateDesc") ? "" : response.getString("stateDesc");
            activity.createTime = response.isNull("createTime") ? "" : response.getString("createTime");
            activity.projectProcess = response.isNull("projectProcess") ? "" : response.getString("projectProcess");
            activity.clName = response.isNull("clName") ? "" : response.getString("clName");
            activity.companyId = response.isNull("companyId") ? "" : response.getString("companyId");
            activity.dor1Url = response.isNull("doc1Url") ? "" : response.getString("doc1Url");
            activity.doc2Url = response.isNull("doc2Url") ? "" : response.getString("doc2Url");
            activity.doc3Url = response.isNull("doc3Url") ? "" : response.getString("doc3Url");
            activity.doc4Url = response.isNull("doc4Url") ? "" : response.getString("doc4Url");
            activity.doc5Url = response.isNull("doc5Url") ? "" : response.getString("doc5Url");
            activity.companyName = response.isNull("companyName") ? "" : response.getString("companyName");
            activity.clMobilePhoneNumber = response.isNull("clMobilePhoneNumber") ? "" : response.getString("clMobilePhoneNumber");
            activity.clTitle = response.isNull("clTitle") ? "" : response.getString("clTitle");
            activity.applicationComm = response.isNull("applicationComm") ? "" : response.getString("applicationComm");
            activity.applicationSubState = response.isNull("applicationSubState") ? "" : response.getString("applicationSubState");
            activity.priceState = response.isNull("orderPriceState") ? "" : response.getString("orderPriceState");

        }catch(Exception e){
            e.printStackTrace();
        }finally {
            // A non-empty state outside "1", "2", "3", "4" and "9" matches no case and leaves the
            // image, state text, description and colour as they were.
            if(!TextUtils.isEmpty(activity.applicationState)){
                switch (activity.applicationState){
                    case "1":             //待审核
                        // Each state case sets the same four views; stateDescText always gets
                        // stateDesc, and only the image, label and colour differ between cases.
                        activity.stateImage.setImageResource(R.mipmap.daishenhe_big);
                        activity.applicationStateText.setText("待审核");
                        activity.stateDescText.setText(activity.stateDesc);
                        activity.applicationStateText.setTextColor(ContextCompat.getColor(activity,R.color.daishh));
                        break;
                    case "2":
                        activity.stateImage.setImageResource(R.mipmap.jinxingzhong_big);
                        activity.applicationStateText.setText("进行中");
                        activity.stateDescText.setText(activity.stateDesc);
                        activity.applicationStateText.setTextColor(ContextCompat.getColor(activity,R.color.ing));
                        break;
                    case "3":
                        activity.stateImage.setImageResource(R.mipmap.wancheng_big);
                        activity.applicationStateText.setText("已完成");
                        activity.stateDescText.setText(activity.stateDesc);
                        activity.applicationStateText.setTextColor(ContextCompat.getColor(activity,R.color.ok));
                        break;
                    case "4":
                        activity.stateImage.setImageResource(R.mipmap.weitongguo_big);
                        activity.applicationStateText.setText("审核未通过");
                        activity.stateDescText.setText(activity.stateDesc);
                        activity.applicationStateText.setTextColor(ContextCompat.getColor(activity,R.color.weirenzh));
                        break;
                    case "9":
                        activity.stateImage.setImageResource(R.mipmap.shibai_big);
                        activity.applicationStateText.setText("交易取消");
                        activity.stateDescText.setText(activity.stateDesc);
                        activity.applicationStateText.setTextColor(ContextCompat.getColor(activity,R.color.no));
                        break;
                }
            } else {
                // This fallback matches case "1" exactly, so an empty state is drawn like a
                // pending one.
                activity.stateImage.setImageResource(R.mipmap.daishenhe_big);
                activity.applicationStateText.setText("待审核");
                activity.stateDescText.setText(activity.stateDesc);
                activity.applicationStateText.setTextColor(ContextCompat.getColor(activity,R.color.daishh));
            }
            // These views are set from the fields whichever branch ran above; an empty field gives
            // empty text.
            activity.stockShortNameText.setText(activity.stockShortName);
            // For example, stockCode "600000" shows "[600000]", and an empty code still shows
            // "[]".
            activity.stockCodeText.setText("[" + activity.stockCode + "]");
            // The unit suffix is appended to NumberFormatter's output even when intentionAmount is
            // empty.
            activity.intentionAmountText.setText(NumberFormatter.format(activity.intentionAmount) + "亿元");
            activity.createTimeText.setText(activity.createTime);
            activity.clNameText.setText(activity.clName);
            activity.companyNameText.setText(activity.companyName);
            activity.clTitleText.setText(activity.clTitle);
            activity.clMobilePhoneText.setText(activity.clMobilePhoneNumber);
            // Codes "1" to "7" each pick a stage label; an empty or any other code shows the same
            // catch-all label as the default case.
            if(!TextUtils.isEmpty(activity.projectProcess)){
                switch (activity.projectProcess){
                    case "1":
                        activity.projectProcessText.setText("董事会预案");
                        break;
                    case "2":
                        activity.projectProcessText.setText("股东大会通过");
                        break;
                    case "3":
                        activity.projectProcessText.setText("发审委通过");
                        break;
                    case "4":
                        activity.projectProcessText.setText("证监会核准");
                        break;
                    case "5":
                        activity.projectProcessText.setText("股份发行");
                        break;
                    case "6":
                        activity.projectProcessText.setText("股份上市");
                        break;
                    case "7":
                        activity.projectProcessText.setText("限售股解禁");
                        break;
                    default:
                        activity.projectProcessText.setText("全部");
                        break;
                }
            } else {
                activity.projectProcessText.setText("全部");
            }


            // Only "0" hides and "1" shows sureButton; an empty or other value keeps its current
            // visibility.
            if(!TextUtils.isEmpty(activity.applicationSubState)){
                switch (activity.applicationSubState){
                    case "0":
                        activity.sureButton.setVisibility(View.GONE);
                        break;
                    case "1":
                        activity.sureButton.setVisibility(View.VISIBLE);
                        break;
                }
            }

            // With a URL, AQuery loads it into dor1Image with file caching but no memory cache, a
            // 1024-pixel target width, the view made invisible on failure, a fade-in for network
            // loads and a 1:1 ratio; without one, a placeholder drawable is set.
            if(!TextUtils.isEmpty(activity.dor1Url)){
                activity.queryClient.id(activity.dor1Image).image(activity.dor1Url,false,true,1024,AQuery.INVISIBLE,null,AQuery.FADE_IN_NETWORK,1f);
            } else {
                activity.dor1Image.setImageResource(R.mipmap.none_one);
            }
            // lineView and commentLayout are shown or hidden together; contentText is only written
            // when there is a comment, so otherwise it keeps its previous text.
            if(!TextUtils.isEmpty(activity.applicationComm)){
                activity.lineView.setVisibility(View.VISIBLE);
                activity.commentLayout.setVisibility(View.VISIBLE);
                activity.contentText.setText(activity.applicationComm);
            } else {
                activity.lineView.setVisibility(View.GONE);
                activity.commentLayout.setVisibility(View.GONE);
            }
            // Only priceState "1" enables priceLayout, and
            // states other than "0" and "1" leave the price views untouched. A price of 0 or below,
            // or none, shows the input prompt. "1500" shows "1500元" in state 0 and "1500 元" in state 1.
            if(!TextUtils.isEmpty(activity.priceState)){
                // orderPrice must be empty or numeric for parseDouble; empty is read as 0, which
                // leads to the prompt.
                final double num = TextUtils.isEmpty(activity.orderPrice) ? 0 : Double.parseDouble(activity.orderPrice);
                // The string switch only translates priceState into index; -1 marks a state that
                // the second switch has no case for.
                int index = -1;
                switch (activity.priceState){
                    case "0":
                        index = 0;
                        break;
                    case "1":
                        index = 1;
                        break;
                }
                switch (index){
                    case 0:
                        if (num<= 0){
                            activity.orderPriceText.setText("输入报价");
                        } else {
                            activity.orderPriceText.setText(activity.orderPrice+"元");
                        }
                        break;
                    case 1:
                        // This listener only ever enables priceLayout; it has no branch that
                        // disables it, so an earlier enable persists.
                        activity.priceLayout.setEnabled(true);
                        if (num<= 0){
                            activity.orderPriceText.setText("输入报价");
                        } else {
                            activity.orderPriceText.setText(activity.orderPrice + " 元");
                        }
                        break;
                }

            }
            // Reached after the early returns above as well, because it is part of the finally
            // block.
            activity.dismissLoadingDialog();
        }
    }
}
