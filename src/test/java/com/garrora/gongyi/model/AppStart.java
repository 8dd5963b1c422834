package com.garrora.gongyi.model;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import com.garrora.gongyi.TestSupport;
import com.garrora.gongyi.model.com.ui.splash.SplashActivity;
import java.lang.reflect.Field;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The program's start for the job tests, and the screens it starts next. */
public final class AppStart {
    private AppStart() {}

    /**
     * A new user starts the app and agrees to the privacy notice, which starts the app's tasks. ARouter keeps the
     * Application of the JVM's first test (its init runs once), so it is pointed at this test's one first.
     */
    public static Application start() throws Exception {
        TestSupport.startServers();
        Application app = RuntimeEnvironment.getApplication();
        Field f = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        f.setAccessible(true);
        f.set(null, app);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(com.garrora.gongyi.model.com.R.id.tvAgree).performClick();
        return app;
    }

    /** The next Activity of this class the app starts (ARouter starts it after its interceptors, a turn later). */
    public static Intent started(Class<?> cls) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] next = new Intent[1];
        TestSupport.waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null
                && next[0].getComponent() != null && cls.getName().equals(next[0].getComponent().getClassName()), 10000);
        return next[0];
    }
}
