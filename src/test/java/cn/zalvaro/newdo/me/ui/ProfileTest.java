/*
 * Tests the profile screens under Robolectric: profile fields, avatar capture with crop and
 * upload, the framed camera, business-card upload, result refusals and the remote PDF viewer.
 * Native graphics mode makes bitmaps real, so JPEGs written by the tests and by the camera shadow
 * can be decoded and their pixels checked. The Device shadow stands in for every Camera with
 * instant focus and a fixed shot, and the Media provider answers the media store's call that a
 * camera intent triggers. Each test starts its own server, resets the click guard and mounts
 * external storage, then pushes activity results into the screens and checks the server's stored
 * customer fields.
 */
package cn.zalvaro.newdo.me.ui;

import static cn.zalvaro.newdo.Screens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToneGenerator;

import app.net.JsonConverter;
import cn.zalvaro.newdo.MainActivity;
import cn.zalvaro.newdo.R;
import cn.zalvaro.newdo.Screens;
import cn.zalvaro.newdo.me.MeMainActivity;
import cn.zalvaro.newdo.project.ui.DetailsActivity;
import cn.zalvaro.newdo.user.ui.CardActivity;
import cn.zalvaro.newdo.user.ui.camera.RectCameraActivity;
import standin.StandInServer;
import utils.UserSettings;
import utils.tools.RapidClickGuard;

/**
 * Config registers Device for every Camera in these tests, and NATIVE graphics is what makes the
 * JPEG encoding and pixel reads in the camera test work.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ProfileTest.Device.class)
public class ProfileTest {

    /** The camera device: focus succeeds at once, and the shot is a landscape 800x600 JPEG, red in the middle. */
    @Implements(Camera.class)
    public static class Device extends ShadowCamera {
        /**
         * The real Camera that this shadow backs, handed back to each callback.
         */
        @RealObject Camera camera;

        /**
         * Reports focus success synchronously, before autoFocus returns.
         */
        @Implementation
        protected void autoFocus(Camera.AutoFocusCallback callback) {
            callback.onAutoFocus(true, camera);
        }

        /**
         * Calls the shutter callback first, so it must not be null, and ignores raw. The JPEG
         * callback gets an 800x600 blue image with a red 200x200 square at x 300 to 499, y 200 to
         * 399, encoded at quality 100.
         */
        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            shutter.onShutter();
            Bitmap shot = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
            shot.eraseColor(Color.BLUE);
            for (int x = 300; x < 500; x++) {
                for (int y = 200; y < 400; y++) {
                    shot.setPixel(x, y, Color.RED);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            shot.compress(Bitmap.CompressFormat.JPEG, 100, out);
            jpeg.onPictureTaken(out.toByteArray(), camera);
        }
    }

    /** The media store's file scan, which the platform runs on a camera intent's file output. */
    public static class Media extends ContentProvider {
        /**
         * Answers any method name the same way: the Bundle holds a file Uri for the path passed as
         * arg under EXTRA_STREAM.
         */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        /**
         * The remaining operations are inert: no rows, no types, nothing inserted, deleted or
         * updated.
         */
        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer().start();
        // Reset once here; tests that click again later reset the guard before each further click.
        RapidClickGuard.reset();
        // Mounted external storage lets the card test write the system camera's photo under the
        // external storage directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Unlike MeTabTest, the customer is looked up by mobile number.
     */
    void logIn(String mobile) throws Exception {
        new UserSettings(RuntimeEnvironment.getApplication())
                .saveUser(JsonConverter.customerFromJson(server.customerByMobile(mobile)));
    }

    /**
     * A non-null customerStatus field is the sign that the profile reply has arrived and been
     * applied.
     */
    MyProfileActivity profile() {
        MyProfileActivity activity = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
        idleUntil(() -> activity.customerStatus != null);
        return activity;
    }

    /**
     * Writes a solid-colour JPEG of the given width and 30 px height at quality 90 into the given
     * file and returns that file; width 40 gives 40x30.
     */
    static File jpeg(File file, int color, int width) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * Clicks a button in the latest dialog, which here is the photo-source chooser.
     */
    static void choose(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    @Test
    public void profileShowsTheServersFieldsAndACancelledPickChangesNothing() throws Exception {
        logIn("13800000001");
        MyProfileActivity activity = profile();
        assertEquals("13800000001", ((TextView) activity.findViewById(R.id.phone_text)).getText().toString());
        assertEquals("张伟", activity.customerStatusText.getText().toString());
        // Customer 13800000001 shows the name as status text and no card image.
        assertEquals(View.GONE, activity.cardImage.getVisibility());

        // A gallery pick that brings back no data: no crash, no crop.
        activity.onActivityResult(10002, Activity.RESULT_OK, null);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void avatarFromTheFramedCameraIsCroppedUploadedAndBecomesTheCustomersHeadImage() throws Exception {
        logIn("13800000001");
        MyProfileActivity activity = profile();
        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.img_head_Rel).performClick();
        choose(R.id.photo_camera);
        Intent camera = shadow.getNextStartedActivity();
        assertEquals(RectCameraActivity.class.getName(), camera.getComponent().getClassName());

        // A 40x30 green photo stands in for what the framed camera saved under "photoPath".
        File photo = jpeg(new File(activity.getCacheDir(), "photo.jpg"), Color.GREEN, 40);
        shadow.receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("photoPath", photo.getPath()));
        Intent crop = shadow.getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop is asked for the very file the camera returned.
        assertEquals(Uri.fromFile(photo), crop.getData());

        Bitmap cropped = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        // The crop returns its 200x200 bitmap inline under "data", which is then uploaded.
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        idleUntil(() -> "头像修改成功".equals(Screens.toast()));
        String avatar = server.customerByMobile("13800000001").getString("fheadImage");
        // The stored URL lies under the server's files path and includes the customer id 1001.
        assertTrue(avatar.startsWith(server.url() + "/files/headimage_1001_"));
        // The Me tab's header reads it back from getMyMaterial.
        MeMainActivity me = Robolectric.buildActivity(MeMainActivity.class).setup().get();
        // A fresh Me screen must show the same URL, read back from the server.
        idleUntil(() -> avatar.equals(me.headImage));
    }

    @Test
    public void framedCameraCropsTheShotToTheFrameSavesItAndRetakeDropsIt() throws Exception {
        RectCameraActivity camera = Robolectric.buildActivity(RectCameraActivity.class).setup().get();
        // The SurfaceView is reached by position: the content view's first child, then that
        // child's first child, then its first child.
        ViewGroup mask = (ViewGroup) ((ViewGroup) camera.findViewById(android.R.id.content)).getChildAt(0);
        mask = (ViewGroup) mask.getChildAt(0);
        SurfaceView preview = (SurfaceView) mask.getChildAt(0);
        int width = camera.getResources().getDisplayMetrics().widthPixels;
        int height = camera.getResources().getDisplayMetrics().heightPixels;
        // Reporting the surface at screen size is what lets the screen start its preview.
        shadowOf(preview).getFakeSurfaceHolder().emitSurfaceChanged(0, width, height);

        camera.findViewById(R.id.shutterButton).performClick();
        // The shutter callback plays a tone, and the captured shot then shows in the preview
        // container.
        assertFalse(ShadowToneGenerator.getPlayedTones().isEmpty());
        assertEquals(View.VISIBLE, camera.findViewById(R.id.previewContainer).getVisibility());

        camera.findViewById(R.id.retakeButton).performClick();
        assertEquals(View.VISIBLE, camera.findViewById(R.id.shutterButton).getVisibility());
        assertEquals(View.GONE, camera.findViewById(R.id.previewContainer).getVisibility());

        camera.findViewById(R.id.shutterButton).performClick();
        camera.findViewById(R.id.resultButton).performClick();
        // After a retake and a second shot, confirming returns RESULT_OK with the saved file's
        // path.
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        File saved = new File(shadowOf(camera).getResultIntent().getStringExtra("photoPath"));
        Bitmap framed = BitmapFactory.decodeFile(saved.getPath());
        // The portrait screen turns the shot upright (600x800); the frame is (width-80) x 3/4 of that, centred.
        int frameWidth = width - 80;
        // For a 320x470 screen the frame is 240 wide and 180 high; scaled onto the upright 600x800
        // shot that gives 600*240/320 = 450 by 800*180/470 = 306 with integer division.
        assertEquals(600 * frameWidth / width, framed.getWidth());
        assertEquals(800 * (frameWidth * 3 / 4) / height, framed.getHeight());
        int centre = framed.getPixel(framed.getWidth() / 2, framed.getHeight() / 2);
        // The loose red and blue bounds allow for JPEG colour error at the centre of the red
        // square.
        assertTrue(Color.red(centre) > 200 && Color.blue(centre) < 60);
    }

    @Test
    public void cardIsRefusedWithoutPhotoThenUploadedAndPutsTheCustomerUnderReview() throws Exception {
        logIn("13800000002");
        CardActivity card = Robolectric.buildActivity(CardActivity.class,
                new Intent().putExtra("first", "1")).setup().get();
        // Without a chosen photo the upload is refused with a toast and nothing is sent.
        card.findViewById(R.id.Sure_Btn).performClick();
        assertEquals("请选择名片照片后上传", Screens.toast());

        RapidClickGuard.reset();
        card.findViewById(R.id.add_card).performClick();
        choose(R.id.photo_album);
        Intent pick = shadowOf(card).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri photo = Uri.fromFile(jpeg(new File(card.getCacheDir(), "card.jpg"), Color.GREEN, 40));
        // A gallery result carries the file Uri as its data, and the preview then becomes visible.
        shadowOf(card).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(View.VISIBLE, card.findViewById(R.id.img_view).getVisibility());

        // The system camera writes its photo where the screen asked; the preview is a sixth of it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Registers Media under the media store authority so the platform's call on the capture
        // output is answered.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        RapidClickGuard.reset();
        card.findViewById(R.id.add_card).performClick();
        choose(R.id.photo_camera);
        Intent shot = shadowOf(card).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.getAction());
        // A camera that wrote no photo: a message, and the pick stays.
        shadowOf(card).receiveResult(shot, Activity.RESULT_OK, new Intent());
        // The capture result carries no data and no file exists yet, so the screen reports
        // failure.
        assertEquals("获取图片失败", Screens.toast());
        jpeg(new File(Environment.getExternalStorageDirectory(), "imgfile/img.jpg"), Color.RED, 120);
        shadowOf(card).receiveResult(shot, Activity.RESULT_OK, new Intent());
        // With a 120-pixel-wide photo at the expected path, the preview is 20 wide, a sixth of it.
        assertEquals(20, ((ImageView) card.findViewById(R.id.img_view)).getDrawable().getIntrinsicWidth());

        RapidClickGuard.reset();
        card.findViewById(R.id.Sure_Btn).performClick();
        idleUntil(() -> "名片上传成功，请等待审核".equals(Screens.toast()));
        JSONObject customer = server.customerByMobile("13800000002");
        // A successful upload sets the status to "1" and stores the card URL under the files path
        // with the customer id 1002.
        assertEquals("1", customer.getString("fcustomerStatus"));
        assertTrue(customer.getString("ftitleImage").startsWith(server.url() + "/files/visitcard_1002_"));

        RapidClickGuard.reset();
        card.findViewById(R.id.leftBtn).performClick();
        // With the "first" extra the back button leads to MainActivity, while with the "details"
        // extra the to_main button leads to DetailsActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(card).getNextStartedActivity().getComponent().getClassName());
        CardActivity fromDetails = Robolectric.buildActivity(CardActivity.class,
                new Intent().putExtra("details", "1")).setup().get();
        RapidClickGuard.reset();
        fromDetails.findViewById(R.id.to_main).performClick();
        assertEquals(DetailsActivity.class.getName(),
                shadowOf(fromDetails).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void avatarRefusals() throws Exception {
        MyProfileActivity activity = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
        // Both request codes with an empty result intent give the same failure toast.
        activity.onActivityResult(10001, Activity.RESULT_OK, new Intent());
        assertEquals("获取名片失败.", Screens.toast());
        activity.onActivityResult(10003, Activity.RESULT_OK, new Intent());
        assertEquals("获取名片失败.", Screens.toast());
        // Nobody logged in: the server refuses the upload.
        activity.onActivityResult(10003, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)));
        idleUntil(() -> "登录超时请重新登录".equals(Screens.toast()));
    }

    @Test
    public void remotePdfIsDownloadedThroughTheServerSettingAndShownPageByPage() throws Exception {
        Activity from = Robolectric.setupActivity(Activity.class);
        RemotePDFActivity.start(from);
        Intent started = shadowOf(from).getNextStartedActivity();
        RemotePDFActivity pdf = Robolectric.buildActivity(RemotePDFActivity.class, started).setup().get();
        // A non-null pdfAdapter marks that the download has finished and the pages are set up.
        idleUntil(() -> pdf.pdfAdapter != null);
        assertEquals(2, pdf.pdfAdapter.getCount());
        assertEquals(pdf.pdfViewPager, pdf.pageContainer.getChildAt(0));
        File file = new File(pdf.getCacheDir(), "report_20160308[1].pdf");
        // ISO-8859-1 maps each byte to one character, so the file header can be compared as text.
        assertTrue(new String(Files.readAllBytes(file.toPath()), "ISO-8859-1").startsWith("%PDF-1.4"));
    }
}
