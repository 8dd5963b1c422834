/*
 * Routes to the live-detail page for live l1 after registering its video URL as playable, then
 * checks that the page's look view reaches state 3 and that the activity reports 3 as its current
 * live status. The servers are started once, before any test in the class.
 */
package com.garrora.gongyi.model.home.ui.tab.live.look;

import static org.junit.Assert.assertEquals;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.gongyi.TestSupport;
import com.garrora.gongyi.model.detail.DetailTests;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.api.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class XwLiveLookActivityTest {
    @BeforeClass
    public static void servers() throws Exception {
        TestSupport.startServers();
    }

    @Test
    public void opensAFinishedLiveAsPlayback() throws Exception {
        DetailTests.playable(System.getProperty(ApiServer.URL_PROPERTY) + "/video/live-l1");
        ARouter.getInstance().build("/home/livedetail").withString("liveId", "l1").navigation(DetailTests.start());
        XwLiveLookActivity a = DetailTests.follow(XwLiveLookActivity.class);
        // The state is set asynchronously, so the test polls for up to 10000 ms instead of
        // checking it right after follow returns.
        TestSupport.waitFor(() -> a.mView.lookView.getState() == 3, 10000);
        assertEquals(3, a.getCurLiveStatus());
    }
}
