/*
 * Robolectric tests for the two application forms, ProjectRiseActivity and ProjectLeadActivity,
 * and the screens they use: the day and week wheels, the contact picker, the template image, photo
 * upload and the success screen. Setup starts a fresh StandInServer and logs in customer 1001,
 * whose details the forms show. Forms are built as the details gate opens them, with a stock name
 * and code. Results from helper screens are passed to a form's onActivityResult directly, under
 * the code each screen answers with. Submits are checked against the last entry in the server's
 * "orders" array.
 */
package cn.zalvaro.newdo.project.ui;

import static cn.zalvaro.newdo.Screens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.net.JsonConverter;
import cn.zalvaro.newdo.MainActivity;
import cn.zalvaro.newdo.R;
import cn.zalvaro.newdo.Screens;
import cn.zalvaro.newdo.me.ui.OrederDetailsActivity;
import cn.zalvaro.newdo.project.timeselect.LoopView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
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
import utils.tools.YListView;

@RunWith(RobolectricTestRunner.class)
public class FormsTest {

    StandInServer server;
    Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = new StandInServer().start();
        new UserSettings(app).saveUser(JsonConverter.customerFromJson(
                server.customer(Collections.singletonMap("customerId", "1001"))));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static void click(Activity screen, int id) {
        RapidClickGuard.reset();
        screen.findViewById(id).performClick();
    }

    static String text(Activity screen, int id) {
        // Reads the text of the TextView with this id as a String.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** A form as the details gate opens it. */
    <T extends Activity> T form(Class<T> type) {
        // The extras match what the details gate sends: an empty ProjectId, a short name and a
        // stock code.
        Intent intent = new Intent(app, type).putExtra("ProjectId", "").putExtra("StockShortName", "浦发银行")
                .putExtra("StockCode", "300115");
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Drags the wheel up by the given number of items, slowly (no fling). */
    static void turn(LoopView wheel, float items) {
        // For example, a 500-pixel-high wheel gives a step of 100, so turn(wheel, 2.3f) moves the
        // finger up 57.5, 115, 172.5 and 230 pixels in four moves one second apart, then lifts at
        // 230 above the centre.
        float x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f, step = wheel.getHeight() / 5f;
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            wheel.dispatchTouchEvent(MotionEvent.obtain(0, i * 1000, MotionEvent.ACTION_MOVE, x,
                    y - items * step * i / 4, 0));
        }
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 6000, MotionEvent.ACTION_UP, x, y - items * step, 0));
    }

    JSONObject lastOrder() throws Exception {
        // The newest stored order, so each submit is checked by the entry it appended.
        JSONArray orders = server.data.getJSONArray("orders");
        return orders.getJSONObject(orders.length() - 1);
    }

    @Test
    public void bothFormsOpenWithTheLoggedInCustomer() {
        for (Activity screen : new Activity[]{form(ProjectRiseActivity.class), form(ProjectLeadActivity.class)}) {
            assertEquals("浦发银行", text(screen, R.id.number_tv));
            // Both forms fill name, company, title and phone from logged-in customer 1001, and
            // show the stock name passed in.
            assertEquals(Arrays.asList("张伟", "华东资本", "投资总监", "13800000001"),
                    Arrays.asList(text(screen, R.id.select_name_tv), text(screen, R.id.companyName_tv),
                            text(screen, R.id.customerTitle_tv), text(screen, R.id.mobilePhoneNumber_tv)));
            ArrayList<View> amountLabels = new ArrayList<>(); // in the unit the order detail shows
            screen.getWindow().getDecorView().findViewsWithText(amountLabels, "(亿元)", View.FIND_VIEWS_WITH_TEXT);
            assertEquals(2, amountLabels.size());
        }
    }

    @Test
    public void wheelsReturnTheDayOrWeekTheySettleOn() {
        DayTimeSelectActivity days = Robolectric.buildActivity(DayTimeSelectActivity.class,
                new Intent().putExtra("Flag", "Flag")).setup().get();
        // Idling runs layout so the wheel has a size before touches are sent; the next line checks
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        LoopView wheel = (LoopView) ((ViewGroup) days.findViewById(R.id.loopview)).getChildAt(0);
        assertTrue(wheel.getHeight() > 0 && wheel.getWidth() > 0);
        turn(wheel, 2.3f);
        click(days, R.id.Sure_Btn);
        ShadowActivity shadow = shadowOf(days);
        // The day wheel answers with result code 800 and the day it settled on under "daydate".
        assertEquals(800, shadow.getResultCode());
        assertEquals("7", shadow.getResultIntent().getStringExtra("daydate"));

        ProjectLeadActivity lead = form(ProjectLeadActivity.class);
        // Lead handles the day wheel under request and result code 800 and shows the day with "天"
        // added; Rise uses 200 for it, as the submit test shows.
        lead.onActivityResult(800, 800, shadow.getResultIntent());
        assertEquals("7天", text(lead, R.id.time_data_tv));

        // Untouched, the week wheel answers its first item; turned past its end, its last.
        WeekTimeSelectActivity weeks = Robolectric.buildActivity(WeekTimeSelectActivity.class).setup().get();
        click(weeks, R.id.Sure_Btn);
        assertEquals(300, shadowOf(weeks).getResultCode());
        assertEquals("1", shadowOf(weeks).getResultIntent().getStringExtra("weekdate"));
        // A fresh week screen, laid out before its wheel is turned.
        weeks = Robolectric.buildActivity(WeekTimeSelectActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        turn((LoopView) ((ViewGroup) weeks.findViewById(R.id.loopview)).getChildAt(0), 30);
        click(weeks, R.id.Sure_Btn);
        assertEquals("14", shadowOf(weeks).getResultIntent().getStringExtra("weekdate"));
    }

    @Test
    public void contactPickerListsThisCustomersContactsMarksTheNamedOneAndReturnsTheTapped() {
        Intent intent = new Intent().putExtra("Flag", "Flag").putExtra("fcompanyName", "华东资本").putExtra("name", "赵敏");
        ManSelectActivity pick = Robolectric.buildActivity(ManSelectActivity.class, intent).setup().get();
        // Waits until the server's two contacts for this customer have arrived.
        idleUntil(() -> pick.customers.size() == 2);
        assertEquals("华东资本", text(pick, R.id.company_text));
        YListView list = pick.findViewById(R.id.yListView);
        List<String> names = new ArrayList<>();
        int main = ContextCompat.getColor(app, R.color.colormain);
        for (int i = 0; i < 2; i++) {
            TextView name = pick.adapter.getView(i, null, list).findViewById(R.id.customerName_tv);
            names.add(name.getText().toString());
            // Only the row whose name matches the "name" extra, 赵敏 at index 1, is drawn in the
            // main colour.
            assertEquals(i == 1, name.getCurrentTextColor() == main);
        }
        assertEquals(Arrays.asList("王强", "赵敏"), names);

        RapidClickGuard.reset();
        list.performItemClick(null, 2, 0); // row 0 is the list's header
        // Opened with "Flag", the picker answers under 900 with the contact's name and user id.
        assertEquals(900, shadowOf(pick).getResultCode());
        Intent picked = shadowOf(pick).getResultIntent();
        assertEquals("赵敏", picked.getStringExtra("CustomerName"));
        assertEquals("2002", picked.getStringExtra("UserId"));

        // The Rise form opens it without the flag and is answered under 100.
        ManSelectActivity risePick = Robolectric.buildActivity(ManSelectActivity.class, new Intent().putExtra("name", "")).setup().get();
        idleUntil(() -> risePick.customers.size() == 2);
        RapidClickGuard.reset();
        ((YListView) risePick.findViewById(R.id.yListView)).performItemClick(null, 2, 0);
        // Without the flag the same tap answers under 100.
        assertEquals(100, shadowOf(risePick).getResultCode());

        ProjectRiseActivity rise = form(ProjectRiseActivity.class);
        // Rise takes result 100 and fills in the picked contact's name and phone.
        rise.onActivityResult(100, 100, shadowOf(risePick).getResultIntent());
        assertEquals("赵敏", text(rise, R.id.select_name_tv));
        assertEquals("13900000002", text(rise, R.id.mobilePhoneNumber_tv));
    }

    @Test
    public void templateImageIsShown() {
        ImgMouldActivity mould = Robolectric.buildActivity(ImgMouldActivity.class).setup().get();
        BitmapDrawable image = (BitmapDrawable) ((ImageView) mould.findViewById(R.id.img_mould)).getDrawable();
        // The template screen shows a decoded bitmap with a non-zero width.
        assertTrue(image.getBitmap().getWidth() > 0);
    }

    static File picture(File file) throws Exception {
        // Writes an empty 600 by 480 bitmap as a PNG, creating parent folders, so the upload path
        // has a real image file to read.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(600, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void galleryPhotoOnLeadIsUploadedAndShown() throws Exception {
        ProjectLeadActivity lead = form(ProjectLeadActivity.class);
        click(lead, R.id.add_img_liner);
        // Choosing the album in the photo dialog starts an ACTION_PICK for a result.
        ShadowDialog.getLatestDialog().findViewById(R.id.photo_album).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(lead).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        File photo = picture(new File(app.getCacheDir(), "gallery.png"));
        // The gallery's reply is a file URI in the intent's data; the form uploads it and keeps
        // the URL the server returns under "/uploads/".
        lead.onActivityResult(pick.requestCode, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        idleUntil(() -> lead.imageUrl.startsWith(server.url() + "/uploads/"));
        assertEquals("上传成功", Screens.toast());
        // Once uploaded, the add button is hidden and the image view gets a drawable when the
        // picture has loaded.
        assertEquals(View.GONE, lead.addImageView.getVisibility());
        idleUntil(() -> lead.networkImageView.getDrawable() != null);
    }

    @Test
    public void cameraPhotoOnRiseAsksForTheCameraThenIsUploadedAndShown() throws Exception {
        ProjectRiseActivity rise = form(ProjectRiseActivity.class);
        click(rise, R.id.add_img_liner);
        ShadowDialog.getLatestDialog().findViewById(R.id.photo_camera).performClick();
        // Choosing the camera first asks for the camera permission under the form's own request
        // code.
        assertEquals(ProjectRiseActivity.CAMERA_PERMISSION_REQUEST, shadowOf(rise).getLastRequestedPermission().requestCode);

        // The camera app's answer: the photo at the path the screen gave it.
        picture(new File(Environment.getExternalStorageDirectory(), "imgfile/img.jpg"));
        rise.onActivityResult(0x2711, Activity.RESULT_OK, new Intent());
        // The form reads the photo from the path it gave the camera, uploads it and shows it in
        // place of the add button.
        idleUntil(() -> rise.imageUrl.startsWith(server.url() + "/uploads/"));
        assertEquals(View.VISIBLE, rise.imgView.getVisibility());
        assertEquals(View.GONE, rise.addImg.getVisibility());
        idleUntil(() -> rise.imgView.getDrawable() != null);
    }

    @Test
    public void riseSubmitStoresTheApplicationAndOpensSuccess() throws Exception {
        ProjectRiseActivity rise = form(ProjectRiseActivity.class);
        ((EditText) rise.findViewById(R.id.ownAmount_et)).setText("3000");
        ((EditText) rise.findViewById(R.id.loanAmount_et)).setText("2000");
        ((CheckBox) rise.findViewById(R.id.difference_swch)).setChecked(true);
        ((CheckBox) rise.findViewById(R.id.channelServic_swch)).setChecked(true);
        // Rise takes the day wheel's answer under code 200.
        rise.onActivityResult(200, 200, new Intent().putExtra("daydate", "7"));
        click(rise, R.id.Sure_Btn);
        idleUntil(() -> shadowOf(rise).peekNextStartedActivity() != null);
        Intent success = shadowOf(rise).getNextStartedActivity();
        assertEquals(SuccessActivity.class.getName(), success.getComponent().getClassName());
        assertNull(success.getStringExtra("Falg"));

        JSONObject order = lastOrder();
        assertEquals(order.getString("applicationId"), success.getStringExtra("applicationId"));
        // Rise stores type "2". Intention amount 5000 is own 3000 plus loan 2000. Each checked
        // switch is stored as "0" and each unchecked one as "1": difference and channel service
        // were checked, open cover was not.
        assertEquals(Arrays.asList("2", "1001", "中科软件", "1", "0", "1", "0", "7", "5000", "1"),
                Arrays.asList(order.getString("type"), order.getString("customerId"), order.getString("stockShortName"),
                        order.getString("loanService"), order.getString("difference"), order.getString("openCover"),
                        order.getString("channelService"), order.getString("dayDate"),
                        order.getString("intentionAmount"), order.getString("applicationState")));
    }

    @Test
    public void leadSubmitSendsEachSwitchUnderItsOwnName() throws Exception {
        ProjectLeadActivity lead = form(ProjectLeadActivity.class);
        ((EditText) lead.findViewById(R.id.ownAmount_et)).setText("800");
        ((CheckBox) lead.findViewById(R.id.difference_swch)).setChecked(true);
        click(lead, R.id.Sure_Btn);
        idleUntil(() -> shadowOf(lead).peekNextStartedActivity() != null);
        Intent success = shadowOf(lead).getNextStartedActivity();
        // Lead's success intent carries a "Falg" extra, which Rise's leaves out.
        assertEquals("Falg", success.getStringExtra("Falg"));
        JSONObject order = lastOrder();
        assertEquals(order.getString("applicationId"), success.getStringExtra("applicationId"));
        // Lead stores type "1". Only difference was checked, so it alone is "0".
        assertEquals(Arrays.asList("1", "1", "0", "1", "1"),
                Arrays.asList(order.getString("type"), order.getString("loanService"), order.getString("difference"),
                        order.getString("openCover"), order.getString("channelService")));

        ((CheckBox) lead.findViewById(R.id.openCover_swch)).setChecked(true);
        click(lead, R.id.Sure_Btn);
        idleUntil(() -> shadowOf(lead).peekNextStartedActivity() != null);
        // Open cover is now checked as well, so both it and difference are stored as "0" in the
        // new order.
        assertEquals("0", lastOrder().getString("openCover"));
        assertEquals("0", lastOrder().getString("difference"));
    }

    @Test
    public void refusedOrFailedSubmitsStayOnTheFormWithTheReason() throws Exception {
        ProjectLeadActivity lead = form(ProjectLeadActivity.class);
        int orders = server.data.getJSONArray("orders").length();
        click(lead, R.id.Sure_Btn);
        // An empty own amount is refused before any request: a toast, no new order and no started
        // screen.
        idleUntil(() -> "请填写自有资金".equals(Screens.toast()));
        assertNull(shadowOf(lead).getNextStartedActivity());
        assertEquals(orders, server.data.getJSONArray("orders").length());

        ProjectRiseActivity rise = form(ProjectRiseActivity.class);
        ((EditText) rise.findViewById(R.id.ownAmount_et)).setText("3000");
        System.setProperty("newdo.server", "http://127.0.0.1:1"); // nothing listens there
        // With the server address pointed at a port with no listener, the submit must fail with
        // the network toast and leave the form open.
        click(rise, R.id.Sure_Btn);
        idleUntil(() -> "网络好像不给力...".equals(Screens.toast()));
        assertNull(shadowOf(rise).getNextStartedActivity());
        assertFalse(rise.isFinishing());
    }

    @Test
    public void successLeadsHomeOrToTheNewApplication() {
        ProjectLeadActivity lead = form(ProjectLeadActivity.class);
        // A built but not set-up DetailsActivity is put in the static instance, so the success
        // screen can finish it along with the form.
        DetailsActivity.instance = Robolectric.buildActivity(DetailsActivity.class).get();
        Intent done = new Intent(app, SuccessActivity.class).putExtra("applicationId", "10001").putExtra("Falg", "Falg");
        SuccessActivity success = Robolectric.buildActivity(SuccessActivity.class, done).setup().get();
        // This button opens OrederDetailsActivity for the new application id and finishes the
        // form, the details screen and the success screen.
        click(success, R.id.see_project_tv);
        Intent detail = shadowOf(success).getNextStartedActivity();
        assertEquals(OrederDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("10001", detail.getStringExtra("applicationId"));
        assertTrue(lead.isFinishing() && DetailsActivity.instance.isFinishing() && success.isFinishing());

        // A new success screen, since the first one has finished.
        success = Robolectric.buildActivity(SuccessActivity.class, done).setup().get();
        click(success, R.id.main_Btn_tv);
        Intent home = shadowOf(success).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The home button starts MainActivity with FLAG_ACTIVITY_CLEAR_TOP, so screens above an
        // existing MainActivity are closed, and the success screen finishes.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        assertTrue(success.isFinishing());
    }
}
