/*
 * An Unbinder that assigns every bound field of RunningDataTrackView from children of the source
 * view. Each lookup throws if the id is missing or has the wrong type. Two of the views also get
 * click listeners that call onMoreBottomEvent and onArrowClick on the target. Those two views are
 * kept in fields so unbind can remove their listeners after nulling the target's fields. A second
 * unbind throws.
 */
package co.evterix.app.running.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.app.R;
import co.evterix.crew.widget.ExpandableLinearLayout;

public final class RunningDataTrackView_ViewBinding implements Unbinder {
  private RunningDataTrackView target;

  /**
   * Held only so unbind can detach the click listener set on the top row.
   */
  private View runningDataTrackTopView;

  /**
   * Held only so unbind can detach the click listener set on the arrow image.
   */
  private View arrowView;

  @UiThread
  public RunningDataTrackView_ViewBinding(RunningDataTrackView target) {
    this(target, target);
  }

  @UiThread
  public RunningDataTrackView_ViewBinding(final RunningDataTrackView target, View source) {
    this.target = target;

    // Reused for the two clickable views. Each is found as a plain View, then cast for the field
    // and given a listener.
    View view;
    target.llTrackMarathonData = Utils.findRequiredViewAsType(source, R.id.ll_track_marathon_data, "field 'llTrackMarathonData'", LinearLayout.class);
    target.tvRunningDataDistance = Utils.findRequiredViewAsType(source, R.id.tv_running_data_distance, "field 'tvRunningDataDistance'", TextView.class);
    target.tvRunningDataSecond = Utils.findRequiredViewAsType(source, R.id.tv_running_data_second, "field 'tvRunningDataSecond'", TextView.class);
    target.tvRunningDataPace = Utils.findRequiredViewAsType(source, R.id.tv_running_data_pace, "field 'tvRunningDataPace'", TextView.class);
    target.llTrackData = Utils.findRequiredViewAsType(source, R.id.ll_track_data, "field 'llTrackData'", LinearLayout.class);
    target.layoutBg1 = Utils.findRequiredViewAsType(source, R.id.layout_bg1, "field 'layoutBg1'", LinearLayout.class);
    target.layoutBg2 = Utils.findRequiredViewAsType(source, R.id.layout_bg2, "field 'layoutBg2'", RelativeLayout.class);
    target.layoutBg3 = Utils.findRequiredViewAsType(source, R.id.layout_bg3, "field 'layoutBg3'", RelativeLayout.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.tvTopMyself = Utils.findRequiredViewAsType(source, R.id.tv_top_myself, "field 'tvTopMyself'", TextView.class);
    target.tvBottomTitle = Utils.findRequiredViewAsType(source, R.id.tv_bottom_title, "field 'tvBottomTitle'", TextView.class);
    target.tvBottomMyself = Utils.findRequiredViewAsType(source, R.id.tv_bottom_myself, "field 'tvBottomMyself'", TextView.class);
    target.tvTrackName = Utils.findRequiredViewAsType(source, R.id.tv_track_name, "field 'tvTrackName'", TextView.class);
    target.tvTrackChallenge = Utils.findRequiredViewAsType(source, R.id.tv_track_challenge, "field 'tvTrackChallenge'", TextView.class);
    target.tvRunningKm = Utils.findRequiredViewAsType(source, R.id.tv_running_km, "field 'tvRunningKm'", TextView.class);
    // The description string names both the field and the click method, so a missing view reports
    // both in its exception.
    view = Utils.findRequiredView(source, R.id.ll_running_data_track_top, "field 'llRunningDataTrackTop' and method 'onMoreBottomEvent'");
    target.llRunningDataTrackTop = Utils.castView(view, R.id.ll_running_data_track_top, "field 'llRunningDataTrackTop'", LinearLayout.class);
    runningDataTrackTopView = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the final constructor parameter, so the listener keeps a reference to the view
        // until unbind removes the listener.
        target.onMoreBottomEvent();
      }
    });
    target.tvRunningNum = Utils.findRequiredViewAsType(source, R.id.tv_running_num, "field 'tvRunningNum'", TextView.class);
    target.ivRunningNum = Utils.findRequiredViewAsType(source, R.id.iv_running_num, "field 'ivRunningNum'", ImageView.class);
    target.tvRunningTime = Utils.findRequiredViewAsType(source, R.id.tv_running_time, "field 'tvRunningTime'", TextView.class);
    // Same pattern as the top row: the view is found once, cast into ivArrow and wired to
    // onArrowClick.
    view = Utils.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow' and method 'onArrowClick'");
    target.ivArrow = Utils.castView(view, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    arrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onArrowClick();
      }
    });
    target.tvKmContestant = Utils.findRequiredViewAsType(source, R.id.tv_km_contestant, "field 'tvKmContestant'", TextView.class);
    target.tvKmChampion = Utils.findRequiredViewAsType(source, R.id.tv_km_champion, "field 'tvKmChampion'", TextView.class);
    target.tvKmUnitChampion = Utils.findRequiredViewAsType(source, R.id.tv_km_unit_champion, "field 'tvKmUnitChampion'", TextView.class);
    target.tvKmUnitContestant = Utils.findRequiredViewAsType(source, R.id.tv_km_unit_contestant, "field 'tvKmUnitContestant'", TextView.class);
    target.tvKmChampionNot = Utils.findRequiredViewAsType(source, R.id.tv_km_champion_not, "field 'tvKmChampionNot'", TextView.class);
    // The last lookup fills ellMoreInfo as an ExpandableLinearLayout. A view of another type under
    // this id throws here.
    target.ellMoreInfo = Utils.findRequiredViewAsType(source, R.id.ell_more_info, "field 'ellMoreInfo'", ExpandableLinearLayout.class);
  }

  @Override
  public void unbind() {
    RunningDataTrackView target = this.target;
    // Nulling target after this check makes a repeated unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTrackMarathonData = null;
    target.tvRunningDataDistance = null;
    target.tvRunningDataSecond = null;
    target.tvRunningDataPace = null;
    target.llTrackData = null;
    target.layoutBg1 = null;
    target.layoutBg2 = null;
    target.layoutBg3 = null;
    target.tvTopTitle = null;
    target.tvTopMyself = null;
    target.tvBottomTitle = null;
    target.tvBottomMyself = null;
    target.tvTrackName = null;
    target.tvTrackChallenge = null;
    target.tvRunningKm = null;
    target.llRunningDataTrackTop = null;
    target.tvRunningNum = null;
    target.ivRunningNum = null;
    target.tvRunningTime = null;
    target.ivArrow = null;
    target.tvKmContestant = null;
    target.tvKmChampion = null;
    target.tvKmUnitChampion = null;
    target.tvKmUnitContestant = null;
    target.tvKmChampionNot = null;
    target.ellMoreInfo = null;

    // Removing the listeners drops the references from these views to the anonymous listeners, and
    // through them to the target. The fields are nulled afterwards.
    runningDataTrackTopView.setOnClickListener(null);
    runningDataTrackTopView = null;
    arrowView.setOnClickListener(null);
    arrowView = null;
  }
}
