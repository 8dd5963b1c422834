/*
 * Signs in on the password page and opens settings by route. From settings it follows account
 * management to the cancel-account page, then taps sign-out and checks that the user is dropped.
 * Each page is built by Robolectric from the intent recorded on the shadow of the activity that
 * started it.
 */
package com.garrora.gongyi.model.login.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.gongyi.TestSupport;
import com.garrora.gongyi.model.home.ui.tab.mine.setting.AccountActivity;
import com.garrora.gongyi.model.home.ui.tab.mine.setting.OffnumberActivity;
import com.garrora.gongyi.model.home.ui.tab.mine.setting.XwMineSettingActivity;
import com.garrora.gongyi.model.login.R;
import com.garrora.gongyi.model.login.ui.codelogin.PhoneCodeActivityTest;
import com.garrora.gongyi.model.login.ui.pwdlogin.PwdLoginActivity;
import com.garrora.gongyi.model.servvice.login.LoginServiceProvider;
import com.garrora.gongyi.work.base.sp.UserPreHelper;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginServiceImplTest {
    @BeforeClass
    public static void servers() throws Exception {
        TestSupport.startServers();
    }

    @Test
    public void signOutFromSettingsClearsTheUser() throws Exception {
        // open resets the session and the router's context before showing the page, so sign-in
        // starts from a known signed-out state.
        PwdLoginActivity login = PhoneCodeActivityTest.open(ARouter.getInstance().build("/login/pwdlogin"), PwdLoginActivity.class);
        ((TextView) login.findViewById(R.id.etPhone)).setText("13800000001");
        ((TextView) login.findViewById(R.id.etPwd)).setText("abc12345");
        login.findViewById(R.id.llPolicyContent).performClick();
        login.findViewById(R.id.tvLogin).performClick();
        // Stored user info appearing is the sign that sign-in has completed.
        TestSupport.waitFor(() -> UserPreHelper.Companion.getInstance().getUserInfo() != null, 10000);

        // Navigating with the login activity as context makes it the starter, so the settings
        // intent is read from its shadow.
        ARouter.getInstance().build("/home/minesetting").navigation(login);
        Activity settings = Robolectric.buildActivity(XwMineSettingActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        // account management, and from there the cancel-account page
        settings.findViewById(com.garrora.gongyi.model.home.R.id.xw_mine_setting_accountrl).performClick();
        Activity account = Robolectric.buildActivity(AccountActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        account.findViewById(com.garrora.gongyi.model.home.R.id.xw_mine_account_offrl).performClick();
        // Only the target of the started intent is checked. The cancel-account page itself is not
        // built.
        assertEquals(OffnumberActivity.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());

        // The sign-out row is on the settings page, which is still open after the account page was
        // started from it.
        TextView out = settings.findViewById(com.garrora.gongyi.model.home.R.id.xw_mine_setting_out);
        assertEquals("退出登录", out.getText().toString());
        out.performClick();
        // back to the signed-out state: no user kept, a tourist session from the SDK
        TestSupport.waitFor(() -> UserPreHelper.Companion.getInstance().getUserInfo() == null
                && !LoginServiceProvider.INSTANCE.getTalToken().isEmpty(), 5000);
        assertFalse(LoginServiceProvider.INSTANCE.isLogin());
        // Signing out also finishes the settings page.
        assertTrue(settings.isFinishing());
    }
}
