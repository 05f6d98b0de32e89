/*
 * Connects the statistics screen's layout to the activity's fields. Each required view is looked
 * up by id in a source view, cast to the field's type and assigned. The year label and the share
 * icon also get click listeners that call the activity's handlers. The two clickable views are
 * kept so that unbind can null every field and detach both listeners, after which the binding
 * cannot be used again.
 */
package co.evterix.app.ui.record;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.app.R;
import co.evterix.app.ui.record.view.RecordStatisView;
import co.evterix.middleware.widget.record.RecordBestView;

public class RecordStatisticsActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null here marks the binding as already cleared.
   */
  private RecordStatisticsActivity target;

  /**
   * Kept only so unbind can remove the year label's click listener.
   */
  private View tvYearView;

  private View shareView;

  @UiThread
  public RecordStatisticsActivity_ViewBinding(RecordStatisticsActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordStatisticsActivity_ViewBinding(final RecordStatisticsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_year, "field 'mTvCurYear' and method 'onSelectYearClick'");
    target.mTvCurYear = Utils.castView(view, R.id.tv_year, "field 'mTvCurYear'", TextView.class);
    tvYearView = view;
    // Debounced listener, so rapid repeated taps on the year label trigger onSelectYearClick once
    // rather than several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectYearClick();
      }
    });
    target.recordStatistics = Utils.findRequiredViewAsType(source, R.id.record_statis, "field 'recordStatistics'", RecordStatisView.class);
    target.recordBest = Utils.findRequiredViewAsType(source, R.id.record_year_best, "field 'recordBest'", RecordBestView.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onShareClick'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick();
      }
    });
    target.rl_logo = Utils.findRequiredViewAsType(source, R.id.rl_logo, "field 'rl_logo'", RelativeLayout.class);
    target.ivShareToDownloadApp = Utils.findRequiredViewAsType(source, R.id.iv_share_to_download_app, "field 'ivShareToDownloadApp'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordStatisticsActivity target = this.target;
    // A second unbind fails here instead of nulling fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCurYear = null;
    target.recordStatistics = null;
    target.recordBest = null;
    target.ivShare = null;
    target.rl_logo = null;
    target.ivShareToDownloadApp = null;

    // Detaching the listeners drops their references to the activity, and nulling the holders
    // stops the binding keeping the views.
    tvYearView.setOnClickListener(null);
    tvYearView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
