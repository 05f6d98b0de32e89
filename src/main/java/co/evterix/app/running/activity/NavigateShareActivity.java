/*
 * Shows a shareable picture of a route. It reads a NavigateShareData from the launching Intent
 * into a NavigateShareView, draws that view into a bitmap and shows the bitmap in an ImageView.
 * onCreate binds the views, moves the top bar below the status bar, loads the data, queues a
 * capture for after layout and wires the share sheet, in that order. The view is captured once
 * after layout and again one second later, and the newest bitmap is kept in shareBitmap. The share
 * action writes that bitmap to a JPEG once and then reuses its path. onDestroy cancels the pending
 * recapture and recycles the bitmap.
 */
package co.evterix.app.running.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.R;
import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.running.bean.NavigateShareData;
import co.evterix.app.running.widget.NavigateShareView;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.app.utils.image.ImageUtilsV2;
import co.evterix.app.widget.ShareDialogV2;
import co.evterix.middleware.widget.share.BottomShareView;

import app.util2.ScreenUtils;
import app.share.ShareContent;
import app.share.SaveAlbumShare;

import rx.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;

public class NavigateShareActivity extends AppCompactBaseActivity {
    @BindView(R.id.rl_nav_topbar)
    public RelativeLayout rl_nav_topbar;

    @BindView(R.id.navigate_share_view)
    public NavigateShareView navigate_share_view;

    @BindView(R.id.image_view)
    public ImageView image_view;

    @BindView(R.id.share_view)
    public BottomShareView share_view;

    /**
     * Path of the JPEG written from shareBitmap; empty until the first share action, after which
     * buildShareContent reuses it instead of saving again.
     */
    private String imagePath;
    /**
     * 生成的分享图片缓存
     */
    private Bitmap shareBitmap;

    /**
     * Handle to the one-second delayed recapture, kept so onDestroy can cancel it if the screen
     * closes before it fires.
     */
    private Subscription recaptureSubscription;

    /**
     * The extra key must match the one loadShareData reads, which fetches the value back with
     * getSerializableExtra.
     */
    public static void launch(Context cxt, NavigateShareData navigateShareData) {
        Intent i = new Intent(cxt, NavigateShareActivity.class);
        i.putExtra("navigateShareData", navigateShareData);
        cxt.startActivity(i);
    }

    /**
     * 将 navigate_share_view 绘制成图片并显示
     */
    private void captureShareImage() {
        // Frees the previous snapshot before replacing it, since each launch captures at least
        // twice.
        if (shareBitmap != null) {
            shareBitmap.recycle();
        }
        // Sizes the bitmap to the view's measured size, which exists only after layout; a zero
        // width or height makes createBitmap throw. ARGB_8888 uses 4 bytes per pixel, so a
        // 1080×1920 view takes about 8.3 MB.
        shareBitmap = Bitmap.createBitmap(navigate_share_view.getMeasuredWidth(), navigate_share_view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shareBitmap);//把shareBitmap转换成canvas
        // Draws the view hierarchy onto the bitmap-backed canvas, so the ImageView shows a static
        // snapshot.
        navigate_share_view.draw(canvas);
        image_view.setImageBitmap(shareBitmap);
    }

    /**
     * 参数
     */
    private void loadShareData() {
        // Null when the extra is absent; the view then gets no data, but the capture still runs.
        NavigateShareData mNavigateShareData = (NavigateShareData) getIntent().getSerializableExtra("navigateShareData");
        if (mNavigateShareData != null) {
            navigate_share_view.setNavigateShareData(mNavigateShareData);
        }
    }

    private void scheduleCapture() {
        /**
         * 等待 layout 完成
         */
        navigate_share_view.post(new Runnable() {
            @Override
            public void run() {
                captureAfterLayout();
            }
        });
    }

    private void setupShareDialog() {
        // buildShareContent becomes the dialog builder's action listener and fills the builder
        // with the image content.
        ShareDialogV2.Builder2 builder = new ShareDialogV2.Builder2()
                // 分享内容定义
                .setActionListener(contentBuilder -> buildShareContent(contentBuilder));
        share_view.setBuilder(builder);
    }

    /**
     * The value the timer emits is ignored; the method only redraws.
     */
    private void recaptureShareImage(Long aLong) {
        captureShareImage();
    }

    private void captureAfterLayout() {
        // Captures now and again after one second. observeOn moves the second capture to the main
        // thread, because RxJava's timer emits on a background scheduler while drawing and
        // setImageBitmap need the UI thread.
        captureShareImage();

        // 延时 1 秒后再次截图
        recaptureSubscription = Observable.timer(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> recaptureShareImage(aLong));
    }

    private Observable<String> buildShareContent(ShareDialogV2.Builder2 contentBuilder) {

        // Saves only when no file exists yet; if no bitmap was ever captured, imagePath stays
        // empty and the next check throws.
        if (TextUtils.isEmpty(imagePath) && shareBitmap != null) {
            imagePath = ImageUtilsV2.saveAsJpeg(shareBitmap);
        }
        // Throws, with the localized save-failed text, when saving returned nothing or the file
        // has since been removed.
        if (TextUtils.isEmpty(imagePath) || !new File(imagePath).exists()) {
            throw new RuntimeException(getString(R.string.save_failed));
        }

        // Only the image path is filled; the other three arguments are empty strings.
        ShareContent shareContent = new ShareContent("", "", imagePath, "");

        // Also registers a SaveAlbumShare for the same file.
        contentBuilder.withContentShare(shareContent).registerShare(new SaveAlbumShare(imagePath));

        return Observable.just(imagePath);
    }

    @OnClick(R.id.iv_nav_back)
    public void onBackClick() {
        // Logs the back-icon tap as an analytics event, then closes the screen as the system back
        // button would.
        new AnalyticsManager.Builder()
                .buildTrack("分享我的路线-返回");

        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigate_share);
        ButterKnife.bind(this);
        // From API 19 onwards openAndroidLStyle is paired with adding the status bar height to the
        // top bar's margin; for example, a 0 margin with a 24 px status bar becomes 24.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            openAndroidLStyle();

            /**
             * 获取状态栏高度
             * 状态栏高度
             */
            ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) rl_nav_topbar.getLayoutParams();
            mp.topMargin += ScreenUtils.getStatusBarHeight();
        }
        // Data is set before the capture is queued, so the first snapshot already includes it.
        loadShareData();
        scheduleCapture();
        setupShareDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a recapture that is still waiting out its one-second delay.
        if (recaptureSubscription != null) {
            recaptureSubscription.unsubscribe();
        }
        if (shareBitmap != null) {
            shareBitmap.recycle();
        }
    }

}
