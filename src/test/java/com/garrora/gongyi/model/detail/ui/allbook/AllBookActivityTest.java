/*
 * Follows the path from a book's course list to the book chooser and back. After another book is
 * picked, the course screen, which is still open, must reload its lessons for that book. The
 * stored AI page grade decides which books the chooser lists, so it is set before the chooser
 * opens.
 */
package com.garrora.gongyi.model.detail.ui.allbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.gongyi.TestSupport;
import com.garrora.gongyi.model.detail.DetailTests;
import com.garrora.gongyi.model.detail.entity.TaskBean;
import com.garrora.gongyi.model.detail.ui.allcourse.AllCourseActivity;
import com.garrora.gongyi.work.base.sp.UserPreHelper;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AllBookActivityTest {
    @BeforeClass
    public static void servers() throws Exception {
        TestSupport.startServers();
    }

    @Test
    public void picksAnotherBookForTheCourseList() throws Exception {
        // The course list starts on book 1.
        ARouter.getInstance().build("/detail/allcourse").withString("bookId", "1").navigation(DetailTests.start());
        AllCourseActivity course = DetailTests.follow(AllCourseActivity.class);
        TestSupport.waitFor(() -> course.getMViewModel().getCourseList().getValue() != null, 10000);
        // The server returns two lessons for book 1.
        assertEquals(2, course.getMViewModel().getCourseList().getValue().size());

        UserPreHelper.Companion.getInstance().setAiPageGrade(2); // the second grade, as the AI page's picker stores it
        ((ViewGroup) course.mView.titleBar).getChildAt(2).performClick(); // the title bar's right button
        AllBookActivity books = DetailTests.follow(AllBookActivity.class);
        // With grade 2 stored, the chooser lists the second-grade book first.
        TestSupport.waitFor(() -> books.getMViewModel().getBookList().getValue() != null, 10000);
        assertEquals("二年级语文上册", books.getMViewModel().getBookList().getValue().get(0).BookTitle);
        TestSupport.waitFor(() -> books.mView.recyclerView.findViewHolderForAdapterPosition(0) != null, 5000);
        books.mView.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The chooser closes itself after the pick, leaving the course screen to react.
        assertTrue(books.isFinishing());

        // The course list is polled until its first lesson belongs to book 2.
        TestSupport.waitFor(() -> course.getMViewModel().getCourseList().getValue().get(0).BookId == 2, 10000);
        List<TaskBean> lessons = course.getMViewModel().getCourseList().getValue();
        // Book 2's first lesson has TaskId 201.
        assertEquals(201, lessons.get(0).TaskId);
    }
}
