/*
 * Stand-in for the app's backend (see StandInServer): the Focus tab's followed projects and the News tab.
 * Data: "follows" ({customerId: [stockCodes]}, written by Projects' followStock) over "projects", and "news"
 * (the items, each with an "id") in server.data. The news pages are served at /news/<id>.
 */
package standin;

import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;

class FocusNews {

    static void register(StandInServer server) {
        // type "2": the logged-in customer's followed projects; a logged-out customer follows none.
        server.on("getProductList", params -> {
            JSONArray projects = server.data.getJSONArray("projects");
            JSONObject customer = server.customer(params);
            JSONObject follows = server.data.optJSONObject("follows");
            JSONArray codes = customer == null || follows == null ? null
                    : follows.optJSONArray(customer.getString("fcustomerId"));
            JSONArray rows = new JSONArray();
            for (int i = 0; i < projects.length(); i++) {
                JSONObject project = projects.getJSONObject(i);
                if (!"2".equals(params.get("type")) || codes != null && contains(codes, project.getString("stockCode"))) {
                    rows.put(project);
                }
            }
            return StandInServer.page(rows, params);
        });
        server.on("getMsgDisplay", params -> {
            JSONArray news = server.data.getJSONArray("news");
            JSONArray items = new JSONArray();
            for (int i = 0; i < news.length(); i++) {
                JSONObject item = new JSONObject(news.getJSONObject(i).toString());
                items.put(item.put("msgUrl", server.url() + "/news/" + item.getString("id")));
            }
            return StandInServer.page(items, params);
        });
        server.onPage("/news/", (id, exchange) -> {
            JSONArray news = server.data.getJSONArray("news");
            for (int i = 0; i < news.length(); i++) {
                JSONObject item = news.getJSONObject(i);
                if (item.getString("id").equals(id)) {
                    exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
                    return ("<html><head><meta charset=\"utf-8\"><title>" + item.getString("msgTitle")
                            + "</title></head><body><h1>" + item.getString("msgTitle") + "</h1><p>"
                            + item.getString("regDate") + " " + item.getString("author") + "</p>"
                            + item.getString("msg") + "</body></html>").getBytes(StandardCharsets.UTF_8);
                }
            }
            return null;
        });
    }

    static boolean contains(JSONArray values, String value) {
        for (int i = 0; i < values.length(); i++) {
            if (values.optString(i).equals(value)) {
                return true;
            }
        }
        return false;
    }
}
