/*
 * Each pass builds the screen named by the Intent the previous screen started, idles, and dumps
 * its texts and a screenshot. It then idles three more seconds so the screen can start its
 * successor.
 */
package cn.zalvaro.newdo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;

import cn.zalvaro.newdo.user.ui.WelcomeActivity;
import standin.StandInServer;

/**
 * The start command (see README): runs the stand-in server, launches WelcomeActivity and follows
 * the app from screen to screen by itself, printing each screen's visible texts and saving its
 * screenshot under target/screens. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        StandInServer server = new StandInServer().start();
        Intent next = new Intent(Intent.ACTION_MAIN).setClassName("cn.zalvaro.newdo", WelcomeActivity.class.getName());
        // Ends after ten screens, or when a screen starts nothing, since getNextStartedActivity
        // then returns null.
        for (int screen = 1; next != null && screen <= 10; screen++) {
            // The class comes from the Intent's component name, so any Activity the app starts can
            // be built.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            // Half a second of looper time lets posted work run before the texts are read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            System.out.println("== screen " + screen + ": " + type.getSimpleName());
            for (String text : Screens.texts(activity)) {
                System.out.println("   " + text);
            }
            File png = new File("target/screens/" + screen + "-" + type.getSimpleName() + ".png");
            Screens.screenshot(activity, png);
            System.out.println("   screenshot: " + png.getPath());
            // WelcomeActivity, as StartPathTest shows, moves on within this time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            next = shadowOf(activity).getNextStartedActivity();
        }
        server.stop();
    }
}
