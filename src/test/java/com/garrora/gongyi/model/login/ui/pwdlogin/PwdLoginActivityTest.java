/*
 * Signs in on the password page, first with a wrong password and then with the seeded one. The
 * shared open and signOut helpers make the test start and end signed out.
 */
package com.garrora.gongyi.model.login.ui.pwdlogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.gongyi.TestSupport;
import com.garrora.gongyi.model.login.R;
import com.garrora.gongyi.model.login.ui.codelogin.PhoneCodeActivityTest;
import com.garrora.gongyi.model.servvice.login.LoginServiceProvider;
import com.garrora.gongyi.work.base.sp.UserPreHelper;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PwdLoginActivityTest {
    @BeforeClass
    public static void servers() throws Exception {
        TestSupport.startServers();
    }

    @After
    public void after() throws Exception {
        PhoneCodeActivityTest.signOut();
    }

    @Test
    public void wrongPasswordShowsTheErrorThenTheRightOneSignsIn() throws Exception {
        PwdLoginActivity a = PhoneCodeActivityTest.open(ARouter.getInstance().build("/login/pwdlogin"), PwdLoginActivity.class);
        ((TextView) a.findViewById(R.id.etPhone)).setText("13800000001");
        ((TextView) a.findViewById(R.id.etPwd)).setText("abc00000");
        a.findViewById(R.id.llPolicyContent).performClick();
        a.findViewById(R.id.tvLogin).performClick();
        // The wrong password must produce the error toast in the view model and leave the user
        // signed out.
        TestSupport.waitFor(() -> "账号或密码错误".equals(a.getMViewModel().getToastMessage().getValue()), 10000);
        assertFalse(LoginServiceProvider.INSTANCE.isLogin());

        ((TextView) a.findViewById(R.id.etPwd)).setText("abc12345");
        // Only the password changes. The phone and consent from the failed attempt stay in place.
        a.findViewById(R.id.tvLogin).performClick();
        // Success shows as a stored user whose phone is the typed number, with the page finishing.
        TestSupport.waitFor(() -> UserPreHelper.Companion.getInstance().getUserInfo() != null, 10000);
        assertTrue(LoginServiceProvider.INSTANCE.isLogin());
        assertEquals("13800000001", UserPreHelper.Companion.getInstance().getUserPhone());
        assertTrue(a.isFinishing());
    }
}
