/*
 * Turns the rendered content of a WebView into a PDF by scrolling it, taking drawing-cache shots
 * of the visible area, and cutting or stitching those shots into fixed-height pages of a
 * PdfDocument. The file is saved under a per-user name built from an id. createPdf may first ask
 * for confirmation when free storage is low. realCreatePdf then measures the content height and
 * posts the page generation to the WebView's thread, reporting start, completion or error to a
 * listener. The same id-to-path rule is used to check, open, share and delete the generated file.
 * Opening goes through the "/comm/previewPdf" route, sharing goes through the share screen, and
 * analytics events are recorded for both.
 */
package com.garrora.gongyi.model.com.ui.webview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.pdf.PdfDocument;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.garrora.gongyi.model.servvice.entity.User;
import com.garrora.gongyi.sdk.common.util.Logger;
import com.garrora.gongyi.sdk.common.util.external_storage.ExternalStorageType;
import com.garrora.gongyi.sdk.common.util.external_storage.ExternalStorageUtil;
import com.garrora.gongyi.sdk.common.util.storage.StorageQueryUtil;
import com.garrora.gongyi.sdk.dog.CommonDialog;
import com.garrora.gongyi.sdk.sensor.SensorEvent;
import com.garrora.gongyi.sdk.share.ShareActivity;
import com.garrora.gongyi.sdk.share.entity.SocialShareScene;
import com.garrora.gongyi.work.base.executor.HiExecutor;
import com.garrora.gongyi.work.base.sp.UserPreHelper;
import com.tencent.smtt.utils.Md5Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class WebViewPdfUtil {
    /**
     * 获取一个 View 的缓存视图（去除底部距离）
     */
    @SuppressWarnings("unused")
    private static Bitmap getViewBitmapWithoutBottom(View view) {
        if (view == null) {
            return null;
        }
        // The drawing cache is enabled and built before measuring, and is read after measuring.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        if (Build.VERSION.SDK_INT >= 11) {
            // On API 11 and later the view is measured exactly at its current size; otherwise it
            // is measured unspecified and laid out at that size.
            view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(),
                    View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(
                    view.getHeight(), View.MeasureSpec.EXACTLY));
        } else {
            view.measure(View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        // The bottom padding is removed from the height, for example a measured height of 1000
        // with 40 padding gives 960 rows.
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache(), 0, 0,
                view.getMeasuredWidth(), view.getMeasuredHeight()
                        - view.getPaddingBottom());
        view.setDrawingCacheEnabled(false);
        view.destroyDrawingCache();
        return bitmap;
    }

    /**
     * 获取一个 View 的缓存视图
     */
    private static Bitmap getViewBitmap(View view) {
        if (view == null) {
            return null;
        }

        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();

        if (Build.VERSION.SDK_INT >= 11) {
            view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
        } else {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }

        Logger.i("savePdf", "getViewBitmap drawingCacheHeight=" + view.getDrawingCache().getHeight() + ",v.getMeasuredHeight()=" + view.getMeasuredHeight());
        Bitmap drawingCache = view.getDrawingCache();
        // The height is clamped to the cache height because createBitmap throws when the requested
        // rows exceed the source. For example, a cache of 1800 and a measured height of 1920 give
        // an 1800-row shot, so shots may be shorter than a page.
        Bitmap bitmap = Bitmap.createBitmap(drawingCache, 0, 0, view.getMeasuredWidth(), Math.min(drawingCache.getHeight(), view.getMeasuredHeight()));

        view.setDrawingCacheEnabled(false);
        view.destroyDrawingCache();
        return bitmap;
    }

    /**
     * 保存网页内容为pdf的文件
     */
    private static void saveWebViewToPdf(WebView webView, int webContentHeight, int totalPage,
                                         File destinationFilePdf, PdfGeneratorListener listener) {
        PdfDocument document = new PdfDocument();
        try {
            int pageHeight;
            int pdfWidth;
            // Starts at the top so the first shot is the first screen of content.
            webView.scrollTo(0, 0);
            // 加载缓存
            webView.buildDrawingCache(true);
            webView.setDrawingCacheEnabled(true);
            // 去除滚动条
            webView.setVerticalScrollBarEnabled(false);

            // Page width in PDF points equals the view width in pixels, because pages are drawn
            // with an identity matrix.
            pdfWidth = webView.getWidth();
            int pdfHeight = webView.getHeight();

            if (totalPage == 1) {
                // A single page is width times this ratio, for example 1080 gives 1527 after
                // truncation.
                pageHeight = (int) (pdfWidth * 1.414285714285714);
            } else {
                // Content is split evenly by integer division, for example 6000 over 3 pages gives
                // 2000, and any remainder is dropped.
                pageHeight = webContentHeight / totalPage;
            }
            // 当前页面已显示的高度
            int sHeight = pdfHeight;
            // Content taller than one screen goes through the scroll loop; otherwise a single shot
            // makes a single page.
            if (webContentHeight > pdfHeight) {
                // 上一轮未满一页、留待合成的截图
                Bitmap pageLastShotView = null;
                // 已打印的页数
                int printPageCount = 0;
                // Each round takes one shot, emits at most one page from it, scrolls, and may add
                // a final page once the end is reached.
                while (true) {
                    Bitmap pageShotView = getViewBitmap(webView);
                    // 本轮未满一页、留给下一轮合成的截图
                    Bitmap pendingShotView = null;
                    // 本轮需要滚动的距离
                    int scrollHeight;
                    // A shot at least one page tall gives a page from its top rows, then the view
                    // scrolls a full page.
                    if (pageShotView.getHeight() >= pageHeight) {
                        // 直接输出到PDF
                        bitmapToPdf(cutBitmap(pdfWidth, pageHeight, 0, pageShotView), document, pdfWidth, pageHeight);
                        printPageCount++;
                        scrollHeight = pageHeight;
                    } else {
                        if (pageLastShotView != null) {
                            // The held shot goes at the top and the current shot directly below
                            // it; rows beyond pageHeight fall outside the bitmap and are dropped.
                            bitmapToPdf(mergeBitmap(pdfWidth, pageHeight, pageLastShotView,
                                    0, 0, pageShotView, 0, pageLastShotView.getHeight()), document, pdfWidth, pageHeight);
                            printPageCount++;
                            // Scroll only by what the page still lacked, e.g. page 2000 and shot 1500
                            // give a scroll of 500.
                            scrollHeight = pageHeight - pageLastShotView.getHeight();
                        } else {
                            pendingShotView = pageShotView;
                            // Scroll a whole screen so the next shot continues right below this one.
                            scrollHeight = pageShotView.getHeight();
                        }
                    }
                    webView.scrollBy(0, scrollHeight);
                    sHeight += scrollHeight;
                    // 网页的内容高度已全部加载，输出最后一页
                    if (printPageCount < totalPage && sHeight >= webContentHeight) {
                        Bitmap lastShotView = getViewBitmap(webView);
                        // 最后一页的高度依然大于pdf的高度
                        if (lastShotView.getHeight() >= pageHeight) {
                            // Takes the bottom pageHeight rows of the shot, for example a shot of
                            // 1800 and a page of 1500 give top 300.
                            int top = lastShotView.getHeight() - pageHeight;
                            bitmapToPdf(cutBitmap(pdfWidth, pageHeight, top, lastShotView), document, pdfWidth, pageHeight);
                            printPageCount++;
                        } else {
                            // 与本轮截图合成一页PDF
                            int diff = pageHeight - lastShotView.getHeight();
                            // This round's shot is drawn with its top at max(shot height minus
                            // diff, 0), then the last shot is drawn over it from y 0. For example,
                            // a page of 2000, a last shot of 1200 and a shot of 1800 give diff 800
                            // and a top of 1000.
                            bitmapToPdf(mergeBitmap(pdfWidth, pageHeight, pageShotView, 0,
                                    Math.max(pageShotView.getHeight() - diff, 0), lastShotView,
                                    0, 0), document, pdfWidth, pageHeight);
                            printPageCount++;
                        }
                    }
                    // 当加载内容 >= 网页内容总高度，则完成PDF生成
                    if (sHeight >= webContentHeight) {
                        // Termination depends only on sHeight reaching the content height, not on
                        // the page count.
                        break;
                    }
                    // Holds a short shot for merging next round; it becomes null after any round
                    // that printed a page.
                    pageLastShotView = pendingShotView;
                }
            } else {
                Bitmap pageShotView = getViewBitmap(webView);
                // The page is a blank pageHeight bitmap with the single shot drawn at its top.
                Bitmap bigCanvas = Bitmap.createBitmap(pdfWidth, pageHeight, Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(bigCanvas);
                canvas.drawBitmap(pageShotView, 0, 0, null);
                bitmapToPdf(bigCanvas, document, pdfWidth, pageHeight);
            }

            try {
                // A write failure is reported as a storage error, and the return skips
                // pdfComplete.
                savePDFDocumentToStorage(destinationFilePdf, document);
            } catch (IOException e) {
                e.printStackTrace();
                if (listener != null) {
                    listener.pdfError("空间不足或其他异常,请重试");
                }
                return;
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            System.gc();
            if (listener != null) {
                listener.pdfError("生成pdf文件失败,请重试");
            }
            return;
        } finally {
            // Runs on every path, including both early returns, restoring scroll position,
            // scrollbar and cache state and closing the document.
            webView.scrollTo(0, 0);
            webView.setVerticalScrollBarEnabled(true);
            webView.setDrawingCacheEnabled(false);
            webView.destroyDrawingCache();
            document.close();
        }
        // Runs only when neither error path was taken.
        if (listener != null) {
            listener.pdfComplete(destinationFilePdf.getAbsolutePath());
        }
    }

    /**
     * 将bitmap保存为pdf格式
     */
    private static void bitmapToPdf(Bitmap bitmap, PdfDocument document, int pdfWidth, int pageHeight) {
        // Each page is pdfWidth by pageHeight points; every page is built with number 1, and the
        // bitmap is drawn at the origin with rows beyond the page clipped.
        PdfDocument.PageInfo pageInfo = new PdfDocument
                .PageInfo.Builder(pdfWidth, pageHeight, 1).create();
        // PdfDocument allows one open page at a time, so startPage and finishPage must stay paired
        // within this call.
        PdfDocument.Page page = document.startPage(pageInfo);
        Canvas canvas = page.getCanvas();
        Matrix matrix = new Matrix();
        canvas.drawBitmap(bitmap, matrix, null);
        document.finishPage(page);
    }

    /**
     * 生成pdf文件
     */
    private static File savePDFDocumentToStorage(File destinationFilePdf,
                                                 PdfDocument document) throws IOException {

        File destinationDir = destinationFilePdf.getParentFile();
        FileOutputStream out = null;

        // A file with no parent directory is not written and no exception is thrown.
        if (destinationDir == null) {
            return null;
        }

        // A directory that cannot be created raises IOException, which saveWebViewToPdf reports to
        // the listener.
        if (!destinationDir.exists() && !destinationDir.mkdirs()) {
            throw new IOException("Couldn't create directory: " + destinationDir);
        }
        boolean deleteFailed = false;
        if (destinationFilePdf.exists()) {
            deleteFailed = !destinationFilePdf.delete();
        }
        try {
            // 旧文件删除失败时直接覆盖写入
            if (deleteFailed || destinationFilePdf.createNewFile()) {
                out = new FileOutputStream(destinationFilePdf);
                document.writeTo(out);
                out.close();
                // 关闭生成的pdf文件
                document.close();
            }
            return destinationFilePdf;
        } catch (IOException e) {
            e.printStackTrace();
            // The stream is closed before the exception is rethrown to saveWebViewToPdf.
            if (out != null) {
                out.close();
            }
            throw e;
        }
    }

    /**
     * 剪切图片
     */
    private static Bitmap cutBitmap(int pdfWidth, int pageHeight, int top,
                                    Bitmap extraPageShotView) {
        // Requires the source to hold at least top plus pageHeight rows and pdfWidth columns;
        // callers only cut shots at least one page tall.
        return Bitmap.createBitmap(extraPageShotView, 0, top, pdfWidth,
                pageHeight, null, false);
    }

    /**
     * @param w              页面宽度（作为生成位图的宽）
     * @param h              页面高度（作为生成位图的高）
     * @param mdstBmp        第一个Bitmap对象
     * @param mdstBmpLeft    第一个Bitmap对象在所要生成的位图中的左边x坐标
     * @param mdstBmpTop     第一个Bitmap对象在所要生成的位图中的顶部y坐标
     * @param mExtraPageShot 第二个Bitmap对象
     * @param extraLeft      第二个Bitmap对象在所要生成的位图中的左边x坐标
     * @param extraTop       第二个Bitmap对象在所要生成的位图中的顶部y坐标
     * @return 合并后的Bitmap对象
     */
    private static Bitmap mergeBitmap(int w, int h, Bitmap mdstBmp,
                                      float mdstBmpLeft, float mdstBmpTop, Bitmap mExtraPageShot,
                                      float extraLeft, float extraTop) {
        // Returns null without drawing when either bitmap is missing.
        if (mdstBmp == null || mExtraPageShot == null) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        Canvas bigcanvas = new Canvas(bitmap);
        bigcanvas.drawBitmap(mdstBmp, mdstBmpLeft, mdstBmpTop, null);
        // Drawn second, so it covers the first bitmap wherever they overlap.
        bigcanvas.drawBitmap(mExtraPageShot, extraLeft, extraTop, null);
        bigcanvas.save();
        bigcanvas.restore();
        return bitmap;
    }

    //============================对外提供方法============================================

    /**
     * 创建pdf文件,剩余存储空间不多时先提示是否继续
     */
    public static void createPdf(String questionId, int downLoadPdf, Activity activity, WebView webView,
                                 PdfGeneratorListener listener) {
        long availaleSize = StorageQueryUtil.queryAvaliableSize();
        // Only values strictly between 1 and 30 trigger the confirmation dialog; all other values
        // generate the PDF straight away.
        if (availaleSize > 1 && availaleSize < 30) {
            // The cancel button only records the click, while the confirm button starts
            // generation.
            CommonDialog.createCommonDialog(activity, false,
                    "您的手机剩余存储空间不多了,继续保存有可能会保存失败,是否继续保存文件",
                    "不保存", "继续",
                    true, v -> SensorsDataAutoTrackHelper.trackViewOnClick(v), v -> {
                        realCreatePdf(questionId, downLoadPdf, webView, listener);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }).show();
        } else {
            realCreatePdf(questionId, downLoadPdf, webView, listener);
        }
    }

    private static void realCreatePdf(String questionId, int downLoadPdf, WebView webView,
                                      PdfGeneratorListener listener) {
        // pdfStart fires before the id is validated, so an error callback may follow it at once on
        // the calling thread.
        listener.pdfStart();
        // Ids containing a path separator are rejected so the PDF name cannot reach another
        // directory.
        if (!isSinglePathComponent(questionId)) {
            listener.pdfError("生成pdf文件失败,请重试");
            return;
        }
        File pdfFile = new File(ExternalStorageUtil.getWritePath(getPdfNameById(questionId), ExternalStorageType.ERROR_PDF));
        // Content height is given in CSS pixels and scaled into view pixels, for example 2000 at
        // scale 1.5 gives 3000; it is computed before posting.
        int webContentHeight = (int) (webView.getContentHeight() * webView.getScale());
        // saveWebViewToPdf runs inside the task posted to the WebView's thread, and its listener
        // calls come from there.
        webView.post(() -> {
            saveWebViewToPdf(webView, webContentHeight, downLoadPdf, pdfFile, listener);
        });
    }


    public static String getUrlDecodeValue(Map<String, String> map, String key) {
        // A missing or empty value yields an empty string, as does an unsupported encoding.
        String value = map.get(key);
        if (!TextUtils.isEmpty(value)) {
            try {
                // Percent escapes are decoded and '+' becomes a space, for example "a%2Bb+c" gives
                // "a+b c".
                return URLDecoder.decode(value, "utf-8");
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
                return "";
            }
        }
        return "";
    }

    public static String getSubject(Map<String, String> map) {
        // Same decoding as getUrlDecodeValue with the fixed key "subject".
        String value = map.get("subject");
        if (!TextUtils.isEmpty(value)) {
            try {
                return URLDecoder.decode(value, "utf-8");
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
                return "";
            }
        }
        return "";
    }

    public static String getGradeTerm(Map<String, String> map) {
        // Same decoding as getUrlDecodeValue with the fixed key "grade_term".
        String value = map.get("grade_term");
        if (!TextUtils.isEmpty(value)) {
            try {
                return URLDecoder.decode(value, "utf-8");
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
                return "";
            }
        }
        return "";
    }

    public static void deletePdf(String id) {
        // Ids with a path separator are ignored silently, and the delete result is not checked.
        if (!isSinglePathComponent(id)) {
            return;
        }
        File pdfFile = new File(ExternalStorageUtil.getWritePath(
                getPdfNameById(id), ExternalStorageType.ERROR_PDF));
        if (pdfFile.exists()) {
            pdfFile.delete();
        }
    }

    /**
     * 判断是否已经存在pdf文件
     */
    public static String pdfFileIsExists(String id) {
        // Returns the absolute path when the file exists, and an empty string for an empty id, a
        // rejected id or a missing file.
        if (!TextUtils.isEmpty(id) && isSinglePathComponent(id)) {
            String path = ExternalStorageUtil.getWritePath(getPdfNameById(id), ExternalStorageType.ERROR_PDF);

            File file = new File(path);
            if (file.exists()) {
                return file.getAbsolutePath();
            }
        }
        return "";
    }

    /**
     * 判断是否已经存在试卷pdf文件
     */
    public static boolean paperPdfIsExists(String id) {
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        String paperPdfPath = ExternalStorageUtil.getDirectoryByDirType(ExternalStorageType.PAPER_PDF);
        // Uses the same MD5 naming as WebViewDownPdf, so true means downloadPdf would complete
        // from its cache.
        String paperPdfName = "/" + Md5Utils.getMD5(id) + ".pdf";
        File paperPdfFile = new File(paperPdfPath + paperPdfName);
        return paperPdfFile.exists();
    }

    public static void createPdfAfterOpenPdf(Context context, WebView webView, String filePath, String titleName,
                                             String subject, String gradeTerm) {

        ARouter.getInstance().build("/comm/previewPdf")
                .withString("filePath", filePath)
                .withString("titleName", titleName)
                .withString("subject", subject)
                .withString("grade_term", gradeTerm)
                .withString("sensor_source","wrongQuestion")
                .navigation(context);
        // After launching the preview, the WebView steps back one history entry when it has one.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        }
    }


    /**
     * 试卷 直接打开pdf 不需要判断是否存在 不需要返回
     */
    public static void papgerOpenPdf(Context context, String filePath, String titleName,
                                     String subject, String gradeTerm
                                     ) {
        // Same preview route as openPdf, but the analytics source is "examinationPaper" and no
        // existence check is made.
        ARouter.getInstance()
                .build("/comm/previewPdf")
                .withString("filePath", filePath)
                .withString("titleName", titleName)
                .withString("subject", subject)
                .withString("grade_term", gradeTerm)
                .withString("sensor_source","examinationPaper")
                .navigation(context);

    }


    private static boolean isSinglePathComponent(String id) {
        // Null counts as a single component; for example "42" passes and "a/b" fails.
        return id == null || (id.indexOf('/') < 0 && id.indexOf(File.separatorChar) < 0);
    }

    public static String getPdfNameById(String id) {
        // Throws instead of returning a name, so callers validate first to avoid the exception.
        if (!isSinglePathComponent(id)) {
            throw new IllegalArgumentException("Invalid pdf id: " + id);
        }
        StringBuilder pdfName = new StringBuilder();
        UserPreHelper helper = UserPreHelper.Companion.getInstance();
        User user = helper.getUserInfo();
        // A logged-in user id adds a subdirectory, for example user "u1" and id "42" give
        // "/u1/42.pdf", while no user gives "/42.pdf".
        if (user != null && !TextUtils.isEmpty(user.getId())) {
            pdfName.append("/").append(user.getId());
        }
        pdfName.append("/").append(id).append(".pdf");
        return pdfName.toString();
    }

    public static boolean openPdf(Context context, String questionId, String titleName, String subject, String gradeTerm) {

        //pdf文件已经存在才直接打开pdf文件
        String pdfFilePath = pdfFileIsExists(questionId);

        if (TextUtils.isEmpty(pdfFilePath)) {
            // Records result "0" when no file exists and "1" before opening; false tells the
            // caller that the PDF has to be generated first.
            openPdfSensor(subject, gradeTerm, "0");
            return false;
        }
        openPdfSensor(subject, gradeTerm, "1");
        ARouter.getInstance()
                .build("/comm/previewPdf")
                .withString("filePath", pdfFilePath)
                .withString("titleName", titleName)
                .withString("subject", subject)
                .withString("grade_term", gradeTerm)
                .withString("sensor_source","wrongQuestion")
                .navigation(context);

        return true;
    }


    public static boolean sharePdf(Context context, String questionId, String titleName, String subject, String gradeTerm) {
        // Shares only an existing generated file and returns false otherwise, without an analytics
        // event.
        String pdfFilePath = pdfFileIsExists(questionId);
        if (TextUtils.isEmpty(pdfFilePath)) {
            return false;
        }
        realCallShareAct(context, pdfFilePath, titleName, subject, gradeTerm,"wrongQuestion");
        return true;
    }

    public static void realCallShareAct(Context context, String filePath, String titleName,
                                        String subject, String gradeTerm,String shareSource) {
        SocialShareScene scene = new SocialShareScene(0);
        scene.extenstion = new HashMap<>();
        scene.title = titleName;
        // The file path and the subject and grade extras are passed to the share screen in the
        // extension map.
        scene.extenstion.put("originFilePath", filePath);
        scene.extenstion.put("not_weixin_circle", "");
        scene.extenstion.put("not_qq_zone", "");
        scene.extenstion.put("not_copyurl", "");
        scene.extenstion.put("share_source", shareSource);
        scene.extenstion.put("subject", subject);
        scene.extenstion.put("grade_term", gradeTerm);
        scene.shareMediaObject = 2;
        ShareActivity.Companion.actionLaunch(context, scene);
    }


    public static void sharePdfSensor(String subject_name, String replace_grade, String share_type, String share_state,String shareSource) {

        // share_type is recorded under the key "sharing_mode" and share_state under the key
        // "result".
        Map<String, String> map = new HashMap<>(5);
        map.put("subject_name", subject_name);
        map.put("replace_grade", replace_grade);
        map.put("sharing_mode", share_type);
        map.put("result", share_state);
        map.put("shareSource", shareSource);
        SensorEvent.trackClickParam("Wrongquestion_share", map);

    }


    public static void openPdfSensor(String subject_name, String replace_grade, String have_pdf) {

        // The have_pdf flag is recorded under "result", matching the "0" or "1" values sent by
        // openPdf.
        Map<String, String> map = new HashMap<>(5);

        map.put("subject_name", subject_name);
        map.put("replace_grade", replace_grade);
        map.put("result", have_pdf);

        SensorEvent.trackClickParam("Wrongquestion_open_file", map);

    }


    /**
     * pdfStart is called on the caller's thread; pdfComplete and pdfError come either from there
     * or from the task posted to the WebView.
     */
    interface PdfGeneratorListener {
        void pdfStart();

        void pdfComplete(String path);

        void pdfError(String errorInfo);
    }
}
