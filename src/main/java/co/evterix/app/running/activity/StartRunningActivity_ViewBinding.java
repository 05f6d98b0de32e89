/*
 * Connects StartRunningActivity to its layout with ButterKnife. The constructor fills the
 * activity's view fields by id and checks each one against its declared type. On nine views it
 * installs debounced click listeners that forward taps to the activity's handlers, and it keeps
 * those views in private fields. unbind runs once: it drops the target, nulls every bound field
 * and detaches each stored listener, so the views stop referencing the activity.
 */
package co.evterix.app.running.activity;

import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.app.R;
import co.evterix.app.running.widget.TrackRouteImageView;
import co.evterix.app.view.event.ui.MatchLiveView;
import co.evterix.app.widget.CustomViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.tabs.TabLayout;

public class StartRunningActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; unbind uses the null value to detect a repeat
   * call.
   */
  private StartRunningActivity target;

  /**
   * These fields hold the views that received click listeners. They are kept only so unbind can
   * detach them.
   */
  private View targetSettingView;

  private View locationEggView;

  private View runningTrackView;

  private View warmupView;

  private View shoeSettingView;

  private View startView;

  private View vipVoiceView;

  private View settingView;

  private View trackRouteCloseView;

  @UiThread
  public StartRunningActivity_ViewBinding(StartRunningActivity target) {
    // Searches the window's decor view, so an id missing from the activity's tree makes
    // construction fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartRunningActivity_ViewBinding(final StartRunningActivity target, View source) {
    this.target = target;

    View view;
    // Bound as a plain View with no type check, like v_running_cover further down.
    target.v_setting_permission_dot = Utils.findRequiredView(source, R.id.v_setting_permission_dot, "field 'v_setting_permission_dot'");
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", TabLayout.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", CustomViewPager.class);
    target.fl_running_container = Utils.findRequiredViewAsType(source, R.id.fl_running_container, "field 'fl_running_container'", FrameLayout.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ScrollView.class);
    target.fl_running_scroll_head = Utils.findRequiredViewAsType(source, R.id.fl_running_scroll_head, "field 'fl_running_scroll_head'", FrameLayout.class);
    target.tv_running_target = Utils.findRequiredViewAsType(source, R.id.tv_running_target, "field 'tv_running_target'", TextView.class);
    target.layout_running_target = Utils.findRequiredViewAsType(source, R.id.layout_running_target, "field 'layout_running_target'", ViewGroup.class);
    target.tv_running_shoe = Utils.findRequiredViewAsType(source, R.id.tv_running_shoe, "field 'tv_running_shoe'", TextView.class);
    // A view that is both a field and a click source is looked up once with findRequiredView, then
    // type-checked with castView. The description names both uses, so a failure message says what
    // needed the view.
    view = Utils.findRequiredView(source, R.id.tv_running_target_setting, "field 'tv_running_target_setting' and method 'onTargetClick'");
    target.tv_running_target_setting = Utils.castView(view, R.id.tv_running_target_setting, "field 'tv_running_target_setting'", TextView.class);
    targetSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTargetClick();
      }
    });
    // The layout must use Fresco's SimpleDraweeView for this id, or the cast fails during
    // construction.
    target.iv_running_shoe = Utils.findRequiredViewAsType(source, R.id.iv_running_shoe, "field 'iv_running_shoe'", SimpleDraweeView.class);
    target.v_running_cover = Utils.findRequiredView(source, R.id.v_running_cover, "field 'v_running_cover'");
    view = Utils.findRequiredView(source, R.id.iv_location_egg, "field 'iv_location_egg' and method 'onLocationClick'");
    target.iv_location_egg = Utils.castView(view, R.id.iv_location_egg, "field 'iv_location_egg'", ImageView.class);
    locationEggView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocationClick();
      }
    });
    // Custom view classes; a layout with a different class under these ids fails the type check
    // when binding.
    target.match_live_view = Utils.findRequiredViewAsType(source, R.id.match_live_view, "field 'match_live_view'", MatchLiveView.class);
    target.iv_track_route = Utils.findRequiredViewAsType(source, R.id.iv_track_route, "field 'iv_track_route'", TrackRouteImageView.class);
    target.rl_track_route = Utils.findRequiredViewAsType(source, R.id.rl_track_route, "field 'rl_track_route'", RelativeLayout.class);
    // ll_running_track is checked as a RelativeLayout, so the layout must declare that type under
    // this id.
    view = Utils.findRequiredView(source, R.id.ll_running_track, "field 'll_running_track' and method 'onRunningTrackClick'");
    target.ll_running_track = Utils.castView(view, R.id.ll_running_track, "field 'll_running_track'", RelativeLayout.class);
    runningTrackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRunningTrackClick();
      }
    });
    // The video SurfaceView is bound as a field only and gets no listener.
    target.sv_runing_video_player = Utils.findRequiredViewAsType(source, R.id.sv_runing_video_player, "field 'sv_runing_video_player'", SurfaceView.class);
    // fl_running_warmup is checked as a LinearLayout. Changing the view type for this id in the
    // layout requires changing the field type too.
    view = Utils.findRequiredView(source, R.id.fl_running_warmup, "field 'fl_running_warmup' and method 'onWarmUpClick'");
    target.fl_running_warmup = Utils.castView(view, R.id.fl_running_warmup, "field 'fl_running_warmup'", LinearLayout.class);
    warmupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWarmUpClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_running_shoe_setting, "field 'fl_running_shoe_setting' and method 'onShoeClick'");
    target.fl_running_shoe_setting = Utils.castView(view, R.id.fl_running_shoe_setting, "field 'fl_running_shoe_setting'", FrameLayout.class);
    shoeSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShoeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_running_start, "field 'layout_running_start' and method 'onStartClick'");
    target.layout_running_start = Utils.castView(view, R.id.layout_running_start, "field 'layout_running_start'", RelativeLayout.class);
    startView = view;
    // The debounce drops a rapid second tap on start, so onStartClick is not called twice from one
    // quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartClick();
      }
    });
    // The view with id iv_running_vip_voice fills the field layout_running_vip_voice and is cast
    // to TextView. One listener serves two handler methods.
    view = Utils.findRequiredView(source, R.id.iv_running_vip_voice, "field 'layout_running_vip_voice', method 'onVipVoiceClick', and method 'onVipVoiceLayoutClick'");
    target.layout_running_vip_voice = Utils.castView(view, R.id.iv_running_vip_voice, "field 'layout_running_vip_voice'", TextView.class);
    vipVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both handlers run on every tap, onVipVoiceClick first, so anything it changes is already
        // in place when onVipVoiceLayoutClick runs.
        target.onVipVoiceClick();
        target.onVipVoiceLayoutClick();
      }
    });
    // Settings and the track route close button are bound for clicks only; the activity has no
    // field for either.
    view = Utils.findRequiredView(source, R.id.fl_running_setting, "method 'onSettingClick'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_track_route_close, "method 'onTrackRouteCloseClick'");
    trackRouteCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTrackRouteCloseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StartRunningActivity target = this.target;
    // The target is copied to a local and the field cleared before any other work, so a second
    // unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor assigned is cleared here. A new binding needs a matching line
    // here, or the activity keeps holding that view after unbinding.
    target.v_setting_permission_dot = null;
    target.tab_layout = null;
    target.view_pager = null;
    target.fl_running_container = null;
    target.scroll_view = null;
    target.fl_running_scroll_head = null;
    target.tv_running_target = null;
    target.layout_running_target = null;
    target.tv_running_shoe = null;
    target.tv_running_target_setting = null;
    target.iv_running_shoe = null;
    target.v_running_cover = null;
    target.iv_location_egg = null;
    target.match_live_view = null;
    target.iv_track_route = null;
    target.rl_track_route = null;
    target.ll_running_track = null;
    target.sv_runing_video_player = null;
    target.fl_running_warmup = null;
    target.fl_running_shoe_setting = null;
    target.layout_running_start = null;
    target.layout_running_vip_voice = null;

    // Detaching the listeners drops the anonymous classes that capture target; otherwise those
    // views would keep the activity reachable.
    targetSettingView.setOnClickListener(null);
    targetSettingView = null;
    locationEggView.setOnClickListener(null);
    locationEggView = null;
    runningTrackView.setOnClickListener(null);
    runningTrackView = null;
    warmupView.setOnClickListener(null);
    warmupView = null;
    shoeSettingView.setOnClickListener(null);
    shoeSettingView = null;
    startView.setOnClickListener(null);
    startView = null;
    vipVoiceView.setOnClickListener(null);
    vipVoiceView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    // The last of the nine click views is detached; after this, none of the stored views holds a
    // listener from this binding.
    trackRouteCloseView.setOnClickListener(null);
    trackRouteCloseView = null;
  }
}
