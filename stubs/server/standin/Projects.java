/*
 * Stand-in for the app's backend (see StandInServer): the project list, its dictionary lists and the follows.
 * Data: "projects" (the rows), "dictionaries" (by dict type, trimmed) and "follows" ({customerId: [stockCodes]},
 * shared with the Focus tab and the details screen) in server.data.
 */
package standin;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class Projects {

    /** Lower bounds of the spread bands 1..7 (价格倒挂, 0~20%, ..., >100%) and the raise bands 1..6 (0~10亿, ..., >50亿). */
    static final double[] SPREAD = {Double.NEGATIVE_INFINITY, 0, 20, 40, 60, 80, 100, Double.POSITIVE_INFINITY};
    static final double[] RAISE = {0, 10, 20, 30, 40, 50, Double.POSITIVE_INFINITY};

    /** The dictionary each filter code of the full filter comes from, by the project field it narrows. */
    static final String[][] DICT_FILTERS = {{"projectProcess", "Fproject_process"}, {"swClass", "Fsw_class"},
            {"city", "Fprivance"}, {"majorParticipate", "Fmajor_participate"},
            {"additionalObject", "Fadditional_object"}, {"nature", "FNature"}};

    static void register(StandInServer server) {
        server.on("queryProjectList", params -> StandInServer.page(list(server.data, params), params));
        server.on("fetchList", params -> {
            JSONArray dict = server.data.getJSONObject("dictionaries").optJSONArray(params.get("dictType").trim());
            return StandInServer.page(dict == null ? new JSONArray() : dict, params);
        });
        server.on("followStock", params -> {
            JSONObject customer = server.customer(params);
            if (customer == null) {
                return StandInServer.reply("-15", "登录超时请重新登录");
            }
            JSONArray codes = follows(server.data, customer.getString("fcustomerId"));
            String code = params.get("stockCode");
            for (int i = codes.length() - 1; i >= 0; i--) {
                if (codes.getString(i).equals(code)) {
                    codes.remove(i);
                }
            }
            if ("1".equals(params.get("flag"))) {
                codes.put(code);
            }
            return StandInServer.reply("0", "1".equals(params.get("flag")) ? "关注成功" : "取消关注");
        });
    }

    /** The stock codes a customer follows (created empty on first use). */
    static JSONArray follows(JSONObject data, String customerId) throws JSONException {
        if (!data.has("follows")) {
            data.put("follows", new JSONObject());
        }
        JSONObject all = data.getJSONObject("follows");
        if (!all.has(customerId)) {
            all.put(customerId, new JSONArray());
        }
        return all.getJSONArray(customerId);
    }

    /**
     * The projects a query asks for. type "1": all, or one stage (projectProcess "1".."7"; "0" or "" = all);
     * "2"/"3": sorted by planPriceSubRate/raiseAmout, flag "1" highest first, "0" lowest first; "4": the full
     * filter, each of the eight codes narrowing ("", "0" and a picker's "-1" mean all). The keyword keeps the
     * projects whose stockShortName or stockCode contains it.
     */
    static JSONArray list(JSONObject data, Map<String, String> params) throws JSONException {
        JSONArray all = data.getJSONArray("projects");
        String type = params.get("type");
        String keyword = params.getOrDefault("keyword", "").trim();
        List<JSONObject> rows = new ArrayList<>();
        for (int i = 0; i < all.length(); i++) {
            JSONObject p = all.getJSONObject(i);
            if (!keyword.isEmpty() && !p.getString("stockShortName").contains(keyword)
                    && !p.getString("stockCode").contains(keyword)) {
                continue;
            }
            if ("1".equals(type) && !any(params.get("projectProcess"))
                    && !p.getString("projectProcess").equals(params.get("projectProcess"))) {
                continue;
            }
            if ("4".equals(type) && !matches(data, p, params)) {
                continue;
            }
            rows.add(p);
        }
        if ("2".equals(type) || "3".equals(type)) {
            String field = "2".equals(type) ? "planPriceSubRate" : "raiseAmout";
            Comparator<JSONObject> order = Comparator.comparingDouble(p -> p.optDouble(field));
            rows.sort("1".equals(params.get("flag")) ? order.reversed() : order);
        }
        return new JSONArray(rows);
    }

    static boolean any(String code) {
        return code == null || code.isEmpty() || code.equals("0") || code.equals("-1");
    }

    static boolean matches(JSONObject data, JSONObject p, Map<String, String> params) throws JSONException {
        if (!inBand(SPREAD, params.get("planPriceSubRate"), p.getDouble("planPriceSubRate"))
                || !inBand(RAISE, params.get("raiseAmout"), p.getDouble("raiseAmout"))) {
            return false;
        }
        for (String[] filter : DICT_FILTERS) {
            String code = params.get(filter[0]);
            if (!any(code) && !code.equals(p.getString(filter[0]))
                    && !label(data, filter[1], code).equals(p.getString(filter[0]))) {
                return false;
            }
        }
        return true;
    }

    /** Band n holds values from bounds[n-1] (inclusive) to bounds[n] (exclusive). */
    static boolean inBand(double[] bounds, String code, double value) {
        if (any(code)) {
            return true;
        }
        int n = Integer.parseInt(code);
        return n >= 1 && n < bounds.length && value >= bounds[n - 1] && value < bounds[n];
    }

    /** A dictionary entry's label (Fdic_value_desc) by its code (Fdic_value); the sector is kept on a project by label. */
    static String label(JSONObject data, String dictType, String code) throws JSONException {
        JSONArray dict = data.getJSONObject("dictionaries").getJSONArray(dictType);
        for (int i = 0; i < dict.length(); i++) {
            if (dict.getJSONObject(i).getString("Fdic_value").equals(code)) {
                return dict.getJSONObject(i).getString("Fdic_value_desc");
            }
        }
        return "";
    }
}
