package com.garrora.gongyi.model.detail;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.garrora.gongyi.TestSupport;
import com.garrora.gongyi.model.login.R;
import com.garrora.gongyi.model.login.ui.codelogin.PhoneCodeActivity;
import com.garrora.gongyi.model.servvice.login.LoginServiceProvider;
import com.garrora.gongyi.work.base.XwBaseAppLication;
import com.garrora.gongyi.work.base.sp.UserPreHelper;
import java.lang.reflect.Field;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import stubs.account.AccountServer;

/** Helpers of the video and AI-teacher job tests: the app's start tasks, following a navigation, SMS sign-in. */
public final class DetailTests {
    private static int phones;

    private DetailTests() {}

    /** Signs out as the app does; the SDK's sign-out broadcast clears the stored user. */
    public static void signOut() {
        if (LoginServiceProvider.INSTANCE.isLogin()) LoginServiceProvider.INSTANCE.logout();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the start tasks (as after the privacy consent); returns an Activity to navigate from. ARouter keeps the
     * first test's Application: it is pointed at this one, so navigation() without a context starts screens here.
     */
    public static Activity start() throws Exception {
        ((XwBaseAppLication) RuntimeEnvironment.getApplication()).taskInit();
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Builds the screen the app started last. */
    public static <A extends Activity> A follow(Class<A> cls) throws Exception {
        TestSupport.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 5000);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /** Signs in on the SMS sign-in page with a fresh phone number and the code the account server sent. */
    public static void signIn(PhoneCodeActivity page) throws Exception {
        String phone = "1391100" + String.format("%04d", ++phones);
        ((TextView) page.findViewById(R.id.etPhone)).setText(phone);
        page.findViewById(R.id.tvGetcode).performClick();
        TestSupport.waitFor(() -> AccountServer.lastSmsCode(phone) != null, 10000);
        page.findViewById(R.id.llPolicyContent).performClick();
        ((TextView) page.findViewById(R.id.etVeriCode)).setText(AccountServer.lastSmsCode(phone));
        page.findViewById(R.id.tvLogin).performClick();
        TestSupport.waitFor(() -> UserPreHelper.Companion.getInstance().getUserInfo() != null, 10000);
    }

    /** Lets Robolectric's MediaPlayer play these addresses instead of failing them. */
    public static void playable(String... urls) {
        for (String url : urls) ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(300_000, 0));
    }

    /** The first shown TextView under root whose text starts with prefix, or null: a user can tap only those. */
    public static TextView text(View root, String prefix) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().startsWith(prefix)) return (TextView) root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = text(((ViewGroup) root).getChildAt(i), prefix);
            if (found != null) return found;
        }
        return null;
    }
}
