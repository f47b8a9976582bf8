/*
 * Stand-in for the app's backend (see StandInServer): the Me tab: material, orders, share info and the update check,
 * plus the pages its rows open and the update package.
 */
package standin;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MeTab {

    static void register(StandInServer server) {
        // The logged-in customer's material: status, avatar, card and the pages of the about/service/help rows
        // (seed "meTab"; a path there is a page on this server, "" lets the app use its fixed page).
        server.on("getMyMaterial", params -> {
            JSONObject customer = server.customer(params);
            if (customer == null) {
                return StandInServer.reply("-1", "请先登录");
            }
            JSONObject pages = server.data.getJSONObject("meTab");
            return StandInServer.reply("0", "")
                    .put("customerStatus", customer.optString("fcustomerStatus", "0"))
                    .put("headImage", customer.optString("fheadImage"))
                    .put("titleImage", customer.optString("ftitleImage"))
                    .put("newdoAbout", here(server, pages.optString("newdoAbout")))
                    .put("newdoService", here(server, pages.optString("newdoService")))
                    .put("newdoHelp", here(server, pages.optString("newdoHelp")));
        });

        // The customer's applications (data "orders": the seed ones and those applyRise stored), newest first.
        server.on("queryOrderList", params -> {
            if (server.customer(params) == null) {
                return StandInServer.reply("-1", "请先登录");
            }
            JSONArray mine = new JSONArray();
            synchronized (server.data) {
                JSONArray orders = server.data.getJSONArray("orders");
                for (int i = orders.length() - 1; i >= 0; i--) {
                    JSONObject order = orders.getJSONObject(i);
                    if (order.optString("customerId").equals(params.get("customerId"))) {
                        mine.put(order);
                    }
                }
            }
            return StandInServer.page(mine, params);
        });

        server.on("getOrderDetail", params -> {
            JSONObject order = order(server, params);
            if (order == null) {
                return StandInServer.reply("-1", "订单不存在");
            }
            JSONObject customer = server.customer(params);
            JSONObject contact = contact(server, order);
            JSONObject project = project(server, order.optString("stockCode"));
            String state = order.optString("applicationState", "1");
            boolean open = state.equals("1") || state.equals("2");
            return StandInServer.reply("0", "")
                    .put("productId", project == null ? "" : project.optString("projectId"))
                    .put("orderPrice", order.optString("orderPrice", "0"))
                    .put("stockCode", order.optString("stockCode"))
                    .put("stockShortName", order.optString("stockShortName"))
                    .put("intentionAmount", order.optString("intentionAmount"))
                    .put("applicationState", state)
                    .put("stateDesc", order.optString("stateDesc"))
                    .put("createTime", order.optString("createTime"))
                    .put("projectProcess", project == null ? "" : project.optString("projectProcess"))
                    // the client is the contact the order names, else the customer
                    .put("clName", contact == null ? customer.optString("fcustomerName") : contact.optString("customerName"))
                    .put("companyId", customer.optString("fcompanyId"))
                    .put("companyName", contact == null ? customer.optString("fcompanyName") : contact.optString("companyName"))
                    .put("clMobilePhoneNumber", contact == null ? customer.optString("fmobilePhoneNumber") : contact.optString("mobilePhoneNumber"))
                    .put("clTitle", contact == null ? customer.optString("fcustomerTitle") : contact.optString("customerTitle"))
                    // an order from the forms has its uploaded image (a URL) as its attachment
                    .put("doc1Url", here(server, order.optString("doc1Url", order.optString("image").startsWith("http") ? order.optString("image") : "")))
                    .put("applicationComm", order.optString("applicationComm"))
                    .put("applicationSubState", open ? "1" : "0")
                    .put("orderPriceState", open ? order.optString("orderPriceState", "1") : "0");
        });

        // Only an application still pending or in progress can be cancelled.
        server.on("cancelOrder", params -> {
            JSONObject order = order(server, params);
            if (order == null) {
                return StandInServer.reply("-1", "订单不存在");
            }
            synchronized (server.data) {
                String state = order.optString("applicationState", "1");
                if (!state.equals("1") && !state.equals("2")) {
                    return StandInServer.reply("-2", "订单无法取消");
                }
                order.put("applicationState", "9").put("stateDesc", "已取消");
            }
            return StandInServer.reply("0", "取消成功");
        });

        server.on("submitPrice", params -> {
            JSONObject order = order(server, params);
            if (order == null) {
                return StandInServer.reply("-1", "订单不存在");
            }
            double price;
            try {
                price = Double.parseDouble(params.get("price"));
            } catch (Exception e) {
                return StandInServer.reply("-2", "报价格式不正确");
            }
            synchronized (server.data) {
                String state = order.optString("applicationState", "1");
                if (price <= 0 || (!state.equals("1") && !state.equals("2")) || order.optString("orderPriceState", "1").equals("0")) {
                    return StandInServer.reply("-2", "当前无法修改输入报价");
                }
                order.put("orderPrice", params.get("price"));
            }
            return StandInServer.reply("0", "提交成功");
        });

        // The invite share (seed "meTab" share): a page on this server; imageUrl "" makes the app share its own picture.
        server.on("getShareInfo", params -> {
            if (server.customer(params) == null) {
                return StandInServer.reply("-1", "请先登录");
            }
            JSONObject share = server.data.getJSONObject("meTab").getJSONObject("share");
            return StandInServer.reply("0", "")
                    .put("projectUrl", here(server, share.optString("projectUrl")))
                    .put("imageUrl", here(server, share.optString("imageUrl")))
                    .put("title", share.optString("title"))
                    .put("subTitle", share.optString("subTitle"));
        });

        // The newest version (seed "update"); its package is served at its url path on this server.
        server.on("checkUpdate", params -> {
            JSONObject update = server.data.getJSONObject("update");
            return StandInServer.reply("0", "")
                    .put("version", update.optString("version"))
                    .put("title", update.optString("title"))
                    .put("content", update.optString("content"))
                    .put("type", update.optString("type"))
                    .put("url", here(server, update.optString("url")));
        });
        server.onPage("/download/", (rest, exchange) -> {
            JSONObject update = server.data.getJSONObject("update");
            if (!update.optString("url").equals("/download/" + rest)) {
                return null;
            }
            exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
            byte[] apk = new byte[update.optInt("size", 4096)];
            byte[] mark = ("NEWDO " + update.optString("version")).getBytes(StandardCharsets.UTF_8);
            Arrays.fill(apk, (byte) ' ');
            System.arraycopy(mark, 0, apk, 0, Math.min(mark.length, apk.length));
            return apk;
        });

        // The pages the rows open: about/service/help and the customer's own customers (its contacts).
        for (String page : new String[]{"about", "service", "help", "invite"}) {
            server.onPage("/h5NewDo/" + page + "/", (rest, exchange) ->
                    html(exchange, server.data.getJSONObject("meTab").getJSONObject("pages").optString(page)));
        }
        server.onPage("/h5NewDoAgent/myCustomer/", (rest, exchange) -> {
            JSONArray mine = server.contacts(rest.split("/")[0]);
            StringBuilder body = new StringBuilder("<h1>我的客户</h1><ul>");
            for (int i = 0; i < mine.length(); i++) {
                body.append("<li>").append(mine.getJSONObject(i).optString("customerName")).append(' ')
                        .append(mine.getJSONObject(i).optString("companyName")).append("</li>");
            }
            return html(exchange, body.append("</ul>").toString());
        });
        server.onPage("/me/images/", (rest, exchange) -> {
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            return PNG;
        });
    }

    /** A path on this server as a full URL; full URLs and "" stay as they are. */
    static String here(StandInServer server, String path) {
        return path.startsWith("/") ? server.url() + path : path;
    }

    /** The contact of the order's customer that the order names by its userId, or null. */
    static JSONObject contact(StandInServer server, JSONObject order) {
        JSONArray contacts = server.contacts(order.optString("customerId"));
        for (int i = 0; i < contacts.length(); i++) {
            JSONObject contact = contacts.optJSONObject(i);
            if (!order.optString("userId").isEmpty() && order.optString("userId").equals(contact.optString("userId"))) {
                return contact;
            }
        }
        return null;
    }

    /** The customer's own order named by applicationId, or null. */
    static JSONObject order(StandInServer server, Map<String, String> params) throws JSONException {
        if (server.customer(params) == null) {
            return null;
        }
        synchronized (server.data) {
            JSONArray orders = server.data.getJSONArray("orders");
            for (int i = 0; i < orders.length(); i++) {
                JSONObject order = orders.getJSONObject(i);
                if (order.optString("applicationId").equals(params.get("applicationId"))
                        && order.optString("customerId").equals(params.get("customerId"))) {
                    return order;
                }
            }
        }
        return null;
    }

    static JSONObject project(StandInServer server, String stockCode) throws JSONException {
        JSONArray projects = server.data.getJSONArray("projects");
        for (int i = 0; i < projects.length(); i++) {
            if (projects.getJSONObject(i).optString("stockCode").equals(stockCode)) {
                return projects.getJSONObject(i);
            }
        }
        return null;
    }

    static byte[] html(com.sun.net.httpserver.HttpExchange exchange, String body) {
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        return ("<html><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }

    /** An 8x8 grey PNG: the attached document image. */
    static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAD0lEQVR4nGOYiQMwDC0JANZccsFhdpeBAAAAAElFTkSuQmCC");
}
