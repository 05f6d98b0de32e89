/*
 * Looks up every view the record-detail screen needs from an inflated hierarchy using
 * Butterknife's helpers, stores each one in a field of RecordDataActivity, and attaches click and
 * long-click listeners that call the activity's handler methods. The constructor does all of the
 * binding in one pass, and any missing or wrongly typed view makes it throw. The views that got
 * listeners are also kept in this object's own fields, so that unbind() can detach those listeners
 * later. unbind() clears the activity's view fields and removes the listeners, and it may run only
 * once per binding.
 */
package co.evterix.app.activity.record;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.app.R;
import co.evterix.app.activity.record.record_data.view.RecordDataAdView;
import co.evterix.app.activity.record.record_data.view.RecordDataBetFullCompleteView;
import co.evterix.app.activity.record.record_data.view.RecordDataCurveView;
import co.evterix.app.activity.record.record_data.view.RecordDataPaceView;
import co.evterix.app.activity.record.record_data.view.RecordDataScrollView;
import co.evterix.app.activity.record.record_data.view.RecordTrackPaceView;
import co.evterix.app.running.view.RecordDataTrackView;
import co.evterix.app.view.TrackRouteView;
import co.evterix.middleware.widget.run.record.RecordDataDetailView;
import co.evterix.middleware.widget.run.record.RecordDataMatchView;
import co.evterix.middleware.widget.run.record.RecordDataOLMarathonView;
import co.evterix.middleware.widget.run.record.RecordDataShoeAndDomainView;

/**
 * Implements Unbinder so the owner can release every bound view reference through one unbind()
 * call once the views are no longer needed.
 */
public class RecordDataActivity_ViewBinding implements Unbinder {
  /**
   * Target of the binding; unbind() sets it to null and uses that null as the "already cleared"
   * marker.
   */
  private RecordDataActivity activity;
  /**
   * Each of these fields holds a view that received a listener, even when the activity also keeps
   * it (the avatar view is kept only here), so unbind() can reach it to remove the listener.
   */
  private View viewDetailBack;
  private View viewShowProblem;
  private View viewLocationReset;
  private View viewMapStyle;
  private View viewTrackRouteSwitch;
  private View viewDetailAvatar;
  private View viewShareRecord;
  private View viewBtnMore;

  /**
   * Convenience entry for binding against the activity's whole window, for use once the content
   * view has been set.
   */
  @UiThread
  public RecordDataActivity_ViewBinding(RecordDataActivity target) {
    // Uses the decor view as the search root, so ids anywhere in the window's hierarchy can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an explicit root view; every lookup below searches only under source.
   */
  @UiThread
  public RecordDataActivity_ViewBinding(final RecordDataActivity activity, View source) {
    this.activity = activity;

    // findRequiredView throws IllegalStateException naming the quoted field when the id is absent
    // under source, so a layout lacking any of these ids fails here and not later with a null
    // field.
    activity.v_record_topbar_bg = Utils.findRequiredView(source, R.id.v_record_topbar_bg, "field 'v_record_topbar_bg'");
    activity.rl_detail_top_bar = Utils.findRequiredViewAsType(source, R.id.rl_detail_top_bar, "field 'rl_detail_top_bar'", RelativeLayout.class);
    activity.iv_priradex_logo = Utils.findRequiredViewAsType(source, R.id.iv_priradex_logo, "field 'iv_priradex_logo'", ImageView.class);
    activity.record_data_track_view = Utils.findRequiredViewAsType(source, R.id.record_data_track_view, "field 'record_data_track_view'", RecordDataTrackView.class);
    // Reused temporary for every view that needs both a field assignment and a listener.
    View view;
    // The description string names the handler method as well, so a lookup failure message points
    // at both the field and its listener.
    view = Utils.findRequiredView(source, R.id.iv_detail_back, "field 'iv_detail_back' and method 'onBackClick'");
    // castView checks the runtime type against ImageView and throws with the given description if
    // it does not match.
    activity.iv_detail_back = Utils.castView(view, R.id.iv_detail_back, "field 'iv_detail_back'", ImageView.class);
    // Keeps a private reference because the activity field could be reassigned; unbind() must
    // detach the listener from the exact view that received it.
    viewDetailBack = view;
    // DebouncingOnClickListener drops extra taps that arrive before the previous click has been
    // handled, so rapid double taps on back do not call onBackClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onBackClick();
      }
    });
    activity.iv_detail_logo = Utils.findRequiredViewAsType(source, R.id.iv_detail_logo, "field 'iv_detail_logo'", ImageView.class);
    activity.iv_weather = Utils.findRequiredViewAsType(source, R.id.iv_weather, "field 'iv_weather'", ImageView.class);
    activity.tv_weather = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'tv_weather'", TextView.class);
    activity.layout_bottom_tab = Utils.findRequiredViewAsType(source, R.id.layout_bottom_tab, "field 'layout_bottom_tab'", ViewGroup.class);
    activity.tv_problem = Utils.findRequiredViewAsType(source, R.id.tv_problem, "field 'tv_problem'", TextView.class);
    activity.layout_problem = Utils.findRequiredViewAsType(source, R.id.layout_problem, "field 'layout_problem'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_show_problem, "field 'tv_show_problem' and method 'onShowFraud'");
    activity.tv_show_problem = Utils.castView(view, R.id.tv_show_problem, "field 'tv_show_problem'", TextView.class);
    viewShowProblem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view through, unlike onBackClick, which takes no argument.
        activity.onShowFraud(v);
      }
    });
    activity.fl_record_container = Utils.findRequiredViewAsType(source, R.id.fl_record_container, "field 'fl_record_container'", FrameLayout.class);
    activity.v_record_screenshot_gradient = Utils.findRequiredView(source, R.id.v_record_screenshot_gradient, "field 'v_record_screenshot_gradient'");
    activity.scroll_view_record = Utils.findRequiredViewAsType(source, R.id.scroll_view_record, "field 'scroll_view_record'", RecordDataScrollView.class);
    activity.ll_record_data = Utils.findRequiredViewAsType(source, R.id.ll_record_data, "field 'll_record_data'", LinearLayout.class);
    activity.rl_record_scroll_head = Utils.findRequiredViewAsType(source, R.id.rl_record_scroll_head, "field 'rl_record_scroll_head'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_detail_location_reset, "field 'iv_detail_location_reset' and method 'onMapLocationClick'");
    activity.iv_detail_location_reset = Utils.castView(view, R.id.iv_detail_location_reset, "field 'iv_detail_location_reset'", ImageView.class);
    viewLocationReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onMapLocationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_detail_map_style, "field 'iv_detail_map_style' and method 'onMapStyleClick'");
    activity.iv_detail_map_style = Utils.castView(view, R.id.iv_detail_map_style, "field 'iv_detail_map_style'", ImageView.class);
    viewMapStyle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onMapStyleClick();
      }
    });
    activity.detail_view = Utils.findRequiredViewAsType(source, R.id.detail_view, "field 'detail_view'", RecordDataDetailView.class);
    activity.match_view = Utils.findRequiredViewAsType(source, R.id.match_view, "field 'match_view'", RecordDataMatchView.class);
    activity.shoe_view = Utils.findRequiredViewAsType(source, R.id.shoe_view, "field 'shoe_view'", RecordDataShoeAndDomainView.class);
    activity.ad_view = Utils.findRequiredViewAsType(source, R.id.ad_view, "field 'ad_view'", RecordDataAdView.class);
    activity.pace_view = Utils.findRequiredViewAsType(source, R.id.pace_view, "field 'pace_view'", RecordDataPaceView.class);
    activity.track_pace_view = Utils.findRequiredViewAsType(source, R.id.track_pace_view, "field 'track_pace_view'", RecordTrackPaceView.class);
    activity.rl_track_route = Utils.findRequiredViewAsType(source, R.id.rl_track_route, "field 'rl_track_route'", RelativeLayout.class);
    activity.iv_track_route = Utils.findRequiredViewAsType(source, R.id.iv_track_route, "field 'iv_track_route'", ImageView.class);
    activity.track_view = Utils.findRequiredViewAsType(source, R.id.track_view, "field 'track_view'", TrackRouteView.class);
    view = Utils.findRequiredView(source, R.id.ll_track_route_switch, "field 'll_track_route_switch' and method 'onTrackRouteSwitchClick'");
    activity.ll_track_route_switch = Utils.castView(view, R.id.ll_track_route_switch, "field 'll_track_route_switch'", LinearLayout.class);
    viewTrackRouteSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onTrackRouteSwitchClick();
      }
    });
    activity.iv_track_tip = Utils.findRequiredViewAsType(source, R.id.iv_track_tip, "field 'iv_track_tip'", ImageView.class);
    activity.tv_track_tip = Utils.findRequiredViewAsType(source, R.id.tv_track_tip, "field 'tv_track_tip'", TextView.class);
    activity.curve_view = Utils.findRequiredViewAsType(source, R.id.curve_view, "field 'curve_view'", RecordDataCurveView.class);
    // The field name differs from the id here (olMarathonView vs ol_marathon_view); the quoted
    // description uses the field name.
    activity.olMarathonView = Utils.findRequiredViewAsType(source, R.id.ol_marathon_view, "field 'olMarathonView'", RecordDataOLMarathonView.class);
    activity.fl_detail_no_record = Utils.findRequiredViewAsType(source, R.id.fl_detail_no_record, "field 'fl_detail_no_record'", FrameLayout.class);
    activity.fl_detail_no_record_delete = Utils.findRequiredViewAsType(source, R.id.fl_detail_no_record_delete, "field 'fl_detail_no_record_delete'", FrameLayout.class);
    activity.ll_record_guide = Utils.findRequiredViewAsType(source, R.id.ll_record_guide, "field 'll_record_guide'", LinearLayout.class);
    activity.iv_record_guide_hand = Utils.findRequiredViewAsType(source, R.id.iv_record_guide_hand, "field 'iv_record_guide_hand'", ImageView.class);
    // This view is bound to one field and two methods, a debounced click and a long click.
    view = Utils.findRequiredView(source, R.id.btn_more, "field 'btn_more', method 'onBtnMore', and method 'onMoreLongClick'");
    activity.btn_more = Utils.castView(view, R.id.btn_more, "field 'btn_more'", Button.class);
    viewBtnMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onBtnMore(v);
      }
    });
    // The long-click listener is a plain OnLongClickListener without debouncing; its boolean
    // result comes from onMoreLongClick and tells Android whether the long press was consumed
    // (true suppresses the normal click that would follow).
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return activity.onMoreLongClick();
      }
    });
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    view = Utils.findRequiredView(source, R.id.layout_share_record, "field 'layout_share_record' and method 'onShareRecord'");
    activity.layout_share_record = view;
    viewShareRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onShareRecord(v);
      }
    });
    // Bound with no type check and no listener, so it does not need a private reference for
    // unbind().
    activity.layout_upload_record = Utils.findRequiredView(source, R.id.layout_upload_record, "field 'layout_upload_record'");
    activity.rl_logo = Utils.findRequiredViewAsType(source, R.id.rl_logo, "field 'rl_logo'", RelativeLayout.class);
    activity.ivShareToDownloadApp = Utils.findRequiredViewAsType(source, R.id.iv_share_to_download_app, "field 'ivShareToDownloadApp'", ImageView.class);
    activity.betFullCompleteView = Utils.findRequiredViewAsType(source, R.id.full_complete_bet_view, "field 'betFullCompleteView'", RecordDataBetFullCompleteView.class);
    // Only a listener is attached here; the activity gets no field for this view, so
    // viewDetailAvatar is the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.iv_detail_avatar, "method 'onMoreLongClick'");
    viewDetailAvatar = view;
    // Shares onMoreLongClick with btn_more, so a long press on either view triggers the same
    // handler.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return activity.onMoreLongClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local before clearing the field, so the activity fields can still
    // be nulled after the marker is reset.
    RecordDataActivity target = activity;
    // A second unbind() finds activity already null and throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    // Nulls each view field on the activity so the activity no longer holds the view hierarchy
    // after unbinding; code that reads these fields afterwards sees null.
    target.v_record_topbar_bg = null;
    target.rl_detail_top_bar = null;
    target.iv_priradex_logo = null;
    target.record_data_track_view = null;
    target.iv_detail_back = null;
    target.iv_detail_logo = null;
    target.iv_weather = null;
    target.tv_weather = null;
    target.layout_bottom_tab = null;
    target.tv_problem = null;
    target.layout_problem = null;
    target.tv_show_problem = null;
    target.fl_record_container = null;
    target.v_record_screenshot_gradient = null;
    target.scroll_view_record = null;
    target.ll_record_data = null;
    target.rl_record_scroll_head = null;
    target.iv_detail_location_reset = null;
    target.iv_detail_map_style = null;
    target.detail_view = null;
    target.match_view = null;
    target.shoe_view = null;
    target.ad_view = null;
    target.pace_view = null;
    target.track_pace_view = null;
    target.rl_track_route = null;
    target.iv_track_route = null;
    target.track_view = null;
    target.ll_track_route_switch = null;
    target.iv_track_tip = null;
    target.tv_track_tip = null;
    target.curve_view = null;
    target.olMarathonView = null;
    target.fl_detail_no_record = null;
    target.fl_detail_no_record_delete = null;
    target.ll_record_guide = null;
    target.iv_record_guide_hand = null;
    target.btn_more = null;
    target.layout_share_record = null;
    target.layout_upload_record = null;
    target.rl_logo = null;
    target.ivShareToDownloadApp = null;
    target.betFullCompleteView = null;

    // Removes each listener before dropping the reference, because the anonymous listeners capture
    // the activity and would otherwise keep it reachable through views that outlive the binding.
    viewDetailBack.setOnClickListener(null);
    viewDetailBack = null;
    viewShowProblem.setOnClickListener(null);
    viewShowProblem = null;
    viewLocationReset.setOnClickListener(null);
    viewLocationReset = null;
    viewMapStyle.setOnClickListener(null);
    viewMapStyle = null;
    viewTrackRouteSwitch.setOnClickListener(null);
    viewTrackRouteSwitch = null;
    // btn_more carries both a click and a long-click listener, so both must be removed.
    viewBtnMore.setOnClickListener(null);
    viewBtnMore.setOnLongClickListener(null);
    viewBtnMore = null;
    viewShareRecord.setOnClickListener(null);
    viewShareRecord = null;
    // The avatar has only a long-click listener, so only that one is removed.
    viewDetailAvatar.setOnLongClickListener(null);
    viewDetailAvatar = null;
  }
}
