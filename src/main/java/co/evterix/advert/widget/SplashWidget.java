/*
 * A full-screen splash view that shows a cached image or video advert, or a birthday greeting
 * panel, then hides itself and reports start and finish to a SplashListener. showIfNeeded is the
 * usual entry point: after a gap of at least 15 minutes it picks the birthday panel, a skip-only
 * display, or loadSplash, which looks up a ready advert on an IO thread and passes it to loadAd.
 * loadAd sizes the media with computeFitSize so it covers the area above the bottom logo, then
 * places it with applyAlignment using negative margins. Timers posted to the main looper end the
 * splash, while the skip area, taps and a horizontal drag in onTouch offer earlier exits. adHeight
 * and screenWidth, set during construction, are shared by all the sizing code.
 */
package co.evterix.advert.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.advert.R;
import co.evterix.advert.R2;
import co.evterix.advert.bean.Advert;
import advert.birthday.BirthdayAdGate;
import advert.config.AdvertConfig;
import advert.manager.AdvertLoader;
import advert.manager.AdvertManager;
import video.player.VideoPlayer;
import app.core.LoginUserHolder;
import app.upload.ImageUrlUtils;
import app.middleware.provider.AppService;
import app.middleware.provider.ProviderRegistry;
import app.middleware.provider.RecordService;
import app.rx.SimpleSubscriber;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.app.util.analytics.AnalyticsProperty;
import app.util2.AdShowRecord;
import app.util2.DateFormatter;
import app.util2.FontUtils;
import app.util2.ImageLoader;
import app.util2.ResourceUtils;
import app.util2.ScreenUtils;
import app.util2.SystemUtils;
import co.evterix.app.utils.image.ImageUtilsV2;
import co.evterix.app.utils.media.VideoMetaData;
import co.evterix.app.utils.media.VideoUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.grouter.GActivityCenter;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SplashWidget extends LinearLayout implements View.OnTouchListener {
    private static final String EMPTY_STRING = "";
    public static final int SPLASH_CODE = 276;
    private static final int SPLASH_DURATION = 3000;
    @BindView(R2.id.img_ad_splash)
    public SimpleDraweeView img_ad_splash;
    @BindView(R2.id.layout_bottom_logo)
    public RelativeLayout layout_bottom_logo;
    @BindView(R2.id.tv_skip)
    public TextView tv_skip;
    @BindView(R2.id.video_view_stub)
    public ViewStub videoViewStub;
    @BindView(R2.id.layout_birthday_advert)
    public RelativeLayout layout_birthday_advert;
    @BindView(R2.id.tv_birthday_date)
    public TextView tv_birthday_date;
    @BindView(R2.id.tv_birthday_week)
    public TextView tv_birthday_week;
    @BindView(R2.id.iv_avatar)
    public SimpleDraweeView iv_avatar;
    @BindView(R2.id.tv_nick)
    public TextView tv_nick;
    @BindView(R2.id.tv_birthday_title)
    public TextView tv_birthday_title;
    @BindView(R2.id.iv_splash_logo)
    public ImageView iv_splash_logo;
    @BindView(R2.id.tv_priradex_tip)
    public TextView tv_priradex_tip;

    @BindView(R2.id.mSplashContainer)
    public FrameLayout mSplashContainer;
    @BindView(R2.id.go_to_splash_tencent)
    public View clickView;
    @BindView(R2.id.layout_ad_skip)
    public View layout_ad_skip;
    @BindView(R2.id.iv_ad_tag)
    public ImageView iv_ad_tag;
    @BindView(R2.id.iv_market_logo)
    public ImageView iv_market_logo;
    public View rootView;
    private ValueAnimator slideAnimator;
    /**
     * Height in pixels of the advert area: screen height minus the measured bottom logo, set in
     * initLayout. loadAd falls back to a 27:40 ratio of the width only if this is still 0.
     */
    private int adHeight = 0;
    /**
     * True while an advert or birthday panel is on screen. While it is true, onRootClick leaves
     * the widget visible.
     */
    private boolean adShowing;
    private boolean newReg;
    private float dragOffsetX;
    private int displayMode;
    public VideoPlayer videoController;
    public VideoView videoView;
    public Advert advert;
    public View.OnClickListener skipClickListener;
    /**
     * Written on an IO thread inside loadAd's map step and read again on the main thread in
     * onNext, so both steps see the same file.
     */
    public File imageFile = null;
    private SplashListener splashListener;
    /**
     * Wait in milliseconds before loadSplash ends the splash. It is set just before the timer that
     * reads it is scheduled.
     */
    public long delayMillis;

    private boolean touchDisabled = false;
    public AppService advertConfig = ProviderRegistry.getApp();
    public RecordService userSettings = ProviderRegistry.getRecord();
    private BirthdayAdGate adStore = new BirthdayAdGate();

    /**
     * Field initializers run after the super constructor and before initViews, so the width is
     * already known when the layout is sized.
     */
    private int screenWidth = ScreenUtils.getScreenWidth(getContext());

    public SplashWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation, binding and listener setup happen here, so every bound field is usable as
        // soon as the constructor returns.
        initViews();
    }

    private void initLayout(View rootView) {
        // Passing null installs the default image click (track, open link, hide). initViews
        // replaces it right afterwards with onImageClick.
        setImgOnClickListener(null);

        // A measure spec of 0 means UNSPECIFIED with size 0, so the logo bar reports its natural
        // height before any layout pass has run.
        layout_bottom_logo.measure(0, 0);
        int logoHeight = layout_bottom_logo.getMeasuredHeight();

        adHeight = ScreenUtils.getScreenHeight(getContext()) - logoHeight;
        // Below API 19 the status bar height is also subtracted from the usable height.
        if (Build.VERSION.SDK_INT < 19) {
            adHeight -= ScreenUtils.getStatusBarHeight();
        }
        img_ad_splash.getLayoutParams().height = adHeight;
        img_ad_splash.invalidate();

        layout_ad_skip.setVisibility(GONE);
        iv_ad_tag.setVisibility(GONE);
        // An empty channel leaves the market logo's visibility as the layout defines it. A channel
        // that matches no case sets it to GONE.
        if (!TextUtils.isEmpty(SystemUtils.getChannel())) {
            int market_logo = 0;
            switch (SystemUtils.getChannel()) {
                case "huawei":
                    market_logo = R.drawable.first_copyright_huawei;
                    break;
                case "xiaomi":
                    market_logo = R.drawable.first_copyright_xiaomi;
                    break;
                case "pp":
                    market_logo = R.drawable.first_copyright_pp;
                    break;
                case "qq":
                    market_logo = R.drawable.first_copyright_yingyongbao;
                    break;
                case "360":
                    market_logo = R.drawable.first_copyright_360;
                    break;
                case "sogou":
                    market_logo = R.drawable.first_copyright_sougou;
                    break;

            }
            if (market_logo != 0) {
                iv_market_logo.setImageResource(market_logo);
                iv_market_logo.setVisibility(View.VISIBLE);
            } else {
                iv_market_logo.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Returns the size that covers the adHeight by screenWidth area while keeping the aspect
     * ratio, by taking the larger of the two scale factors. Example: adHeight 1800, screenWidth
     * 1080, media 720x1280 gives k = 1.40625 and i = 1.5, so the scale is 1.5 and the result is
     * 1080x1920, which overflows the height by 120. A w or h of 0 makes the float division
     * infinite.
     */
    private WidthHeight computeFitSize(int w, int h) {
        float scaleResize = 0;
        int width = 0;
        int height = 0;
        float k = adHeight / (float) h;
        float i = screenWidth / (float) w;
        if (k > i) {
            scaleResize = k;
            height = (int) (h * scaleResize);
            width = (int) (w * scaleResize);
        } else {
            scaleResize = i;
            height = (int) (h * scaleResize);
            width = (int) (w * scaleResize);
        }
        return new WidthHeight(width, height);
    }

    private void animateSlide(int fromY, int toY) {
        // The duration is proportional to the distance as a share of screen width, at 400 ms per
        // full width, with a floor of 200 ms. Example: with width 1080, moving from -300 to -1080
        // gives 780/1080*400 = 288 ms, and moving from -100 to 0 gives 37 ms, which is raised to
        // 200.
        int duration = (int) (Math.abs(fromY - toY) / (float) (screenWidth) * 400);
        if (duration < 200) {
            duration = 200;
        }
        // One animator is created lazily and reused. Its update listener moves the view
        // horizontally with setX, even though the parameters are named fromY and toY.
        if (slideAnimator == null) {
            slideAnimator = ValueAnimator.ofInt(0, 0);
            slideAnimator.addUpdateListener(animation -> setX((Integer) animation.getAnimatedValue()));
        }
        slideAnimator.setDuration(duration);
        // setIntValues replaces the previous range, so a restart animates from the current
        // position.
        slideAnimator.setIntValues(fromY, toY);
        slideAnimator.start();
    }

    /**
     * Hides the widget and stops any playing video. Callers check visibility first so that the
     * finish callback only follows a real hide.
     */
    private void setViewGone() {
        System.out.println("setViewGone");
        setVisibility(View.GONE);
        stopVideo();
    }

    /**
     * Sets the view to the fitted size and uses negative margins to choose which part of the
     * oversized media stays on screen. Cases 1 and default add no margin, anchoring the top-left
     * corner. 2 centres horizontally. 3 shifts left by the whole overflow so the right edge meets
     * the screen. 4 and 5 do that and also centre vertically or show the bottom. 6 and 7 show the
     * bottom. 8 centres vertically. 9 centres both ways. Example: fitHeight 1920 with adHeight
     * 1800 gives case 8 a top margin of -60.
     */
    private void applyAlignment(View view, int fitWidth, int fitHeight, Advert advert) {
        MarginLayoutParams lp = (MarginLayoutParams) view.getLayoutParams();
        lp.width = fitWidth;
        lp.height = fitHeight;

        int alignment = advert.getPicAlignment();
        switch (alignment){
            default:
            case 1:

                break;
            case 2:
                lp.setMargins(-(fitWidth - screenWidth) / 2, 0, -(fitWidth - screenWidth) / 2, 0);
                break;
            case 3:
                lp.setMargins(-(fitWidth - screenWidth), 0, 0, 0);
                break;
            case 4:
                lp.setMargins(-(fitWidth - screenWidth), -(fitHeight - adHeight) / 2, 0, 0);
                break;
            case 5:
                lp.setMargins(-(fitWidth - screenWidth), -(fitHeight - adHeight), 0, 0);
                break;
            case 6:
                lp.setMargins(-(fitWidth - screenWidth) / 2, -(fitHeight - adHeight), -(fitWidth - screenWidth) / 2, 0);
                break;
            case 7:
                lp.setMargins(0, -(fitHeight - adHeight), 0, 0);
                break;
            case 8:
                lp.setMargins(0, -(fitHeight - adHeight) / 2, 0, 0);
                break;
            case 9:
                lp.setMargins(-(fitWidth - screenWidth) / 2, -(fitHeight - adHeight) / 2, -(fitWidth - screenWidth) / 2, 0);
                break;
        }
    }

    private void initViews() {
        // When inflate gets a non-null root, it attaches the layout to that root and returns the
        // root, so rootView is this widget.
        rootView = inflate(getContext(), R.layout.activity_ad_splash_r, this);

        // Binding must happen before initLayout, which reads the bound views. It also wires onSkip
        // to the skip area and the bottom logo.
        ButterKnife.bind(this);

        initLayout(rootView);

        setOnClickListener(this::onRootClick);
        setImgOnClickListener(this::onImageClick);
        // The stored listener is only invoked from onSkip, so skip taps end up in onSkipClick.
        setSkipOnClickListener(this::onSkipClick);
    }

    private void onRootClick(View view){
        if (!adShowing){
            setVisibility(GONE);
        }
    }

    /**
     * Tracks the click and opens the link if there is one, then hides the widget 2 seconds later.
     * The Handler uses the looper of the click thread.
     */
    private void onImageClick(View view) {
        onAdClick();
        new Handler().postDelayed(this::hideSelf, 2000);
    }

    private void onSkipClick(View view) {

        setViewGone();
    }

    private void hideSelf() {
        setVisibility(View.GONE);
    }

    /**
     * 广告隐藏
     */
    private void onAutoHide() {
        // The widget is only hidden if it is still visible, but the listener gets
        // onSplashFinish(true) in either case.
        if (getVisibility() != GONE) {
            setViewGone();
        }
        if (splashListener != null) {
            splashListener.onSplashFinish(true);
        }
    }

    private void scheduleAutoHide() {
        // Fixed 6 second display time for the birthday panel started by showAd.
        new Handler(Looper.getMainLooper()).postDelayed(this::onAutoHide, 6000);
    }

    /**
     * Player failures are printed and swallowed, so hiding the widget never throws because of the
     * video.
     */
    public void stopVideo() {
        try {
            if (videoController != null)
                videoController.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The panel needs a logged-in user: LoginUserHolder.getUser() is dereferenced three times
     * here. It fades in over 1800 ms and shows today's date as MM/dd, the weekday, the avatar
     * thumbnail and the nickname.
     */
    public void showBirthdayLayout() {
        if (videoView != null) {
            videoView.setVisibility(View.GONE);
        }
        img_ad_splash.setVisibility(View.GONE);
        iv_ad_tag.setVisibility(View.GONE);
        iv_splash_logo.setImageResource(R.drawable.icon_share_logo_red);
        setSkipVisible(true);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(layout_birthday_advert, "alpha", 0f, 1f);
        alpha.setDuration(1800);
        alpha.start();
        layout_birthday_advert.setVisibility(VISIBLE);
        iv_splash_logo.setImageResource(R.drawable.ico_priradex_logo_red);
        tv_birthday_date.setText(DateFormatter.getDateFormat("MM/dd").format(System.currentTimeMillis()));
        tv_birthday_week.setText(DateFormatter.getWeekday());
        iv_avatar.setImageURI(ImageUrlUtils.avatarThumbUrl(
                LoginUserHolder.getUser().getFaceurl(),
                LoginUserHolder.getUser().getGender(),
                "!/both/200x200/compress/true/rotate/auto/format/webp/quality/90"
        ));
        tv_nick.setText("亲爱的" + LoginUserHolder.getUser().getNick());

        tv_birthday_title.setTypeface(FontUtils.getTypeface());

        tv_skip.setTextColor(Color.parseColor("#606060"));

        tv_priradex_tip.setTextColor(ResourceUtils.getColor(R.color.TextPrimary));
        tv_priradex_tip.setGravity(Gravity.LEFT);
    }

    /**
     * Always returns true. The auto-hide timer is posted so it starts after the current message.
     * The birthday display is only recorded when isNeedSave is true, and showIfNeeded passes
     * false.
     */
    public boolean showAd(boolean isNeedSave) {
        adShowing = true;
        showBirthdayLayout();
        if (splashListener != null)
            splashListener.onSplashStart();
        post(this::scheduleAutoHide);

        if (isNeedSave) {
            adStore.recordBirthdayShown();
        }

        return true;
    }

    /**
     * When the skip area is visible, the bottom logo stops being clickable, so skips come only
     * from the skip area. When it is hidden, the logo bar acts as the skip target instead.
     */
    @MainThread
    public void setSkipVisible(boolean visible) {
        if (visible) {
            layout_ad_skip.setVisibility(View.VISIBLE);
            layout_bottom_logo.setClickable(false);
        } else {
            layout_ad_skip.setVisibility(View.GONE);
            layout_bottom_logo.setClickable(true);
        }

    }

    /**
     * Returns true whenever ad is non-null, even if no local media file exists, in which case
     * nothing is displayed. A video URL takes priority: if its file is not cached, there is no
     * image fallback. The impression event is only tracked on the image path.
     */
    public boolean loadAd(boolean waitForSkip, @NonNull Advert ad) {
        advert = ad;
        if (adHeight == 0) {
            adHeight = screenWidth * 40 / 27;
        }
        if (advert != null) {
            if (!TextUtils.isEmpty(advert.getVideoUrl())) {
                File videoFile = AdvertLoader.videoFile(advert.getVideoUrl());
                if (videoFile != null && videoFile.exists()) {
                    // The file is already known, so no IO scheduler is used. observeOn only moves
                    // the view work onto the main thread.
                    Observable.just(videoFile)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new SimpleSubscriber<File>() {
                                @Override
                                public void onNext(File file) {
                                    // The VideoView is inflated from its stub only once. Later
                                    // calls reuse it and its VideoPlayer.
                                    if (videoView == null) {
                                        videoView = (VideoView) videoViewStub.inflate();
                                        videoController = new VideoPlayer(videoView);
                                    }
                                    videoView.setVisibility(View.VISIBLE);
                                    img_ad_splash.setVisibility(View.GONE);
                                    VideoMetaData meta = VideoUtils.getVideoMetaData(file.getPath());
                                    int w = meta.getWidth();
                                    int h = meta.getHeight();
                                    WidthHeight wh = computeFitSize(w, h);
                                    applyAlignment(videoView, wh.width, wh.height, advert);
                                    videoController.playVideo(file);
                                    setSkipVisible(waitForSkip);
                                }
                            });
                }
            } else {
                // Looking up the file and reading the image header run on an IO thread. A missing
                // file maps to a 0x0 size, which onNext then ignores.
                Observable.just(EMPTY_STRING)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .map(new Func1<String, WidthHeight>() {
                            @Override
                            public WidthHeight call(String s) {
                                imageFile = AdvertLoader.imageFile(advert.getImg_url());
                                if (imageFile != null && imageFile.exists()) {
                                    ImageUtilsV2.ImageInfo info = ImageUtilsV2.readImageInfo(imageFile.getPath());
                                    return computeFitSize(info.width, info.height);
                                }
                                return new WidthHeight(0, 0);
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SimpleSubscriber<WidthHeight>() {
                            @Override
                            public void onNext(WidthHeight wh) {
                                int imgW = wh.width;
                                int imgH = wh.height;
                                // The existence check is repeated on the main thread, and only a
                                // file that still exists is shown.
                                if (imageFile != null && imageFile.exists()) {
                                    if (videoView != null) {
                                        videoView.setVisibility(View.GONE);
                                    }
                                    img_ad_splash.setVisibility(View.VISIBLE);

                                    applyAlignment(img_ad_splash, imgW, imgH, advert);

                                    ImageLoader impl = ImageLoader.getInstance();
                                    impl.displayImageWithSize("file://" + imageFile.getAbsolutePath(),
                                            img_ad_splash, wh.width, wh.height);

                                    setSkipVisible(waitForSkip);

                                    ObjectAnimator alpha = ObjectAnimator.ofFloat(img_ad_splash, "alpha", 0f, 1f);
                                    alpha.setDuration(1800);
                                    alpha.start();

                                    AnalyticsProperty.AD_IMPRESSIONS impressions = new AnalyticsProperty.AD_IMPRESSIONS(
                                            String.valueOf(ad.getAd_id()), "开屏", ad.getAd_title(), 1, "开屏广告");
                                    new AnalyticsManager.Builder(impressions)
                                            .property("exposure_url", ad.getExposure_url())
                                            .buildTrackV2("ad_impressions");
                                }

                            }


                        });

            }
            // The ad tag is set on the main thread for both media paths, whether or not the media
            // was found.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    iv_ad_tag.setVisibility(advert.isAdTag() ? View.VISIBLE : View.GONE);
                }
            });
            return true;
        }
        return false;
    }

    public void onAdClick() {
        // Does nothing without a jump URL. Otherwise it tracks the click with the exposure URL and
        // opens the URL in the in-app web view activity.
        if (advert != null && !TextUtils.isEmpty(advert.getJump_url())) {
            AnalyticsProperty.AD_CLICK click = new AnalyticsProperty.AD_CLICK(
                    String.valueOf(advert.getAd_id()), "开屏", advert.getAd_title(), 1, "开屏广告");
            new AnalyticsManager.Builder(click)
                    .property("exposure_url", advert.getExposure_url())
                    .buildTrackV2("ad_click");

            GActivityCenter.WebViewActivity()
                    .url(advert.getJump_url())
                    .openSource("广告-启动页")
                    .start(getContext());
        }
    }

    public boolean hasAd() {
        return advert != null;
    }

    public boolean getNewReg() {
        return newReg;
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    public View getSkipView() {
        return layout_ad_skip;
    }

    public Advert getSplashAd() {
        return advert;
    }

    public VideoPlayer getVideoController() {
        return videoController;
    }

    public boolean isMarketLogoVisible() {
        return iv_market_logo.getVisibility() == View.VISIBLE;
    }

    /**
     * Bound through ButterKnife to both the skip area and the bottom logo. Taps are ignored until
     * a skip listener has been set.
     */
    @OnClick({R2.id.layout_ad_skip, R2.id.layout_bottom_logo})
    public void onSkip(View v) {
        if (skipClickListener != null) {
            new AnalyticsManager.Builder()
                    .buildTrack("启动页-跳过");

            skipClickListener.onClick(v);
        }
    }


    private boolean disableClick;

    /**
     * While installed as a touch listener, this lets the user drag the widget left and then either
     * dismiss it or let it snap back. Events other than MOVE and UP, including DOWN, return false
     * so the view's own handling still receives them.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (touchDisabled) {
            return false;
        }

        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float l = event.getRawX() - dragOffsetX;
            // Only negative offsets are applied, so the widget can move left but never right of
            // its resting position.
            if (l < 0) {
                setX(l);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Integer division sets the threshold: with width 1080, a release left of -270 slides
            // the widget fully off screen, otherwise it animates back to 0.
            if (getX() < -screenWidth / 4) {
                animateSlide((int) getX(), -screenWidth);
            } else {
                animateSlide((int) getX(), 0);
            }
            dragOffsetX = 0;
        } else {
            return false;
        }

        return true;
    }

    /**
     * A null listener installs the default action: track and open the advert, then hide at once.
     */
    public void setImgOnClickListener(View.OnClickListener listener) {
        if (listener != null) {
            clickView.setOnClickListener(listener);
        } else {
            clickView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAdClick();
                    setVisibility(View.GONE);
                }
            });
        }
    }

    public void setNewReg(boolean newReg) {
        this.newReg = newReg;
    }

    public void setSkipOnClickListener(final View.OnClickListener listener) {
        skipClickListener = listener;
    }

    public void setSplashListener(SplashListener listener) {
        splashListener = listener;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        // Showing the widget resets its vertical position to 0. Horizontal offsets from dragging
        // are not reset here.
        if (visibility == VISIBLE) {
            setY(0);
        }
    }

    /**
     * Loads nothing itself. It only reports the start, stamps the show time that showIfNeeded
     * checks, and reveals the skip area. Always returns true.
     */
    public boolean showCachedAd() {
        if (splashListener != null)
            splashListener.onSplashStart();
        AdShowRecord.getInstance().setLastShowTime(System.currentTimeMillis());
        getSkipView().setVisibility(View.VISIBLE);
        return true;
    }

    public void loadSplash() {
        // For a new registration, no advert is looked up. The widget is hidden and finish(false)
        // is reported, but only if it was visible.
        if (newReg) {
            if (getVisibility() != View.GONE) {
                setViewGone();
                if (splashListener != null) {
                    splashListener.onSplashFinish(false);
                }
            }
            return;
        }

        // Removes any drag handling while the advert is loaded.
        setOnTouchListener(null);

        Observable.just(EMPTY_STRING)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Func1<String, Advert>() {
                    @Override
                    public Advert call(String s) {
                        return new AdvertLoader().findReadyAd(true);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Advert>() {
                    @Override
                    public void onNext(Advert advert) {
                        // No ready advert: an AdvertConfig event is posted and the splash ends. It
                        // ends after 2 seconds if a market logo is showing, so the logo stays
                        // readable, otherwise right away.
                        if (advert == null) {

                            EventBus.getDefault().post(new AdvertConfig());
                            adShowing = false;
                            delayMillis = isMarketLogoVisible() ? 2000 : 0;

                            if (delayMillis > 0) {
                                new Handler(Looper.getMainLooper()).postDelayed(this::hideAndFinishOnce, delayMillis);
                            } else {
                                if (getVisibility() != View.GONE) {
                                    setViewGone();
                                    if (splashListener != null) {
                                        splashListener.onSplashFinish(false);
                                    }
                                }
                            }
                        } else {
                            adShowing = true;
                            // A positive ad duration gets one extra second, for example 3000
                            // becomes 4000 ms. Otherwise the default is 6000 ms. loadAd(true) also
                            // shows the skip area.
                            delayMillis = advert.getAdDuration() > 0
                                    ? advert.getAdDuration() + 1000
                                    : 6000;
                            loadAd(true, advert);
                            AdShowRecord.getInstance().setLastShowTime(System.currentTimeMillis());
                            if (splashListener != null) {
                                splashListener.onSplashStart();
                            }
                            // Posting delays scheduling until after the current message, so
                            // delayMillis is already set when the timer is created.
                            SplashWidget.this.post(this::scheduleDelayedFinish);
                        }
                    }

                    // Checking visibility means a widget that was already hidden, for example by
                    // skipping, gets no second hide and no false finish.
                    private void hideAndFinishOnce() {
                        if (getVisibility() != View.GONE) {
                            setViewGone();
                            if (splashListener != null) {
                                splashListener.onSplashFinish(false);
                            }
                        }
                    }

                    private void scheduleDelayedFinish() {
                        new Handler(Looper.getMainLooper()).postDelayed(this::onDelayedFinish, delayMillis);
                    }

                    // Unlike hideAndFinishOnce, this reports finish(true) even when the widget was
                    // already hidden.
                    private void onDelayedFinish() {
                        if (getVisibility() != GONE) {
                            setViewGone();
                        }
                        if (splashListener != null) {
                            splashListener.onSplashFinish(true);
                        }
                    }
                });
    }

    /**
     * 判断是否显示生日广告
     */
    public boolean hasCachedAd() {
        return adStore.shouldShowBirthdayAd();
    }

    public void pauseVideo() {
        try {
            if (videoController != null) {
                videoController.pausePlayback();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showIfNeeded() {
        // Math.abs counts a clock that moved backwards the same as elapsed time. The gap must be
        // at least 900000 ms (15 minutes). The birthday panel comes first, then the skip-only
        // display when AdvertManager's splash check returns true, and otherwise loadSplash.
        if (!userSettings.isPaused() &&
                Math.abs(System.currentTimeMillis() - AdShowRecord.getInstance().getLastShowTime()) >= 60 * 15 * 1000) {
            if (hasCachedAd()) {
                showAd(false);
            } else if (new AdvertManager().isTencentSplashActive()) {
                showCachedAd();
            } else {
                loadSplash();
            }
        }
    }

    public static class DisplayMode {
        public static final int MODE_FIRST = 0;
        public static final int MODE_SECOND = 1;
        public static final int MODE_THIRD = 2;
    }

    /**
     * onSplashFinish receives true after an advert or birthday panel has run its timer, and false
     * when no advert was shown.
     */
    public interface SplashListener {
        void onSplashStart();

        void onSplashFinish(boolean finishCache);
    }

    /**
     * Plain mutable pair of pixel sizes passed between computeFitSize, the RX steps and
     * applyAlignment.
     */
    public static class WidthHeight {
        public int width;
        public int height;

        public WidthHeight(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public String toString() {
            return "WH{" +
                    "width=" + width +
                    ", height=" + height +
                    '}';
        }
    }
}
