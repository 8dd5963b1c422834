package com.garrora.gongyi.model.detail.ui.detial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.gongyi.TestSupport;
import com.garrora.gongyi.model.AppStart;
import com.garrora.gongyi.model.detail.DetailTests;
import com.garrora.gongyi.model.detail.R;
import com.garrora.gongyi.model.detail.VideoDetailListPlayer;
import com.garrora.gongyi.model.detail.entity.video.VideoListItem;
import com.garrora.gongyi.model.home.ui.tab.mine.zjkanguo.XwMineZjkanguoActivity;
import com.garrora.gongyi.model.login.ui.codelogin.PhoneCodeActivity;
import com.garrora.gongyi.model.servvice.login.LoginServiceProvider;
import com.garrora.gongyi.sdk.playerbase.widget.SuperContainer;
import com.garrora.gongyi.work.base.entity.LayoutViewStatus_Error;
import java.time.Duration;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import stubs.api.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class VideoDetailActivityTest {
    @BeforeClass
    public static void servers() throws Exception {
        TestSupport.startServers();
    }

    @After
    public void signOut() {
        DetailTests.signOut();
    }

    private static ActivityController<VideoDetailActivity> open(String videoId) throws Exception {
        Activity host = DetailTests.start();
        ARouter.getInstance().build("/detial/videodetail").withString("videoId", videoId).withString("claId", "")
                .withString("source", "course_list").navigation(host);
        return Robolectric.buildActivity(VideoDetailActivity.class, AppStart.started(VideoDetailActivity.class)).setup();
    }

    /** The player controller's full-screen button. */
    private static View zoom(View v) {
        if (v instanceof ImageView && ((ImageView) v).getDrawable() != null
                && shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId() == android.R.drawable.ic_menu_zoom) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = zoom(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** The player's view under root, or null. */
    private static SuperContainer video(View v) {
        if (v instanceof SuperContainer) return (SuperContainer) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            SuperContainer found = video(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private static SuperContainer video(Activity a) {
        return video(a.getWindow().getDecorView());
    }

    /** A finger on the window at (x, y) that moves to y + dy and lifts, in the given steps. */
    private static void touch(Activity a, float x, float y, float dy, int steps) {
        long t = SystemClock.uptimeMillis();
        a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= steps; i++) {
            a.dispatchTouchEvent(MotionEvent.obtain(t, t + 10L * i, MotionEvent.ACTION_MOVE, x, y + dy * i / steps, 0));
        }
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 10L * steps + 10, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** Lets the controller hide itself, then taps the middle of the video through the whole window, as a user does. */
    private static void showController(Activity a) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        SuperContainer video = video(a);
        int[] at = new int[2];
        video.getLocationInWindow(at);
        touch(a, at[0] + video.getWidth() / 2f, at[1] + video.getHeight() / 2f, 0, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 100));
    }

    /** A quick swipe down over the video, to the video before. */
    private static void swipeDown(Activity a) {
        SuperContainer video = video(a);
        int[] at = new int[2];
        video.getLocationInWindow(at);
        touch(a, at[0] + video.getWidth() / 2f, at[1] + video.getHeight() / 4f, video.getHeight() / 2f, 5);
    }

    /** The device turns as the page asked, and the system hands the page the new configuration. */
    private static void turn(ActivityController<VideoDetailActivity> page, String qualifier) {
        RuntimeEnvironment.setQualifiers(qualifier);
        page.configurationChange();
    }

    @Test
    public void watchesPicksLikesAndCollectsAVideo() throws Exception {
        String base = System.getProperty(ApiServer.URL_PROPERTY) + "/video/c1-k1-";
        DetailTests.playable(base + "v1", base + "v2");
        ActivityController<VideoDetailActivity> page = open("v1");
        VideoDetailActivity a = page.get();
        VideoDetailViewModel vm = a.getMViewModel();
        VideoDetailListPlayer player = VideoDetailListPlayer.get();
        // the first video starts, held by the one-time guide until it is tapped
        TestSupport.waitFor(() -> player.getState() >= 3, 10000);
        assertEquals("v1", vm.getVideoList().getValue().get(0).getId());
        assertNotNull(vm.getVideoDetail().getValue().getMuster_info());
        a.findViewById(R.id.llGuideContent).performClick();
        TestSupport.waitFor(() -> player.getState() == 3, 5000);

        // pick the second video from the course list
        a.findViewById(R.id.tvAllCourse).performClick();
        VideoListDialogFragment list = (VideoListDialogFragment) a.getSupportFragmentManager().findFragmentByTag("VideoListDialogFragment");
        TestSupport.waitFor(() -> list.recyclerView.findViewHolderForAdapterPosition(1) != null, 5000);
        list.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        TestSupport.waitFor(() -> vm.getCurPlayPosition() == 1 && player.getState() == 3, 5000);
        VideoListItem item = vm.getVideoList().getValue().get(1);
        assertEquals("v2", vm.getVideoId());

        // full screen: a tap on the video shows its controller, whose button turns this same page, still on v2
        showController(a);
        View zoom = zoom(a.getWindow().getDecorView());
        assertTrue(zoom.isShown());
        zoom.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
        turn(page, "+land");
        assertSame(a, page.get());
        assertTrue(vm.isLandScape());
        assertEquals("v2", vm.getVideoId());
        View cover = a.findViewById(R.id.listPlayContainer);
        assertSame(cover, video(a).getParent());

        // the landscape cover likes while signed out: the sign-in page comes first, then the like is applied
        int likes = item.getThumbs_up_count();
        showController(a);
        DetailTests.text(cover, "赞").performClick();
        if (!LoginServiceProvider.INSTANCE.isLogin()) DetailTests.signIn(DetailTests.follow(PhoneCodeActivity.class));
        TestSupport.waitFor(item::is_thumbs_up, 10000);
        assertEquals(likes + 1, item.getThumbs_up_count());
        showController(a);
        DetailTests.text(cover, "已赞 " + (likes + 1)).performClick();
        TestSupport.waitFor(() -> !item.is_thumbs_up(), 10000);
        showController(a);
        DetailTests.text(cover, "收藏").performClick();
        TestSupport.waitFor(item::is_collection, 10000);
        showController(a);
        assertNotNull(DetailTests.text(cover, "已收藏"));

        // back returns to portrait first, the player goes back into its list item, and the page takes taps and swipes as before
        a.onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
        turn(page, "+port");
        TestSupport.waitFor(() -> video(a).getParent() != cover, 5000);
        assertNotNull(video(a.findViewById(R.id.recyclerView)));
        showController(a);
        assertTrue(zoom(a.getWindow().getDecorView()).isShown());
        swipeDown(a);
        TestSupport.waitFor(() -> vm.getCurPlayPosition() == 0 && player.getState() == 3, 10000);
        assertFalse(a.isFinishing());
        // leaving on v1 records it first in recently watched; on a device the system answers the next back with
        // finish(), Robolectric finishes without calling it
        a.finish();
        ARouter.getInstance().build("/home/minezjkanguo").navigation(a);
        XwMineZjkanguoActivity recent = Robolectric.buildActivity(XwMineZjkanguoActivity.class,
                AppStart.started(XwMineZjkanguoActivity.class)).setup().get();
        TestSupport.waitFor(() -> !recent.getMAdapter().getData().isEmpty(), 10000);
        assertEquals("v1", recent.getMAdapter().getData().get(0).getId());
    }

    @Test
    public void videoTheServerDoesNotHaveShowsTheErrorState() throws Exception {
        VideoDetailActivity a = open("v404").get();
        TestSupport.waitFor(() -> a.getMViewModel().getStatusLayView().getValue() instanceof LayoutViewStatus_Error, 10000);
        assertEquals("视频不存在", ShadowToast.getTextOfLatestToast());
        assertTrue(a.getMViewModel().getVideoList().getValue() == null);
    }
}
