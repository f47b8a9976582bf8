/*
 * Stand-in for the app's backend, which can't be had here: a small HTTP server on 127.0.0.1 that
 * answers the app's calls from its own state (seeded from seed.json beside this file) and the
 * request. Runs, tests and the start command point the app at it through the server setting
 * (the system property "newdo.server", see app.net.ApiUrls).
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StandInServer {

    /** One call of the app's API: the form parameters in, the reply out. */
    public interface Call {
        JSONObject answer(Map<String, String> params) throws JSONException;
    }

    /** A page or file the app opens or fetches, by the rest of its path. */
    public interface Page {
        byte[] serve(String path, HttpExchange exchange) throws Exception;
    }

    final HttpServer http;
    public final JSONObject data;
    final Map<String, Call> calls = new HashMap<>();
    final Map<String, Page> pages = new HashMap<>();

    public StandInServer() throws Exception {
        data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/standin/seed.json")),
                StandardCharsets.UTF_8));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        // Each exchange on its own daemon thread, so that one slow exchange holds up no other.
        http.setExecutor(Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task);
            thread.setDaemon(true);
            return thread;
        }));
        Accounts.register(this);
        Projects.register(this);
        Details.register(this);
        Forms.register(this);
        FocusNews.register(this);
        MeTab.register(this);
        Profile.register(this);
    }

    /** Starts on a free port and points the app's server setting at it. */
    public StandInServer start() {
        http.start();
        System.setProperty("newdo.server", url());
        log("listening on " + url());
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void on(String call, Call answer) {
        calls.put(call, answer);
    }

    public void onPage(String prefix, Page page) {
        pages.put(prefix, page);
    }

    static void log(String line) {
        System.out.println("[stand-in] " + line);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        String type = "application/json; charset=utf-8";
        int status = 200;
        try {
            if (path.startsWith("/api/") && !path.startsWith("/api/upload/")) {
                body = answer(path.substring(5), readForm(exchange)).toString().getBytes(StandardCharsets.UTF_8);
            } else {
                body = null;
                for (Map.Entry<String, Page> page : pages.entrySet()) {
                    if (path.startsWith(page.getKey())) {
                        synchronized (data) {
                            body = page.getValue().serve(path.substring(page.getKey().length()), exchange);
                        }
                        type = exchange.getResponseHeaders().getFirst("Content-Type");
                        break;
                    }
                }
                if (body == null) {
                    status = 404;
                    body = "not found".getBytes(StandardCharsets.UTF_8);
                    type = "text/plain";
                }
            }
        } catch (Exception e) {
            log("error on " + path + ": " + e);
            status = 500;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            type = "text/plain";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The envelope: the signature check, then the call's own reply. */
    JSONObject answer(String call, Map<String, String> params) throws JSONException {
        log(call + " " + params);
        if (!sign(params).equals(params.get("sign"))) {
            return reply("-6", "签名错误");
        }
        Call answer = calls.get(call);
        if (answer == null) {
            return reply("-1", "unknown call " + call);
        }
        synchronized (data) {
            return answer.answer(params);
        }
    }

    /** The signature the app computes: MD5 of the sorted name=value& pairs, "sign" left out. */
    static String sign(Map<String, String> params) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (!"sign".equals(entry.getKey())) {
                text.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
            }
        }
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String form = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    public static JSONObject reply(String result, String message) throws JSONException {
        return new JSONObject().put("result", result).put("message", message);
    }

    /** One page of a list reply: {result, message, items, hasNextPage, nextPage}. */
    public static JSONObject page(JSONArray all, Map<String, String> params) throws JSONException {
        int index = Math.max(1, Integer.parseInt(params.get("pageIndex")));
        int size = Integer.parseInt(params.get("pageSize"));
        JSONArray items = new JSONArray();
        for (int i = (index - 1) * size; i < Math.min(all.length(), index * size); i++) {
            items.put(all.get(i));
        }
        boolean more = index * size < all.length();
        return reply("0", "").put("items", items).put("hasNextPage", more).put("nextPage", String.valueOf(index + 1));
    }

    /** The customer a request comes from, by the customerId the app sends; null when logged out. */
    public JSONObject customer(Map<String, String> params) throws JSONException {
        JSONArray customers = data.getJSONArray("customers");
        for (int i = 0; i < customers.length(); i++) {
            JSONObject customer = customers.getJSONObject(i);
            if (customer.getString("fcustomerId").equals(params.get("customerId"))) {
                return customer;
            }
        }
        return null;
    }

    /** A customer's contacts (seed "contacts" maps a customer id to its list); empty when it has none. */
    public JSONArray contacts(String customerId) {
        JSONObject all = data.optJSONObject("contacts");
        JSONArray contacts = all == null ? null : all.optJSONArray(customerId);
        return contacts == null ? new JSONArray() : contacts;
    }

    public JSONObject customerByMobile(String mobile) throws JSONException {
        JSONArray customers = data.getJSONArray("customers");
        for (int i = 0; i < customers.length(); i++) {
            if (customers.getJSONObject(i).getString("fmobilePhoneNumber").equals(mobile)) {
                return customers.getJSONObject(i);
            }
        }
        return null;
    }
}
