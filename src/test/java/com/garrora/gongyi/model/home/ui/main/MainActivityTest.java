/*
 * Starts the main screen as a visitor and checks the bottom bar's four tabs, the home tab's grade
 * content and gold-position page, the search and web links, and the week pager on the second tab.
 * A visitor without a grade is sent to pick one. openMain, started and texts are shared helpers,
 * and InstallApkActivityTest also reaches the main screen through openMain.
 */
package com.garrora.gongyi.model.home.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;
import com.garrora.gongyi.TestSupport;
import com.garrora.gongyi.model.AppStart;
import com.garrora.gongyi.model.home.R;
import com.garrora.gongyi.model.home.ui.tab.homethreerevision.goldposition.HomeGoldPositionActivity;
import com.garrora.gongyi.work.base.sp.SettingPrefHelper;
import com.garrora.gongyi.work.base.sp.UserPreHelper;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /** The program's start for a new visitor; a grade given is the one the grade page saves when picked. */
    public static MainActivity openMain(String grade) throws Exception {
        AppStart.start();
        // storage is new for each test; drop what earlier tests in this JVM left in the helper's memory
        UserPreHelper.Companion.getInstance().saveUserInfo(null);
        UserPreHelper.Companion.getInstance().saveTouristUserInfo(null);
        if (grade != null) SettingPrefHelper.getInstance().setVisitorGradeId(grade);
        // The activity is built from the intent AppStart recorded for MainActivity and made
        // visible, so isShown checks in texts can hold.
        return Robolectric.buildActivity(MainActivity.class, AppStart.started(MainActivity.class)).setup().visible().get();
    }

    /** The next screen the app starts whose class is named so (skipping others). */
    static Intent started(String name) throws Exception {
        Intent[] n = new Intent[1];
        // Each getNextStartedActivity call consumes one intent, so intents for other screens are
        // dropped until a class name ending in a dot plus name turns up. The dot keeps
        // SearchListActivity from matching a class named OtherSearchListActivity.
        TestSupport.waitFor(() -> (n[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && n[0].getComponent().getClassName().endsWith("." + name), 10000);
        return n[0];
    }

    static List<String> texts(View v, List<String> out) {
        // Walks depth first, parents before children, and collects the text of each TextView that
        // is shown under v; hidden ones are left out whatever they hold.
        if (v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    static List<String> shown(Activity a) {
        // Limited to the home ViewPager2, so the bottom bar's labels are not part of this list.
        return texts(a.findViewById(R.id.viewpager2Home), new ArrayList<>());
    }

    @Test
    public void fourTabsAndTheHomeTabListsTheGradesCourses() throws Exception {
        MainActivity a = openMain("2");
        ViewGroup bar = a.findViewById(R.id.tabBottomLayout);
        assertEquals(List.of("首页", "今日推荐", "发现", "我的"), texts(bar, new ArrayList<>()));
        // grade 1's classify tabs, its gold positions, and its courses of the first classify
        TestSupport.waitFor(() -> shown(a).containsAll(List.of("一年级", "推荐", "同步课", "拓展课", "拼音识字", "计算", "AI老师")), 20000);
        assertTrue(texts(a.findViewById(R.id.xw_model_homepagenew_vp), new ArrayList<>()).contains("拼音入门课"));

        // a gold position lists its courses on its own page
        RecyclerView gold = a.findViewById(R.id.rlvHomethreerevisiongridelistitem);
        // Clicking the first gold position starts HomeGoldPositionActivity, which is built from
        // that started intent.
        gold.findViewHolderForAdapterPosition(0).itemView.performClick();
        HomeGoldPositionActivity g = Robolectric.buildActivity(HomeGoldPositionActivity.class, AppStart.started(HomeGoldPositionActivity.class)).setup().get();
        TestSupport.waitFor(() -> texts(g.getWindow().getDecorView(), new ArrayList<>()).containsAll(List.of("拼音识字", "拼音入门课", "识字写字课")), 10000);

        a.findViewById(R.id.homepagenew_search).performClick();
        started("SearchListActivity");

        ViewPager2 pages = a.findViewById(R.id.viewpager2Home);
        bar.getChildAt(1).performClick();
        assertEquals(1, pages.getCurrentItem());
        // the day shown is today; a week back it is the Sunday before this week's Monday
        Calendar day = Calendar.getInstance();
        TextView title = a.findViewById(R.id.tvTodayStudyday);
        String today = String.valueOf(day.get(Calendar.DAY_OF_MONTH));
        TestSupport.waitFor(() -> title.getText().toString().equals(today), 10000);
        // Calendar numbers Sunday 1 to Saturday 7, so (day + 5) % 7 counts days since Monday, and
        // one more reaches the Sunday before it. On a Wednesday (4) that is 9 % 7 = 2, plus 1, so
        // three days back. On a Sunday (1) it is 6 plus 1, seven days back.
        day.add(Calendar.DAY_OF_MONTH, -((day.get(Calendar.DAY_OF_WEEK) + 5) % 7) - 1);
        String lastSunday = String.valueOf(day.get(Calendar.DAY_OF_MONTH));
        ViewPager week = a.findViewById(R.id.vpTodayStudy);
        // Moving the week pager back one page is expected to show that Sunday in the title, with
        // the sign-in mark hidden.
        week.setCurrentItem(week.getCurrentItem() - 1, false);
        TestSupport.waitFor(() -> title.getText().toString().equals(lastSunday), 5000);
        assertFalse(a.findViewById(R.id.tvTodayStudyissign).isShown());

        bar.getChildAt(2).performClick();
        assertEquals(2, pages.getCurrentItem());
        a.findViewById(R.id.cardYunPingTai).performClick();
        // The web card must open ComWebViewActivity with exactly this url in its url extra.
        assertEquals("https://ykt.eduyun.cn", started("ComWebViewActivity").getStringExtra("url"));
    }

    @Test
    public void aVisitorWithoutAGradeIsSentToPickOne() throws Exception {
        openMain(null);
        // getIntExtra falls back to 0, so a missing source extra fails the check just as a
        // different value would.
        assertEquals(1, started("SelectGradleActivity").getIntExtra("source", 0));
    }
}
