/*
 * Drives the shared VideoDetailListPlayer through one play, pause, resume and stop inside a
 * Robolectric activity. It checks that a registered listener receives the matching events in order
 * and that the player ends in state 5. The player comes from get() and is kept between calls, so
 * destroy() after each test releases it. The set-up calls run in a fixed order before play.
 */
package com.garrora.gongyi.model.detail.ui.detial;

import static com.garrora.gongyi.sdk.playerbase.event.OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET;
import static com.garrora.gongyi.sdk.playerbase.event.OnPlayerEventListener.PLAYER_EVENT_ON_PAUSE;
import static com.garrora.gongyi.sdk.playerbase.event.OnPlayerEventListener.PLAYER_EVENT_ON_PREPARED;
import static com.garrora.gongyi.sdk.playerbase.event.OnPlayerEventListener.PLAYER_EVENT_ON_RESUME;
import static com.garrora.gongyi.sdk.playerbase.event.OnPlayerEventListener.PLAYER_EVENT_ON_START;
import static com.garrora.gongyi.sdk.playerbase.event.OnPlayerEventListener.PLAYER_EVENT_ON_STATUS_CHANGE;
import static com.garrora.gongyi.sdk.playerbase.event.OnPlayerEventListener.PLAYER_EVENT_ON_STOP;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;
import com.garrora.gongyi.TestSupport;
import com.garrora.gongyi.model.detail.DetailTests;
import com.garrora.gongyi.model.detail.ReceiverGroupManager;
import com.garrora.gongyi.model.detail.VideoDetailListPlayer;
import com.garrora.gongyi.sdk.playerbase.entity.DataSource;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoDetailListPlayerTest {
    @After
    public void destroy() {
        // get() hands back the same player each time, so destroying it here keeps one test's
        // receivers, listener and container from reaching the next test.
        VideoDetailListPlayer.get().destroy();
    }

    @Test
    public void playPauseResumeStopReachTheListenerInOrder() throws Exception {
        String url = "http://127.0.0.1/video/player-test.mp4";
        // The url given to DetailTests.playable is the same one wrapped in the DataSource passed
        // to play below.
        DetailTests.playable(url);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);

        // set up as VideoDetailActivity does: covers, listener, the item's container, then play
        VideoDetailListPlayer player = VideoDetailListPlayer.get();
        player.attachActivity(activity);
        player.setReceiverGroup(ReceiverGroupManager.get().getVideoListReceiverGroup(activity, null));
        List<Integer> events = new ArrayList<>();
        // Status-change events are dropped, so the list holds only the lifecycle codes compared at
        // the end.
        player.addOnPlayerEventListener((code, bundle) -> { if (code != PLAYER_EVENT_ON_STATUS_CHANGE) events.add(code); });
        player.setReceiverConfigState(activity, 2);
        player.attachContainer(container, false);
        player.play(new DataSource(url), true);
        // pause() is called only after getState() reports 3 within 5000 ms. By then the
        // data-source, prepared and start events are already in the list, so the pause, resume and
        // stop events land after them in the asserted order.
        TestSupport.waitFor(() -> player.getState() == 3, 5000);

        player.pause();
        player.resume();
        player.stop();
        assertEquals(Arrays.asList(PLAYER_EVENT_ON_DATA_SOURCE_SET, PLAYER_EVENT_ON_PREPARED, PLAYER_EVENT_ON_START,
                PLAYER_EVENT_ON_PAUSE, PLAYER_EVENT_ON_RESUME, PLAYER_EVENT_ON_STOP), events);
        assertEquals(5, player.getState());
    }
}
