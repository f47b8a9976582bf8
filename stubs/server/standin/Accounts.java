/*
 * Stand-in for the app's backend (see StandInServer): the customers' accounts. The SMS gateway
 * can't be had either: a code the server would text is kept in data.verifyCodes (by phone, with
 * the time it was sent) and written to the log instead.
 */
package standin;

import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class Accounts {

    /** How long an SMS code stays valid. */
    static final long CODE_LIFE_MS = 5 * 60 * 1000;

    static void register(StandInServer server) {
        server.on("login", params -> {
            JSONObject customer = server.customerByMobile(params.get("mobile"));
            if (customer == null || !customer.getString("fpassword").equals(params.get("password"))) {
                return StandInServer.reply("-1", "手机号或密码错误");
            }
            return StandInServer.reply("0", "登录成功").put("customer", customer);
        });

        // Type "ZHJYPS" is the password reset and needs a registered phone; any other type is a
        // registration and needs a phone not yet registered.
        server.on("sendVerifyCode", params -> {
            String mobile = params.get("mobile");
            boolean reset = "ZHJYPS".equals(params.get("type"));
            if (mobile == null || !mobile.matches("1[3-9]\\d{9}")) {
                return StandInServer.reply("-1", "请输入正确11位手机号");
            } else if (reset && server.customerByMobile(mobile) == null) {
                return StandInServer.reply("-1", "该手机号未注册");
            } else if (!reset && server.customerByMobile(mobile) != null) {
                return StandInServer.reply("-1", "该手机号已注册");
            }
            String code = String.format("%06d", new Random().nextInt(1000000));
            codes(server).put(mobile, new JSONObject().put("code", code).put("type", params.get("type"))
                    .put("sent", System.currentTimeMillis()));
            StandInServer.log("SMS to " + mobile + ": verification code " + code);
            return StandInServer.reply("0", "验证码已发送");
        });

        server.on("register", params -> {
            String mobile = params.get("mobile");
            if (server.customerByMobile(mobile) != null) {
                return StandInServer.reply("-1", "该手机号已注册");
            }
            String refusal = useCode(server, params);
            if (refusal != null) {
                return StandInServer.reply("-1", refusal);
            }
            JSONArray customers = server.data.getJSONArray("customers");
            long id = 1000;
            for (int i = 0; i < customers.length(); i++) {
                id = Math.max(id, Long.parseLong(customers.getJSONObject(i).getString("fcustomerId")));
            }
            JSONObject customer = new JSONObject().put("fcustomerId", String.valueOf(id + 1))
                    .put("fuserName", mobile).put("fpassword", params.get("password"))
                    .put("fmobilePhoneNumber", mobile).put("fcustomerStatus", "0")
                    .put("fheadImage", "").put("ftitleImage", "");
            customers.put(customer);
            return StandInServer.reply("0", "注册成功").put("customer", customer);
        });

        server.on("resetPassword", params -> {
            JSONObject customer = server.customerByMobile(params.get("mobile"));
            if (customer == null) {
                return StandInServer.reply("-1", "该手机号未注册");
            }
            String refusal = useCode(server, params);
            if (refusal != null) {
                return StandInServer.reply("-1", refusal);
            }
            customer.put("fpassword", params.get("password"));
            return StandInServer.reply("0", "修改密码成功");
        });
    }

    static JSONObject codes(StandInServer server) throws JSONException {
        if (!server.data.has("verifyCodes")) {
            server.data.put("verifyCodes", new JSONObject());
        }
        return server.data.getJSONObject("verifyCodes");
    }

    /** Checks the request's code against the one sent to its phone and uses it up; the refusal, or null. */
    static String useCode(StandInServer server, Map<String, String> params) throws JSONException {
        JSONObject sent = codes(server).optJSONObject(params.get("mobile"));
        if (sent == null || !sent.getString("code").equals(params.get("code"))) {
            return "验证码错误";
        }
        codes(server).remove(params.get("mobile"));
        if (System.currentTimeMillis() - sent.getLong("sent") > CODE_LIFE_MS) {
            return "验证码已过期，请重新获取";
        }
        return null;
    }
}
