/*
 * A Robolectric test that drives the search page through its views: it types a keyword, taps
 * search, and reads the shown texts of the result list and the history area. One long test runs in
 * order, because each step relies on server state left by the earlier ones. Two searches build
 * history, a blank search is refused, a fresh page reloads the history and searches from it, and
 * clearing is then checked on a third page.
 */
package com.example.model_search.ui;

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
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.model_search.R;
import com.garrora.gongyi.TestSupport;
import com.garrora.gongyi.model.AppStart;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SearchListActivityTest {
    /** The search page, opened by its route as the home tab's search bar does. */
    static SearchListActivity open() throws Exception {
        // The route is navigated first; the activity is then built from the intent of
        // AppStart.started and taken through setup, so the test holds the instance.
        ARouter.getInstance().build("/search/searchlist").navigation(RuntimeEnvironment.getApplication());
        return Robolectric.buildActivity(SearchListActivity.class, AppStart.started(SearchListActivity.class)).setup().get();
    }

    /**
     * A depth-first walk that appends the text of each shown TextView in layout order; isShown
     * also needs every ancestor to be visible, so texts under hidden containers are skipped.
     */
    static List<String> texts(View v, List<String> out) {
        if (v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    static List<String> history(Activity a) {
        return texts(a.findViewById(R.id.search_sslsrl), new ArrayList<>());
    }

    /**
     * Sets the field's text and taps search, as a user would.
     */
    static void search(SearchListActivity a, String keyword) {
        ((TextView) a.findViewById(R.id.searchEd)).setText(keyword);
        a.findViewById(R.id.tvSearch).performClick();
    }

    static List<String> results(Activity a) {
        return texts(a.findViewById(R.id.recyclerView), new ArrayList<>());
    }

    @Test
    public void searchesKeepsHistoryAndClearsIt() throws Exception {
        AppStart.start();
        SearchListActivity a = open();
        search(a, "英语");
        // Waits up to 10000 for all three expected titles, then checks that a title on another
        // subject is absent.
        TestSupport.waitFor(() -> results(a).containsAll(List.of("英语字母歌", "英语自然拼读", "英语绘本阅读")), 10000);
        assertFalse(results(a).contains("拼音入门课"));
        RecyclerView list = a.findViewById(R.id.recyclerView);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // A one-element array lets the lambda keep the intent it found, since captured locals must
        // be effectively final.
        Intent[] n = new Intent[1];
        // Each poll removes one started intent, so intents for other screens are passed over until
        // one for VideoDetailActivity appears.
        TestSupport.waitFor(() -> (n[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && n[0].getComponent().getClassName().endsWith(".VideoDetailActivity"), 10000);
        Intent detail = n[0];
        // The detail screen is told it came from search and gets a non-empty video id.
        assertEquals("search", detail.getStringExtra("source"));
        assertTrue(detail.getStringExtra("videoId").length() > 0);

        // no match: the no-data item names the keyword
        search(a, "化学");
        TextView noData = a.getTvNoData();
        // With no match, the no-data view shows the keyword as its text.
        TestSupport.waitFor(() -> noData.isShown() && noData.getText().toString().equals("化学"), 10000);
        assertFalse(results(a).contains("英语字母歌"));

        // an empty keyword is refused: no search, no history entry
        ((TextView) a.findViewById(R.id.searchEd)).setText("   ");
        // The history texts are captured before the tap so they can be compared with those after
        // it.
        List<String> before = history(a);
        a.findViewById(R.id.tvSearch).performClick();
        assertEquals(before, history(a));
        assertTrue(before.containsAll(List.of("化学", "英语")));
        // The results area stays hidden after the refused search.
        assertFalse(a.findViewById(R.id.smartRefreshLayout).isShown());

        // the history comes back from the server on the next visit, newest first; a tap searches it again
        SearchListActivity b = open();
        TestSupport.waitFor(() -> history(b).containsAll(List.of("化学", "英语")), 10000);
        assertTrue(history(b).indexOf("化学") < history(b).indexOf("英语"));
        TextView again = null;
        // Picks the touchable history tag that reads 英语; if there is none, again stays null and
        // the click throws.
        for (View v : b.findViewById(R.id.search_sslsflow).getTouchables()) if (v instanceof TextView && "英语".contentEquals(((TextView) v).getText())) again = (TextView) v;
        again.performClick();
        TestSupport.waitFor(() -> results(b).contains("英语绘本阅读"), 10000);

        b.findViewById(R.id.search_ssls_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogOK).performClick();
        // Clearing is confirmed through the dialog's OK button, and the page's own list must then
        // be empty.
        TestSupport.waitFor(() -> b.getSearchList().isEmpty(), 10000);
        SearchListActivity c = open();
        // Waits until the view model has loaded a history value, so the empty check below reads
        // loaded data rather than the state before loading.
        TestSupport.waitFor(() -> c.getMViewModel().getSearchhistoryList().getValue() != null, 10000);
        assertTrue(history(c).isEmpty());
    }
}
