/*
 * Signs a user in through the phone-code screen, opens lesson 101 for grade 1 and follows it from
 * listening to reading aloud, then opens the stored result page. Along the way it checks the
 * listening view's rows and that only one sentence's original audio plays at a time. It also
 * checks that a record tap with the microphone permission granted ends in a toast and leaves the
 * sentence's bottom status at 0. Servers start once for the class, and the user is signed out
 * after each test.
 */
package com.garrora.gongyi.model.detail.ui.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.gongyi.TestSupport;
import com.garrora.gongyi.model.detail.DetailTests;
import com.garrora.gongyi.model.detail.R;
import com.garrora.gongyi.model.login.ui.codelogin.PhoneCodeActivity;
import com.garrora.gongyi.model.servvice.login.LoginServiceProvider;
import com.garrora.gongyi.sdk.db.entity.LessonContent;
import java.util.List;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import stubs.api.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class LessonLearnActivityTest {
    @BeforeClass
    public static void servers() throws Exception {
        TestSupport.startServers();
    }

    @After
    public void signOut() {
        DetailTests.signOut();
    }

    /**
     * Clicks the view with the given id inside the row at the given adapter position. The wait is
     * needed because a RecyclerView binds rows only after layout, so
     * findViewHolderForAdapterPosition returns null until then.
     */
    private static void tap(RecyclerView list, int row, int id) throws Exception {
        TestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(row) != null, 5000);
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(id).performClick();
    }

    @Test
    public void listensToTwoSentencesAndReadAloudMeetsTheLicenceRefusal() throws Exception {
        String audio = System.getProperty(ApiServer.URL_PROPERTY) + "/audio/task101";
        // Three urls are made playable: the base audio file and the files suffixed -0 and -1.
        DetailTests.playable(audio + ".mp3", audio + "-0.mp3", audio + "-1.mp3");
        Activity host = DetailTests.start();
        ARouter.getInstance().build("/login/phonecode").navigation(host);
        DetailTests.signIn(DetailTests.follow(PhoneCodeActivity.class));

        // Sign-in is finished before the lesson route is opened, so the lesson loads for that
        // user.
        ARouter.getInstance().build("/detial/lessonlearn").withInt("taskId", 101).withInt("grade", 1).navigation(host);
        LessonLearnActivity a = DetailTests.follow(LessonLearnActivity.class);
        // The listening fragment can exist before its view model has loaded the lesson, so both
        // are waited for before the row count is read.
        TestSupport.waitFor(() -> a.getListenFragment() != null && a.getListenFragment().getMViewModel().getLessonDetail().getValue() != null, 10000);
        assertEquals(3, a.getListenFragment().mView.llLessonContent.getChildCount()); // title and two sentences

        a.getListenFragment().mView.audioPlay.findViewById(R.id.iv_record).performClick(); // on to reading aloud
        LessonReadFragment read = a.getReadFragment();
        TestSupport.waitFor(() -> read.mAdapter.getData().size() == 2, 10000);
        List<LessonContent> sentences = read.mAdapter.getData();
        // The read fragment's adapter may hold both sentences before the list has laid out its
        // first row, so the row itself is waited for before its text is read.
        TestSupport.waitFor(() -> read.mView.recyclerView.findViewHolderForAdapterPosition(0) != null, 5000);
        TextView sentence = read.mView.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_lesson_content);
        assertTrue(sentence.isShown());
        assertEquals("天气凉了，树叶黄了。", sentence.getText().toString());
        tap(read.mView.recyclerView, 0, R.id.iv_play_org_audio);
        assertTrue(sentences.get(0).isOriginPlaying);
        // Tapping a second row moves playback: the flag switches to row 1 and is cleared on row 0,
        // and the player then has to reach state 3.
        tap(read.mView.recyclerView, 1, R.id.iv_play_org_audio);
        assertTrue(sentences.get(1).isOriginPlaying);
        assertFalse(sentences.get(0).isOriginPlaying);
        TestSupport.waitFor(() -> read.avPlayer.getState() == 3, 5000);

        // RECORD_AUDIO is granted only here, after the listening checks and before the record tap.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        tap(read.mView.recyclerView, 0, R.id.iv_record);
        // The expected text is compared by calling equals on the constant, so a null from
        // getTextOfLatestToast before any toast just keeps the wait going.
        TestSupport.waitFor(() -> "评测引擎未就绪".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals(0, sentences.get(0).bottomStatus); // no recording started

        // the result page shows the lesson stored for this user: its title and both sentences
        ARouter.getInstance().build("/detial/lessonresult").withInt("taskId", 101).navigation(host);
        ReadResultActivity result = DetailTests.follow(ReadResultActivity.class);
        // Three children means the title plus the two sentences checked earlier on the reading
        // page.
        TestSupport.waitFor(() -> result.mView.llLessonContent.getChildCount() == 3, 5000);
    }
}
