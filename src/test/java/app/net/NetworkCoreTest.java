/*
 * Robolectric tests of ApiClient against a StandInServer that is started before each test and
 * stopped after it. One test logs in, waits for the reply on the main looper, checks the log and
 * stores the reply's customer in UserSettings. The other checks which LookupTables messages the
 * VolleyErrorParser keys select, including the key for a request to a stopped server.
 */
package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.android.volley.NetworkResponse;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;

import cn.zalvaro.newdo.Screens;
import standin.StandInServer;
import utils.Logger;
import utils.UserSettings;
import utils.tools.VolleyErrorParser;

@RunWith(RobolectricTestRunner.class)
public class NetworkCoreTest {

    StandInServer server;
    Application app = RuntimeEnvironment.getApplication();
    JSONObject reply;
    VolleyError error;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer().start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aSignedRequestIsAnsweredAndItsCustomerKeptInTheSession() throws Exception {
        server.customerByMobile("13800000001").put("fsmPhoneNumber", "13900000011").put("fsaPhoneNumber", "13900000022");
        // Logging is on only for this call, so the log scan below covers the login traffic.
        Logger.setEnabled(true);
        new ApiClient(app).login("13800000001", "123456", r -> reply = r, e -> error = e);
        Screens.idleUntil(() -> reply != null);
        Logger.setEnabled(false);
        assertEquals("0", reply.getString("result"));
        // The password, sent and in the reply's customer, stays out of the device log.
        assertFalse(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("123456")));
        UserSettings session = new UserSettings(app);
        // The login call alone leaves the session empty; only saveUser fills it.
        assertFalse(session.isLoggedIn());
        session.saveUser(JsonConverter.customerFromJson(reply.getJSONObject("customer")));
        assertTrue(session.isLoggedIn());
        assertEquals("1001", session.getUser().getCustomerId());
        assertEquals("13800000001", session.getMobile());
        assertEquals("13900000011", session.getUser().getSmPhoneNumber());
        assertEquals("13900000022", session.getUser().getSaPhoneNumber());
        session.clearUser();
        assertFalse(session.isLoggedIn());
    }

    @Test
    public void errorsMapToTheirMessages() {
        assertEquals("网络状况不好，请重新再试",
                LookupTables.getHttpStatusMessages().get(VolleyErrorParser.parse(new TimeoutError())));
        // A response with status 404 yields the key "404", not a type name.
        VolleyError notFound = new VolleyError(new NetworkResponse(404, new byte[0], new HashMap<>(), false));
        assertEquals("404", VolleyErrorParser.parse(notFound));
        // With the server down the request gets no response, so the key comes from the error type.
        server.stop();
        new ApiClient(app).checkUpdate(r -> reply = r, e -> error = e);
        Screens.idleUntil(() -> error != null);
        assertEquals("网络好像不给力...", LookupTables.getHttpStatusMessages().get(VolleyErrorParser.parse(error)));
    }
}
