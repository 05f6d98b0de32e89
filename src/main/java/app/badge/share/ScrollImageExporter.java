/*
 * Renders a ScrollView into a bitmap on the main thread, saves it as a JPEG on the io scheduler,
 * and reports the saved path to an ActionCallback back on the main thread. The isExporting flag
 * makes a call while an export is running return at once; it is reset on success and on error. The
 * acquired flag is passed unchanged to the callback together with the path.
 */
package app.badge.share;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ScrollView;

import co.evterix.app.utils.image.ImageUtilsV2;

import app.progress.ProgressToastView;
import app.subscriber.ProgressSubscriber;
import app.core.common.util.view.ViewBitmapUtils;
import badge.ui.ActionCallback;

import rx.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import rx.schedulers.Schedulers;

import rx.Observable;

public class ScrollImageExporter {

    public boolean isExporting;
    public ProgressToastView progressView;
    public ActionCallback secondTypeView;

    public ScrollImageExporter(ActionCallback secondTypeView, ProgressToastView progressView) {
        this.secondTypeView = secondTypeView;
        this.progressView = progressView;
    }

    /**
     * 导出图片
     */
    public void exportScrollAsImage(final ScrollView scrollView, final boolean acquired) {
        // Drops a repeated request, for example a second tap, until the running export has
        // reported a path or an error.
        if (isExporting) {
            return;
        }
        isExporting = true;
        // The view is drawn to a bitmap on the main thread because Android views must be touched
        // on the UI thread; only the file write moves to io.
        Observable.just(scrollView)
                .subscribeOn(AndroidSchedulers.mainThread())
                .map(new Function<ScrollView, Bitmap>() {
                    @Override
                    public Bitmap apply(ScrollView scrollView) {
                        return ViewBitmapUtils.toBitmap(scrollView);
                    }
                })
                .observeOn(Schedulers.io())
                .map(new Function<Bitmap, String>() {
                    @Override
                    public String apply(Bitmap bitmap) {
                        String path = ImageUtilsV2.saveAsJpeg(bitmap);
                        // Releases the view's drawing cache after the bitmap has been written.
                        scrollView.destroyDrawingCache();
                        return path;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<String>(progressView) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Reset after the base handling so that a failed export does not block
                        // later exports.
                        isExporting = false;
                    }

                    @Override
                    public void onNext(String path) {
                        isExporting = false;
                        // A null or empty path counts as a failed save: a toast is shown and the
                        // callback is not called.
                        if (TextUtils.isEmpty(path)) {
                            progressView.showToast("生成图片失败");
                            return;
                        }
                        secondTypeView.onActionDone(path, acquired);
                    }
                });
    }
}
