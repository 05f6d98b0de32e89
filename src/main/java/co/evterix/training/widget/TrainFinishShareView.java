/*
 * Builds a share card from a layout, exposes its text and image views so callers can fill them,
 * and turns two of its layouts into JPEG files. A caller sets the avatar URL and listener, then
 * calls saveShareImages. That loads the avatar bitmap and places it in the view. It then captures
 * contentLayout and mainLayout from their drawing caches and saves both on the io scheduler.
 * Results reach ShareSnapShootListener on the main thread. Without an avatar URL nothing is
 * captured and no callback fires.
 */
package co.evterix.training.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.evterix.app.utils.image.ImageUtilsV2;
import co.evterix.training.R;

import com.facebook.drawee.view.SimpleDraweeView;

import app.rx.SimpleSubscriber;
import app.util2.ImageLoader;
import app.util2.FontUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import rx.schedulers.Schedulers;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 分享界面
 */
public class TrainFinishShareView extends RelativeLayout {


    /**
     * Public so that callers can fill in titles, distance, time, progress and rank before a
     * snapshot is taken.
     */
    public TextView titleText, distanceText, timeText, progressText, rankText, nameText, distanceSubText;
    public LinearLayout distanceLayout, titleDistanceLayout, rankLayout;
    public SimpleDraweeView avatarView;
    public ImageView badgeImage, titleImage;
    private Context context;

    private boolean shareInProgress = false;
    private Bitmap cachedBitmap = null;
    private String avatarUrl;
    private View mainLayout, contentLayout;
    private ShareSnapShootListener listener;
    private Typeface typeface;

    public TrainFinishShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public void setShareSnapShootListener(ShareSnapShootListener listener) {
        this.listener = listener;
    }

    /**
     * 初始化
     */
    private void initViews() {
        // Inflates with this view as the parent so the layout's children are attached here; every
        // findViewById below depends on it.
        LayoutInflater.from(context).inflate(R.layout.train_view_share_train_finish, this);

        // The typeface loaded here is applied to the number and unit text views at the end of this
        // method.
        typeface = FontUtils.getTypeface("fonts/bebasneue_bold.ttf");

        mainLayout = findViewById(R.id.layout_train_share_main);
        contentLayout = findViewById(R.id.layout_train_share_content);

        titleText = (TextView) this.findViewById(R.id.tv_share_view_title);
        distanceText = (TextView) this.findViewById(R.id.tv_share_view_distance);
        timeText = (TextView) this.findViewById(R.id.tv_share_view_time);
        progressText = (TextView) this.findViewById(R.id.tv_share_view_progress);
        rankText = (TextView) this.findViewById(R.id.tv_share_view_rank);
        rankText = (TextView) this.findViewById(R.id.tv_share_view_rank);

        nameText = (TextView) this.findViewById(R.id.tv_share_view_name);
        distanceSubText = (TextView) this.findViewById(R.id.tv_share_view_dis);
        distanceLayout = (LinearLayout) this.findViewById(R.id.layout_share_view_distance);
        titleDistanceLayout = (LinearLayout) this.findViewById(R.id.layout_share_view_title_distance);
        rankLayout = (LinearLayout) this.findViewById(R.id.layout_train_view_rank);

        avatarView = (SimpleDraweeView) this.findViewById(R.id.imageview_avatar);
        badgeImage = (ImageView) this.findViewById(R.id.imageview_train_share_badge);
        titleImage = (ImageView) this.findViewById(R.id.imageview_train_share_title);

        distanceSubText.setTypeface(typeface);
        distanceText.setTypeface(typeface);
        progressText.setTypeface(typeface);
        timeText.setTypeface(typeface);
        ((TextView) findViewById(R.id.tv_share_view_distance_km)).setTypeface(typeface);
        ((TextView) findViewById(R.id.tv_share_view_dis_km)).setTypeface(typeface);
    }

    /**
     * Turns off the caches that getContentBitmap and getMainBitmap enabled; it runs after both
     * JPEGs are written, because the saved bitmaps come from these caches.
     */
    private void clearDrawingCaches() {
        mainLayout.setDrawingCacheEnabled(false);
        contentLayout.setDrawingCacheEnabled(false);
    }

    public class ShareImagePaths {
        /**
         * Path of the JPEG made from contentLayout; outSidePath holds the one made from
         * mainLayout.
         */
        public String inSidePath;
        public String outSidePath;

        public ShareImagePaths(String inSidePath, String outSidePath) {
            this.inSidePath = inSidePath;
            this.outSidePath = outSidePath;
        }
    }

    public void saveShareImages() {
        // With a null URL the method returns without loading, capturing or calling the listener.
        if (avatarUrl != null) {// 异步加载相应的头像并对View进行填充
            ImageLoader.getInstance().loadBitmap(context, avatarUrl, new ImageLoader.BitmapLoadListener() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap) {
                    if (bitmap != null) {
                        // The avatar is set before the captures, so both saved images include it.
                        avatarView.setImageBitmap(bitmap);

                        final Bitmap contentBitmap = getContentBitmap();
                        final Bitmap mainBitmap = getMainBitmap();

                        // If either capture is null, no file is written and the listener gets
                        // onSnapshotFailed.
                        if (contentBitmap != null && mainBitmap != null) {
                            Observable.create(new ObservableOnSubscribe<ShareImagePaths>() {
                                @Override
                                public void subscribe(ObservableEmitter<ShareImagePaths> emitter) {
                                    // With no listener set, nothing is saved or emitted, and the
                                    // subscriber receives no value.
                                    if (listener != null) {
                                        String inSidePath = ImageUtilsV2.saveAsJpeg(contentBitmap);
                                        String outSidePath = ImageUtilsV2.saveAsJpeg(mainBitmap);
                                        emitter.onNext(new ShareImagePaths(inSidePath, outSidePath));
                                        clearDrawingCaches(); // 界面绘图缓存释放
                                    }
                                }
                            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new SimpleSubscriber<ShareImagePaths>() {
                                        @Override
                                        public void onNext(ShareImagePaths imagePaths) {
                                            listener.onSnapshotSaved(imagePaths.inSidePath, imagePaths.outSidePath);
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            listener.onSnapshotFailed();
                                        }
                                    });
                        } else {
                            // Failure paths check for a null listener before calling it.
                            if (listener != null) {
                                listener.onSnapshotFailed();
                            }
                        }
                    } else {
                        if (listener != null) {
                            listener.onSnapshotFailed();
                        }
                    }
                }
            });
        }
    }

    /**
     * 切换显示距离的图片
     */
    public void showDistanceLayout() {
        // Hides the title-distance and rank layouts so only the distance layout shows in the card.
        titleDistanceLayout.setVisibility(GONE);
        rankLayout.setVisibility(GONE);
        distanceLayout.setVisibility(VISIBLE);
    }

    public Bitmap getContentBitmap() {
        try {
            // Enables the drawing cache and returns that cache; it stays enabled until
            // clearDrawingCaches runs, and any exception gives null.
            contentLayout.setDrawingCacheEnabled(true);
            return contentLayout.getDrawingCache();
        } catch (Exception e) {
            return null;
        }
    }

    public Bitmap getMainBitmap() {
        try {
            mainLayout.setDrawingCacheEnabled(true);
            return mainLayout.getDrawingCache();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 设置头像
     *
     * @param faceurl
     */
    public void setAvatar(String faceurl) {
        // Must be called before saveShareImages, since that method does nothing while this URL is
        // null.
        this.avatarUrl = faceurl;
    }

    public interface ShareSnapShootListener {
        void onSnapshotSaved(String inSidePath, String outSidePath);

        void onSnapshotFailed();
    }
}
