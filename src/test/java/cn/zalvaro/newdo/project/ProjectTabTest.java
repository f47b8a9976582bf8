/*
 * Robolectric tests for the project tab and the screens it opens, each run against a fresh
 * StandInServer that is started before the test and stopped after it. Every test that needs the
 * list opens the tab through MainActivity's tab button. It then drives the list paging, sort tabs,
 * stage and full filters, search and follow buttons. Results are checked both on screen and in the
 * server's data. Picker screens are driven by ticking a labelled row and confirming, and their
 * result is then handed to the caller with receiveResult. RapidClickGuard is reset before each tap
 * made through click.
 */
package cn.zalvaro.newdo.project;

import static cn.zalvaro.newdo.Screens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.net.JsonConverter;
import cn.zalvaro.newdo.MainActivity;
import cn.zalvaro.newdo.R;
import cn.zalvaro.newdo.Screens;
import cn.zalvaro.newdo.project.entity.DetailBean;
import cn.zalvaro.newdo.project.search.SearchActivity;
import cn.zalvaro.newdo.project.ui.CompanyActivity;
import cn.zalvaro.newdo.project.ui.DetailsActivity;
import cn.zalvaro.newdo.project.ui.OutputActivity;
import cn.zalvaro.newdo.project.ui.PointActivity;
import cn.zalvaro.newdo.project.ui.ProgressActivity;
import cn.zalvaro.newdo.project.ui.PropertyActivity;
import cn.zalvaro.newdo.project.ui.SectorActivity;
import cn.zalvaro.newdo.project.ui.ShareholderActivity;
import cn.zalvaro.newdo.user.ui.LoginActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;
import utils.UserSettings;
import utils.tools.RapidClickGuard;

@RunWith(RobolectricTestRunner.class)
public class ProjectTabTest {

    /**
     * The server one test talks to; its data object is read to check what requests stored, and
     * on(...) replaces the handler for a named request for the rest of the test.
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
     * Builds MainActivity, taps the project tab and builds ProjectMainActivity from the intent
     * that tap started. It returns only once 18 items have loaded, so every test begins from page
     * 1 of the default list.
     */
    ProjectMainActivity openTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_project).performClick();
        ProjectMainActivity tab = start(shadowOf(main).getNextStartedActivity(), ProjectMainActivity.class);
        idleUntil(() -> tab.items.size() == 18);
        return tab;
    }

    static <T extends Activity> T start(Intent intent, Class<T> screen) {
        // Fails the test when the intent names another screen, then builds and sets up the
        // expected screen with that same intent so it sees the caller's extras.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The screen a tap opened for a result, checked against its request code. */
    static <T extends Activity> T opened(Activity from, int requestCode, Class<T> screen) {
        ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
        // Checking the request code ensures the result later fed back through receiveResult
        // arrives under the code the caller started the picker with.
        assertEquals(requestCode, next.requestCode);
        return start(next.intent, screen);
    }

    static void click(Activity activity, int id) {
        // Reset before every tap so guard state left by an earlier tap in the same test has no
        // effect on this one.
        RapidClickGuard.reset();
        activity.findViewById(id).performClick();
    }

    /** Ticks the picker row with this label and confirms; the picker's result goes back to the caller. */
    static void pick(Activity picker, String label, Activity caller, int resultCode) {
        ListView list = picker.findViewById(R.id.yListView);
        // The picker fills its list from the server, so the wait lasts until the adapter is
        // header-wrapped and a row with this label exists.
        idleUntil(() -> list.getAdapter() instanceof HeaderViewListAdapter && rowOf(list, label) != null);
        rowOf(list, label).performClick();
        click(picker, R.id.Sure_Btn);
        // The picker answers with the caller's request code as its result code and the ticked
        // label under the "date" extra.
        assertEquals(resultCode, shadowOf(picker).getResultCode());
        assertEquals(label, shadowOf(picker).getResultIntent().getStringExtra("date"));
        // receiveResult hands the picker's result to the caller's onActivityResult, matched
        // through the intent that started the picker.
        shadowOf(caller).receiveResult(picker.getIntent(), resultCode, shadowOf(picker).getResultIntent());
    }

    static CheckBox rowOf(ListView list, String label) {
        // Each row is inflated afresh with getView to read its checkbox label. Null means no row
        // has the label yet, which pick's wait treats as not loaded.
        BaseAdapter adapter = (BaseAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            CheckBox box = adapter.getView(i, null, list).findViewById(R.id.item_cb_section);
            if (box.getText().toString().equals(label)) {
                return box;
            }
        }
        return null;
    }

    List<String> codes(List<DetailBean> items) {
        List<String> codes = new ArrayList<>();
        for (DetailBean item : items) {
            codes.add(item.getStockCode());
        }
        return codes;
    }

    @Test
    public void listPagesRefreshesAndOpensARow() throws Exception {
        ProjectMainActivity tab = openTab();
        // After page 1 the list still offers load-more and the empty view is hidden.
        assertTrue(tab.listView.isCanLoadMore());
        assertEquals(View.GONE, tab.noDataView.getVisibility());
        // Load-more continues the same query page 1 came from ("1", "0"), until the server has no next page.
        server.on("queryProjectList", params -> "1".equals(params.get("type")) && "0".equals(params.get("flag"))
                ? StandInServer.page(server.data.getJSONArray("projects"), params)
                : StandInServer.reply("-1", "another list"));
        // With the handler above, page 2 returns the rest of the server's projects, bringing the
        // list to 25 and turning load-more off.
        new ProjectLoadMoreListener(tab).onLoad();
        idleUntil(() -> tab.items.size() == 25);
        assertFalse(tab.listView.isCanLoadMore());
        // Each project in the server data must match the item at the same index, so page 2 was
        // appended after page 1 without gaps or reordering.
        JSONArray all = server.data.getJSONArray("projects");
        for (int i = 0; i < all.length(); i++) {
            assertEquals(all.getJSONObject(i).getString("stockCode"), tab.items.get(i).getStockCode());
        }
        // Pull-to-refresh goes back to page 1; the cleared list is laid out at once without a throw.
        new ProjectRefreshListener(tab).onRefresh();
        tab.listView.layout(0, 0, 480, 800);
        idleUntil(() -> tab.items.size() == 18);

        // Tapping the row opens DetailsActivity with that project's id, short name and stock code
        // as extras.
        tab.listView.performItemClick(null, 2, 0);
        Intent details = shadowOf(tab).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("P0002", details.getStringExtra("ProjectId"));
        assertEquals("东方医药", details.getStringExtra("StockShortName"));
        assertEquals("000108", details.getStringExtra("StockCode"));
    }

    @Test
    public void aRefreshHoldsNoThreadAndAFailedOneShowsTheEmptyView() {
        ProjectMainActivity tab = openTab();
        // The main thread's clock moves only if the reply's handling sleeps on it.
        long start = SystemClock.uptimeMillis();
        new ProjectRefreshListener(tab).onRefresh();
        idleUntil(() -> tab.items.size() == 18);
        // The refresh must finish in under 500 ms of main-thread clock.
        assertTrue(SystemClock.uptimeMillis() - start < 500);
        // A handler that throws makes the request fail; the tab must then toast the server error
        // and show its empty view instead of the list.
        server.on("queryProjectList", params -> {
            throw new org.json.JSONException("down");
        });
        new ProjectRefreshListener(tab).onRefresh();
        idleUntil(() -> "服务器的程序出错。".equals(Screens.toast()));
        assertEquals(View.VISIBLE, tab.noDataView.getVisibility());
    }

    @Test
    public void sortTabsOrderByTheirFieldInTheCheckedDirection() {
        ProjectMainActivity tab = openTab();
        ((CheckBox) tab.findViewById(R.id.JCTab)).setChecked(true);
        // The tab already holds 18 items before the sort reloads, so the wait also needs the
        // loading dialog closed; otherwise the old page would satisfy it at once.
        idleUntil(() -> tab.items.size() == 18 && !tab.loadingDialog.isShowing());
        // JCTab checked sorts by plan price sub rate, highest first, starting at 150.0.
        assertEquals(150.0, tab.items.get(0).getPlanPriceSubRate(), 0);
        // Page 2 must continue the same order, so all 25 items are checked as non-increasing.
        new ProjectLoadMoreListener(tab).onLoad();
        idleUntil(() -> tab.items.size() == 25);
        for (int i = 1; i < 25; i++) {
            assertTrue(tab.items.get(i - 1).getPlanPriceSubRate() >= tab.items.get(i).getPlanPriceSubRate());
        }
        ((CheckBox) tab.findViewById(R.id.JCTab)).setChecked(false);
        // Unchecking the same tab reloads page 1 in ascending order, starting at -8.5.
        idleUntil(() -> tab.items.size() == 18 && !tab.loadingDialog.isShowing());
        for (int i = 1; i < 18; i++) {
            assertTrue(tab.items.get(i - 1).getPlanPriceSubRate() <= tab.items.get(i).getPlanPriceSubRate());
        }
        assertEquals(-8.5, tab.items.get(0).getPlanPriceSubRate(), 0);

        ((CheckBox) tab.findViewById(R.id.ZJTab)).setChecked(true);
        // ZJTab sorts by raise amount, highest first, starting at 88.5.
        idleUntil(() -> tab.items.size() == 18 && !tab.loadingDialog.isShowing());
        assertEquals(88.5, tab.items.get(0).getRaiseAmount(), 0);
        for (int i = 1; i < 18; i++) {
            assertTrue(tab.items.get(i - 1).getRaiseAmount() >= tab.items.get(i).getRaiseAmount());
        }
    }

    @Test
    public void stageFilterShowsOnlyTheChosenStage() {
        ProjectMainActivity tab = openTab();
        click(tab, R.id.JDTab);
        // JDTab opens the stage picker under request code 200; that same code comes back as the
        // picker's result code.
        ProgressActivity stages = opened(tab, 200, ProgressActivity.class);
        pick(stages, "证监会核准", tab, 200);
        // Picking "证监会核准" leaves 4 items, each with project process "4".
        idleUntil(() -> tab.items.size() == 4);
        for (DetailBean item : tab.items) {
            assertEquals("4", item.getProjectProcess());
        }
    }

    @Test
    public void fullFilterCarriesEveryChoiceAndNarrowsTheList() throws Exception {
        ProjectMainActivity tab = openTab();
        click(tab, R.id.SXTab);
        OutputActivity filter = opened(tab, 4000, OutputActivity.class);
        // Each row holds the filter row to tap, its request code, the picker class it opens, the
        // label to pick and the TextView that must then show that label.
        Object[][] rows = {{R.id.project_Liner, 100, ProgressActivity.class, "股份上市", R.id.progress_tv},
                {R.id.business_Liner, 200, SectorActivity.class, "传媒", R.id.business_tv},
                {R.id.located_Liner, 300, CompanyActivity.class, "四川", R.id.address_Tv},
                {R.id.shareholder_Liner, 400, ShareholderActivity.class, "不参与", R.id.all_shareholder_tv},
                {R.id.point_Liner, 500, PointActivity.class, "员工持股计划", R.id.object_tv},
                {R.id.properties_Liner, 600, PropertyActivity.class, "地方国企", R.id.nature_tv}};
        for (Object[] row : rows) {
            click(filter, (Integer) row[0]);
            @SuppressWarnings("unchecked")
            Activity picker = opened(filter, (Integer) row[1], (Class<Activity>) row[2]);
            pick(picker, (String) row[3], filter, (Integer) row[1]);
            assertEquals(row[3], ((TextView) filter.findViewById((Integer) row[4])).getText().toString());
        }
        // These two taps on the filter itself are made after the six picks and before confirming;
        // all the choices together give the extras checked below.
        click(filter, R.id.four_checkbox_jc);
        click(filter, R.id.three_img);
        click(filter, R.id.Sure_Btn);
        assertEquals(4000, shadowOf(filter).getResultCode());
        Intent choices = shadowOf(filter).getResultIntent();
        // The stage comes back both as its label under "progress" and as a code under
        // "projectProcess".
        assertEquals("股份上市", choices.getStringExtra("progress"));
        assertEquals("6", choices.getStringExtra("projectProcess"));
        assertEquals("2", choices.getStringExtra("nature"));
        shadowOf(tab).receiveResult(filter.getIntent(), 4000, choices);
        // Only one project, "星辰传媒", matches every choice at once.
        idleUntil(() -> tab.items.size() == 1);
        assertEquals("星辰传媒", tab.items.get(0).getStockShortName());
        // The filter opens again with the current choices.
        click(tab, R.id.SXTab);
        OutputActivity again = opened(tab, 4000, OutputActivity.class);
        assertEquals("地方国企", ((TextView) again.findViewById(R.id.nature_tv)).getText().toString());
        // The tab passes the stored process code back in the intent, which lets the reopened
        // filter restore it.
        assertEquals("6", again.getIntent().getStringExtra("projectProcess"));
    }

    /** A picker whose list request fails closes its loading dialog and shows the status text. */
    @Test
    public void pickersCloseTheirDialogOnAnError() {
        // One throwing "fetchList" handler fails the list request of all six pickers.
        server.on("fetchList", params -> {
            throw new org.json.JSONException("down");
        });
        Class<?>[] pickers = {ProgressActivity.class, SectorActivity.class, CompanyActivity.class,
                ShareholderActivity.class, PointActivity.class, PropertyActivity.class};
        for (Class<?> picker : pickers) {
            // getLatestDialog is the most recently shown dialog, so each picker must close its own
            // loading dialog before the next picker is built.
            Robolectric.buildActivity(picker.asSubclass(Activity.class)).setup();
            idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
            // The picker's class name is the assertion message, so a failure names the picker that
            // did not toast.
            assertEquals(picker.getName(), "服务器的程序出错。", Screens.toast());
        }
    }

    @Test
    public void searchFindsByKeywordAndRefusesAnEmptyKeyword() {
        ProjectMainActivity tab = openTab();
        click(tab, R.id.rightBtn);
        SearchActivity search = start(shadowOf(tab).getNextStartedActivity(), SearchActivity.class);
        // With the keyword field empty, the search button only toasts a prompt and sends nothing.
        click(search, R.id.rightBtn);
        assertEquals("请输入搜索关键字", Screens.toast());
        ListView list = search.findViewById(R.id.yListView);

        ((EditText) search.findViewById(R.id.search_et)).setText("药");
        click(search, R.id.rightBtn);
        // getCount includes header and footer rows, so two results means two more than those.
        idleUntil(() -> list.getCount() == 2 + list.getHeaderViewsCount() + list.getFooterViewsCount());
        list.performItemClick(null, 1, 0);
        Intent details = shadowOf(search).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        // The opened project's short name must contain the keyword.
        assertTrue(details.getStringExtra("StockShortName").contains("药"));
    }

    @Test
    public void followFromTheListKeepsTheCustomersFollows() throws Exception {
        ProjectMainActivity tab = openTab();
        // Logged out, the follow button opens LoginActivity with a "Flag" extra instead of
        // following.
        followButton(tab, 2).performClick();
        Intent login = shadowOf(tab).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("Flag", login.getStringExtra("Flag"));

        // Saving customer 1002 as the user logs in; the tab is then opened again to reload its
        // list.
        new UserSettings(RuntimeEnvironment.getApplication())
                .saveUser(JsonConverter.customerFromJson(server.customer(Collections.singletonMap("customerId", "1002"))));
        tab = openTab();
        String code = tab.items.get(2).getStockCode();
        followButton(tab, 2).performClick();
        idleUntil(() -> "关注成功".equals(Screens.toast()));
        // The server's follow list for 1002 now holds only this row's code, and the button text
        // flips to "取消关注".
        assertEquals("[\"" + code + "\"]", server.data.getJSONObject("follows").getJSONArray("1002").toString());
        assertEquals("取消关注", followButton(tab, 2).getText().toString());

        followButton(tab, 2).performClick();
        // Unfollowing asks first. Here the negative button confirms, since tapping it empties the
        // server's follow list.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("是否取消对当前项目的关注", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        dialog.findViewById(R.id.negativeButton).performClick();
        idleUntil(() -> "取消关注".equals(Screens.toast()));
        assertEquals(0, server.data.getJSONObject("follows").getJSONArray("1002").length());
        assertEquals("关注", followButton(tab, 2).getText().toString());
    }

    @Test
    public void aFollowTheServerDoesNotApplyIsPutBack() throws Exception {
        new UserSettings(RuntimeEnvironment.getApplication())
                .saveUser(JsonConverter.customerFromJson(server.customer(Collections.singletonMap("customerId", "1002"))));
        ProjectMainActivity tab = openTab();
        // When the server answers with this code and message, the message is toasted and the
        // button stays "关注"; a throwing handler must leave it the same way with the server-error
        // toast.
        server.on("followStock", params -> StandInServer.reply("-15", "登录超时请重新登录"));
        followButton(tab, 2).performClick();
        idleUntil(() -> "登录超时请重新登录".equals(Screens.toast()));
        assertEquals("关注", followButton(tab, 2).getText().toString());
        server.on("followStock", params -> {
            throw new org.json.JSONException("down");
        });
        followButton(tab, 2).performClick();
        idleUntil(() -> "服务器的程序出错。".equals(Screens.toast()));
        assertEquals("关注", followButton(tab, 2).getText().toString());
    }

    static TextView followButton(ProjectMainActivity tab, int row) {
        // Idles the main looper so pending replies reach the adapter, then inflates the row afresh
        // so its text reflects the item's current follow state.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return tab.adapter.getView(row, null, tab.listView).findViewById(R.id.follow_tv_item);
    }
}
