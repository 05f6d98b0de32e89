/*
 * Wires the views of a home-screen layout into fields of a HomeMainFragmentV5 and sends clicks on
 * eleven of those views to its handler methods, following ButterKnife's Unbinder contract. The
 * constructor looks up each view by id under the source view, casts it to the field's type and
 * stores it on the target. Where a handler exists, it also keeps the view in one of view1 to
 * view11 and attaches a debouncing listener that calls the target. unbind reverses all of this: it
 * nulls every field the constructor set, detaches each listener and drops the kept views.
 * Construction runs on the UI thread after the layout exists, and unbind may run only once after
 * it.
 */
package co.evterix.middleware.fragment_v5;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.app.widget.StatusNestedScrollView;
import co.evterix.avatar.widget.AvatarView;
import co.evterix.base.widget.PriradexSwipeLayout;
import co.evterix.middleware.R;
import co.evterix.middleware.widget.MainPageWeekChart;

import com.priradex.banner.PriradexBanner;

import pl.droidsonroids.gif.GifImageView;

/**
 * Both construction and teardown act directly on the fragment's own fields, so each field named
 * here must be visible from this package.
 */
public class HomeMainFragmentV5_ViewBinding implements Unbinder {
    /**
     * Doubles as the "still bound" flag: it is non-null from construction until the first unbind,
     * which sets it to null.
     */
    private HomeMainFragmentV5 target;

    /**
     * view1 to view11 hold the views that received listeners, so unbind can detach them. This
     * includes view9 to view11, whose views are never stored on the target and could not be
     * reached any other way.
     */
    private View view1;
    private View view2;
    private View view3;
    private View view4;
    private View view5;
    private View view6;
    private View view7;
    private View view8;
    private View view9;
    private View view10;
    private View view11;

    /**
     * Any required id missing from source stops construction with an IllegalStateException that
     * quotes the matching description string. Fields assigned before the failure stay set on the
     * target, and no Unbinder is returned.
     */
    @UiThread
    public HomeMainFragmentV5_ViewBinding(final HomeMainFragmentV5 target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the handler, so a failed lookup reports every
        // binding that depends on this one id.
        view = Utils.findRequiredView(source, R.id.rl_tab_run, "field 'rl_tab_run' and method 'onTabRun'");
        // castView is done separately from the lookup because the plain View is still needed below
        // for the listener. A view of the wrong class fails here with an IllegalStateException
        // rather than a ClassCastException later.
        target.rl_tab_run = Utils.castView(view, R.id.rl_tab_run, "field 'rl_tab_run'", RelativeLayout.class);
        view1 = view;
        // DebouncingOnClickListener drops a click that follows another click too quickly, and the
        // block is shared by all its instances. A fast double tap on, say, avatar_view then
        // iv_main_task fires only onAvatarClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Only this handler receives the clicked view; every other handler in this binding
                // is called with no arguments.
                target.onTabRun(p0);
            }
        });
        // findRequiredViewAsType combines lookup and cast for views that only need a field and no
        // listener.
        target.iv_gif_tab_run = Utils.findRequiredViewAsType(source, R.id.iv_gif_tab_run, "field 'iv_gif_tab_run'", GifImageView.class);
        target.iv_tab_run = Utils.findRequiredViewAsType(source, R.id.iv_tab_run, "field 'iv_tab_run'", ImageView.class);
        target.tv_tab_run = Utils.findRequiredViewAsType(source, R.id.tv_tab_run, "field 'tv_tab_run'", TextView.class);
        target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", StatusNestedScrollView.class);
        target.ll_main_contain = Utils.findRequiredViewAsType(source, R.id.ll_main_contain, "field 'll_main_contain'", LinearLayout.class);
        target.iv_main_weather = Utils.findRequiredViewAsType(source, R.id.iv_main_weather, "field 'iv_main_weather'", ImageView.class);
        target.tv_main_weather = Utils.findRequiredViewAsType(source, R.id.tv_main_weather, "field 'tv_main_weather'", TextView.class);
        // iv_main_task is a GifImageView, so the same view both animates and acts as the task
        // button.
        view = Utils.findRequiredView(source, R.id.iv_main_task, "field 'iv_main_task' and method 'onTaskClick'");
        target.iv_main_task = Utils.castView(view, R.id.iv_main_task, "field 'iv_main_task'", GifImageView.class);
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTaskClick();
            }
        });
        // Clicks on the distance text itself open the meter data, while the nearby
        // tv_main_distance_about is bound without a listener.
        view = Utils.findRequiredView(source, R.id.tv_main_distance, "field 'tv_main_distance' and method 'onMeterDataClick'");
        target.tv_main_distance = Utils.castView(view, R.id.tv_main_distance, "field 'tv_main_distance'", TextView.class);
        view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMeterDataClick();
            }
        });
        target.tv_main_distance_about = Utils.findRequiredViewAsType(source, R.id.tv_main_distance_about, "field 'tv_main_distance_about'", TextView.class);
        view = Utils.findRequiredView(source, R.id.avatar_view, "field 'avatar_view' and method 'onAvatarClick'");
        target.avatar_view = Utils.castView(view, R.id.avatar_view, "field 'avatar_view'", AvatarView.class);
        view4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAvatarClick();
            }
        });
        // month_chart is typed MainPageWeekChart. A layout that uses a different chart class under
        // this id fails the cast on binding.
        target.month_chart = Utils.findRequiredViewAsType(source, R.id.month_chart, "field 'month_chart'", MainPageWeekChart.class);
        target.tv_main_week_empty = Utils.findRequiredViewAsType(source, R.id.tv_main_week_empty, "field 'tv_main_week_empty'", TextView.class);
        target.tv_main_recommend = Utils.findRequiredViewAsType(source, R.id.tv_main_recommend, "field 'tv_main_recommend'", TextView.class);
        target.rl_main_advert = Utils.findRequiredViewAsType(source, R.id.rl_main_advert, "field 'rl_main_advert'", ConstraintLayout.class);
        target.ll_main_marthon = Utils.findRequiredViewAsType(source, R.id.ll_main_marthon, "field 'll_main_marthon'", LinearLayout.class);
        target.ll_marathon_task_title = Utils.findRequiredViewAsType(source, R.id.ll_marathon_task_title, "field 'll_marathon_task_title'", LinearLayout.class);
        target.tv_marathon_progress = Utils.findRequiredViewAsType(source, R.id.tv_marathon_progress, "field 'tv_marathon_progress'", TextView.class);
        target.marathon_recycler_view = Utils.findRequiredViewAsType(source, R.id.marathon_recycler_view, "field 'marathon_recycler_view'", RecyclerView.class);
        // Despite its name, banner_birthday_advert must be a LinearLayout in the layout, or
        // castView throws.
        view = Utils.findRequiredView(source, R.id.banner_birthday_advert, "field 'banner_birthday_advert' and method 'onBannerBirthdayAdvert'");
        target.banner_birthday_advert = Utils.castView(view, R.id.banner_birthday_advert, "field 'banner_birthday_advert'", LinearLayout.class);
        view5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBannerBirthdayAdvert();
            }
        });
        target.tv_birthday_title = Utils.findRequiredViewAsType(source, R.id.tv_birthday_title, "field 'tv_birthday_title'", TextView.class);
        target.tv_birthday_date = Utils.findRequiredViewAsType(source, R.id.tv_birthday_date, "field 'tv_birthday_date'", TextView.class);
        target.bgShoeStore = Utils.findRequiredViewAsType(source, R.id.bg_shoe_store, "field 'bgShoeStore'", ImageView.class);
        target.tvShoeStore = Utils.findRequiredViewAsType(source, R.id.tv_shoe_store, "field 'tvShoeStore'", TextView.class);
        target.tvShoeStoreDesc = Utils.findRequiredViewAsType(source, R.id.tv_shoe_store_desc, "field 'tvShoeStoreDesc'", TextView.class);
        // Each of the four cards (shoe store, train, domain, track) binds its image and two texts
        // first, then the card itself. Only the track card's listener is attached later, at
        // view11, and its CardView is not stored on the target.
        view = Utils.findRequiredView(source, R.id.layout_shoe_store, "field 'layoutShoeStore' and method 'onShoeStoreClick'");
        target.layoutShoeStore = Utils.castView(view, R.id.layout_shoe_store, "field 'layoutShoeStore'", CardView.class);
        view6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShoeStoreClick();
            }
        });
        target.bgTrain = Utils.findRequiredViewAsType(source, R.id.bg_train, "field 'bgTrain'", ImageView.class);
        target.tvTrain = Utils.findRequiredViewAsType(source, R.id.tv_train, "field 'tvTrain'", TextView.class);
        target.tvTrainDesc = Utils.findRequiredViewAsType(source, R.id.tv_train_desc, "field 'tvTrainDesc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_train, "field 'layoutTrain' and method 'onTrainClick'");
        target.layoutTrain = Utils.castView(view, R.id.layout_train, "field 'layoutTrain'", CardView.class);
        view7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTrainClick();
            }
        });
        target.bgDomain = Utils.findRequiredViewAsType(source, R.id.bg_domain, "field 'bgDomain'", ImageView.class);
        target.tvDomain = Utils.findRequiredViewAsType(source, R.id.tv_domain, "field 'tvDomain'", TextView.class);
        target.tvDomainDesc = Utils.findRequiredViewAsType(source, R.id.tv_domain_desc, "field 'tvDomainDesc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_domain, "field 'layoutDomain' and method 'onDomainClick'");
        target.layoutDomain = Utils.castView(view, R.id.layout_domain, "field 'layoutDomain'", CardView.class);
        view8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDomainClick();
            }
        });
        target.bgTrack = Utils.findRequiredViewAsType(source, R.id.bg_track, "field 'bgTrack'", ImageView.class);
        target.tvTrack = Utils.findRequiredViewAsType(source, R.id.tv_track, "field 'tvTrack'", TextView.class);
        target.tvTrackDesc = Utils.findRequiredViewAsType(source, R.id.tv_track_desc, "field 'tvTrackDesc'", TextView.class);
        target.layout_treasure = Utils.findRequiredViewAsType(source, R.id.layout_treasure, "field 'layout_treasure'", LinearLayout.class);
        target.iv_treasure = Utils.findRequiredViewAsType(source, R.id.iv_treasure, "field 'iv_treasure'", ImageView.class);
        target.iv_course_tip = Utils.findRequiredViewAsType(source, R.id.iv_course_tip, "field 'iv_course_tip'", ImageView.class);
        // swipeLayout and homeBanner are library widgets; they are bound here but their behaviour
        // is driven by the fragment.
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", PriradexSwipeLayout.class);
        target.homeBanner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'homeBanner'", PriradexBanner.class);
        // Bound without a cast, so these two trial views are only checked to exist, not to be of
        // any particular class.
        target.tv_trial_show = Utils.findRequiredView(source, R.id.tv_trial_show, "field 'tv_trial_show'");
        target.rv_main_trial = Utils.findRequiredViewAsType(source, R.id.rv_main_trial, "field 'rv_main_trial'", RecyclerView.class);
        target.tv_trial_show_more = Utils.findRequiredView(source, R.id.tv_trial_show_more, "field 'tv_trial_show_more'");
        target.ll_main_weather = Utils.findRequiredViewAsType(source, R.id.ll_main_weather, "field 'll_main_weather'", LinearLayout.class);
        target.hs_main_activities = Utils.findRequiredViewAsType(source, R.id.hs_main_activities, "field 'hs_main_activities'", HorizontalScrollView.class);
        target.rv_main_activities = Utils.findRequiredViewAsType(source, R.id.rv_main_activities, "field 'rv_main_activities'", RecyclerView.class);
        // Views bound only for their handler ("method '...'" descriptions) still must exist in the
        // layout, but nothing is written to the target.
        view = Utils.findRequiredView(source, R.id.btn_treasure_close, "method 'onTreasureClose'");
        view9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTreasureClose();
            }
        });
        // ll_main_week is the container around month_chart and tv_main_week_empty, so a tap
        // anywhere on the week area reaches onWeekDataClick.
        view = Utils.findRequiredView(source, R.id.ll_main_week, "method 'onWeekDataClick'");
        view10 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWeekDataClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_track, "method 'onTrackClick'");
        view11 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTrackClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads into a local first, because the field is cleared before the fragment's views are
        // nulled below.
        HomeMainFragmentV5 target = this.target;
        if (target == null) {
            // A second unbind, or an unbind after a failed teardown, lands here instead of
            // throwing a NullPointerException on view1 further down.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the field before any other step means that even if a later line throws, the
        // binding already counts as unbound.
        this.target = null;

        // Nulling these lets the fragment outlive its view hierarchy without holding it. Any
        // fragment code that runs after unbind must expect these fields to be null.
        target.rl_tab_run = null;
        target.iv_gif_tab_run = null;
        target.iv_tab_run = null;
        target.tv_tab_run = null;
        target.scroll_view = null;
        target.ll_main_contain = null;
        target.iv_main_weather = null;
        target.tv_main_weather = null;
        target.iv_main_task = null;
        target.tv_main_distance = null;
        target.tv_main_distance_about = null;
        target.avatar_view = null;
        target.month_chart = null;
        target.tv_main_week_empty = null;
        target.tv_main_recommend = null;
        target.rl_main_advert = null;
        target.ll_main_marthon = null;
        target.ll_marathon_task_title = null;
        target.tv_marathon_progress = null;
        target.marathon_recycler_view = null;
        target.banner_birthday_advert = null;
        target.tv_birthday_title = null;
        target.tv_birthday_date = null;
        target.bgShoeStore = null;
        target.tvShoeStore = null;
        target.tvShoeStoreDesc = null;
        target.layoutShoeStore = null;
        target.bgTrain = null;
        target.tvTrain = null;
        target.tvTrainDesc = null;
        target.layoutTrain = null;
        target.bgDomain = null;
        target.tvDomain = null;
        target.tvDomainDesc = null;
        target.layoutDomain = null;
        target.bgTrack = null;
        target.tvTrack = null;
        target.tvTrackDesc = null;
        target.layout_treasure = null;
        target.iv_treasure = null;
        target.iv_course_tip = null;
        target.swipeLayout = null;
        target.homeBanner = null;
        target.tv_trial_show = null;
        target.rv_main_trial = null;
        target.tv_trial_show_more = null;
        target.ll_main_weather = null;
        target.hs_main_activities = null;
        target.rv_main_activities = null;

        // Each listener captured the fragment as the constructor's final parameter. Removing the
        // listeners breaks the view-to-fragment link, and nulling the kept views breaks the link
        // in the other direction.
        view1.setOnClickListener(null);
        view1 = null;
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
        view4.setOnClickListener(null);
        view4 = null;
        view5.setOnClickListener(null);
        view5 = null;
        view6.setOnClickListener(null);
        view6 = null;
        view7.setOnClickListener(null);
        view7 = null;
        view8.setOnClickListener(null);
        view8 = null;
        // These last three views were kept only for this step, since the target has no fields for
        // them.
        view9.setOnClickListener(null);
        view9 = null;
        view10.setOnClickListener(null);
        view10 = null;
        view11.setOnClickListener(null);
        view11 = null;
    }
}
