/*
 * Shows one advert banner on the run-record screen. setRecord starts a presenter load, and its
 * callback onAdvertsLoaded keeps only adverts whose publish window covers both now and the
 * record's last time. It then picks one at random for setAdvert, which loads the image, optionally
 * starts a looping video, logs an impression for typed adverts and wires the click and close
 * handlers. The view stays GONE until then, and hasAdvert lets screenshot mode hide and restore
 * the banner only while one is showing.
 */
package co.evterix.app.activity.record.record_data.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import co.evterix.advert.bean.Advert;
import co.evterix.app.R;
import co.evterix.app.domain.RunRecord;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.app.util.analytics.AnalyticsProperty;
import co.evterix.app.widget.TextureVideoView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.grouter.GActivityCenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import advert.presenter.AdvertContract;
import advert.presenter.AdvertPresenter;
import advert.callback.AdvertCallback;
import app.util2.ScreenUtils;

import java.util.Iterator;
import java.util.List;

/**
 * 描述:广告View
 */
public class RecordDataAdView extends FrameLayout implements AdvertCallback {

    /**
     * Receives this view as its callback, so load results arrive in onAdvertsLoaded.
     */
    private final AdvertContract presenter;
    private ImageView advertImage;
    private ImageView deleteButton;
    private ImageView cornerImage;
    private RunRecord record;
    private boolean hasAdvert;
    private TextureVideoView videoView;

    public RecordDataAdView(Context context) {
        this(context, null);
    }

    public RecordDataAdView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordDataAdView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context, R.layout.view_record_data_ad, this);
        // Hidden until setAdvert succeeds, so an empty or fully filtered load shows nothing.
        setVisibility(GONE);

        presenter = new AdvertPresenter(this);
        advertImage = findViewById(R.id.iv_record_advert);
        deleteButton = findViewById(R.id.iv_record_advert_delete);
        cornerImage = findViewById(R.id.iv_record_advert_corner);
    }

    public void setRecord(RunRecord record) {
        // A null record is ignored and nothing is loaded; onAdvertsLoaded relies on record having
        // been set here first.
        if (record == null) {
            return;
        }
        this.record = record;
        presenter.loadAdvertPage(16, 10);
    }

    @Override
    public void onAdvertsLoaded(List<Advert> adverts) {
        if (adverts == null || adverts.size() == 0) {
            return;
        }

        // Now is converted to seconds to compare with the advert's pub and depub times alongside
        // the record's last time.
        long nowSeconds = System.currentTimeMillis() / 1000;
        long lastSeconds = record.getLasttime();
        Iterator<Advert> advertIterator = adverts.iterator();
        while (advertIterator.hasNext()) {
            Advert advert = advertIterator.next();
            // Removes an advert from the passed list in place when either now or the record's time
            // falls outside [pub_time, depub_time]. Both bounds are inclusive.
            if (nowSeconds < advert.getPub_time() ||
                    nowSeconds > advert.getDepub_time() ||
                    lastSeconds < advert.getPub_time() ||
                    lastSeconds > advert.getDepub_time()) {
                advertIterator.remove();
            }
        }

        if ((adverts.size() > 0)) {
            // Math.random() is in [0, 1), so the index runs from 0 to size - 1; for example, 3
            // adverts give 0, 1 or 2.
            int random = (int) (Math.random() * adverts.size());
            setAdvert(adverts.get(random));
        }
    }

    public void pauseVideo() {
        // Both video calls do nothing until setAdvert has started a video.
        if (videoView == null) return;
        videoView.pausePlayback();
    }

    public void playVideo() {
        if (videoView == null) return;
        videoView.startPlayback();
    }

    public void setAdvert(final Advert advert) {
        // An advert without an image URL is skipped, and the view stays as it was.
        if (advert == null || TextUtils.isEmpty(advert.getImg_url())) {
            return;
        }
        advertImage = findViewById(R.id.iv_record_advert);
        deleteButton = findViewById(R.id.iv_record_advert_delete);
        // Crops to fill, then rounds the corners by 8 dp converted to pixels.
        Glide.with(getContext())
                .load(advert.getImg_url())
                .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(),
                        new RoundedCorners(ScreenUtils.dpToPx(8.0F)))))
                .into(advertImage);
        cornerImage = findViewById(R.id.iv_record_advert_corner);

        // Only adverts with a positive type log an impression and show the corner badge.
        if (advert.getType() > 0) {
            AnalyticsProperty.AD_IMPRESSIONS property = new AnalyticsProperty.AD_IMPRESSIONS(String.valueOf(advert.getAd_id()),
                    "banner",
                    advert.getAd_title(), 1, "跑步详情页-banner");
            new AnalyticsManager.Builder(property)
                    .property("exposure_url", advert.getExposure_url())
                    .buildTrackV2("ad_impressions");
            cornerImage.setVisibility(VISIBLE);
        } else {
            cornerImage.setVisibility(GONE);
        }

        // Video is used only for non-empty URLs ending in .mp4. The image stays visible until the
        // video reports it is prepared.
        if (advert.getVideoUrl() != null && !advert.getVideoUrl().isEmpty() && advert.getVideoUrl().endsWith(".mp4")) {
            videoView = findViewById(R.id.video_view);
            videoView.setDataSource(advert.getVideoUrl());
            videoView.setLooping(true);
            videoView.setListener(new TextureVideoView.VideoPreparedListener() {
                @Override
                public void onVideoPrepared() {
                    advertImage.setVisibility(GONE);
                }
            });
            videoView.startPlayback();
        }

        setOnClickListener(v -> {
            AnalyticsProperty.AD_CLICK property = new AnalyticsProperty.AD_CLICK(String.valueOf(advert.getAd_id()),
                    "banner",
                    advert.getAd_title(), 1, "跑步详情页-banner");
            // The click event records the jump URL under the exposure_url key. A web page opens
            // only when that URL is non-empty.
            new AnalyticsManager.Builder(property)
                    .property("exposure_url", advert.getJump_url())
                    .buildTrackV2("ad_click");
            if (!TextUtils.isEmpty(advert.getJump_url())) {
                GActivityCenter.WebViewActivity()
                        .url(advert.getJump_url())
                        .openSource("广告-跑步详情页")
                        .start(v.getContext());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        deleteButton.setOnClickListener(v -> {
            new AnalyticsManager.Builder()
                    .property("名称", advert.getAd_title())
                    .buildTrack("跑步详情页-banner-关闭");
            // Closing tells the presenter the advert was shown and clears hasAdvert, so screenshot
            // mode won't bring the banner back.
            presenter.recordAdvertShown(advert);
            setVisibility(GONE);
            hasAdvert = false;
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        setVisibility(VISIBLE);
        hasAdvert = true;
    }

    /**
     * 是否是截屏模式。截屏模式下，不显示广告
     */
    public void setScreenShotMode(boolean isMode) {
        // Without a shown advert this does nothing, keeping a closed or never-loaded banner
        // hidden.
        if (!hasAdvert) {
            return;
        }
        if (isMode) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
    }
}
