/*
 * Drives the share sheet under Robolectric for a video scene that carries a separate address for
 * each WeChat channel. Each pass builds a fresh sheet with sheet() and clicks one channel button.
 * With a WeChat package installed, the sheet should start WXEntryActivity with a rewritten scene,
 * and channel results come back over LiveEventBus. Without that package, a toast appears and the
 * sheet closes.
 */
package com.garrora.gongyi.sdk.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import com.garrora.gongyi.TestSupport;
import com.garrora.gongyi.sdk.share.entity.ShareSuccess;
import com.garrora.gongyi.sdk.share.entity.SocialShareScene;
import com.garrora.gongyi.wxapi.WXEntryActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {
    final Application app = RuntimeEnvironment.getApplication();

    /** A video's scene as the video screen builds it: one address per channel. */
    ActivityController<ShareActivity> sheet() {
        SocialShareScene scene = new SocialShareScene(0);
        scene.title = "拼音入门课";
        scene.url = "http://127.0.0.1/video-share/abc";
        // The extenstion keys name the channels, and the test expects the sheet to put the
        // matching entry into scene.url when that channel is picked.
        scene.extenstion = new LinkedHashMap<>();
        scene.extenstion.put("share_weixin", "http://127.0.0.1/video-share/c1/abc");
        scene.extenstion.put("share_weixin_circle", "http://127.0.0.1/video-share/c2/abc");
        return Robolectric.buildActivity(ShareActivity.class, new Intent(app, ShareActivity.class).putExtra("shareScene", scene)).setup();
    }

    @Test
    public void aVideoSharedToAFriendAndToTheTimelineReportsEachChannelBack() throws Exception {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Installing a package named com.tencent.mm is what makes WeChat count as present; the
        // second test installs nothing.
        shadowOf(app.getPackageManager()).installPackage(wechat);
        List<String> reported = new ArrayList<>();
        LiveEventBus.get("channel_share_success", ShareSuccess.class).observeForever(s -> reported.add(s.shareChannelName));

        // Buttons are paired by index with urls: button 0 must send the share_weixin address as a
        // friend share, and button 1 must send the share_weixin_circle address with isShareCircle
        // set.
        int[] buttons = {R.id.tvShareWeiXin, R.id.tvShareWeiXinFriend};
        String[] urls = {"http://127.0.0.1/video-share/c1/abc", "http://127.0.0.1/video-share/c2/abc"};
        for (int i = 0; i < 2; i++) {
            ActivityController<ShareActivity> sheet = sheet();
            sheet.get().findViewById(buttons[i]).performClick();
            Intent toWeChat = shadowOf(sheet.get()).getNextStartedActivity();
            SocialShareScene sent = toWeChat.getParcelableExtra("shareScene");
            assertEquals(urls[i], sent.url);
            assertEquals(i == 1, sent.isShareCircle);
            // The sheet's outgoing intent is handed to WXEntryActivity directly, and the test
            // waits up to 10 s for that activity to finish by itself.
            WXEntryActivity wx = Robolectric.buildActivity(WXEntryActivity.class, toWeChat).setup().get();
            TestSupport.waitFor(wx::isFinishing, 10000);
            // Pausing and resuming the sheet stands for coming back from WeChat, and the sheet
            // must be closing after that resume.
            sheet.pause().resume();
            assertTrue(sheet.get().isFinishing());
        }
        // Reports may arrive after the loop ends, so the test waits for both. The expected order
        // ties the names to the buttons: the first reports weixin_friend and the second
        // weixin_pengyouquan.
        TestSupport.waitFor(() -> reported.size() == 2, 2000);
        assertEquals(List.of("weixin_friend", "weixin_pengyouquan"), reported);
    }

    @Test
    public void withoutWeChatTheSheetSaysSoAndCloses() throws Exception {
        ActivityController<ShareActivity> sheet = sheet();
        sheet.get().findViewById(R.id.tvShareWeiXin).performClick();
        assertNull(shadowOf(sheet.get()).getNextStartedActivity());
        TestSupport.waitFor(() -> "请安装微信客户端".equals(ShadowToast.getTextOfLatestToast()), 2000);
        assertTrue(sheet.get().isFinishing());
    }
}
