/*
 * Shows a full-width advert popup over a host activity, fed by an advert presenter that reports
 * its results through onAdvertsLoaded. A caller sets the activity, then calls onLocationReady for
 * geofence adverts or requestNormalAdverts for ordinary ones. The loaded list is sorted, one
 * advert is chosen and stored by trackImpression, and showDialog shows the fragment.
 * onCreateDialog then builds the view from the stored advert. Once a show has started, the showing
 * flag blocks further loads and shows, and dismiss stops the presenter's subscription.
 */
package co.evterix.app.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import co.evterix.advert.bean.Advert;
import co.evterix.app.R;
import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.bean.LocationBean;
import co.evterix.app.util.RxJavaPluginUtils;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.app.util.analytics.AnalyticsProperty;
import co.evterix.app.widget.TextureVideoView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.grouter.GActivityCenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

import advert.presenter.AdvertContract;
import advert.presenter.AdvertPresenter;
import advert.callback.AdvertCallback;
import app.util2.ActivityUtils;
import app.util2.ScreenUtils;
import app.util2.PreferenceStore;

import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 显示广告的 dialog
 */
public class HomeAdverseDialog extends DialogFragment implements AdvertCallback {
    private final AdvertContract presenter = new AdvertPresenter(this);
    /**
     * Holds the advert picked for display. onCreateDialog, the click handlers and
     * recordAdvertShown all read it, and showDialog clears it when it declines to show.
     */
    private Advert advert;
    private LocationBean location;
    private AppCompactBaseActivity activity;
    /**
     * Set true by showDialog before the fragment is shown. The load, location and show methods all
     * return early once it is set.
     */
    private volatile boolean showing;

    @Override
    @SuppressLint("WrongConstant")
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        setStyle(R.style.shareDialogWindowAnim, R.style.Dialog_Fullscreen_Remove_Black_Line);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setCancelable(false);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.home_adverse_dialog_layout, null);
        builder.setView(view);

        Dialog dialog = builder.create();
        // 防止点击外部关闭dialog
        dialog.setCanceledOnTouchOutside(false);
        ImageView pic = view.findViewById(R.id.simpledraweeview_home_adverse_dialog_pic);
        View close = view.findViewById(R.id.imageview_home_adverse_dialog_close);
        close.setOnClickListener(this::onCloseClick);
        // The close listener is already wired, but without a selected advert or a context the
        // stock dialog is returned instead of the inflated one.
        if (advert == null) {
            return super.onCreateDialog(savedInstanceState);
        }
        if (getContext() == null) {
            return super.onCreateDialog(savedInstanceState);
        }
        Glide.with(getContext())
                .load(advert.getImg_url())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtils.dpToPx(8.0F))))
                .into(pic);
        // When a video URL exists, the video loops in the same rounded frame. The still image is
        // hidden only after the video reports it is prepared, so the picture covers the wait.
        if (advert.getVideoUrl() != null) {
            TextureVideoView textureVideoView = view.findViewById(R.id.texture_video_view);
            textureVideoView.setListener(new TextureVideoView.VideoPreparedListener() {
                @Override
                public void onVideoPrepared() {
                    pic.setVisibility(View.GONE);
                }
            });
            textureVideoView.setDataSource(advert.getVideoUrl());
            textureVideoView.setLooping(true);
            textureVideoView.setRadius(ScreenUtils.dpToPx(8.0F));
            textureVideoView.play();
        }

        View contentView = view.findViewById(R.id.content_view);
        contentView.setOnClickListener(v -> {
            onAdClick(v);
        });
        return dialog;
    }


    @Override
    public void onAdvertsLoaded(List<Advert> adverts) {
        if (showing) {
            return;
        }
        // Sorts in place, descending by display order: orders 3, 7, 5 become 7, 5, 3. Only the top
        // advert's type decides which branch runs.
        if (adverts != null && adverts.size() > 0) {
            Collections.sort(adverts, new Comparator<Advert>() {
                @Override
                public int compare(Advert o1, Advert o2) {
                    return o2.getDisp_order() - o1.getDisp_order();
                }
            });
            Advert advertTop = adverts.get(0);
            // For geofence adverts, nothing is shown without a location, or within the same day as
            // the last geofence show.
            if (advertTop.getAd_type() == 26) {
                if (location == null) {//当前没有定位
                    return;
                }
                // 当日已经展示过地理围栏广告
                if ((int) (System.currentTimeMillis() / 1000) - PreferenceStore.getInstance().getInt("show_gps_advert_time", 0) < 86400) {
                    return;
                }
                // Each advert, in sorted order, holds a latitude,longitude pair in its pull-down
                // hints and a radius in its trigger hint. The first advert whose point lies within
                // its radius of the location is shown. A parsing failure throws out of this
                // method.
                for (Advert advert : adverts) {
                    String[] pulls = advert.getPull_down_hints().split(",");
                    double[] points = new double[]{Double.parseDouble(pulls[0]), Double.parseDouble(pulls[1])};
                    int range = Integer.parseInt(advert.getTrigger_jump_url_hints());
                    float distance = AMapUtils.calculateLineDistance((new LatLng(location.getLatitude(), location.getLongitude())), (new LatLng(points[0], points[1])));
                    if (distance <= range) {
                        // trackImpression stores the advert before showDialog runs, so
                        // onCreateDialog has an advert to render.
                        trackImpression(advert);
                        try {
                            showDialog();
                            // The day mark is written only when showDialog returns without
                            // throwing and keeps the advert selected.
                            if (this.advert != null) {
                                PreferenceStore.getInstance().putInt("show_gps_advert_time", todayStartTimestamp());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Returns after the first match whether or not it was shown, so later
                        // matches are not tried.
                        return;
                    }
                }
            } else {
                // Ordinary adverts show only the top one, and only if no advert is already
                // selected.
                if (this.advert == null) {
                    trackImpression(advertTop);
                    try {
                        showDialog();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (presenter != null) {
            presenter.unsubscribe();
        }
    }

    /**
     * Requires setActivity first. If a show has already started or the activity is not resumed, it
     * declines and clears the selected advert. Otherwise it marks showing and adds the fragment
     * unless ActivityUtils reports the activity finished, reporting any error instead of throwing.
     */
    public void showDialog() {
        if (showing) {
            this.advert = null;
            return;
        }
        if(!activity.isResume()){
           advert = null;
           return;
        }
        this.showing = true;
        try {
            if (!ActivityUtils.isActivityFinished(activity)) {
                super.show(activity.getSupportFragmentManager(), "HomeAdverseDialog");
            }
        } catch (Exception e) {
            RxJavaPluginUtils.reportError(e);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Stretches the window to the full display width, keeps its height, and clears the window
        // background so only the layout's own content is drawn.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * 在外部定位并已知地址后，调用此方法
     */
    public void onLocationReady(LocationBean locationBean) {
        if (showing) {
            return;
        }
        // The location is kept for onAdvertsLoaded, which needs it to measure distances.
        location = locationBean;
        presenter.loadAdvertPage(26, 50);

    }

    public void setActivity(AppCompactBaseActivity activity) {
        this.activity = activity;
    }

    public void requestNormalAdverts() {
        if (showing) {
            return;
        }
        presenter.loadAdvertPage(5, 50);
    }

    // <editor-fold desc="event">

    // <editor-fold desc="View">
    @SensorsDataInstrumented
    private void onCloseClick(View v) {
        dismiss();
        // Records the advert stored at selection as shown, after the dialog is dismissed.
        presenter.recordAdvertShown(advert);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @SensorsDataInstrumented
    private void onAdClick(View v) {
        // An advert without a jump URL logs no click event and opens nothing, though auto-tracking
        // still counts the click. Otherwise the click is logged with its exposure URL and the URL
        // opens in the web view screen.
        if (!TextUtils.isEmpty(advert.getJump_url())) {
            AnalyticsProperty.AD_CLICK adClick = new AnalyticsProperty.AD_CLICK(String.valueOf(advert.getAd_id()),
                    "弹窗",
                    advert.getAd_title(),
                    1,
                    "首页弹窗");
            AnalyticsManager.Builder builder = new AnalyticsManager.Builder(adClick)
                    .property("exposure_url", advert.getExposure_url());
            builder.buildTrackV2("ad_click");
            GActivityCenter.WebViewActivity().url(advert.getJump_url()).openSource("广告-弹窗").start(v.getContext());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    // </editor-fold>

    // </editor-fold>

    // <editor-fold desc="private">
    private int todayStartTimestamp() {
        // Builds today's local midnight in epoch seconds, narrowed to int to match the stored
        // preference.
        Calendar instance = Calendar.getInstance();
        instance.set(Calendar.HOUR_OF_DAY, 0);
        instance.set(Calendar.MINUTE, 0);
        instance.set(Calendar.SECOND, 0);
        instance.set(Calendar.MILLISECOND, 0);
        return (int) (instance.getTimeInMillis() / 1000);
    }

    private void trackImpression(Advert advert) {
        // Sets the selected advert as well as logging the impression, so it must run before
        // showDialog.
        this.advert = advert;
        AnalyticsProperty.AD_IMPRESSIONS impressions = new AnalyticsProperty.AD_IMPRESSIONS(String.valueOf(advert.getAd_id()),
                "弹窗",
                advert.getAd_title(),
                1,
                "首页弹窗");
        AnalyticsManager.Builder builder = new AnalyticsManager.Builder(impressions)
                .property("exposure_url", advert.getExposure_url());
        builder.buildTrackV2("ad_impressions");
    }

    // </editor-fold>

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // These lifecycle overrides call through to the superclass, then forward the event to the
        // fragment tracking helper.
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
