/*
 * Robolectric tests of the focus and news lists against a StandInServer. They cover paging by
 * scrolling to the end, pull-to-refresh including a failing one, opening rows, unfollowing, and
 * the sorting of MixtureTextView rectangles. The helpers drive the lists as a user would: openTab
 * clicks a MainActivity tab and builds the screen it started, scrollToEnd and pull produce the
 * scroll and touch input, and rows counts data rows without header and footer. Each test gets its
 * own server, and what a test changes in server.data is what later requests read.
 */
package cn.zalvaro.newdo.focus;

import static cn.zalvaro.newdo.Screens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import app.net.JsonConverter;
import cn.zalvaro.newdo.MainActivity;
import cn.zalvaro.newdo.R;
import cn.zalvaro.newdo.Screens;
import cn.zalvaro.newdo.news.NewsViewActivity;
import cn.zalvaro.newdo.news.model.NewsBean;
import cn.zalvaro.newdo.news.utils.MixtureTextView;

import java.lang.reflect.Constructor;
import java.net.URL;
import java.time.Duration;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Scanner;

import org.json.JSONArray;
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
import utils.UserSettings;

@RunWith(RobolectricTestRunner.class)
public class FocusNewsTest {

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
     * Stores customer 1001 straight into UserSettings, skipping a login request.
     */
    void logIn() throws Exception {
        new UserSettings(RuntimeEnvironment.getApplication())
                .saveUser(JsonConverter.customerFromJson(server.customer(Collections.singletonMap("customerId", "1001"))));
    }

    /** Opens a section from MainActivity's tab and starts the screen it asked for. */
    <T extends Activity> ActivityController<T> openTab(int tab, Class<T> screen) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(tab).performClick();
        // The tab click only records the Intent; building the screen from it keeps its extras.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int rows(ListView list) {
        // The adapter counts header and footer views too, so they are taken off.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** Scrolls to the end of the list and lets it stop there, as a fling would. */
    static void scrollToEnd(ListView list) {
        // Jumps to the last adapter position, then reports an idle scroll state directly to the
        // list, which the cast requires to be its own OnScrollListener.
        list.setSelection(list.getAdapter().getCount() - 1);
        idle();
        ((AbsListView.OnScrollListener) list).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** Pulls the list down from its top and lets go. */
    static void pull(ListView list) {
        // All four events share one timestamp and x = 50; y goes 10, 300 and 900, and the finger
        // lifts at 900, an 890-pixel drag down.
        long t = SystemClock.uptimeMillis();
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 300},
                {MotionEvent.ACTION_MOVE, 900}, {MotionEvent.ACTION_UP, 900}}) {
            list.onTouchEvent(MotionEvent.obtain(t, t, step[0], 50, step[1], 0));
        }
    }

    static String started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Null when the activity started nothing.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void focusListShowsTheFollowedProjectsPagedAndOpensDetails() throws Exception {
        logIn();
        JSONArray projects = server.data.getJSONArray("projects");
        JSONArray codes = new JSONArray();
        // Twelve follows: the first page shows ten rows, and one load-more brings the other two.
        for (int i = 0; i < 12; i++) {
            codes.put(projects.getJSONObject(i).getString("stockCode"));
        }
        server.data.getJSONObject("follows").put("1001", codes);
        ActivityController<FocusMainActivity> controller = openTab(R.id.tab_focus, FocusMainActivity.class);
        FocusMainActivity focus = controller.get();
        idleUntil(() -> rows(focus.listView) == 10);
        scrollToEnd(focus.listView);
        idleUntil(() -> rows(focus.listView) == 12);
        // With all twelve shown, load-more is off.
        assertTrue(!focus.listView.isCanLoadMore());

        // Position 0 is the list header and position 1 the first data row, so this opens the first
        // followed project, 600101.
        focus.listView.performItemClick(null, 1, 1);
        Intent details = shadowOf(focus).getNextStartedActivity();
        assertEquals("cn.zalvaro.newdo.project.ui.DetailsActivity", details.getComponent().getClassName());
        assertEquals("600101", details.getStringExtra("StockCode"));
        assertEquals("华海电子", details.getStringExtra("StockShortName"));

        // Logged out while the list is up: the row's button asks for a login; on the next resume the list is empty.
        new UserSettings(focus).clearUser();
        // Back at the top, child 0 is the header and child 1 the first row.
        focus.listView.setSelection(0);
        idle();
        focus.listView.getChildAt(1).findViewById(R.id.follow_tv_item).performClick();
        assertEquals("cn.zalvaro.newdo.user.ui.LoginActivity", started(focus));
        // Pausing and resuming reloads the list, which is empty once logged out.
        controller.pause().resume();
        idleUntil(() -> focus.emptyView.getVisibility() == View.VISIBLE);
        // Extra looper time so the row count is read after pending work has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(0, rows(focus.listView));
        assertTrue(!Screens.texts(focus).contains("华海电子"));
    }

    @Test
    public void focusListStopsAtAnEmptyPageAndEndsAFailedRefresh() throws Exception {
        logIn();
        JSONArray codes = new JSONArray();
        for (int i = 0; i < 12; i++) {
            codes.put(server.data.getJSONArray("projects").getJSONObject(i).getString("stockCode"));
        }
        server.data.getJSONObject("follows").put("1001", codes);
        FocusMainActivity focus = openTab(R.id.tab_focus, FocusMainActivity.class).get();
        idleUntil(() -> rows(focus.listView) == 10);
        // Two follows are dropped elsewhere: page 2 comes back empty and load-more stops there.
        codes.remove(11);
        codes.remove(10);
        // The two removals above change the array stored in server.data itself, leaving ten
        // follows, so the load this scroll starts gets an empty page.
        scrollToEnd(focus.listView);
        // No row count changes here, so the test waits for the loading dialog to close instead.
        idleUntil(() -> !focus.loadingDialog.isShowing());
        assertTrue(!focus.listView.isCanLoadMore());

        // A refresh that fails ends the pull and shows the empty view.
        server.on("getProductList", params -> {
            // Every getProductList request now fails, which the app reports with the toast awaited
            // below.
            throw new org.json.JSONException("down");
        });
        focus.listView.setSelection(0);
        idle();
        pull(focus.listView);
        // Checked before the looper runs, so the refreshing header is seen while the failing
        // request is pending.
        assertTrue(Screens.texts(focus).contains("正在刷新"));
        idleUntil(() -> "服务器的程序出错。".equals(Screens.toast()));
        // The failure ends the pull, and the header text is gone.
        assertTrue(!Screens.texts(focus).contains("正在刷新"));
        assertEquals(View.VISIBLE, focus.emptyView.getVisibility());
    }

    @Test
    public void unfollowFromTheFocusListDropsTheRowEverywhere() throws Exception {
        logIn();
        FocusMainActivity focus = openTab(R.id.tab_focus, FocusMainActivity.class).get();
        idleUntil(() -> rows(focus.listView) == 2);
        focus.listView.getChildAt(1).findViewById(R.id.follow_tv_item).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(Screens.windowTexts().contains("是否取消关注当前项目"));
        // The negative button is the one that confirms here, as the toast and row count below
        // show.
        confirm.findViewById(R.id.negativeButton).performClick();
        idleUntil(() -> "已取消关注".equals(Screens.toast()) && rows(focus.listView) == 1);
        assertEquals("000108", focus.items.get(0).getStockCode());
        // The follows the details screen reads its state from no longer hold it (the project list keeps none).
        assertEquals("[\"000108\"]", server.data.getJSONObject("follows").getJSONArray("1001").toString());
    }

    @Test
    public void newsListPagesToTheEndAndRefreshesToPageOne() throws Exception {
        Activity news = openTab(R.id.tab_news, cn.zalvaro.newdo.news.NewsMainActivity.class).get();
        ListView list = news.findViewById(R.id.yListView);
        idleUntil(() -> rows(list) == 10);
        scrollToEnd(list);
        // Ten rows first, then three more from the second page, after which load-more is off.
        idleUntil(() -> rows(list) == 13);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < 13; i++) {
            // i + 1 skips the header at position 0.
            titles.add(((NewsBean) list.getAdapter().getItem(i + 1)).getMsgTitle());
        }
        // No title appears twice, so the second page does not repeat the first.
        assertEquals(13, titles.stream().distinct().count());
        assertTrue(!((utils.tools.YListView) list).isCanLoadMore());

        list.setSelection(0);
        idle();
        // The refresh replaces the thirteen rows with page one's ten, led by the same first
        // article.
        pull(list);
        idleUntil(() -> rows(list) == 10);
        idle();
        assertEquals("定增新规解读", ((NewsBean) list.getAdapter().getItem(1)).getMsgTitle());

        // A refresh that fails ends the pull as well.
        server.on("getMsgDisplay", params -> {
            throw new org.json.JSONException("down");
        });
        pull(list);
        idleUntil(() -> "服务器的程序出错。".equals(Screens.toast()));
        assertTrue(!Screens.texts(news).contains("正在刷新"));
        // The failed refresh leaves noBiaoLl visible, as the focus list does with its empty view.
        assertEquals(View.VISIBLE, news.findViewById(R.id.noBiaoLl).getVisibility());
    }

    @Test
    public void newsItemsOpenTheArticleOrTheWebPage() throws Exception {
        Activity news = openTab(R.id.tab_news, cn.zalvaro.newdo.news.NewsMainActivity.class).get();
        ListView list = news.findViewById(R.id.yListView);
        idleUntil(() -> rows(list) == 10);

        // Row 1 opens the in-app article, and its Intent is then used to build NewsViewActivity.
        list.performItemClick(null, 1, 1);
        Intent article = shadowOf(news).getNextStartedActivity();
        NewsViewActivity view = Robolectric.buildActivity(NewsViewActivity.class, article).setup().get();
        List<String> texts = Screens.texts(view);
        // Screens.texts walks the view tree depth first, so this is the layout order of the
        // article screen's visible texts.
        assertEquals(Arrays.asList("返回", "政策", "定增新规解读", "2026-12-13"), texts.subList(0, 4));
        assertEquals("定增新规解读：第1篇资讯正文。", texts.get(4).trim());

        list.performItemClick(null, 3, 3);
        Intent page = shadowOf(news).getNextStartedActivity();
        assertEquals("cn.zalvaro.newdo.user.ui.WebViewActivity", page.getComponent().getClassName());
        assertEquals("华海电子发布定增预案", page.getStringExtra("title"));
        assertEquals("Flag", page.getStringExtra("Flag"));
        String url = page.getStringExtra("url");
        assertEquals(server.url() + "/news/N03", url);
        try (Scanner in = new Scanner(new URL(url).openStream(), StandardCharsets.UTF_8.name()).useDelimiter("\\A")) {
            assertTrue(in.next().contains("<title>" + page.getStringExtra("title") + "</title>"));
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void rectLeftComparatorOrdersMixtureTextViewRectanglesByLeftEdge() throws Exception {
        // The comparator is reached by name and setAccessible, and its constructor takes a
        // MixtureTextView.
        Constructor<?> make = Class.forName("cn.zalvaro.newdo.news.utils.RectLeftComparator")
                .getDeclaredConstructor(MixtureTextView.class);
        make.setAccessible(true);
        Comparator<Object> byLeft = (Comparator<Object>) make.newInstance(
                new MixtureTextView(RuntimeEnvironment.getApplication(), null));
        List<Rect> rects = new ArrayList<>(Arrays.asList(new Rect(30, 0, 40, 5), new Rect(5, 9, 8, 20), new Rect(12, 1, 50, 2)));
        // Lefts 30, 5 and 12 sort to 5, 12 and 30; tops and other edges play no part.
        rects.sort(byLeft);
        assertEquals(Arrays.asList(5, 12, 30), Arrays.asList(rects.get(0).left, rects.get(1).left, rects.get(2).left));
    }
}
