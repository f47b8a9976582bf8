/*
 * Robolectric tests for DetailsActivity and the screens it opens: the project page in its WebView,
 * follow and unfollow, sharing, calling, PDF download, leaving a message, and the gate buttons
 * that depend on the customer's verification status. Each test uses a fresh StandInServer. A login
 * is made by saving one of the server's customers into UserSettings before the screen is built.
 * Page loads are reported to the WebView's client by hand, and the tests then wait for the header
 * the screen fills from the server.
 */
package cn.zalvaro.newdo.project.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.net.JsonConverter;
import cn.zalvaro.newdo.R;
import cn.zalvaro.newdo.Screens;
import cn.zalvaro.newdo.project.mupdf.AssetOnSDActivity;
import cn.zalvaro.newdo.umeng.BitmapSharePopupWindow;
import cn.zalvaro.newdo.user.ui.CardActivity;
import cn.zalvaro.newdo.user.ui.LoginActivity;
import standin.StandInServer;
import utils.UserSettings;
import utils.VersionUtils;
import utils.tools.RapidClickGuard;

@RunWith(RobolectricTestRunner.class)
public class DetailsTest {

    StandInServer server;
    /**
     * The test application, used for UserSettings, colour lookups and the shadow that records
     * popup windows.
     */
    Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        server = new StandInServer().start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Returns the server's own customer object rather than a copy of it, so a put on it changes
     * what later requests are answered with. An id that is not present ends the loop with the
     * JSONException that getJSONObject throws past the array's end.
     */
    JSONObject customer(String id) throws Exception {
        JSONArray customers = server.data.getJSONArray("customers");
        for (int i = 0; ; i++) {
            if (customers.getJSONObject(i).getString("fcustomerId").equals(id)) {
                return customers.getJSONObject(i);
            }
        }
    }

    void logIn(String id) throws Exception {
        // Saves the server customer into UserSettings; any DetailsActivity built after this sees
        // that customer as logged in.
        new UserSettings(app).saveUser(JsonConverter.customerFromJson(customer(id)));
    }

    static ActivityController<DetailsActivity> details(String code) {
        // Builds and sets up the screen with a fixed project id and name and the given stock code;
        // the page URL and header are derived from the code.
        return Robolectric.buildActivity(DetailsActivity.class, new Intent().putExtra("ProjectId", "P")
                .putExtra("StockShortName", "name").putExtra("StockCode", code)).setup();
    }

    /** The WebView's page load as the platform reports it to the screen's client; waits for the header. */
    static DetailsActivity load(DetailsActivity details) {
        WebView web = details.findViewById(R.id.webview);
        // Robolectric's WebView loads no page, so the client's onPageStarted is invoked with the
        // URL the screen asked to load.
        shadowOf(web).getWebViewClient().onPageStarted(web, shadowOf(web).getLastLoadedUrl(), null);
        Screens.idleUntil(() -> details.titleView.getText().length() > 0);
        return details;
    }

    static void click(Activity activity, int id) {
        RapidClickGuard.reset();
        activity.findViewById(id).performClick();
    }

    static String started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Returns the class name of the next started activity, its action when the intent names no
        // component, or null when none was started. Reading it consumes that start.
        return next == null ? null : next.getComponent() == null ? next.getAction() : next.getComponent().getClassName();
    }

    @Test
    public void thePageLoadsFromTheServerAndTheHeaderShowsTitleFollowStateAndCount() throws Exception {
        logIn("1001");
        DetailsActivity details = load(details("600101").get());
        // The page URL is the server URL plus "/h5NewDo/detail/", the stock code and "/v".
        assertEquals(server.url() + "/h5NewDo/detail/600101/v",
                shadowOf((WebView) details.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals("华海电子(600101) 定增项目", details.pageTitle);
        assertEquals(server.url() + "/h5NewDo/detail/600101/v", details.pageShareUrl);
        assertEquals("华海电子", details.titleView.getText().toString());
        assertEquals("[600101]", details.numberView.getText().toString());
        assertEquals("1", details.followStatus);
        // The count and its label are two TextViews, joined here into one string.
        assertEquals("1人已关注", details.followNumText.getText() + "" + details.followText.getText());
        // Customer 1001 already follows 600101, so the status is "1" and the label is grey;
        // customer 1002 below has status "0" and a white label.
        assertEquals(app.getColor(R.color.colorgray), details.followText.getCurrentTextColor());
    }

    @Test
    public void followThenUnfollowAfterAskingAndLoggedOutGoesToLogin() throws Exception {
        DetailsActivity loggedOut = load(details("000108").get());
        click(loggedOut, R.id.follow_Liner_Lyout);
        Intent login = shadowOf(loggedOut).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // From the details screen the login intent carries a "details" extra.
        assertEquals("details", login.getStringExtra("details"));

        logIn("1002");
        DetailsActivity details = load(details("000108").get());
        assertEquals("0", details.followStatus);
        assertEquals(app.getColor(R.color.colorwhite), details.followText.getCurrentTextColor());
        click(details, R.id.follow_Liner_Lyout);
        Screens.idleUntil(() -> "1".equals(details.followStatus));
        assertEquals("关注成功", Screens.toast());
        // Following raises the count from 1 to 2 and adds the code to 1002's follow list on the
        // server.
        assertEquals("2", details.followNumText.getText().toString());
        assertTrue(server.data.getJSONObject("follows").getJSONArray("1002").toString().contains("000108"));

        click(details, R.id.follow_Liner_Lyout);
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();   // 否
        // Declining closes the dialog and leaves the follow status unchanged.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        click(details, R.id.follow_Liner_Lyout);
        ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick();   // 是
        Screens.idleUntil(() -> "0".equals(details.followStatus));
        assertEquals("取消关注", Screens.toast());
        // Confirming unfollows: the count goes back to 1 and the server's list for 1002 is empty.
        assertEquals("1", details.followNumText.getText().toString());
        assertEquals("[]", server.data.getJSONObject("follows").getJSONArray("1002").toString());
    }

    @Test
    public void shareOpensThePopupWithTheProjectAndReportsTheResultOnce() throws Exception {
        logIn("1001");
        DetailsActivity details = load(details("600101").get());
        click(details, R.id.rightBtn);
        // The share button shows a BitmapSharePopupWindow whose title and text come from the page,
        // and whose target URL adds the user id and the app's version name.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        BitmapSharePopupWindow share = (BitmapSharePopupWindow) popup;
        assertEquals("华海电子(600101) 定增项目", share.getTitle());
        assertEquals("电子 · 主承销商 中信证券", share.getText());
        assertEquals(server.url() + "/h5NewDo/detail/600101/v?userId=1001&appVersion="
                + VersionUtils.getVersionName(app), share.getTargetUrl());
        // Reset so the count below covers only the one share tap.
        ShadowToast.reset();
        popup.getContentView().findViewById(R.id.wechat).performClick();
        // Exactly one toast means the share result is reported once.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("WEIXIN ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theCallButtonOpensTheDialler() {
        DetailsActivity details = details("600101").get();
        click(details, R.id.call_phone);
        Intent dial = shadowOf(details).getNextStartedActivity();
        // ACTION_DIAL only opens the dialler with the number filled in; it places no call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:00000000000 ", dial.getDataString());
    }

    @Test
    public void aPdfLinkIsDownloadedAndShown() throws Exception {
        DetailsActivity details = load(details("600101").get());
        WebView web = details.findViewById(R.id.webview);
        // A page start on a PDF URL makes the screen download the file and open the PDF viewer
        // instead of showing the page.
        shadowOf(web).getWebViewClient().onPageStarted(web, server.url() + "/h5NewDo/pdf/600101/plan.pdf", null);
        // The wait also needs the download dialog closed, so the file is complete before its size
        // is read.
        Screens.idleUntil(() -> shadowOf(details).peekNextStartedActivity() != null && !details.downloadDialog.isShowing());
        Intent pdf = shadowOf(details).getNextStartedActivity();
        assertEquals(AssetOnSDActivity.class.getName(), pdf.getComponent().getClassName());
        File file = new File(Environment.getExternalStorageDirectory(), "MyMobileDownlod/test.pdf");
        assertTrue(file.length() > 0);

        AssetOnSDActivity shown = Robolectric.buildActivity(AssetOnSDActivity.class, pdf).setup().get();
        // The viewer's info line shows the file name and its page count.
        assertEquals("test.pdf  共1页", ((TextView) shown.findViewById(R.id.pdf_info)).getText().toString());
    }

    @Test
    public void aMessageIsSentForTheProjectAndAnEmptyOneIsRefused() throws Exception {
        logIn("1001");
        DetailsActivity details = details("600101").get();
        click(details, R.id.text_sending);
        Intent open = shadowOf(details).getNextStartedActivity();
        // The message button passes the stock code on to SendMessageActivity.
        assertEquals("600101", open.getStringExtra("StockCode"));
        SendMessageActivity send = Robolectric.buildActivity(SendMessageActivity.class, open).setup().get();

        // An empty message is refused with a toast and the screen stays open.
        click(send, R.id.Sure_Btn);
        Screens.idleUntil(() -> "请输入留言内容".equals(Screens.toast()));
        assertFalse(send.isFinishing());

        ((TextView) send.findViewById(R.id.edit_help_feedback)).setText("  想了解发行价  ");
        // The text is trimmed before sending, as the stored "想了解发行价" shows; the server keeps
        // customer id, stock code and message together.
        click(send, R.id.Sure_Btn);
        Screens.idleUntil(send::isFinishing);
        assertEquals("发送成功", Screens.toast());
        JSONObject kept = server.data.getJSONArray("messages").getJSONObject(0);
        assertEquals("1001/600101/想了解发行价",
                kept.getString("customerId") + "/" + kept.getString("stockCode") + "/" + kept.getString("message"));
    }

    @Test
    public void theGateOpensTheCardTheFormsOrSaysNotVerifiedByStatus() throws Exception {
        DetailsActivity loggedOut = load(details("600101").get());   // the status call ("-1") went first
        click(loggedOut, R.id.Rise_Btn);
        // Logged out, the gate button shows no toast and goes straight to login.
        assertNull(Screens.toast());
        assertEquals(LoginActivity.class.getName(), started(loggedOut));

        logIn("1002");
        ActivityController<DetailsActivity> controller = details("600101");
        DetailsActivity details = load(controller.get());
        // Indexed by the status digit: "0" opens CardActivity, and "1", "2" and "4" toast the
        // not-verified message. Index 3 is not used because status "3" opens the forms.
        String[] expected = {CardActivity.class.getName(), "尚未通过身份认证，无法参与", "尚未通过身份认证，无法参与", null,
                "尚未通过身份认证，无法参与"};
        // Each resume's status call is answered before the next status is set: two calls in flight
        // may be answered in either order, and the older answer would then win. Hence the first
        // resume's "0" first, and each status differs from the one before it.
        Screens.idleUntil(() -> "0".equals(details.authStatus));
        for (String status : new String[]{"1", "2", "3", "4", "0"}) {
            // The new status is written into the server's customer, and a pause and resume makes
            // the screen ask for it again.
            customer("1002").put("fcustomerStatus", status);
            controller.pause().resume();
            Screens.idleUntil(() -> status.equals(details.authStatus));
            // Both gate buttons behave the same for a given status, except at "3", where each
            // opens its own form with the stock code and name.
            for (int button : new int[]{R.id.Rise_Btn, R.id.Lead_Btn}) {
                ShadowToast.reset();
                click(details, button);
                Intent next = shadowOf(details).getNextStartedActivity();
                if (status.equals("3")) {
                    assertEquals(button == R.id.Rise_Btn ? ProjectRiseActivity.class.getName()
                            : ProjectLeadActivity.class.getName(), next.getComponent().getClassName());
                    assertEquals("600101", next.getStringExtra("StockCode"));
                    assertEquals("华海电子", next.getStringExtra("StockShortName"));
                } else if (status.equals("0")) {
                    assertEquals(expected[0], next.getComponent().getClassName());
                    assertEquals("Card", next.getStringExtra("Card"));
                } else {
                    assertNull(next);
                    assertEquals(expected[Integer.parseInt(status)], Screens.toast());
                }
            }
        }
    }
}
