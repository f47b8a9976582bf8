/*
 * Stand-in for the app's backend (see StandInServer): the project details page, its header, the customer-status gate and messages.
 * Data: "projects" and "follows" (see Projects) in server.data; "messages" (the messages sent, created on first use).
 * The customer status comes from getMyMaterial (see MeTab). Pages: /h5NewDo/detail/<code>/v (the project page with
 * the hidden inputs the screen reads and its reports' links) and /h5NewDo/pdf/<code>/<report>.pdf (a one-page PDF).
 */
package standin;

import java.nio.charset.StandardCharsets;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class Details {

    /** The reports every project page links: file name and label. */
    static final String[][] REPORTS = {{"plan", "定增预案"}, {"prospectus", "募集说明书"}};

    static void register(StandInServer server) {
        // The header: the project's share texts and link, and its follows (this customer's state and the count).
        server.on("loadProjectDetail", params -> {
            JSONObject project = project(server, params.get("stockCode"));
            if (project == null) {
                return StandInServer.reply("-1", "项目不存在");
            }
            String code = project.getString("stockCode");
            JSONObject customer = server.customer(params);
            int followers = 0;
            boolean followed = false;
            synchronized (server.data) {
                JSONObject follows = server.data.optJSONObject("follows");
                for (Iterator<String> ids = follows == null ? null : follows.keys(); ids != null && ids.hasNext(); ) {
                    String id = ids.next();
                    JSONArray codes = follows.getJSONArray(id);
                    for (int i = 0; i < codes.length(); i++) {
                        if (codes.getString(i).equals(code)) {
                            followers++;
                            followed |= customer != null && id.equals(customer.getString("fcustomerId"));
                            break;
                        }
                    }
                }
            }
            return StandInServer.reply("0", "")
                    .put("projectUrl", pageUrl(server, code))
                    .put("followState", followed ? "1" : "0")
                    .put("followNum", String.valueOf(followers))
                    .put("imageUrl", "")
                    .put("title", title(project))
                    .put("subTitle", subTitle(project))
                    .put("stockShortName", project.getString("stockShortName"))
                    .put("stockCode", code);
        });

        // A message to the project from the logged-in customer; an empty one is refused.
        server.on("sendMessage", params -> {
            JSONObject customer = server.customer(params);
            if (customer == null) {
                return StandInServer.reply("-15", "登录超时请重新登录");
            }
            String text = params.getOrDefault("message", "").trim();
            if (text.isEmpty()) {
                return StandInServer.reply("-2", "请输入留言内容");
            }
            if (project(server, params.get("stockCode")) == null) {
                return StandInServer.reply("-1", "项目不存在");
            }
            synchronized (server.data) {
                if (!server.data.has("messages")) {
                    server.data.put("messages", new JSONArray());
                }
                server.data.getJSONArray("messages").put(new JSONObject().put("customerId", customer.getString("fcustomerId"))
                        .put("stockCode", params.get("stockCode")).put("message", text)
                        .put("time", System.currentTimeMillis()));
            }
            return StandInServer.reply("0", "发送成功");
        });

        server.onPage("/h5NewDo/detail/", (rest, exchange) -> {
            JSONObject project = project(server, rest.split("/")[0]);
            if (project == null) {
                return null;
            }
            String code = project.getString("stockCode");
            StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>")
                    .append(project.getString("stockShortName")).append("</title></head><body>")
                    .append(hidden("title", title(project))).append(hidden("subtitle", subTitle(project)))
                    .append(hidden("shareUrl", pageUrl(server, code))).append(hidden("stockCode", code))
                    .append("<h1>").append(project.getString("stockShortName")).append(" [").append(code).append("]</h1>")
                    .append("<p>预案价差 ").append(project.optDouble("planPriceSubRate")).append("%，拟募资 ")
                    .append(project.optDouble("raiseAmout")).append(" 亿元</p><ul>");
            for (String[] report : REPORTS) {
                html.append("<li><a href=\"").append(server.url()).append("/h5NewDo/pdf/").append(code).append('/')
                        .append(report[0]).append(".pdf\">").append(report[1]).append("</a></li>");
            }
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            return html.append("</ul></body></html>").toString().getBytes(StandardCharsets.UTF_8);
        });

        server.onPage("/h5NewDo/pdf/", (rest, exchange) -> {
            String[] parts = rest.split("/");
            if (parts.length != 2 || project(server, parts[0]) == null) {
                return null;
            }
            for (String[] report : REPORTS) {
                if ((report[0] + ".pdf").equals(parts[1])) {
                    exchange.getResponseHeaders().set("Content-Type", "application/pdf");
                    return pdf("Report " + report[0] + " of stock " + parts[0]);
                }
            }
            return null;
        });
    }

    static JSONObject project(StandInServer server, String stockCode) throws JSONException {
        JSONArray projects = server.data.getJSONArray("projects");
        for (int i = 0; i < projects.length(); i++) {
            if (projects.getJSONObject(i).getString("stockCode").equals(stockCode)) {
                return projects.getJSONObject(i);
            }
        }
        return null;
    }

    static String pageUrl(StandInServer server, String code) {
        return server.url() + "/h5NewDo/detail/" + code + "/v";
    }

    static String title(JSONObject project) throws JSONException {
        return project.getString("stockShortName") + "(" + project.getString("stockCode") + ") 定增项目";
    }

    static String subTitle(JSONObject project) throws JSONException {
        return project.getString("swClass") + " · 主承销商 " + project.getString("mainUnderwriter");
    }

    static String hidden(String id, String value) {
        return "<input type=\"hidden\" id=\"" + id + "\" value=\"" + value.replace("\"", "&quot;") + "\"/>";
    }

    /** A one-page PDF showing one line of ASCII text, with its cross-reference table. */
    static byte[] pdf(String line) {
        String content = "BT /F1 20 Tf 72 760 Td (" + line + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R"
                        + " /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
