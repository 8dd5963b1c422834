/*
 * Opens the lesson history screen by its route and checks that it first reports an empty list. It
 * then records progress on one lesson through LessonListRepository and checks that a reload lists
 * that lesson first with the expected progress. TestSupport.startServers runs once for the class,
 * before any test.
 */
package com.garrora.gongyi.model.detail.ui.history;

import static org.junit.Assert.assertEquals;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.gongyi.TestSupport;
import com.garrora.gongyi.model.detail.DetailTests;
import com.garrora.gongyi.model.detail.ui.learn.LessonListRepository;
import com.garrora.gongyi.work.base.entity.LayoutViewStatus_Empty;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LessonHistoryActivityTest {
    @BeforeClass
    public static void servers() throws Exception {
        TestSupport.startServers();
    }

    @Test
    public void listsTheLessonsLearned() throws Exception {
        ARouter.getInstance().build("/detial/lessonhistory").withInt("averageScore", 0).withInt("taskNum", 0).navigation(DetailTests.start());
        LessonHistoryActivity a = DetailTests.follow(LessonHistoryActivity.class);
        LearnHistoryViewModel vm = a.getMViewModel();
        // The empty status must be seen before progress is written, so the list asserted later
        // comes from the reload rather than the first load.
        TestSupport.waitFor(() -> vm.getStatusLayView().getValue() instanceof LayoutViewStatus_Empty, 10000);

        // half of lesson 102 read aloud, as the read-aloud screen reports it
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> new LessonListRepository().updateUserLatelyTask(50, 102, "", c));
        // runBlocking above holds this thread until updateUserLatelyTask has finished, so the
        // request made here already sees lesson 102. The 50 passed there comes back as a
        // TaskProgress of 0.5.
        vm.getUserStudyTaskList();
        TestSupport.waitFor(() -> vm.getHistoryList().getValue() != null, 10000);
        assertEquals(102, vm.getHistoryList().getValue().get(0).TaskId);
        assertEquals(0.5, vm.getHistoryList().getValue().get(0).TaskProgress, 0.001);
    }
}
