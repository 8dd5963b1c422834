/*
 * Checks the in-app web page screen and the app links its pages can send: a paper PDF to download
 * and preview, a wrong-question PDF that does not exist yet, and a make-PDF request with a missing
 * parameter. open() navigates through ARouter from a plain host Activity, builds the recorded
 * ComWebViewActivity by hand and waits until the WebView shadow reports the address as loaded.
 * Robolectric's WebView runs no page script, so the tests call the WebViewClient's
 * shouldOverrideUrlLoading themselves. They read the outcome from started intents, toasts and the
 * last loaded URL.
 */
package com.garrora.gongyi.model.com.ui.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.gongyi.TestSupport;
import com.garrora.gongyi.model.com.R;
import com.garrora.gongyi.model.com.ui.pdf.PreviewPdfActivity;
import com.garrora.gongyi.sdk.common.CommonKt;
import com.garrora.gongyi.sdk.share.ShareActivity;
import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ComWebViewActivityTest {
    @BeforeClass
    public static void servers() throws Exception {
        TestSupport.startServers();
    }

    /** Opens /comm/webview as the app's callers do and waits until the page's address reaches the WebView. */
    static ComWebViewActivity open(String url) throws Exception {
        // The empty Activity only serves as the navigation context, so the started intent is
        // recorded on its shadow.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build("/comm/webview").withString("url", url).navigation(host);
        // ARouter can start the screen after its interceptors run, so the intent may appear a turn
        // later.
        TestSupport.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null, 5000);
        // After peek has seen the intent, getNextStartedActivity takes it off the queue.
        ComWebViewActivity web = Robolectric.buildActivity(ComWebViewActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        TestSupport.waitFor(() -> url.equals(shadowOf(web.webView).getLastLoadedUrl()), 5000);
        return web;
    }

    @Test
    public void agreementPageThenAPaperPdfLinkDownloadsAndOpensInThePreview() throws Exception {
        // This only checks that the agreement page's address loads; that screen is not used again.
        open(CommonKt.getUSER_SERVICE_URL());

        ComWebViewActivity web = open(CommonKt.getH5_URL() + "/exam-paper-list");
        ComWebViewActivity.InJavaScriptLocalObj bridge =
                (ComWebViewActivity.InJavaScriptLocalObj) shadowOf(web.webView).getJavascriptInterface("java_obj");
        // Before the link is followed, no file for paper-1 exists.
        assertFalse(bridge.paperPdfFileIsExist("paper-1"));
        // The test plays the web engine: it follows the page's first paper link.
        String page = new OkHttpClient().newCall(new Request.Builder().url(CommonKt.getH5_URL() + "/exam-paper-list").build())
                .execute().body().string();
        // Takes the first href using the app's xiwang scheme. In HTML the & signs in its query are
        // written as &amp;, so they are turned back before the link is passed on.
        Matcher link = Pattern.compile("href=\"(xiwang://[^\"]+)\"").matcher(page);
        assertTrue(link.find());
        // true means the client handled the link itself instead of letting the WebView load it.
        assertTrue(shadowOf(web.webView).getWebViewClient().shouldOverrideUrlLoading(web.webView, link.group(1).replace("&amp;", "&")));

        // The PDF downloads in the background, and the preview is started when the download ends.
        TestSupport.waitFor(() -> shadowOf(web).peekNextStartedActivity() != null, 10000);
        Intent preview = shadowOf(web).getNextStartedActivity();
        assertEquals(PreviewPdfActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("一年级数学第一单元测试", preview.getStringExtra("titleName"));
        // The intent points at the downloaded file, which must be non-empty on disk.
        assertTrue(new File(preview.getStringExtra("filePath")).length() > 0);
        // After the download the bridge reports the paper as present.
        assertTrue(bridge.paperPdfFileIsExist("paper-1"));

        // The X5 reader stand-in shows the file plainly; Share opens the share sheet on it.
        PreviewPdfActivity pdf = Robolectric.buildActivity(PreviewPdfActivity.class, preview).setup().get();
        assertFalse(pdf.isFinishing());
        File file = new File(preview.getStringExtra("filePath"));
        // The reader view's first child shows text that begins with the file's name.
        assertTrue(((TextView) pdf.getMTbsReaderView().getChildAt(0)).getText().toString().startsWith(file.getName()));
        pdf.findViewById(R.id.tvShare).performClick();
        Intent share = shadowOf(pdf).getNextStartedActivity();
        // No wait is needed here, because the share screen is started during the click itself.
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
    }

    @Test
    public void aWrongQuestionPdfNotYetMadeSendsBackToItsPage() throws Exception {
        ComWebViewActivity web = open(CommonKt.getH5_URL() + "/exam-paper-list");
        // open_pdf asks for id q9, which has no local file; the client still takes over the link.
        assertTrue(shadowOf(web.webView).getWebViewClient().shouldOverrideUrlLoading(web.webView, "xiwang://app?act=open_pdf&id=q9&name=x"));
        // The toast and the WebView's move to the wrong-paper detail page for q9 must both happen.
        TestSupport.waitFor(() -> "文件不存在,请您重新生成pdf".equals(ShadowToast.getTextOfLatestToast())
                && (CommonKt.getH5_URL() + "/wrong-paper-detail/q9").equals(shadowOf(web.webView).getLastLoadedUrl()), 5000);
    }

    @Test
    public void aPdfToMakeWithoutItsPageCountIsRefused() throws Exception {
        ComWebViewActivity web = open(CommonKt.getH5_URL() + "/exam-paper-list");
        // The create_pdf link lacks the page count the test name refers to.
        assertTrue(shadowOf(web.webView).getWebViewClient().shouldOverrideUrlLoading(web.webView, "xiwang://app?act=create_pdf&id=q9&name=x"));
        // The refusal is only a toast; no new screen is expected.
        TestSupport.waitFor(() -> "参数不全".equals(ShadowToast.getTextOfLatestToast()), 5000);
    }
}
