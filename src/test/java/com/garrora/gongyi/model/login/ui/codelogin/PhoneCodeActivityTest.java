/*
 * Tests the SMS-code sign-in page and provides helpers that the other sign-in tests reuse. signOut
 * logs out and waits until the SDK holds a tourist token again. open runs the app's start tasks
 * and signs out, then points the router's static context at the current Application. It then
 * routes from a bare host activity and builds the started page from the recorded intent. The
 * account server exposes the last SMS code it issued per phone, which the tests read to type the
 * right code or a wrong one. Every test signs out afterwards.
 */
package com.garrora.gongyi.model.login.ui.codelogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.gongyi.TestSupport;
import com.garrora.gongyi.model.login.R;
import com.garrora.gongyi.model.servvice.login.LoginServiceProvider;
import com.garrora.gongyi.work.base.XwBaseAppLication;
import com.garrora.gongyi.work.base.sp.UserPreHelper;
import com.garrora.user.fusion.quicklogin.TalOneTouchDialog;
import java.lang.reflect.Field;
import java.util.Objects;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import stubs.account.AccountServer;

@RunWith(RobolectricTestRunner.class)
public class PhoneCodeActivityTest {
    @BeforeClass
    public static void servers() throws Exception {
        TestSupport.startServers();
    }

    @After
    public void after() throws Exception {
        signOut();
    }

    /** Signs out as settings does and waits for the tourist session that follows: the SDK's session outlives each test. */
    public static void signOut() throws Exception {
        LoginServiceProvider.INSTANCE.logout();
        // Returns only once the token is non-empty, polling for up to 10000 ms, so callers can
        // count on a tourist session existing.
        TestSupport.waitFor(() -> !LoginServiceProvider.INSTANCE.getTalToken().isEmpty(), 10000);
    }

    /** Opens a sign-in page signed out, as AccountManager.login does, after the privacy consent started the SDKs. */
    public static <A extends Activity> A open(Postcard route, Class<A> cls) throws Exception {
        ((XwBaseAppLication) RuntimeEnvironment.getApplication()).taskInit();
        signOut();
        // Reflection reaches the router's private static context field, which is then set with a
        // null target because it is static.
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true); // ARouter, set up once per JVM, would start context-less routes from the first test's Application
        context.set(null, RuntimeEnvironment.getApplication());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The route starts from host, so the resulting intent is recorded on host's shadow rather
        // than the application's.
        route.navigation(host);
        // The start may be asynchronous, so the test peeks until an intent exists before consuming
        // it with getNextStartedActivity.
        TestSupport.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null, 5000);
        return Robolectric.buildActivity(cls, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    @Test
    public void signsInWithTheSmsCode() throws Exception {
        PhoneCodeActivity a = open(ARouter.getInstance().build("/login/phonecode"), PhoneCodeActivity.class);
        String phone = "13912345678";
        ((TextView) a.findViewById(R.id.etPhone)).setText(phone);
        // The code issued before the tap, which may be null. The wait below ends only when the
        // server holds a different one, and Objects.equals copes with null.
        String old = AccountServer.lastSmsCode(phone);
        ((TextView) a.findViewById(R.id.tvGetcode)).performClick();
        TestSupport.waitFor(() -> !Objects.equals(old, AccountServer.lastSmsCode(phone)), 10000);
        String code = AccountServer.lastSmsCode(phone);
        TextView getCode = a.findViewById(R.id.tvGetcode);
        // The get-code button turns unclickable once the resend countdown starts.
        TestSupport.waitFor(() -> !getCode.isClickable(), 5000);
        ((TextView) a.findViewById(R.id.etPhone)).setText(phone); // editing the number keeps the resend countdown
        // Setting the same number again must not end the countdown.
        assertFalse(getCode.isClickable());
        a.findViewById(R.id.llPolicyContent).performClick();
        ((TextView) a.findViewById(R.id.etVeriCode)).setText(code.equals("000000") ? "111111" : "000000");
        ((TextView) a.findViewById(R.id.tvLogin)).performClick();
        // The wrong code is whichever of 000000 and 111111 differs from the real one. The error
        // then shows in the view model's toast message, and no sign-in happens.
        TestSupport.waitFor(() -> "验证码错误".equals(a.getMViewModel().getToastMessage().getValue()), 10000);
        assertFalse(LoginServiceProvider.INSTANCE.isLogin());

        ((TextView) a.findViewById(R.id.etVeriCode)).setText(code);
        ((TextView) a.findViewById(R.id.tvLogin)).performClick();
        // With the real code, the stored user appears, the stored phone is the typed one, the page
        // finishes, and an AI teacher token is saved.
        TestSupport.waitFor(() -> UserPreHelper.Companion.getInstance().getUserInfo() != null, 10000);
        assertTrue(LoginServiceProvider.INSTANCE.isLogin());
        assertEquals(phone, UserPreHelper.Companion.getInstance().getUserPhone());
        assertTrue(a.isFinishing());
        assertFalse(UserPreHelper.Companion.getInstance().getAiTeacherToken().isEmpty());

        // signing out drops the AI teacher's token that requests carry
        signOut();
        // signOut waits only for the tourist token. The stored user is cleared separately, so the
        // test polls for that too before checking that the teacher token is empty.
        TestSupport.waitFor(() -> UserPreHelper.Companion.getInstance().getUserInfo() == null, 10000);
        assertEquals("", UserPreHelper.Companion.getInstance().getAiTeacherToken());
    }

    /** The carrier stand-in plays SIM 13912345678, read once per run (the SDK keeps its masked number); the app gets no full number. */
    @Test
    public void oneClickSignsInWithTheSimsNumber() throws Exception {
        open(ARouter.getInstance().build("/login/phonecode"), PhoneCodeActivity.class);
        // Opening the page brings up the SDK's one-touch dialog asynchronously, so the test polls
        // until it is the latest dialog.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof TalOneTouchDialog, 5000);
        Dialog d = ShadowDialog.getLatestDialog();
        // The dialog shows only the masked form of the SIM's number.
        assertEquals("139****5678", ((TextView) d.findViewById(com.garrora.user.fusion.R.id.tv_mask_phone)).getText().toString());
        d.findViewById(com.garrora.user.fusion.R.id.ll_page_acc_merge_accept).performClick(); // the SDK's consent box
        long tapped = System.currentTimeMillis(); // the SDK drops a tap within 400 ms of the last one
        // Polls until more than 400 ms have passed since the consent tap, giving up after 1000 ms,
        // so the login tap is not dropped.
        TestSupport.waitFor(() -> System.currentTimeMillis() - tapped > 400, 1000);
        d.findViewById(com.garrora.user.fusion.R.id.bt_one_touch_login).performClick();
        TestSupport.waitFor(() -> UserPreHelper.Companion.getInstance().getUserInfo() != null, 10000);
        assertTrue(LoginServiceProvider.INSTANCE.isLogin());
    }

    @Test
    public void emptyOrShortPhoneCannotAskForACode() throws Exception {
        PhoneCodeActivity a = open(ARouter.getInstance().build("/login/phonecode"), PhoneCodeActivity.class);
        TextView phone = a.findViewById(R.id.etPhone), getCode = a.findViewById(R.id.tvGetcode), login = a.findViewById(R.id.tvLogin);
        ((TextView) a.findViewById(R.id.etVeriCode)).setText("123456");
        // Seven digits leave both buttons disabled even with a code filled in, so the phone length
        // gates login as well as the code request.
        phone.setText("1391234");
        assertFalse(getCode.isClickable());
        assertFalse(login.isClickable());
        // An empty number keeps both buttons disabled.
        phone.setText("");
        assertFalse(getCode.isClickable());
        assertFalse(login.isClickable());
        // Eleven digits enable both buttons.
        phone.setText("13912345678");
        assertTrue(getCode.isClickable());
        assertTrue(login.isClickable());
    }
}
