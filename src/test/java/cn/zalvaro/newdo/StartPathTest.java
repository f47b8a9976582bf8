/*
 * Robolectric tests of the launch path. WelcomeActivity leads to GuideActivity on a first launch
 * and to MainActivity afterwards. The guide's pager and radio buttons stay in step until its last
 * button opens MainActivity.
 */
package cn.zalvaro.newdo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import cn.zalvaro.newdo.user.ui.GuideActivity;
import cn.zalvaro.newdo.user.ui.WelcomeActivity;

@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    /**
     * Runs a fresh WelcomeActivity for three seconds of looper time, requires it to have finished,
     * and returns the Intent it started.
     */
    private Intent nextAfterWelcome() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(welcome.isFinishing());
        return shadowOf(welcome).getNextStartedActivity();
    }

    @Test
    public void firstLaunchShowsTheGuideThenLaterLaunchesGoHome() {
        assertEquals(GuideActivity.class.getName(), nextAfterWelcome().getComponent().getClassName());
        // The first call stored "first" as false in the default preferences, so this second launch
        // goes home.
        Intent home = nextAfterWelcome();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Only the CLEAR_TOP bit is compared, so other flags may be set too.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        assertTrue(!PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getBoolean("first", true));
    }

    @Test
    public void guideRadiosAndPagesFollowEachOtherAndTheLastButtonGoesHome() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.pager);
        pager.setCurrentItem(1);
        assertTrue(((RadioButton) guide.findViewById(R.id.rb_second)).isChecked());
        ((RadioButton) guide.findViewById(R.id.rb_three)).setChecked(true);
        assertEquals(2, pager.getCurrentItem());
        guide.findViewById(R.id.btn_guide_3_soon).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }
}
