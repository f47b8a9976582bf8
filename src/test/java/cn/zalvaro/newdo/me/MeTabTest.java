/*
 * Exercises the Me tab end to end under Robolectric: the header and status row of MeMainActivity,
 * the paged order list, the order detail, the image pager, the web-page, invite and
 * customer-service rows, and the update check and download. Each test starts its own StandInServer
 * and edits that server's JSON data (customers, orders, update) to set up a case. It then builds
 * the activities, drives their views with clicks or synthetic touch events, and waits with
 * idleUntil for replies that arrive asynchronously. The shared helpers log a customer in, click
 * with a reset RapidClickGuard, pop started intents and read texts, so each test reads as steps
 * and checks.
 */
package cn.zalvaro.newdo.me;

import static cn.zalvaro.newdo.Screens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.net.JsonConverter;
import cn.zalvaro.newdo.MainActivity;
import cn.zalvaro.newdo.R;
import cn.zalvaro.newdo.Screens;
import cn.zalvaro.newdo.me.ui.ImageDetailFragment;
import cn.zalvaro.newdo.me.ui.ImagePagerActivity;
import cn.zalvaro.newdo.me.ui.MeOrderActivity;
import cn.zalvaro.newdo.me.ui.OrederDetailsActivity;
import cn.zalvaro.newdo.umeng.BitmapSharePopupWindow;

import java.io.File;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Scanner;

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

import standin.StandInServer;
import uk.co.senab.photoview.PhotoViewAttacher;
import utils.UserSettings;
import utils.tools.RapidClickGuard;

@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    /**
     * A new instance is created before every test and stopped after it, so edits made to
     * server.data inside one test are made on that test's own server.
     */
    StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer().start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Looks the customer up by customerId; tests call put on the returned object and expect the
     * server's later replies to show the change.
     */
    JSONObject customer(String id) throws Exception {
        return server.customer(Collections.singletonMap("customerId", id));
    }

    /**
     * Converts the server's record with JsonConverter and stores it through UserSettings as the
     * current user; activities built afterwards read this user, while ones already running only
     * see it after a reload.
     */
    void logIn(String id) throws Exception {
        new UserSettings(RuntimeEnvironment.getApplication()).saveUser(JsonConverter.customerFromJson(customer(id)));
    }

    /**
     * Resets RapidClickGuard before every click, and the assertion fails when performClick reports
     * that no click listener ran.
     */
    static void click(View view) {
        RapidClickGuard.reset();
        assertTrue(view.performClick());
    }

    /**
     * Pops the next recorded started-activity intent, so each call consumes one; a second call
     * returns the following intent or null.
     */
    static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Only works for explicit intents, since an intent without a component makes getComponent
     * return null.
     */
    static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /**
     * The most recent dialog created anywhere in the test, not only by one activity; it can be
     * null before any dialog exists.
     */
    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Counts data rows only: the adapter count also includes header and footer views, so a count
     * of 7 with one header and one footer gives 5.
     */
    static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /**
     * setup runs the full create, start and resume sequence, with no intent extras.
     */
    MeMainActivity me() {
        return Robolectric.buildActivity(MeMainActivity.class).setup().get();
    }

    /** Waits until the header's status line reads text (the reply has arrived and the dialog is gone). */
    static void header(MeMainActivity me, String text) {
        // Both parts must hold, so a matching text alone is not enough while the loading dialog is
        // still showing.
        idleUntil(() -> text.equals(me.loginText.getText().toString()) && !me.loadingDialog.isShowing());
    }

    /**
     * The "\\A" delimiter makes Scanner return the whole body as a single token; an empty body
     * makes next throw NoSuchElementException.
     */
    static String get(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, connection.getResponseCode());
        try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }

    @Test
    public void headerFollowsTheCustomerStatusAndTheStatusRowOpensItsScreen() throws Exception {
        // The tab is opened from MainActivity, and the started intent is reused below so
        // MeMainActivity is launched the way the app launches it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tab_me));
        Intent tab = started(main);
        assertEquals(MeMainActivity.class.getName(), screen(tab));

        // Logged out: 去登录, no message, and the row asks for a login.
        ActivityController<MeMainActivity> controller = Robolectric.buildActivity(MeMainActivity.class, tab).setup();
        // The first check runs before any login, so the header shows the logged-out text and no
        // toast is expected.
        MeMainActivity me = controller.get();
        header(me, "去登录");
        assertNull(Screens.toast());
        click(me.findViewById(R.id.logining_rel));
        assertEquals("cn.zalvaro.newdo.user.ui.LoginActivity", screen(started(me)));

        // Logging in here does not change the running screen by itself; the loop's pause and
        // resume make it reload.
        logIn("1001");
        // Each rule is {fcustomerStatus, expected header text, screen the status row opens}; for
        // example status "2" gives the header 审核中, and the row opens MyProfileActivity with
        // titleImage "card-2".
        String[][] rules = {{"0", "未认证", "cn.zalvaro.newdo.user.ui.CardActivity"},
                {"2", "审核中", "cn.zalvaro.newdo.me.ui.MyProfileActivity"},
                {"4", "认证失败，请联系客服", "cn.zalvaro.newdo.me.ui.MyProfileActivity"},
                {"3", "张伟", "cn.zalvaro.newdo.me.ui.MyProfileActivity"}};
        for (String[] rule : rules) {
            customer("1001").put("fcustomerStatus", rule[0]).put("ftitleImage", "card-" + rule[0]);
            // The record is edited in place on the server, and cycling pause and resume makes the
            // screen fetch it again before the header is awaited.
            controller.pause().resume();
            header(me, rule[1]);
            click(me.findViewById(R.id.logining_rel));
            Intent opened = started(me);
            assertEquals(rule[2], screen(opened));
            // Only the status "0" case opens CardActivity, and its titleImage extra is not
            // checked.
            if (!rule[0].equals("0")) {
                assertEquals("card-" + rule[0], opened.getStringExtra("titleImage"));
            }
        }
        // The version label reads 1.0.0, the same version the update tests compare against.
        assertEquals("版本:1.0.0", text(me, R.id.current_versionName));
    }

    @Test
    public void ordersListTheCustomersApplicationsPagedWithTheirStatesAndOpenTheDetail() throws Exception {
        logIn("1001");
        JSONArray orders = server.data.getJSONArray("orders");
        // Adds seven pending orders with ids 80000 to 80006 for 1001. Together with the customer's
        // five seed orders that makes 12, so with pages of 10 the first load shows 10 and the next
        // page adds 2.
        for (int i = 0; i < 7; i++) {
            orders.put(new JSONObject().put("applicationId", "8000" + i).put("customerId", "1001")
                    .put("stockCode", "600101").put("stockShortName", "华海电子").put("intentionAmount", "100")
                    .put("applicationState", "1").put("stateDesc", "待审核").put("createTime", "2026-12-10"));
        }
        MeMainActivity me = me();
        header(me, "张伟");
        click(me.findViewById(R.id.me_ored_Rel));
        Intent intent = started(me);
        assertEquals(MeOrderActivity.class.getName(), screen(intent));
        MeOrderActivity list = Robolectric.buildActivity(MeOrderActivity.class, intent).setup().get();
        ListView view = (ListView) list.findViewById(R.id.yListView);
        idleUntil(() -> rows(view) == 10);

        // Selecting the last adapter position and idling lays the list out at its end. The list
        // view itself is the scroll listener, so its idle-state callback is called directly to
        // request the next page.
        view.setSelection(view.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        ((AbsListView.OnScrollListener) view).onScrollStateChanged(view, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        idleUntil(() -> rows(view) == 12);

        // The seed orders come last, newest first, each state with its label; 1002's order is not listed.
        String[] labels = {"已取消", "审核未通过", "已完成", "进行中", "待审核"};
        // Adapter positions here are one past the data index, so positions 8 to 12 are data rows 7
        // to 11, the five seed orders after the seven added ones.
        for (int i = 0; i < 5; i++) {
            View row = view.getAdapter().getView(8 + i, null, view);
            assertEquals(labels[i], ((TextView) row.findViewById(R.id.applicationState_tv)).getText().toString());
        }
        assertEquals("[600101]", ((TextView) view.getAdapter().getView(12, null, view).findViewById(R.id.stockCode_tv)).getText().toString());

        // Position 12 is the oldest seed order, 90001, which is also the one order the detail
        // tests open.
        view.performItemClick(view, 12, 0);
        Intent detail = started(list);
        assertEquals(OrederDetailsActivity.class.getName(), screen(detail));
        assertEquals("90001", detail.getStringExtra("applicationId"));
    }

    @Test
    public void aFailedRefreshEmptiesTheListAndEndsTheRefresh() throws Exception {
        logIn("1001");
        MeOrderActivity list = Robolectric.buildActivity(MeOrderActivity.class).setup().get();
        ListView view = (ListView) list.findViewById(R.id.yListView);
        // Before the handler is replaced, only 1001's five seed orders are listed.
        idleUntil(() -> rows(view) == 5);
        // Replacing the queryOrderList handler with one that throws makes every later list request
        // fail.
        server.on("queryOrderList", params -> { throw new org.json.JSONException("down"); });
        long t = SystemClock.uptimeMillis();
        // A synthetic pull-down: press at y 10, drag to 300 and then 900, release at 900, all at x
        // 50 with one timestamp, enough drag to start a refresh.
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 300},
                {MotionEvent.ACTION_MOVE, 900}, {MotionEvent.ACTION_UP, 900}}) {
            view.onTouchEvent(MotionEvent.obtain(t, t, step[0], 50, step[1], 0));
        }
        assertTrue(Screens.texts(list).contains("正在刷新"));
        // The toast marks the failed reply; after it the list is empty and the refreshing label is
        // gone.
        idleUntil(() -> Screens.toast() != null);
        assertEquals(0, rows(view));
        assertFalse(Screens.texts(list).contains("正在刷新"));
    }

    /**
     * Opens the detail for one application id and treats a non-empty stock name as the sign that
     * the detail has loaded.
     */
    OrederDetailsActivity detail(String applicationId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrederDetailsActivity.class)
                .putExtra("applicationId", applicationId);
        OrederDetailsActivity detail = Robolectric.buildActivity(OrederDetailsActivity.class, intent).setup().get();
        idleUntil(() -> text(detail, R.id.stockShortName_text).length() > 0);
        return detail;
    }

    @Test
    public void orderDetailShowsTheApplicationTakesAPriceCancelsAndOpensTheImage() throws Exception {
        logIn("1001");
        // Order 0 in the server data is application 90001, which this test opens and whose stored
        // price and state it checks later.
        server.data.getJSONArray("orders").getJSONObject(0).put("userId", "2002"); // placed for the contact 赵敏
        OrederDetailsActivity detail = detail("90001");
        assertEquals("赵敏", text(detail, R.id.clName_text));
        assertEquals("华海电子", text(detail, R.id.stockShortName_text));
        assertEquals("[600101]", text(detail, R.id.stockCode_text));
        assertEquals("待审核", text(detail, R.id.applicationState_text));
        assertEquals("董事会预案", text(detail, R.id.projectProcess_text));
        assertEquals("0.5亿元", text(detail, R.id.intentionAmount_text));
        assertEquals("输入报价", text(detail, R.id.orderPrice_text));
        // A pending order shows the cancel button and, with no comment, hides the comment line.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.Sure_Btn).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.applicationComm_line).getVisibility());

        // The price: the input dialog (centred, with no bogus window animation), then submitPrice.
        click(detail.findViewById(R.id.price_Rel));
        Dialog input = dialog();
        // The input dialog must be centred, and its window animation must not hold the gravity
        // constant.
        assertEquals(Gravity.CENTER, input.getWindow().getAttributes().gravity);
        assertNotEquals(Gravity.CENTER, input.getWindow().getAttributes().windowAnimations);
        ((EditText) input.findViewById(R.id.edit_dialog_input)).setText("18.5");
        input.findViewById(R.id.btn_dialog_input_confirm).performClick();
        idleUntil(() -> "提交报价成功".equals(Screens.toast()));
        // The screen adds the 元 suffix, while the server stores the bare number the user typed.
        assertEquals("18.5元", text(detail, R.id.orderPrice_text));
        assertEquals("18.5", server.data.getJSONArray("orders").getJSONObject(0).getString("orderPrice"));

        // The image opens the pager with its URL.
        click(detail.findViewById(R.id.dor1Url_img));
        // The image row passes the attachment URL under "dor1Url", built from the server's address
        // and the application id.
        assertEquals(server.url() + "/me/images/90001.png", started(detail).getStringExtra("dor1Url"));

        // Cancel asks first: "否" keeps the order, "是" cancels it and the page reloads.
        click(detail.findViewById(R.id.Sure_Btn));
        // This first dialog is closed with the button that keeps the order, and the cancel button
        // is then pressed again.
        dialog().findViewById(R.id.positiveButton).performClick();
        click(detail.findViewById(R.id.Sure_Btn));
        Dialog ask = dialog();
        assertEquals("取消订单", text(ask, R.id.title));
        // The negative button confirms the cancel; the server records applicationState "9", and
        // the reloaded page shows 交易取消 and hides the cancel button.
        ask.findViewById(R.id.negativeButton).performClick();
        idleUntil(() -> "交易取消".equals(text(detail, R.id.applicationState_text)));
        assertEquals(View.GONE, detail.findViewById(R.id.Sure_Btn).getVisibility());
        assertEquals("9", server.data.getJSONArray("orders").getJSONObject(0).getString("applicationState"));
    }

    @Test
    public void aLockedPriceIsNotEditableAndTheCommentShows() throws Exception {
        logIn("1001");
        // Seed order 90002 is in progress, already has a price and carries a comment, so the price
        // cannot be edited.
        OrederDetailsActivity detail = detail("90002");
        assertEquals("进行中", text(detail, R.id.applicationState_text));
        assertEquals("15.5元", text(detail, R.id.orderPrice_text));
        assertEquals("请补充资金证明", text(detail, R.id.content_text));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.applicationComm_line).getVisibility());
        click(detail.findViewById(R.id.price_Rel));
        assertEquals("当前无法修改输入报价", Screens.toast());
    }

    @Test
    public void anOrderWithNoPriceYetAsksForOne() throws Exception {
        logIn("1001");
        // An empty price string shows the same placeholder as a missing one, and loading the page
        // leaves no dialog showing.
        server.data.getJSONArray("orders").getJSONObject(0).put("orderPrice", "");
        OrederDetailsActivity detail = detail("90001");
        assertEquals("输入报价", text(detail, R.id.orderPrice_text));
        assertFalse(dialog().isShowing());
    }

    @Test
    public void imagePagerShowsTheImageZoomableAndATapClosesIt() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagePagerActivity.class)
                .putExtra("dor1Url", server.url() + "/me/images/90001.png");
        ImagePagerActivity pager = Robolectric.buildActivity(ImagePagerActivity.class, intent).setup().get();
        ImageView photo = (ImageView) pager.findViewById(R.id.image_view_img);
        // The picture is fetched from the server URL, so the test waits until the ImageView has a
        // drawable.
        idleUntil(() -> photo.getDrawable() != null);

        // A tap on the picture, where the fragment's attacher shows it.
        Field field = ImageDetailFragment.class.getDeclaredField("photoViewAttacher");
        field.setAccessible(true);
        PhotoViewAttacher attacher = (PhotoViewAttacher) field.get(pager.getSupportFragmentManager().getFragments().get(0));
        RectF shown = attacher.getDisplayRect();
        long t = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the same point form a tap; the one-second idle lets any
        // delayed tap handling run before the finish check.
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, shown.centerX(), shown.centerY(), 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, shown.centerX(), shown.centerY(), 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(pager.isFinishing());
    }

    @Test
    public void pageRowsOpenTheServersPageOrTheFixedOne() throws Exception {
        logIn("1001");
        MeMainActivity me = me();
        header(me, "张伟");
        // The rows, URL paths and expected page texts line up by index. Only the last path carries
        // the customer id 1001, and each URL is fetched to check that the server really serves
        // that page.
        int[] rows = {R.id.about_Rel, R.id.service_Rel, R.id.help_Rel, R.id.me_client_Rel};
        String[] urls = {"/h5NewDo/about/v", "/h5NewDo/service/v", "/h5NewDo/help/v", "/h5NewDoAgent/myCustomer/1001/m"};
        String[] pages = {"关于我们", "服务协议", "帮助中心", "王强"};
        for (int i = 0; i < rows.length; i++) {
            click(me.findViewById(rows[i]));
            Intent web = started(me);
            assertEquals("cn.zalvaro.newdo.user.ui.WebViewActivity", screen(web));
            assertEquals(server.url() + urls[i], web.getStringExtra("url"));
            assertTrue(get(web.getStringExtra("url")).contains(pages[i]));
        }
    }

    @Test
    public void inviteSharesTheServersLink() throws Exception {
        logIn("1001");
        MeMainActivity me = me();
        header(me, "张伟");
        click(me.findViewById(R.id.invited_Rel));
        // The share popup appears asynchronously, so the test waits for the application's latest
        // popup window before casting it.
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        BitmapSharePopupWindow share = (BitmapSharePopupWindow) popup;
        // The invite link carries the customer id and the app version 1.0.0 as query parameters.
        assertEquals(server.url() + "/h5NewDo/invite/v?userId=1001&appVersion=1.0.0", share.getTargetUrl());
        assertEquals("邀请好友", share.getTitle());
        assertEquals("一起参与定增项目", share.getText());
    }

    @Test
    public void customerServiceRowOpensKefu() throws Exception {
        // No login is done here, and the row still opens the customer-service screen.
        MeMainActivity me = me();
        click(me.findViewById(R.id.kfu));
        assertEquals("cn.zalvaro.newdo.rongyun.KefuActivity", screen(started(me)));
    }

    /** Runs the update row's check with the server's version; true when it offered the update. */
    boolean offered(MeMainActivity me, String version) throws Exception {
        // Sets the version the server reports, and keeps the current dialog so a new one can be
        // told apart by identity.
        server.data.getJSONObject("update").put("version", version);
        Dialog before = dialog();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        click(me.findViewById(R.id.update_Rel));
        // The wait ends on either outcome: a different dialog object (the update offer) or the
        // up-to-date toast.
        idleUntil(() -> dialog() != before || "当前为最新版本".equals(Screens.toast()));
        return dialog() != before;
    }

    @Test
    public void updateComparesVersionsSegmentBySegment() throws Exception {
        MeMainActivity me = me();
        header(me, "去登录");
        // Against the current 1.0.0, "0.9.10" is not newer because its first segment is 0 against
        // 1. "1.1" is newer on its second segment despite having only two segments, and "1.0.1" is
        // newer on its third.
        assertFalse(offered(me, "1.0.0"));
        assertFalse(offered(me, "0.9.9"));
        assertFalse(offered(me, "0.9.10"));
        assertTrue(offered(me, "1.1"));
        assertTrue(offered(me, "1.0.1"));
        assertEquals("版本更新 1.0.0", text(dialog(), R.id.title));
        assertEquals("1. 订单详情可查看附件\n2. 修复若干问题", text(dialog(), R.id.message));
    }

    @Test
    public void updateDownloadsThePackageAndHandsItToTheInstaller() throws Exception {
        MeMainActivity me = me();
        header(me, "去登录");
        assertTrue(offered(me, "1.0.1"));
        // The positive button starts the download, which shows a progress dialog until the package
        // is handed over.
        dialog().findViewById(R.id.positiveButton).performClick();
        Dialog progress = dialog();
        assertTrue(progress.isShowing());
        idleUntil(() -> shadowOf(me).peekNextStartedActivity() != null);
        Intent install = started(me);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The download is written to a file, and its 6144-byte length matches the package size
        // served by default.
        assertEquals(6144, new File(install.getData().getPath()).length());
        assertFalse(progress.isShowing());
    }

    @Test
    public void aPackageOfTwoBytesIsInstalledNotTakenForAnError() throws Exception {
        // With the server's package size set to 2, a two-byte download must still reach the
        // installer and raise no toast.
        server.data.getJSONObject("update").put("size", 2);
        MeMainActivity me = me();
        header(me, "去登录");
        assertTrue(offered(me, "1.0.1"));
        dialog().findViewById(R.id.positiveButton).performClick();
        idleUntil(() -> shadowOf(me).peekNextStartedActivity() != null);
        assertEquals(2, new File(started(me).getData().getPath()).length());
        assertNull(Screens.toast());
    }

    @Test
    public void aFailedDownloadClosesTheProgressDialogAndSaysSo() throws Exception {
        MeMainActivity me = me();
        header(me, "去登录");
        // Points the package URL at a path the server does not serve, so the download fails after
        // the offer.
        server.data.getJSONObject("update").put("url", "/gone/NewdoJinfu.apk");
        assertTrue(offered(me, "1.0.1"));
        dialog().findViewById(R.id.positiveButton).performClick();
        Dialog progress = dialog();
        idleUntil(() -> "下载软件包异常".equals(Screens.toast()));
        assertFalse(progress.isShowing());
        assertNull(shadowOf(me).peekNextStartedActivity());
    }

    @Test
    public void aFailedDownloadAfterTheCheckAtStartSaysSoToo() throws Exception {
        // The newer version is set before MainActivity starts, so its own check at start shows the
        // offer without any click.
        server.data.getJSONObject("update").put("version", "1.0.1").put("url", "/gone/NewdoJinfu.apk");
        Robolectric.buildActivity(MainActivity.class).setup();
        idleUntil(() -> dialog() != null && dialog().isShowing());
        dialog().findViewById(R.id.positiveButton).performClick();
        Dialog progress = dialog();
        idleUntil(() -> "下载软件包异常".equals(Screens.toast()));
        assertFalse(progress.isShowing());
    }

    @Test
    public void aDeclinedMandatoryUpdateClosesTheAppFromMainActivity() throws Exception {
        // Type "1" marks the update as mandatory, so declining it with 以后再说 finishes MainActivity.
        server.data.getJSONObject("update").put("version", "1.0.1").put("type", "1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> dialog() != null && dialog().isShowing());
        assertEquals("以后再说", text(dialog(), R.id.negativeButton));
        dialog().findViewById(R.id.negativeButton).performClick();
        assertTrue(main.isFinishing());
    }
}
