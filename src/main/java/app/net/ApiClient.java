/*
 * Builds and sends the app's server calls. Each public method names a call and hands its
 * name–value pairs to post. post starts from getBaseParams, adds the pairs, wraps them with the
 * URL and the caller's two listeners in a JsonRequest, and queues it on MyApplication. Nothing is
 * returned: the outcome reaches only the listener or the error listener. The only state is the
 * context, read on every call both for the stored user and for the request tag. So the tag equals
 * the context's class name, the same name BaseActivity's dialog cancel uses to stop these
 * requests.
 */
package app.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import cn.zalvaro.newdo.MyApplication;
import cn.zalvaro.newdo.user.model.UserInfo;
import utils.UserSettings;

/**
 * The app's calls to its server. Each one posts a signed JsonRequest to ApiUrls.apiUrl plus the
 * call's name, tagged with the calling screen's simple class name, on MyApplication's queue.
 */
public class ApiClient {

    /**
     * Supplies both the stored user for customerId and, through its class's simple name, the tag
     * under which every request of this client is queued and can be cancelled.
     */
    final Context context;

    public ApiClient(Context context) {
        this.context = context;
    }

    /**
     * The parameters every call sends: the logged-in customer's id, or "" when logged out.
     */
    public Map<String, String> getBaseParams() {
        // A new map on each call, so post can add to it without touching any other request's
        // parameters.
        Map<String, String> params = new HashMap<>();
        // The user is read afresh each time, so a login or logout takes effect on the very next
        // call without building a new client.
        UserInfo user = new UserSettings(context).getUser();
        params.put("customerId", user == null ? "" : user.getCustomerId());
        return params;
    }

    /**
     * namesAndValues alternate name and value: with none, only customerId is sent, and an odd
     * count throws ArrayIndexOutOfBoundsException when the last name's value is read.
     */
    private void post(String call, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener,
                      String... namesAndValues) {
        Map<String, String> params = getBaseParams();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            // Pairs go in after the base map, so a pair named customerId would replace the stored
            // id, and a repeated name keeps its last value. Example: login("m", "p") while logged
            // out sends customerId="", mobile="m", password="p".
            params.put(namesAndValues[i], namesAndValues[i + 1]);
        }
        // The address is the base URL with the call name appended, e.g. apiUrl + "login", and the
        // method is always POST.
        Request<JSONObject> request = new JsonRequest(Request.Method.POST, ApiUrls.at(ApiUrls.apiUrl + call), params, listener,
                errorListener);
        // The tag is the calling screen's simple class name, e.g. "SearchActivity", so every
        // request that screen made can be cancelled at once.
        MyApplication.getInstance().addToRequestQueue(request, context.getClass().getSimpleName());
    }

    public void login(String mobile, String password, Response.Listener<JSONObject> listener,
                      Response.ErrorListener errorListener) {
        post("login", listener, errorListener, "mobile", mobile, "password", password);
    }

    public void register(String mobile, String code, String password, Response.Listener<JSONObject> listener,
                         Response.ErrorListener errorListener) {
        post("register", listener, errorListener, "mobile", mobile, "code", code, "password", password);
    }

    public void sendVerifyCode(String mobile, String type, Response.Listener<JSONObject> listener,
                               Response.ErrorListener errorListener) {
        post("sendVerifyCode", listener, errorListener, "mobile", mobile, "type", type);
    }

    public void resetPassword(String mobile, String password, String code, Response.Listener<JSONObject> listener,
                              Response.ErrorListener errorListener) {
        post("resetPassword", listener, errorListener, "mobile", mobile, "password", password, "code", code);
    }

    /**
     * The customer's record: status, avatar, business card and the pages of the Me tab.
     */
    public void getMyMaterial(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Sends no field but the base customerId.
        post("getMyMaterial", listener, errorListener);
    }

    /**
     * Every argument, paging included, is sent as a string exactly as given, with no defaults
     * filled in here.
     */
    public void getProductList(String pageIndex, String pageSize, String keyword, String order, String type,
                               Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post("getProductList", listener, errorListener, "pageIndex", pageIndex, "pageSize", pageSize,
                "keyword", keyword, "order", order, "type", type);
    }

    /**
     * Follows (flag "1") or unfollows (flag "0") a project.
     */
    public void followStock(String stockCode, String flag, Response.Listener<JSONObject> listener,
                            Response.ErrorListener errorListener) {
        post("followStock", listener, errorListener, "stockCode", stockCode, "flag", flag);
    }

    public void getShareInfo(String stockCode, String type, Response.Listener<JSONObject> listener,
                             Response.ErrorListener errorListener) {
        post("getShareInfo", listener, errorListener, "stockCode", stockCode, "type", type);
    }

    public void loadProjectDetail(String stockCode, String type, Response.Listener<JSONObject> listener,
                                  Response.ErrorListener errorListener) {
        post("loadProjectDetail", listener, errorListener, "stockCode", stockCode, "type", type);
    }

    /**
     * Fourteen query fields, each sent under its own name as given. SearchActivity passes type
     * "1", "0" for flag and the eight filters after it, page size "18" and order "desc".
     */
    public void queryProjectList(String type, String flag, String planPriceSubRate, String raiseAmout,
                                 String projectProcess, String swClass, String city, String majorParticipate,
                                 String additionalObject, String nature, String pageIndex, String pageSize,
                                 String keyword, String order, Response.Listener<JSONObject> listener,
                                 Response.ErrorListener errorListener) {
        post("queryProjectList", listener, errorListener, "type", type, "flag", flag,
                "planPriceSubRate", planPriceSubRate, "raiseAmout", raiseAmout, "projectProcess", projectProcess,
                "swClass", swClass, "city", city, "majorParticipate", majorParticipate,
                "additionalObject", additionalObject, "nature", nature, "pageIndex", pageIndex,
                "pageSize", pageSize, "keyword", keyword, "order", order);
    }

    /**
     * One page of a dictionary list (stages, sectors, provinces, shareholders, objects, natures).
     */
    public void fetchList(String dictType, String pageIndex, String pageSize, String keyword, String order,
                          Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post("fetchList", listener, errorListener, "dictType", dictType, "pageIndex", pageIndex,
                "pageSize", pageSize, "keyword", keyword, "order", order);
    }

    public void getMsgDisplay(String pageIndex, String pageSize, Response.Listener<JSONObject> listener,
                              Response.ErrorListener errorListener) {
        // Only the paging fields travel with this call.
        post("getMsgDisplay", listener, errorListener, "pageIndex", pageIndex, "pageSize", pageSize);
    }

    public void checkUpdate(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post("checkUpdate", listener, errorListener);
    }

    public void queryOrderList(String state, String pageIndex, String pageSize, String keyword, String order,
                               Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post("queryOrderList", listener, errorListener, "state", state, "pageIndex", pageIndex,
                "pageSize", pageSize, "keyword", keyword, "order", order);
    }

    public void getOrderDetail(String applicationId, Response.Listener<JSONObject> listener,
                               Response.ErrorListener errorListener) {
        post("getOrderDetail", listener, errorListener, "applicationId", applicationId);
    }

    public void cancelOrder(String applicationId, Response.Listener<JSONObject> listener,
                            Response.ErrorListener errorListener) {
        post("cancelOrder", listener, errorListener, "applicationId", applicationId);
    }

    public void submitPrice(String applicationId, String price, Response.Listener<JSONObject> listener,
                            Response.ErrorListener errorListener) {
        // The price goes as a string, and any formatting of it is the caller's.
        post("submitPrice", listener, errorListener, "applicationId", applicationId, "price", price);
    }

    public void sendMessage(String stockCode, String message, Response.Listener<JSONObject> listener,
                            Response.ErrorListener errorListener) {
        post("sendMessage", listener, errorListener, "stockCode", stockCode, "message", message);
    }

    public void fetchContacts(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post("fetchContacts", listener, errorListener);
    }

    /**
     * An application for a project: type "2" is 定增 (ProjectRiseActivity), "1" is 领投
     * (ProjectLeadActivity).
     */
    public void applyRise(String type, String userFlag, String userId, String stockCode, String loanService,
                          String loanAmount, String ownAmount, String difference, String openCover,
                          String channelService, String image, String field12, String field13, String field14,
                          String field15, String dayDate, String weekDate, String remark,
                          Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // All eighteen fields are sent under the names shown, next to customerId from the base
        // parameters; the userId field is separate from customerId.
        post("applyRise", listener, errorListener, "type", type, "userFlag", userFlag, "userId", userId,
                "stockCode", stockCode, "loanService", loanService, "loanAmount", loanAmount,
                "ownAmount", ownAmount, "difference", difference, "openCover", openCover,
                "channelService", channelService, "image", image, "field12", field12, "field13", field13,
                "field14", field14, "field15", field15, "dayDate", dayDate, "weekDate", weekDate,
                "remark", remark);
    }
}
