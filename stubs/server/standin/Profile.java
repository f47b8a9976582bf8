/*
 * Stand-in for the app's backend (see StandInServer): the profile, the avatar and the business card.
 * The two uploads store the picture (served back under /files/) and change the customer who sent
 * it (the customerId text part); /pdf/ serves the report the PDF screen opens, a small PDF written
 * here.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

class Profile {

    static void register(StandInServer server) {
        Map<String, byte[]> files = new ConcurrentHashMap<>();
        server.onPage("/api/upload/newdo/", (rest, exchange) -> {
            Map<String, String> texts = new HashMap<>();
            Map<String, byte[]> parts = multipart(exchange, texts);
            StandInServer.log("upload " + rest + " " + texts + " files " + parts.keySet());
            JSONObject customer = server.customer(texts);
            JSONObject reply;
            if (customer == null) {
                reply = StandInServer.reply("-15", "登录超时请重新登录");
            } else if (parts.get("ID_A") == null || parts.get("ID_A").length == 0) {
                reply = StandInServer.reply("-1", "请选择图片");
            } else {
                String name = rest + "_" + customer.getString("fcustomerId") + "_" + System.currentTimeMillis() + ".jpg";
                files.put(name, parts.get("ID_A"));
                String sourceUrl = server.url() + "/files/" + name;
                if (rest.equals("headimage")) {
                    customer.put("fheadImage", sourceUrl);
                    reply = StandInServer.reply("0", "头像修改成功");
                } else if (rest.equals("visitcard")) {
                    customer.put("ftitleImage", sourceUrl);
                    customer.put("fcustomerStatus", "1");
                    reply = StandInServer.reply("0", "名片上传成功，请等待审核");
                } else {
                    return null;
                }
                reply.put("sourceUrl", sourceUrl);
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            return reply.toString().getBytes(StandardCharsets.UTF_8);
        });
        server.onPage("/files/", (rest, exchange) -> {
            exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
            return files.get(rest);
        });
        server.onPage("/pdf/", (rest, exchange) -> {
            if (!rest.equals("report_20160308[1].pdf")) {
                return null;
            }
            exchange.getResponseHeaders().set("Content-Type", "application/pdf");
            return pdf(2);
        });
    }

    /** The parts of a multipart/form-data body: files by name, text parts into texts. */
    static Map<String, byte[]> multipart(HttpExchange exchange, Map<String, String> texts) throws Exception {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = StandInServer.readAll(exchange.getRequestBody());
        Map<String, byte[]> files = new HashMap<>();
        if (type == null || !type.contains("boundary=")) {
            return files;
        }
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "").split(";")[0].trim();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) {
                continue;
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (headers.contains("filename=")) {
                files.put(name.group(1), bytes);
            } else {
                texts.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
        return files;
    }

    /** A valid PDF of the given number of numbered pages. */
    static byte[] pdf(int pages) {
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages; i++) {
            kids.append(4 + 2 * i).append(" 0 R ");
        }
        java.util.List<String> objects = new java.util.ArrayList<>();
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + pages + " >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        for (int i = 0; i < pages; i++) {
            String stream = "BT /F1 18 Tf 72 760 Td (Page " + (i + 1) + ") Tj ET";
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R >> >> /Contents "
                    + (5 + 2 * i) + " 0 R >>");
            objects.add("<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objects.size(); i++) {
            xref.append(String.format("%010d 00000 n \n", out.size()));
            write(out, (i + 1) + " 0 obj\n" + objects.get(i) + "\nendobj\n");
        }
        int start = out.size();
        write(out, xref + "trailer\n<< /Size " + (objects.size() + 1) + " /Root 1 0 R >>\nstartxref\n" + start + "\n%%EOF\n");
        return out.toByteArray();
    }

    static void write(ByteArrayOutputStream out, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.ISO_8859_1);
        out.write(bytes, 0, bytes.length);
    }
}
