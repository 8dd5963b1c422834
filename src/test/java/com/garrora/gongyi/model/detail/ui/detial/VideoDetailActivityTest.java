package com.garrora.gongyi.model.detail.ui.detial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.gongyi.TestSupport;
import com.garrora.gongyi.model.detail.DetailTests;
import com.garrora.gongyi.model.detail.R;
import com.garrora.gongyi.model.detail.VideoDetailListPlayer;
import com.garrora.gongyi.model.detail.entity.video.VideoListItem;
import com.garrora.gongyi.model.login.ui.codelogin.PhoneCodeActivity;
import com.garrora.gongyi.model.servvice.login.LoginServiceProvider;
import com.garrora.gongyi.work.base.entity.LayoutViewStatus_Error;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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

    private static VideoDetailActivity open(String videoId) throws Exception {
        Activity host = DetailTests.start();
        ARouter.getInstance().build("/detial/videodetail").withString("videoId", videoId).withString("claId", "")
                .withString("source", "course_list").navigation(host);
        return DetailTests.follow(VideoDetailActivity.class);
    }

    @Test
    public void watchesPicksLikesAndCollectsAVideo() throws Exception {
        String base = System.getProperty(ApiServer.URL_PROPERTY) + "/video/c1-k1-";
        DetailTests.playable(base + "v1", base + "v2");
        VideoDetailActivity a = open("v1");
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

        // like while signed out: the sign-in page comes first, then the like is applied
        int likes = item.getThumbs_up_count();
        DetailTests.text(a.getWindow().getDecorView(), "赞").performClick();
        if (!LoginServiceProvider.INSTANCE.isLogin()) DetailTests.signIn(DetailTests.follow(PhoneCodeActivity.class));
        TestSupport.waitFor(item::is_thumbs_up, 10000);
        assertEquals(likes + 1, item.getThumbs_up_count());
        DetailTests.text(a.getWindow().getDecorView(), "已赞").performClick();
        TestSupport.waitFor(() -> !item.is_thumbs_up(), 10000);

        DetailTests.text(a.getWindow().getDecorView(), "收藏").performClick();
        TestSupport.waitFor(item::is_collection, 10000);
        assertNotNull(DetailTests.text(a.getWindow().getDecorView(), "已收藏"));
        assertFalse(a.isFinishing());
    }

    @Test
    public void videoTheServerDoesNotHaveShowsTheErrorState() throws Exception {
        VideoDetailActivity a = open("v404");
        TestSupport.waitFor(() -> a.getMViewModel().getStatusLayView().getValue() instanceof LayoutViewStatus_Error, 10000);
        assertEquals("视频不存在", ShadowToast.getTextOfLatestToast());
        assertTrue(a.getMViewModel().getVideoList().getValue() == null);
    }
}
