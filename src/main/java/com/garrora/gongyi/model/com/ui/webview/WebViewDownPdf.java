/*
 * Downloads a PDF for a question id into the paper-PDF directory and reports its local path to a
 * listener. A finished file is named from the MD5 of the id, so a second call for the same id
 * completes at once without a network request. Otherwise the HTTP file callback is wrapped in an
 * Observable, and progress is shown in the activity's loading dialog on the main thread. On
 * completion the temp file is renamed to the final name. dispose() and finish() cancel the current
 * download, and finish() also silences any later callbacks.
 */
package com.garrora.gongyi.model.com.ui.webview;

import android.text.TextUtils;

import com.garrora.gongyi.sdk.common.util.Logger;
import com.garrora.gongyi.sdk.common.util.external_storage.ExternalStorageType;
import com.garrora.gongyi.sdk.common.util.external_storage.ExternalStorageUtil;
import com.garrora.gongyi.sdk.common.util.toast.MessageToastKt;
import com.garrora.gongyi.sdk.http.OkGo;
import com.garrora.gongyi.sdk.http.callback.FileCallback;
import com.garrora.gongyi.sdk.http.model.Progress;
import com.garrora.gongyi.sdk.http.model.Response;
import com.garrora.gongyi.sdk.http.request.HttpRequest;
import com.garrora.gongyi.work.base.component.BaseActivity;
import com.tencent.smtt.utils.Md5Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.text.NumberFormat;

public class WebViewDownPdf {
    /**
     * Subscription of the running download; disposing it cancels the HTTP request through the
     * cancellable set on the emitter.
     */
    private Disposable downloadDisposable;
    /**
     * Once true, every observer callback returns before touching the activity or the listener.
     */
    private boolean isFinishing = false;

    public void downloadPdf(BaseActivity activity, String downloadUrl, String questionId, DownloadPdfListener downloadPdfListener) {
        //最终的文件路径
        String downloadPdfPath = ExternalStorageUtil.getDirectoryByDirType(ExternalStorageType.PAPER_PDF);
        // Same naming scheme that WebViewPdfUtil.paperPdfIsExists checks, so both agree on whether
        // a paper PDF exists.
        String downloadFinalPdfName = "/" + Md5Utils.getMD5(questionId) + ".pdf";
        File downloadFinalFilePdf = new File(downloadPdfPath + downloadFinalPdfName);
        if (downloadFinalFilePdf.exists()) {
            // Cache hit: the listener is called synchronously, no dialog is shown and the URL is
            // never checked.
            downloadPdfListener.downloadComplete(downloadFinalFilePdf.getAbsolutePath());
            return;
        }

        //下载之时使用的临时文件  下载成功之后改名为最终文件
        String downloadTempPdfName = "/" + System.currentTimeMillis() + ".pdf";
        // Written under a timestamp name so that an incomplete download never carries the final
        // name that the existence check above relies on.
        File downloadTempFilePdf = new File(downloadPdfPath + downloadTempPdfName);

        if (TextUtils.isEmpty(downloadUrl)) {
            MessageToastKt.showToast("下载pdf的url为空");
            downloadPdfListener.downloadFail();
            return;
        }
        // Cancels a previous download started from this instance before a new subscription
        // replaces the field.
        dispose();

        activity.showLoadingDialog("开始下载pdf");
        Observable.create((ObservableOnSubscribe<Progress>) e -> {
                HttpRequest<File> request = OkGo.get(downloadUrl);
                e.setCancellable(request::cancel);
                request.execute(new FileCallback(downloadPdfPath, downloadTempPdfName) {
                    @Override
                    public void onSuccess(Response<File> response) {
                        Logger.i("WebViewDownPdf", "download onSuccess e=" + e.isDisposed());

                        // No item is emitted for the file itself; the rename happens in the
                        // observer's onComplete.
                        e.onComplete();
                    }

                    @Override
                    public void onError(Response<File> response) {
                        downloadTempFilePdf.delete();
                        // tryOnError does not route the error to the global RxJava handler when
                        // the stream is already disposed, for example after finish().
                        e.tryOnError(response.getException());
                        Logger.i("WebViewDownPdf", "download onError=");
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        // Progress arrives on the callback's thread; observeOn moves it to the
                        // main thread before the dialog is updated.
                        e.onNext(progress);
                        Logger.i("WebViewDownPdf", "download downloadProgress=");
                    }
                });
        })
                .doOnSubscribe(disposable -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Progress>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        downloadDisposable = disposable;
                    }

                    @Override
                    public void onNext(Progress progress) {
                        if (isFinishing) {
                            return;
                        }
                        Logger.i("WebViewDownPdf", "下载进度=" + NumberFormat.getPercentInstance().format(progress.fraction));
                        // The fraction is formatted as a percentage, for example 0.42 shows as 42%
                        // in an English locale.
                        activity.showLoadingDialog("下载进度" + NumberFormat.getPercentInstance().format(progress.fraction));
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (isFinishing) {
                            return;
                        }
                        MessageToastKt.showToast("下载pdf失败,请重试");
                        activity.hideLoadingDialog();
                        downloadPdfListener.downloadFail();
                    }

                    @Override
                    public void onComplete() {
                        if (isFinishing) {
                            return;
                        }
                        // After the rename, a later call for the same id takes the early cache
                        // return.
                        downloadTempFilePdf.renameTo(new File(downloadFinalFilePdf.getAbsolutePath()));
                        activity.hideLoadingDialog();
                        downloadPdfListener.downloadComplete(downloadFinalFilePdf.getAbsolutePath());
                        Logger.i("WebViewDownPdf", "download complete=");
                    }
                });
    }

    private void dispose() {
        if (downloadDisposable != null) {
            downloadDisposable.dispose();
        }
    }

    public void finish() {
        dispose();
        isFinishing = true;
    }

    /**
     * Both callbacks run on the main thread or synchronously inside downloadPdf; downloadComplete
     * receives an absolute local file path.
     */
    interface DownloadPdfListener {
        void downloadComplete(String pdfUrl);

        void downloadFail();
    }
}
