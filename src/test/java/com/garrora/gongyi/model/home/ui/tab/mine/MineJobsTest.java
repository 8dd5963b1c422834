/*
 * Drives the mine tab's entries end to end. Before each test, a fresh MineFragment is hosted in a
 * bare AppCompatActivity. Each test clicks one of the tab's buttons and builds the page that click
 * starts from the intent AppStart.started returns, then checks what that page shows against the
 * local API server. Server data is seeded by api, which posts or deletes through the app's own
 * OkHttp client so requests carry the user's headers. signIn goes through the real password page.
 */
package com.garrora.gongyi.model.home.ui.tab.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.gongyi.model.home.ui.tab.mine.personaldata.XwMinePersonalDataActivity;
import com.garrora.gongyi.model.login.ui.pwdlogin.PwdLoginActivity;
import com.garrora.gongyi.model.servvice.login.LoginServiceProvider;
import com.garrora.gongyi.work.base.sp.UserPreHelper;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import android.widget.EditText;
import androidx.appcompat.app.AppCompatActivity;
import com.garrora.gongyi.TestSupport;
import com.garrora.gongyi.model.AppStart;
import com.garrora.gongyi.model.home.R;
import com.garrora.gongyi.model.home.ui.tab.mine.feedback.XwMineFeedbackActivity;
import com.garrora.gongyi.model.home.ui.tab.mine.mycollect.XwMineMyCollectActivity;
import com.garrora.gongyi.model.home.ui.tab.mine.zjkanguo.XwMineZjkanguoActivity;
import com.garrora.gongyi.sdk.common.CommonKt;
import com.garrora.gongyi.sdk.http.OkGo;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The mine tab's pages, reached by its own buttons, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {
    /**
     * The tab under test, recreated by mineTab before every test. Tests read its views again after
     * a page changes data, to see the change reach the tab.
     */
    private MineFragment mine;

    @Before
    public void mineTab() throws Exception {
        AppStart.start();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        mine = new MineFragment();
        // commitNow attaches the fragment synchronously, so requireView works as soon as setup
        // returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
    }

    /** What the video page does for the user: sent with the app's own client (its headers name the user). */
    private static void api(String method, String path, String videoId) throws Exception {
        // The path is appended to the app's own API base URL, so seeded data lands on the same
        // server the pages read from.
        Request.Builder b = new Request.Builder().url(CommonKt.getNEW_API_URL() + path);
        // Any method other than POST is sent as a bodiless DELETE. videoId is then unused and may
        // be null, as in the collection delete call.
        if (method.equals("POST")) b.post(new FormBody.Builder().add("video_id", videoId).build());
        else b.delete();
        // try-with-resources closes the response. The body text is the assertion message, so a
        // failed status shows the server's reply.
        try (Response r = OkGo.getInstance().getOkHttpClient().newCall(b.build()).execute()) {
            assertTrue(r.body().string(), r.isSuccessful());
        }
    }

    /** Signs in with the seeded account of the sign-in stand-in, on the app's password page. */
    private static void signIn() throws Exception {
        // Logs out first, so only this sign-in can satisfy the wait for stored user info below.
        LoginServiceProvider.INSTANCE.logout();
        // Navigation only records the start. The page is then built by Robolectric from the intent
        // AppStart.started hands back.
        ARouter.getInstance().build("/login/pwdlogin").navigation(RuntimeEnvironment.getApplication());
        PwdLoginActivity login = Robolectric.buildActivity(PwdLoginActivity.class, AppStart.started(PwdLoginActivity.class)).setup().get();
        ((TextView) login.findViewById(com.garrora.gongyi.model.login.R.id.etPhone)).setText("13800000001");
        ((TextView) login.findViewById(com.garrora.gongyi.model.login.R.id.etPwd)).setText("abc12345");
        // The policy consent is ticked before login is tapped, as every sign-in in these tests
        // does.
        login.findViewById(com.garrora.gongyi.model.login.R.id.llPolicyContent).performClick();
        login.findViewById(com.garrora.gongyi.model.login.R.id.tvLogin).performClick();
        // Sign-in completes asynchronously. Stored user info appearing within 10000 ms is taken as
        // the sign that it finished.
        TestSupport.waitFor(() -> UserPreHelper.Companion.getInstance().getUserInfo() != null, 10000);
    }

    @Test
    public void personalDataChangesTheName() throws Exception {
        // Only this test signs in. The other tests use whatever session the app start leaves.
        signIn();
        mine.requireView().findViewById(R.id.rlHeaderInfo).performClick();
        XwMinePersonalDataActivity page = Robolectric.buildActivity(XwMinePersonalDataActivity.class,
                AppStart.started(XwMinePersonalDataActivity.class)).setup().get();
        page.findViewById(R.id.xw_mine_data_namerl).performClick();
        // The name row opens a dialog, and getLatestDialog returns the most recent one, so no
        // other dialog may open between the click and this read.
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.xw_selectname_new);
        // A whitespace-only name must be refused just like an empty one, with the toast checked
        // below.
        name.setText("   ");
        dialog.findViewById(R.id.xw_selectname_ok).performClick();
        // Idling the main looper runs the posted toast before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("还没有输入昵称", ShadowToast.getTextOfLatestToast());

        name.setText("小林同学");
        dialog.findViewById(R.id.xw_selectname_ok).performClick();
        // Waits for the stored user's name to change, then checks both the personal page and the
        // mine tab, so the new name must reach views outside the dialog.
        TestSupport.waitFor(() -> "小林同学".equals(UserPreHelper.Companion.getInstance().getUserInfo().getName()), 10000);
        assertEquals("小林同学", ((TextView) page.findViewById(R.id.xw_mine_personaldata_name)).getText().toString());
        assertEquals("小林同学", ((TextView) mine.requireView().findViewById(R.id.xw_mine_login)).getText().toString());
    }

    @Test
    public void collectionListsCollectedVideos() throws Exception {
        // Eleven collections, v1 to v11, are posted in order. That is one more than a page holds,
        // so the list needs a second page.
        for (int i = 1; i <= 11; i++) api("POST", "/api/v2/resource/collection", "v" + i);
        mine.requireView().findViewById(R.id.tvMyCollect).performClick();
        XwMineMyCollectActivity page = Robolectric.buildActivity(XwMineMyCollectActivity.class,
                AppStart.started(XwMineMyCollectActivity.class)).setup().get();
        // With pages of 10 and the newest first, page one holds v11 down to v2, so index 0 is v11.
        TestSupport.waitFor(() -> page.getMAdapter().getData().size() == 10, 10000); // a page of 10, latest first
        assertEquals("v11", page.getMAdapter().getData().get(0).getRes_id());
        // loadMore fetches page two, which holds only v1, making 11 items with v1 at index 10.
        page.loadMore();
        TestSupport.waitFor(() -> page.getMAdapter().getData().size() == 11, 10000);
        assertEquals("v1", page.getMAdapter().getData().get(10).getRes_id());

        // After v11 is deleted on the server, the pull-down reloads from page one and drops the
        // loaded pages. That leaves 10 items, v10 to v1, with v10 first.
        api("DELETE", "/api/v2/resource/collection/v11", null);
        page.onPullDown();
        TestSupport.waitFor(() -> page.getMAdapter().getData().size() == 10, 10000);
        assertEquals("v10", page.getMAdapter().getData().get(0).getRes_id());
    }

    @Test
    public void recentlyWatchedListsWatchedVideo() throws Exception {
        // One view of v3 is recorded before the page opens, so its list must hold exactly that one
        // item.
        api("POST", "/api/v2/user/view", "v3");
        mine.requireView().findViewById(R.id.tvKanguo).performClick();
        XwMineZjkanguoActivity page = Robolectric.buildActivity(XwMineZjkanguoActivity.class,
                AppStart.started(XwMineZjkanguoActivity.class)).setup().get();
        TestSupport.waitFor(() -> page.getMAdapter().getData().size() == 1, 10000);
        assertEquals("v3", page.getMAdapter().getData().get(0).getId());
    }

    @Test
    public void feedbackIsSentAndEmptyOneRefused() throws Exception {
        mine.requireView().findViewById(R.id.tvYjfk).performClick();
        XwMineFeedbackActivity page = Robolectric.buildActivity(XwMineFeedbackActivity.class,
                AppStart.started(XwMineFeedbackActivity.class)).setup().get();
        // Committing with an empty box must be refused, and the toast is read after the looper
        // idles.
        page.findViewById(R.id.xw_mine_feedback_commit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());

        ((EditText) page.findViewById(R.id.xw_mine_feedback_ed)).setText("播放页的字幕太小");
        // The counter shows typed characters out of 300. The 8-character text gives 8/300.
        assertEquals("8/300", page.getMView().xwMineFeedbackEdnumber.getText().toString());
        page.findViewById(R.id.xw_mine_feedback_commit).performClick();
        // A successful send finishes the page. The success toast is checked only after that.
        TestSupport.waitFor(page::isFinishing, 10000);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }
}
