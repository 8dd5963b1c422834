package com.garrora.gongyi.model.detail.ui.aimain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.gongyi.TestSupport;
import com.garrora.gongyi.model.detail.DetailTests;
import com.garrora.gongyi.work.base.sp.UserPreHelper;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AiMainActivityTest {
    @BeforeClass
    public static void servers() throws Exception {
        TestSupport.startServers();
    }

    @Test
    public void showsProgressRecommendedBookAndBanners() throws Exception {
        ARouter.getInstance().build("/detail/aimain").navigation(DetailTests.start());
        UserPreHelper.Companion.getInstance().setAiPageGrade(2); // the grade picked on an earlier visit
        AiMainActivity a = DetailTests.follow(AiMainActivity.class);
        AiMainViewModel vm = a.getMViewModel();
        TestSupport.waitFor(() -> vm.getStudyProgress().getValue() != null && vm.getRecommand().getValue() != null
                && vm.getBannerList().getValue() != null, 10000);
        assertEquals("一年级语文上册", vm.getRecommand().getValue().recomendInfo.BookTitle);
        assertEquals(1, vm.getBannerList().getValue().size());
        assertEquals(0, vm.getStudyProgress().getValue().finishTask);
        TestSupport.waitFor(() -> a.headAdapter.mStudyBean != null && a.recommenddAdapter.mRecommondData != null, 5000);
        // nothing learned yet: no history row
        assertNull(a.historyAdapter.mTaskBean);
        assertEquals(0, a.historyAdapter.getItemCount());
    }
}
