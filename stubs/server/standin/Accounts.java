/*
 * Stand-in for the app's backend (see StandInServer): the customers' accounts.
 */
package standin;

import org.json.JSONObject;

class Accounts {

    static void register(StandInServer server) {
        server.on("login", params -> {
            JSONObject customer = server.customerByMobile(params.get("mobile"));
            if (customer == null || !customer.getString("fpassword").equals(params.get("password"))) {
                return StandInServer.reply("-1", "手机号或密码错误");
            }
            return StandInServer.reply("0", "登录成功").put("customer", customer);
        });
    }
}
