/*
 * Picks a grade and two subjects on the grade page, opened signed out, then taps study. It checks
 * that home is started and that the tourist user holds the choices. cell finds list rows by their
 * text anywhere under a view, so rows are tapped without knowing adapter positions.
 */
package com.garrora.gongyi.model.login.ui.selectgrade;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.gongyi.TestSupport;
import com.garrora.gongyi.model.login.R;
import com.garrora.gongyi.model.login.ui.codelogin.PhoneCodeActivityTest;
import com.garrora.gongyi.model.servvice.entity.User;
import com.garrora.gongyi.work.base.sp.UserPreHelper;
import java.time.Duration;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SelectGradleActivityTest {
    @BeforeClass
    public static void servers() throws Exception {
        TestSupport.startServers();
    }

    /** The list cell (a RecyclerView child) showing this text, or null. */
    private static View cell(View v, String text) {
        // On a matching TextView, it climbs parents up to the child whose parent is a
        // RecyclerView, which is the row itself.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
            return v;
        }
        // Otherwise it searches the children depth-first in order and returns the first hit. A
        // view with no match below it gives null.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View c = cell(((ViewGroup) v).getChildAt(i), text);
                if (c != null) return c;
            }
        }
        return null;
    }

    @Test
    public void gradeAndTwoSubjectsAreSavedThenHomeOpens() throws Exception {
        SelectGradleActivity a = PhoneCodeActivityTest.open(ARouter.getInstance().build("/login/selectgradle")
                .withInt("source", 1).withString("sourceEvent", "完善年级"), SelectGradleActivity.class);
        View root = a.getWindow().getDecorView();
        // The grade list loads asynchronously, so the test waits until the grade row exists.
        TestSupport.waitFor(() -> cell(root, "二年级") != null, 10000);
        cell(root, "二年级").performClick();
        // After the grade is picked, the subject list must show 数学 and not show 英语. This gives the
        // grade's own subjects time to replace the earlier list.
        TestSupport.waitFor(() -> cell(root, "数学") != null && cell(root, "英语") == null, 5000);
        cell(root, "语文").performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the list lays out again before the next tap
        cell(root, "数学").performClick();
        a.findViewById(R.id.tvStudy).performClick();

        // Home is started through the application context, so its intent is read from the
        // application's shadow.
        TestSupport.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 10000);
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.garrora.gongyi.model.home.ui.main.MainActivity", home.getComponent().getClassName());
        User saved = UserPreHelper.Companion.getInstance().getTouristUserInfo();
        // The picked grade is saved with id 3 and its name, along with the two tapped subjects.
        assertEquals("3", saved.getTb_grade_id());
        assertEquals("二年级", saved.getGrade_name());
        assertEquals(2, saved.getPreference_subjects().size());
    }
}
