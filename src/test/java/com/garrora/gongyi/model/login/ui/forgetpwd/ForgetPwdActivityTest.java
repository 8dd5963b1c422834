/*
 * Walks the forgotten-password flow from the password page. It requests an SMS code, submits it,
 * and sets the password on the next page. It then confirms the notice dialog and expects both
 * pages to finish. next reads the application's next started intent, checks its target class and
 * builds that activity, so each step must start exactly the expected page.
 */
package com.garrora.gongyi.model.login.ui.forgetpwd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.gongyi.TestSupport;
import com.garrora.gongyi.model.login.R;
import com.garrora.gongyi.model.login.ui.codelogin.PhoneCodeActivityTest;
import com.garrora.gongyi.model.login.ui.pwdlogin.PwdLoginActivity;
import com.garrora.gongyi.model.login.ui.setpwd.SetPwdActivity;
import java.util.Objects;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import stubs.account.AccountServer;

@RunWith(RobolectricTestRunner.class)
public class ForgetPwdActivityTest {
    @BeforeClass
    public static void servers() throws Exception {
        TestSupport.startServers();
    }

    private static <A extends Activity> A next(Class<A> cls) throws Exception {
        // Consumes exactly one recorded start from the application's shadow, so an unexpected
        // start fails the class check below.
        TestSupport.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 5000);
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    @Test
    public void smsCodeCheckedThenPasswordSetAfterTheSharedAppsNotice() throws Exception {
        String phone = "13800000001";
        PwdLoginActivity login = PhoneCodeActivityTest.open(ARouter.getInstance().build("/login/pwdlogin"), PwdLoginActivity.class);
        login.findViewById(R.id.tvForgetPwd).performClick();
        ForgetPwdActivity f = next(ForgetPwdActivity.class);
        ((TextView) f.findViewById(R.id.etPhone)).setText(phone);
        // As on the SMS sign-in page, the previous code lets the wait detect a newly issued one,
        // and that code is then typed in.
        String old = AccountServer.lastSmsCode(phone);
        f.findViewById(R.id.tvGetcode).performClick();
        TestSupport.waitFor(() -> !Objects.equals(old, AccountServer.lastSmsCode(phone)), 10000);
        ((TextView) f.findViewById(R.id.etVeriCode)).setText(AccountServer.lastSmsCode(phone));
        f.findViewById(R.id.tvNext).performClick();

        SetPwdActivity s = next(SetPwdActivity.class);
        ((TextView) s.findViewById(R.id.etPwd)).setText("abc12345"); // the seeded password again, which other tests sign in with
        s.findViewById(R.id.tvLogin).performClick();
        // The notice dialog appears after the request answers. Waiting until its OK button exists
        // keeps the tap off any earlier dialog.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogOK) != null, 10000);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogOK).performClick();
        TestSupport.waitFor(s::isFinishing, 10000);
        assertEquals("修改成功", s.getMViewModel().getToastMessage().getValue());
        // The success toast is read from the view model once the set-password page finishes, and
        // the forgot-password page must have finished too.
        assertTrue(f.isFinishing());
    }
}
