/*
 * Drives the splash screen through the first-run privacy consent and later launches that carry a
 * deep link, checking which screens the app asks to start next. Robolectric records started
 * activities instead of running them. started() drains that record until the wanted class appears,
 * and open() builds the recorded intent by hand, so each step of the chain moves forward under the
 * test's control. Before each test, ARouter's static context is reset to the fresh Application
 * Robolectric made for that test.
 */
package com.garrora.gongyi.model.com.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import com.garrora.gongyi.TestSupport;
import com.garrora.gongyi.model.com.R;
import com.garrora.gongyi.sdk.common.CommonKt;
import com.garrora.gongyi.sdk.dog.UserUnAgreementDialog;
import com.garrora.gongyi.work.base.sp.SettingPrefHelper;
import java.lang.reflect.Field;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    static final String MAIN = "com.garrora.gongyi.model.home.ui.main.MainActivity";
    /**
     * The link carries video_id v7, which the first test expects the video page to receive as
     * videoId.
     */
    static final String VIDEO_LINK = "xiwang://app?act=video_detail&video_id=v7";

    @BeforeClass
    public static void servers() throws Exception {
        TestSupport.startServers();
    }

    /** Each test is a new process on a device: ARouter, set up once per JVM, is pointed at this test's Application. */
    @Before
    public void newProcess() throws Exception {
        // mContext is a private static field of ARouter's internal class; without resetting it,
        // navigation would start screens in an earlier test's Application, and this test's shadow
        // would never see them.
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
    }

    /** Waits for the app to start the named screen, skipping others started meanwhile. */
    static Intent started(String cls) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] found = new Intent[1];
        TestSupport.waitFor(() -> {
            // Each poll reads every queued start, dropping those for other classes, and stops once
            // a match is found so later starts stay queued for the next call.
            for (Intent i; found[0] == null && (i = shadowOf(app).getNextStartedActivity()) != null; )
                if (i.getComponent() != null && cls.equals(i.getComponent().getClassName())) found[0] = i;
            return found[0] != null;
        }, 20000);
        return found[0];
    }

    static Activity open(Intent intent) throws Exception {
        // The recorded intent is handed to the new Activity, so it sees the same extras and data
        // as if the system had started it.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    static SplashActivity launch(Uri link) {
        // A null link gives a plain launcher start; a non-null Uri is how the deep link arrives.
        Intent intent = new Intent(Intent.ACTION_MAIN).setData(link);
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    @Test
    public void consentThenGradeChoiceThenASecondLaunchForwardsAVideoLink() throws Exception {
        SplashActivity splash = launch(null);
        splash.findViewById(R.id.tvUnAgree).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof UserUnAgreementDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvAgree).performClick(); // back to the consent
        assertFalse(splash.isFinishing());
        splash.findViewById(R.id.tvAgree).performClick();
        // Agreeing clears the first-show flag, which is why the second launch below has no consent
        // views.
        assertFalse(SettingPrefHelper.getInstance().isFirstShowPrivacy());

        Intent main = started(MAIN);
        open(main);
        // Once main is running, a new user is sent on to the grade choice.
        started("com.garrora.gongyi.model.login.ui.selectgrade.SelectGradleActivity");

        SplashActivity second = launch(Uri.parse(VIDEO_LINK));
        // No consent view is inflated when the notice was already accepted in this test's storage.
        assertNull(second.findViewById(R.id.tvAgree));
        main = started(MAIN);
        // The splash passes the raw link to main under talpushkey; opening main then turns it into
        // the video detail start.
        assertEquals(VIDEO_LINK, main.getStringExtra("talpushkey"));
        open(main);
        assertEquals("v7", started("com.garrora.gongyi.model.detail.ui.detial.VideoDetailActivity").getStringExtra("videoId"));
    }

    @Test
    public void skippingTheLaunchAdKeepsThePushedLink() throws Exception {
        // The stored launch JSON has a boot_page image on the API host, so the splash has a launch
        // ad to load, here together with a stored privacy code.
        SettingPrefHelper.getInstance().setCurPrivacyCode(1);
        SettingPrefHelper.getInstance().saveLaunchJson("{\"boot_page\":{\"image\":\"" + CommonKt.getNEW_API_URL() + "/img/boot.png\"}}");
        SplashActivity splash = launch(Uri.parse(VIDEO_LINK));
        // The skip button is pressed only after groupLoadComplete shows that the ad has loaded.
        TestSupport.waitFor(() -> splash.findViewById(R.id.groupLoadComplete).getVisibility() == View.VISIBLE, 5000);
        splash.findViewById(R.id.tvSkipPage).performClick();
        // Skipping the ad must still carry the deep link on to main.
        assertEquals(VIDEO_LINK, started(MAIN).getStringExtra("talpushkey"));
    }
}
