/*
 * Drives the login, registration, password-reset, logout and web screens under Robolectric against
 * a StandInServer started fresh for each test. It checks the toasts, dialogs, started activities
 * and stored session each screen leaves behind. Helpers type into and click views by id, wait
 * until a toast or condition appears, and read the verification code the server recorded. Another
 * helper logs in directly through ApiClient to show which password the server now accepts. JUnit
 * builds a new instance per test, so app, session and server are never shared between tests.
 */
package cn.zalvaro.newdo.user.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.net.ApiClient;
import app.net.JsonConverter;
import cn.zalvaro.newdo.MainActivity;
import cn.zalvaro.newdo.R;
import cn.zalvaro.newdo.Screens;
import cn.zalvaro.newdo.me.ui.MyProfileActivity;
import standin.StandInServer;
import utils.UserSettings;
import utils.tools.RapidClickGuard;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    StandInServer server;
    Application app = RuntimeEnvironment.getApplication();
    /**
     * Tests read login state and the saved customer through this object after a screen has acted,
     * without touching the screen's own fields.
     */
    UserSettings session = new UserSettings(app);

    @Before
    public void startServer() throws Exception {
        server = new StandInServer().start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Sets the text directly with no key events, so input such as "12345 " keeps its trailing
     * space.
     */
    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        // Cleared before every click because the tests press the same button several times in a
        // row.
        RapidClickGuard.reset();
        activity.findViewById(id).performClick();
    }

    static void awaitToast(String text) {
        // Used for toasts that follow a server reply; toasts raised by local checks are read at
        // once with Screens.toast().
        Screens.idleUntil(() -> text.equals(Screens.toast()));
    }

    String sentCode(String mobile) throws Exception {
        // Looks up verifyCodes.<mobile>.code in the server's data, so the test uses whatever code
        // was actually sent to that number.
        return server.data.getJSONObject("verifyCodes").getJSONObject(mobile).getString("code");
    }

    JSONObject login(String mobile, String password) {
        // A one-element array lets the lambda store the reply, since a lambda may only capture
        // effectively final locals. The error callback is empty, so a failed request leaves
        // reply[0] null.
        JSONObject[] reply = new JSONObject[1];
        new ApiClient(app).login(mobile, password, r -> reply[0] = r, e -> { });
        Screens.idleUntil(() -> reply[0] != null);
        return reply[0];
    }

    @Test
    public void loginRefusesEmptyShortAndWrongInputThenReturnsToTheSender() {
        // The "Flag" extra makes a successful login just finish the screen; the last assertion
        // shows nothing else is started.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(app, LoginActivity.class).putExtra("Flag", "Flag")).setup().get();
        click(login, R.id.login_Btn);
        assertEquals("请输入手机号", Screens.toast());
        type(login, R.id.edit_login_phone, "13800000001");
        type(login, R.id.edit_login_pw, "12345 ");
        click(login, R.id.login_Btn);
        // "12345 " is six characters but not six digits, so it is refused locally and no progress
        // dialog appears.
        assertEquals("请输入6位数字密码", Screens.toast());
        assertNull(ShadowDialog.getLatestDialog());

        type(login, R.id.edit_login_pw, "000000");
        click(login, R.id.login_Btn);
        awaitToast("手机号或密码错误");
        assertFalse(session.isLoggedIn());

        type(login, R.id.edit_login_pw, "123456");
        click(login, R.id.login_Btn);
        Screens.idleUntil(login::isFinishing);
        assertEquals("登录成功", Screens.toast());
        assertEquals("1001", session.getUser().getCustomerId());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void cancellingTheDialogDropsTheLoginAndWithoutFlagALoginOpensHome() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edit_login_phone, "13800000002");
        type(login, R.id.edit_login_pw, "654321");
        click(login, R.id.login_Btn);
        // Cancels the progress dialog while the login request is pending. The real 1500 ms sleep
        // between two idles gives a reply still in flight time to come back. The assertions then
        // show that a late reply neither logs in nor closes the screen.
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(session.isLoggedIn());
        assertFalse(login.isFinishing());

        click(login, R.id.login_Btn);
        Screens.idleUntil(login::isFinishing);
        Intent home = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // assertEquals compares the whole flag set, so CLEAR_TOP must be the only flag on the home
        // intent.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
        assertEquals("1002", session.getUser().getCustomerId());
    }

    @Test
    public void registrationTakesTheSentCodeOnlyAndOpensTheCardScreen() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class)
                .putExtra("Flag", "Flag").putExtra("first", "first")).setup().get();
        click(login, R.id.register_text);
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        type(register, R.id.edit_login_phone, "13900000009");
        click(register, R.id.gain_text);
        awaitToast("验证码已发送至您手机");
        // After the code is sent, the button shows a countdown ending in "秒后可重新获取)" and stays
        // disabled until it runs out.
        Screens.idleUntil(() -> register.getCodeText.getText().toString().endsWith("秒后可重新获取)"));
        assertFalse(register.getCodeText.isEnabled());

        String code = sentCode("13900000009");
        // Picks a code sure to differ from the one sent: if the server sent 000000 the test types
        // 111111, otherwise 000000.
        type(register, R.id.verificationCode_edt, code.equals("000000") ? "111111" : "000000");
        type(register, R.id.edit_login_pw, "abcdef");
        click(register, R.id.Sure_Btn);
        awaitToast("验证码错误");
        assertFalse(session.isLoggedIn());

        type(register, R.id.verificationCode_edt, code);
        click(register, R.id.Sure_Btn);
        awaitToast("注册成功");
        Intent card = shadowOf(register).getNextStartedActivity();
        assertEquals(CardActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("first", card.getStringExtra("first"));
        assertEquals("13900000009", session.getUser().getMobilePhoneNumber());
        // A result of "0" means the server accepted the login; "-1" below means it refused.
        assertEquals("0", login("13900000009", "abcdef").getString("result"));

        // Advances 61 simulated seconds on the main looper, long enough for the countdown to end,
        // re-enable the button and restore its label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(register.getCodeText.isEnabled());
        assertEquals("获取验证码", register.getCodeText.getText().toString());
    }

    @Test
    public void resetPasswordChecksThePhoneThenTheNewPasswordReplacesTheOld() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.forget_pw_text);
        GoBackPwActivity reset = Robolectric.buildActivity(GoBackPwActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        click(reset, R.id.Sure_Btn);
        assertEquals("请输入手机号", Screens.toast());
        type(reset, R.id.edit_login_phone, "12800000002");
        click(reset, R.id.gain_text);
        // 12800000002 has eleven digits and is still refused, so the phone check is not only about
        // length.
        assertEquals("请输入正确11位手机号", Screens.toast());

        type(reset, R.id.edit_login_phone, "13800000002");
        click(reset, R.id.gain_text);
        awaitToast("验证码已发送至您手机");
        assertFalse(reset.getCodeText.isEnabled());
        type(reset, R.id.verificationCode_edt, sentCode("13800000002"));
        type(reset, R.id.edit_login_pw, "111111");
        click(reset, R.id.Sure_Btn);
        Screens.idleUntil(reset::isFinishing);
        assertEquals("修改密码成功", Screens.toast());
        // The progress dialog from the request is dismissed once the reset succeeds.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("-1", login("13800000002", "654321").getString("result"));
        assertEquals("0", login("13800000002", "111111").getString("result"));
    }

    @Test
    public void logoutClearsTheSessionAndOpensHome() throws Exception {
        // Logs in by saving the server's customer record straight into the session, skipping the
        // login screen.
        session.saveUser(JsonConverter.customerFromJson(server.customerByMobile("13800000001")));
        MyProfileActivity profile = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
        click(profile, R.id.bow_out_logon);
        // In this confirmation dialog, negativeButton is the button that carries out the logout.
        ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick();
        assertFalse(session.isLoggedIn());
        Intent home = shadowOf(profile).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(profile.isFinishing());
    }

    @Test
    public void theWebScreenOpensItsPageOnTheServerUnderItsTitle() {
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, new Intent(app, WebViewActivity.class)
                .putExtra("url", "http://www.sample-site.example/h5NewDo/about/v")
                .putExtra("title", "公告").putExtra("Flag", "Flag")).setup().get();
        // The screen keeps the given url's path /h5NewDo/about/v but loads it from server.url()
        // instead of the host in the extra.
        assertEquals(server.url() + "/h5NewDo/about/v",
                shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals("公告", ((TextView) web.findViewById(R.id.titleTv)).getText().toString());
    }
}
