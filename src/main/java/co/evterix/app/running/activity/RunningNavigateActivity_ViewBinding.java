/*
 * Connects RunningNavigateActivity's layout to its fields and click methods. The two-argument
 * constructor looks up each required view by id, stores it in the activity's public field, and
 * attaches a DebouncingOnClickListener that forwards clicks to the matching activity method. It
 * keeps its own references to the six clickable views so unbind can detach their listeners and
 * null the activity's fields. unbind works once; a second call throws.
 */
package co.evterix.app.running.activity;

import android.view.View;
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
import co.evterix.app.running.view.NavigateElevationView;
import co.evterix.app.running.view.NavigateOverviewView;
import co.evterix.map.widget.MultiMapView;

public class RunningNavigateActivity_ViewBinding implements Unbinder {
  private RunningNavigateActivity target;

  /**
   * These view references exist only so unbind can remove the listeners it attached.
   */
  private View backView;

  private View runView;

  private View helpView;

  private View shareView;

  private View deleteView;

  private View centerView;

  @UiThread
  public RunningNavigateActivity_ViewBinding(RunningNavigateActivity target) {
    // With no source view given, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RunningNavigateActivity_ViewBinding(final RunningNavigateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or has another type; the
    // quoted text names the field in that error.
    target.rl_nav_topbar = Utils.findRequiredViewAsType(source, R.id.rl_nav_topbar, "field 'rl_nav_topbar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_nav_back, "field 'iv_nav_back' and method 'onBackClick'");
    target.iv_nav_back = Utils.castView(view, R.id.iv_nav_back, "field 'iv_nav_back'", ImageView.class);
    backView = view;
    // ButterKnife's debouncing listener drops a further click that arrives while an earlier one is
    // still being handled, so a double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.tv_nav_title = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'tv_nav_title'", TextView.class);
    target.map_view = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'map_view'", MultiMapView.class);
    target.ll_nav_data = Utils.findRequiredViewAsType(source, R.id.ll_nav_data, "field 'll_nav_data'", LinearLayout.class);
    target.navigate_overview_view = Utils.findRequiredViewAsType(source, R.id.navigate_overview_view, "field 'navigate_overview_view'", NavigateOverviewView.class);
    target.navigate_elevation_view = Utils.findRequiredViewAsType(source, R.id.navigate_elevation_view, "field 'navigate_elevation_view'", NavigateElevationView.class);
    view = Utils.findRequiredView(source, R.id.tv_nav_run, "field 'tv_nav_run' and method 'onRunClick'");
    target.tv_nav_run = Utils.castView(view, R.id.tv_nav_run, "field 'tv_nav_run'", TextView.class);
    runView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRunClick();
      }
    });
    // Help, share, delete and center have no activity field, so the view is kept only here for
    // unbind.
    view = Utils.findRequiredView(source, R.id.iv_nav_help, "method 'onHelpClick'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHelpClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_nav_share, "method 'onShareClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_nav_delete, "method 'onDeleteClick'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_nav_center, "method 'onCenterClick'");
    centerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCenterClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RunningNavigateActivity target = this.target;
    // Clearing target first makes a repeated unbind fail fast instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_nav_topbar = null;
    target.iv_nav_back = null;
    target.tv_nav_title = null;
    target.map_view = null;
    target.ll_nav_data = null;
    target.navigate_overview_view = null;
    target.navigate_elevation_view = null;
    target.tv_nav_run = null;

    // Removing the listeners drops their hold on the activity through the captured target.
    backView.setOnClickListener(null);
    backView = null;
    runView.setOnClickListener(null);
    runView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    centerView.setOnClickListener(null);
    centerView = null;
  }
}
