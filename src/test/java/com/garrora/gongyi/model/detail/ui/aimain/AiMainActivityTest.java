/*
 * Opens the AI teacher's main page through ARouter after the app's start tasks and checks what its
 * view model loads from the API. It checks study progress, banners and the recommended book, which
 * changes with the grade chosen in the picker dialog. Data arrives asynchronously, so each check
 * first polls the LiveData values or adapter fields with waitFor.
 */
package com.garrora.gongyi.model.detail.ui.aimain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.gongyi.TestSupport;
import com.garrora.gongyi.model.detail.DetailTests;
import com.garrora.gongyi.model.detail.R;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AiMainActivityTest {
    @BeforeClass
    public static void servers() throws Exception {
        TestSupport.startServers();
    }

    @Test
    public void showsProgressBannersAndTheBookOfTheGradePicked() throws Exception {
        // DetailTests.start returns a host Activity to navigate from, and follow builds the screen
        // the app then started.
        ARouter.getInstance().build("/detail/aimain").navigation(DetailTests.start());
        AiMainActivity a = DetailTests.follow(AiMainActivity.class);
        AiMainViewModel vm = a.getMViewModel();
        TestSupport.waitFor(() -> vm.getStudyProgress().getValue() != null && vm.getBannerList().getValue() != null, 10000);
        assertEquals(1, vm.getBannerList().getValue().size());
        assertEquals(0, vm.getStudyProgress().getValue().finishTask);
        // the picker shows grade_list; its first grade is at index 1, after preschool
        for (int grade = 1; grade <= 2; grade++) {
            // tv_grade is looked up again on each round, so the loop still finds it if the header
            // is rebuilt after a pick.
            TestSupport.waitFor(() -> a.findViewById(R.id.tv_grade) != null, 5000);
            a.findViewById(R.id.tv_grade).performClick();
            ShadowAlertDialog picker = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
            String book = grade == 1 ? "一年级语文上册" : "二年级语文上册";
            // For grade 1, item 1 must read 一年级, the first three characters of the book title
            // expected once it is picked.
            assertEquals(book.substring(0, 3), picker.getItems()[grade].toString());
            picker.clickOnItem(grade);
            // The recommendation is replaced after each pick, so the wait matches the just-picked
            // grade's title, not just any value.
            TestSupport.waitFor(() -> vm.getRecommand().getValue() != null
                    && book.equals(vm.getRecommand().getValue().recomendInfo.BookTitle), 10000);
        }
        // Both adapters must have received their data before the history check below.
        TestSupport.waitFor(() -> a.headAdapter.mStudyBean != null && a.recommenddAdapter.mRecommondData != null, 5000);
        // nothing learned yet: no history row
        assertNull(a.historyAdapter.mTaskBean);
        // An empty history adapter reports zero items.
        assertEquals(0, a.historyAdapter.getItemCount());
    }
}
