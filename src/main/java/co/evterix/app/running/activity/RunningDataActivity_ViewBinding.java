/*
 * Fills RunningDataActivity's view fields from one root view and attaches click handlers that call
 * the activity's methods. The bound views cover the top bar, data pager, target progress, lock
 * covers, countdown, heart rate, track and voice controls. Every lookup is required: a missing id
 * or a view of the wrong class throws during binding, and the message names the field or method.
 * Ten views get DebouncingOnClickListeners, and each is also kept in a private field so unbind can
 * detach it. unbind nulls every bound field and listener and works only once.
 */
package co.evterix.app.running.activity;

import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.app.R;
import co.evterix.app.running.view.RunningDataTrackView;
import co.evterix.app.running.widget.RunningCountDownView;
import co.evterix.middleware.widget.run.RunHeartView;

public class RunningDataActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as a sign that it was already
   * called.
   */
  private RunningDataActivity target;

  /**
   * This field and the nine after it hold only the clickable views, so their listeners can be
   * removed in unbind; they are separate from the activity's own fields.
   */
  private View liveView;

  private View settingView;

  private View musicView;

  private View mapView;

  private View eggReminderView;

  private View guideTrackView;

  private View vipVoiceLayoutView;

  private View cameraView;

  private View lockView;

  private View vipVoiceView;

  @UiThread
  public RunningDataActivity_ViewBinding(RunningDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RunningDataActivity_ViewBinding(final RunningDataActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: looked up once, cast into the activity field, kept for
    // unbind, then given a listener.
    View view;
    target.fl_running_data = Utils.findRequiredViewAsType(source, R.id.fl_running_data, "field 'fl_running_data'", FrameLayout.class);
    target.ll_running_data_content = Utils.findRequiredViewAsType(source, R.id.ll_running_data_content, "field 'll_running_data_content'", LinearLayout.class);
    target.fl_running_topbar = Utils.findRequiredViewAsType(source, R.id.fl_running_topbar, "field 'fl_running_topbar'", FrameLayout.class);
    target.iv_running_gps_status = Utils.findRequiredViewAsType(source, R.id.iv_running_gps_status, "field 'iv_running_gps_status'", ImageView.class);
    target.tv_run_type = Utils.findRequiredViewAsType(source, R.id.tv_run_type, "field 'tv_run_type'", TextView.class);
    // Lookup and class check are split into findRequiredView and castView, so one View instance
    // serves as the field, the listener holder and the unbind handle. The description string names
    // both the field and the method for error messages.
    view = Utils.findRequiredView(source, R.id.iv_running_live, "field 'iv_running_live' and method 'onLiveClick'");
    target.iv_running_live = Utils.castView(view, R.id.iv_running_live, "field 'iv_running_live'", ImageView.class);
    liveView = view;
    // Debouncing drops a second tap that arrives before the first is handled, so a double tap runs
    // onLiveClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLiveClick();
      }
    });
    // The setting icon is bound only as a field; taps are handled on its container
    // fl_running_setting.
    target.iv_running_setting = Utils.findRequiredViewAsType(source, R.id.iv_running_setting, "field 'iv_running_setting'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_running_setting, "field 'fl_running_setting' and method 'onSettingClick'");
    // Cast to ViewGroup rather than a concrete layout, so any ViewGroup subclass is accepted for
    // this id.
    target.fl_running_setting = Utils.castView(view, R.id.fl_running_setting, "field 'fl_running_setting'", ViewGroup.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_running_music, "field 'iv_running_music' and method 'onMusicClick'");
    target.iv_running_music = Utils.castView(view, R.id.iv_running_music, "field 'iv_running_music'", ImageView.class);
    musicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMusicClick();
      }
    });
    // Bound as a plain View, so the layout may use any view class for this id.
    target.v_setting_permission_dot = Utils.findRequiredView(source, R.id.v_setting_permission_dot, "field 'v_setting_permission_dot'");
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    target.iv_running_arrow_left = Utils.findRequiredViewAsType(source, R.id.iv_running_arrow_left, "field 'iv_running_arrow_left'", ImageView.class);
    target.iv_running_arrow_right = Utils.findRequiredViewAsType(source, R.id.iv_running_arrow_right, "field 'iv_running_arrow_right'", ImageView.class);
    target.ll_running_target = Utils.findRequiredViewAsType(source, R.id.ll_running_target, "field 'll_running_target'", LinearLayout.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.tv_running_target = Utils.findRequiredViewAsType(source, R.id.tv_running_target, "field 'tv_running_target'", TextView.class);
    target.tv_running_target_progress = Utils.findRequiredViewAsType(source, R.id.tv_running_target_progress, "field 'tv_running_target_progress'", TextView.class);
    target.ll_running_outdoor_btn = Utils.findRequiredViewAsType(source, R.id.ll_running_outdoor_btn, "field 'll_running_outdoor_btn'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_running_map, "field 'iv_running_map' and method 'onMapClick'");
    target.iv_running_map = Utils.castView(view, R.id.iv_running_map, "field 'iv_running_map'", ImageView.class);
    mapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMapClick();
      }
    });
    target.layout_bottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layout_bottom'", FrameLayout.class);
    target.tv_running_hint = Utils.findRequiredViewAsType(source, R.id.tv_running_hint, "field 'tv_running_hint'", TextView.class);
    // Both lock covers are bound as plain Views, and no handler is attached to them here.
    target.v_running_lock_topbar_cover = Utils.findRequiredView(source, R.id.v_running_lock_topbar_cover, "field 'v_running_lock_topbar_cover'");
    target.v_running_lock_cover = Utils.findRequiredView(source, R.id.v_running_lock_cover, "field 'v_running_lock_cover'");
    target.sv_stop_runing_video_player = Utils.findRequiredViewAsType(source, R.id.sv_stop_runing_video_player, "field 'sv_stop_runing_video_player'", SurfaceView.class);
    // Custom widgets such as RunningCountDownView and RunHeartView are checked against their exact
    // class, so swapping one for another class in the layout throws at bind time.
    target.count_down_view = Utils.findRequiredViewAsType(source, R.id.count_down_view, "field 'count_down_view'", RunningCountDownView.class);
    target.tv_run_status = Utils.findRequiredViewAsType(source, R.id.tv_run_status, "field 'tv_run_status'", TextView.class);
    target.heartView = Utils.findRequiredViewAsType(source, R.id.heartView, "field 'heartView'", RunHeartView.class);
    // The handler here is eggReminder, not an on...Click name; renaming it in the activity means
    // changing this call as well.
    view = Utils.findRequiredView(source, R.id.iv_egg_reminder, "field 'iv_egg_reminder' and method 'eggReminder'");
    target.iv_egg_reminder = Utils.castView(view, R.id.iv_egg_reminder, "field 'iv_egg_reminder'", ImageView.class);
    eggReminderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.eggReminder();
      }
    });
    target.tv_track_tip = Utils.findRequiredViewAsType(source, R.id.tv_track_tip, "field 'tv_track_tip'", TextView.class);
    // The whole LinearLayout is the click target for onGuideToTrackViewClick.
    view = Utils.findRequiredView(source, R.id.guide_data_track_view, "field 'guide_data_track_view' and method 'onGuideToTrackViewClick'");
    target.guide_data_track_view = Utils.castView(view, R.id.guide_data_track_view, "field 'guide_data_track_view'", LinearLayout.class);
    guideTrackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGuideToTrackViewClick();
      }
    });
    target.running_data_track_view = Utils.findRequiredViewAsType(source, R.id.running_data_track_view, "field 'running_data_track_view'", RunningDataTrackView.class);
    target.tv_track_name = Utils.findRequiredViewAsType(source, R.id.tv_track_name, "field 'tv_track_name'", TextView.class);
    target.tv_indoor_track_tip = Utils.findRequiredViewAsType(source, R.id.tv_indoor_track_tip, "field 'tv_indoor_track_tip'", TextView.class);
    target.tv_smart_track_label = Utils.findRequiredViewAsType(source, R.id.tv_smart_track_label, "field 'tv_smart_track_label'", TextView.class);
    // The VIP voice container and iv_running_vip_voice further down have separate handlers,
    // onVipVoiceLayoutClick and onVipVoiceClick.
    view = Utils.findRequiredView(source, R.id.fl_running_vip_voice, "field 'fl_running_vip_voice' and method 'onVipVoiceLayoutClick'");
    target.fl_running_vip_voice = Utils.castView(view, R.id.fl_running_vip_voice, "field 'fl_running_vip_voice'", FrameLayout.class);
    vipVoiceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVipVoiceLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_running_camera, "field 'iv_running_camera' and method 'onCameraClick'");
    target.iv_running_camera = Utils.castView(view, R.id.iv_running_camera, "field 'iv_running_camera'", ImageView.class);
    cameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCameraClick();
      }
    });
    // Method-only binding: the lock icon gets a handler but no activity field, so only lockView
    // refers to it here.
    view = Utils.findRequiredView(source, R.id.iv_running_lock, "method 'onLockClick'");
    lockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLockClick();
      }
    });
    // Also method-only, like the lock icon; vipVoiceView is the only reference to it here.
    view = Utils.findRequiredView(source, R.id.iv_running_vip_voice, "method 'onVipVoiceClick'");
    vipVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVipVoiceClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RunningDataActivity target = this.target;
    // A second call throws IllegalStateException instead of hitting the already-nulled references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the activity's view references means any later use of these fields in the activity
    // gets a NullPointerException.
    target.fl_running_data = null;
    target.ll_running_data_content = null;
    target.fl_running_topbar = null;
    target.iv_running_gps_status = null;
    target.tv_run_type = null;
    target.iv_running_live = null;
    target.iv_running_setting = null;
    target.fl_running_setting = null;
    target.iv_running_music = null;
    target.v_setting_permission_dot = null;
    target.view_pager = null;
    target.iv_running_arrow_left = null;
    target.iv_running_arrow_right = null;
    target.ll_running_target = null;
    target.progress_bar = null;
    target.tv_running_target = null;
    target.tv_running_target_progress = null;
    target.ll_running_outdoor_btn = null;
    target.iv_running_map = null;
    target.layout_bottom = null;
    target.tv_running_hint = null;
    target.v_running_lock_topbar_cover = null;
    target.v_running_lock_cover = null;
    target.sv_stop_runing_video_player = null;
    target.count_down_view = null;
    target.tv_run_status = null;
    target.heartView = null;
    target.iv_egg_reminder = null;
    target.tv_track_tip = null;
    target.guide_data_track_view = null;
    target.running_data_track_view = null;
    target.tv_track_name = null;
    target.tv_indoor_track_tip = null;
    target.tv_smart_track_label = null;
    target.fl_running_vip_voice = null;
    target.iv_running_camera = null;

    // Each listener is removed before its reference is dropped, so a view that outlives the
    // binding no longer calls into the activity; the ten pairs are independent and their order
    // does not matter.
    liveView.setOnClickListener(null);
    liveView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    musicView.setOnClickListener(null);
    musicView = null;
    mapView.setOnClickListener(null);
    mapView = null;
    eggReminderView.setOnClickListener(null);
    eggReminderView = null;
    guideTrackView.setOnClickListener(null);
    guideTrackView = null;
    vipVoiceLayoutView.setOnClickListener(null);
    vipVoiceLayoutView = null;
    cameraView.setOnClickListener(null);
    cameraView = null;
    lockView.setOnClickListener(null);
    lockView = null;
    vipVoiceView.setOnClickListener(null);
    vipVoiceView = null;
  }
}
