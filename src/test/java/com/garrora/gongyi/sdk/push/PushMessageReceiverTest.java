package com.garrora.gongyi.sdk.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import com.garrora.gongyi.TestSupport;
import com.garrora.gongyi.model.AppStart;
import com.garrora.gongyi.model.com.ui.splash.SplashActivity;
import com.garrora.gongyi.model.detail.ui.detial.VideoDetailActivity;
import com.garrora.gongyi.model.home.ui.main.MainActivity;
import com.ixlatra.chatsdk.PMDefs;
import com.ixlatra.chatsdk.TMPushReceiver;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushMessageReceiverTest {
    static final String VIDEO_LINK = "xiwang://app?act=video_detail&video_id=v7";

    @Test
    public void clickingAPushedVideoLinkOpensThatVideo() throws Exception {
        Application app = AppStart.start();
        shadowOf(app).checkActivities(true); // an Intent no Activity takes fails, as on a device
        AppStart.started(MainActivity.class);
        // The start task's push SDK binds the user and opens its own channel (it reports "not connected" here).
        TestSupport.waitFor(() -> shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> TMPushReceiver.ACTION.equals(i.getAction())), 10000);

        // The channel's native library hands over a clicked notification as a message entity.
        PMDefs.TMPushMsgEntity message = new PMDefs.TMPushMsgEntity();
        Field payload = PMDefs.TMPushMsgEntity.class.getDeclaredField("payload");
        payload.setAccessible(true);
        payload.set(message, VIDEO_LINK);
        app.sendBroadcast(new Intent(TMPushReceiver.ACTION).setPackage(app.getPackageName())
                .putExtra(TMPushReceiver.EXTRA_TYPE, TMPushReceiver.TYPE_NOTIFICATION).putExtra(TMPushReceiver.EXTRA_MESSAGE, message));

        // The app's receiver asks for whichever Activity takes its push action; the system picks it from the manifest.
        Intent[] push = new Intent[1];
        TestSupport.waitFor(() -> (push[0] = shadowOf(app).getNextStartedActivity()) != null, 5000);
        assertEquals(SplashActivity.class.getName(), app.getPackageManager().resolveActivity(push[0], 0).activityInfo.name);
        Robolectric.buildActivity(SplashActivity.class, push[0]).setup();
        Intent main = AppStart.started(MainActivity.class);
        assertEquals(VIDEO_LINK, main.getStringExtra(PushMessageReceiver.TALPUSHKEY));
        Robolectric.buildActivity(MainActivity.class, main).setup();
        assertEquals("v7", AppStart.started(VideoDetailActivity.class).getStringExtra("videoId"));
    }
}
