/*
 * A Robolectric test that starts the test servers, runs the application's taskInit, and then
 * navigates each ARouter path in ROUTES from one bare host activity. Every navigation carries a
 * videoId extra, and the test checks which activity gets started. Paths are tried in table order,
 * and each started intent is taken off the queue before the next path, so every check sees only
 * its own navigation.
 */
package com.alibaba.android.arouter.routes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.gongyi.TestSupport;
import com.garrora.gongyi.work.base.XwBaseAppLication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RoutesTest {
    /**
     * The package prefix is joined to the short names, so home.ui.main.MainActivity becomes
     * com.garrora.gongyi.model.home.ui.main.MainActivity; the search entry is written out in full
     * because it lives in another package.
     */
    private static final String M = "com.garrora.gongyi.model.";
    /** Each path the code navigates, and the screen that takes its extras; a signed-out user meets sign-in on the guarded ones. */
    private static final String[][] ROUTES = {
            {"/comm/previewPdf", M + "com.ui.pdf.PreviewPdfActivity"},
            {"/comm/selectphoto", M + "com.ui.photo.SelectPhotoActivity"},
            {"/comm/webview", M + "com.ui.webview.ComWebViewActivity"},
            {"/detail/aimain", M + "detail.ui.aimain.AiMainActivity"},
            {"/detail/allbook", M + "detail.ui.allbook.AllBookActivity"},
            {"/detail/allcourse", M + "detail.ui.allcourse.AllCourseActivity"},
            {"/detial/lessonhistory", M + "detail.ui.history.LessonHistoryActivity"},
            {"/detial/lessonlearn", M + "login.ui.codelogin.PhoneCodeActivity"},
            {"/detial/lessonresult", M + "login.ui.codelogin.PhoneCodeActivity"},
            {"/detial/videodetail", M + "detail.ui.detial.VideoDetailActivity"},
            {"/error/cropresult", M + "error.ui.result.CropResultActivity"},
            {"/error/takephoto", M + "error.ui.takephoto.TakePhotoActivity"},
            {"/home/goldposition", M + "home.ui.tab.homethreerevision.goldposition.HomeGoldPositionActivity"},
            {"/home/livedetail", M + "home.ui.tab.live.look.XwLiveLookActivity"},
            {"/home/main", M + "home.ui.main.MainActivity"},
            {"/home/mineaccount", M + "home.ui.tab.mine.setting.AccountActivity"},
            {"/home/minefeedback", M + "home.ui.tab.mine.feedback.XwMineFeedbackActivity"},
            {"/home/minemycollect", M + "home.ui.tab.mine.mycollect.XwMineMyCollectActivity"},
            {"/home/minepersonal", M + "login.ui.codelogin.PhoneCodeActivity"},
            {"/home/minesetting", M + "home.ui.tab.mine.setting.XwMineSettingActivity"},
            {"/home/minezjkanguo", M + "home.ui.tab.mine.zjkanguo.XwMineZjkanguoActivity"},
            {"/login/forgetpwd", M + "login.ui.forgetpwd.ForgetPwdActivity"},
            {"/login/phonecode", M + "login.ui.codelogin.PhoneCodeActivity"},
            {"/login/pwdlogin", M + "login.ui.pwdlogin.PwdLoginActivity"},
            {"/login/selectgradle", M + "login.ui.selectgrade.SelectGradleActivity"},
            {"/login/setpwd", M + "login.ui.setpwd.SetPwdActivity"},
            {"/search/searchlist", "com.example.model_search.ui.SearchListActivity"},
    };

    @Test
    public void everyPathTheCodeNavigatesStartsItsScreen() throws Exception {
        // The servers come up before taskInit; the cast fails unless Robolectric's application is
        // an XwBaseAppLication.
        TestSupport.startServers();
        ((XwBaseAppLication) RuntimeEnvironment.getApplication()).taskInit();
        // A plain activity, created and taken through setup, serves as the caller whose started
        // intents the shadow records.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        for (String[] route : ROUTES) {
            // Every path gets the same videoId v1, whether or not its screen reads it.
            ARouter.getInstance().build(route[0]).withString("videoId", "v1").navigation(host);
            // Navigation may finish later, so the test polls for a started intent, with a limit of
            // 10000, instead of reading at once.
            TestSupport.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null, 10000);
            // Unlike peek, getNextStartedActivity removes the intent, so the next path's wait
            // cannot be met by this one.
            Intent next = shadowOf(host).getNextStartedActivity();
            // The path is the failure message, so a mismatch names the route.
            assertEquals(route[0], route[1], next.getComponent().getClassName());
        }
    }
}
