/*
 * Checks that, while signed out, asking ARouter for a route that needs sign-in starts
 * PhoneCodeActivity instead of that route. The mock servers start once for the class. The
 * application's taskInit and a sign-out run before navigating from a bare host Activity.
 */
package com.garrora.gongyi.work.base.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.gongyi.TestSupport;
import com.garrora.gongyi.model.login.ui.codelogin.PhoneCodeActivity;
import com.garrora.gongyi.model.login.ui.codelogin.PhoneCodeActivityTest;
import com.garrora.gongyi.model.servvice.login.LoginServiceProvider;
import com.garrora.gongyi.work.base.XwBaseAppLication;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginInterceptorTest {
    @BeforeClass
    public static void servers() throws Exception {
        TestSupport.startServers();
    }

    @Test
    public void signedOutGuardedRouteOpensSignInInstead() throws Exception {
        ((XwBaseAppLication) RuntimeEnvironment.getApplication()).taskInit();
        PhoneCodeActivityTest.signOut();
        assertFalse(LoginServiceProvider.INSTANCE.isLogin());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build("/home/minepersonal").navigation(host); // marked as needing sign-in
        // The redirect does not reach the host by the time navigation returns, so the test polls
        // for up to 10 s for a started activity before taking it.
        TestSupport.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null, 10000);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(PhoneCodeActivity.class.getName(), next.getComponent().getClassName());
        // The redirect must pass source 1 to the sign-in page; 0 here would mean the extra is
        // missing.
        assertEquals(1, next.getIntExtra("source", 0));
        // closing the sign-in page drops the waiting route
        Robolectric.buildActivity(PhoneCodeActivity.class, next).setup().get().finish();
    }
}
