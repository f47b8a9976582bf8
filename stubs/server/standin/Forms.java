/*
 * Stand-in for the app's backend (see StandInServer): the two application forms: contacts, uploads and submits.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class Forms {

    /** Uploaded files by name, served back under /uploads/. */
    static final Map<String, byte[]> files = new ConcurrentHashMap<>();

    static void register(StandInServer server) {
        // The customer's contacts.
        server.on("fetchContacts", params -> {
            if (server.customer(params) == null) {
                return StandInServer.reply("-1", "请先登录");
            }
            return StandInServer.reply("0", "").put("items", server.contacts(params.get("customerId")))
                    .put("hasNextPage", false);
        });

        // An application (type "2" 定增, "1" 领投): stored as an order of the customer in data "orders".
        server.on("applyRise", params -> {
            if (server.customer(params) == null) {
                return StandInServer.reply("-1", "请先登录");
            }
            String stockCode = params.get("stockCode");
            if (stockCode == null || stockCode.isEmpty()) {
                return StandInServer.reply("-1", "项目不存在");
            }
            if (params.get("ownAmount") == null || params.get("ownAmount").isEmpty()) {
                return StandInServer.reply("-1", "请填写自有资金");
            }
            synchronized (server.data) {
                JSONArray orders = server.data.optJSONArray("orders");
                if (orders == null) {
                    orders = new JSONArray();
                    server.data.put("orders", orders);
                }
                String applicationId = String.valueOf(10001 + orders.length());
                JSONObject order = new JSONObject();
                for (Map.Entry<String, String> param : params.entrySet()) {
                    if (!"sign".equals(param.getKey())) {
                        order.put(param.getKey(), param.getValue());
                    }
                }
                order.put("applicationId", applicationId)
                        .put("stockShortName", shortName(server, stockCode))
                        .put("intentionAmount", sum(params.get("loanAmount"), params.get("ownAmount")))
                        .put("applicationState", "1")
                        .put("stateDesc", "待审核")
                        .put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                orders.put(order);
                StandInServer.log("order " + order);
                return StandInServer.reply("0", "提交成功").put("applicationId", applicationId);
            }
        });

        StandInServer.Page upload = (rest, exchange) -> {
            byte[] file = filePart(exchange, "ID_A");
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            if (file == null || file.length == 0) {
                return StandInServer.reply("-1", "请选择图片").toString().getBytes(StandardCharsets.UTF_8);
            }
            String name = "IMG_" + (files.size() + 1) + ".jpg";
            files.put(name, file);
            return StandInServer.reply("0", "上传成功").put("sourceUrl", server.url() + "/uploads/" + name)
                    .toString().getBytes(StandardCharsets.UTF_8);
        };
        server.onPage("/api/upload/apply", upload);
        server.onPage("/api/upload/app/apply", upload);
        server.onPage("/uploads/", (rest, exchange) -> {
            exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
            return files.get(rest);
        });
    }

    /** The project's short name from any seeded list of projects, else the code itself. */
    static String shortName(StandInServer server, String stockCode) throws JSONException {
        for (java.util.Iterator<String> keys = server.data.keys(); keys.hasNext(); ) {
            JSONArray list = server.data.optJSONArray(keys.next());
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject item = list.optJSONObject(i);
                if (item != null && stockCode.equals(item.optString("stockCode")) && item.has("stockShortName")) {
                    return item.getString("stockShortName");
                }
            }
        }
        return stockCode;
    }

    static String sum(String a, String b) {
        double total = 0;
        for (String amount : new String[]{a, b}) {
            try {
                total += Double.parseDouble(amount);
            } catch (Exception e) {
                // an empty amount counts as none
            }
        }
        return total == Math.rint(total) ? String.valueOf((long) total) : String.valueOf(total);
    }

    /** The bytes of the named part of a multipart/form-data body, or null. */
    static byte[] filePart(HttpExchange exchange, String name) throws Exception {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = StandInServer.readAll(exchange.getRequestBody());
        if (type == null || !type.contains("boundary=")) {
            return null;
        }
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", "");
        // ISO-8859-1 keeps one char per byte, so offsets in the text are offsets in the body.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head > 0 && part.substring(0, head).contains("name=\"" + name + "\"")) {
                String content = part.substring(head + 4);
                if (content.endsWith("\r\n")) {
                    content = content.substring(0, content.length() - 2);
                }
                return content.getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        return null;
    }
}
