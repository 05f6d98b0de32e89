package co.evterix.app.widget.picture;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.app.R;

/**
 * Binds the views of RunDataThemeView9 by id into its public fields, and unbind clears them again.
 */
public class RunDataThemeView9_ViewBinding implements Unbinder {
  private RunDataThemeView9 target;

  @UiThread
  public RunDataThemeView9_ViewBinding(RunDataThemeView9 target) {
    // The view itself is the source of the lookups.
    this(target, target);
  }

  @UiThread
  public RunDataThemeView9_ViewBinding(RunDataThemeView9 target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.fl_data_container = Utils.findRequiredViewAsType(source, R.id.fl_data_container, "field 'fl_data_container'", FrameLayout.class);
    target.ll_data_container = Utils.findRequiredViewAsType(source, R.id.ll_data_container, "field 'll_data_container'", LinearLayout.class);
    target.tv_data_distance = Utils.findRequiredViewAsType(source, R.id.tv_data_distance, "field 'tv_data_distance'", TextView.class);
    target.tv_data_duration = Utils.findRequiredViewAsType(source, R.id.tv_data_duration, "field 'tv_data_duration'", TextView.class);
    target.tv_data_pace = Utils.findRequiredViewAsType(source, R.id.tv_data_pace, "field 'tv_data_pace'", TextView.class);
    target.iv_data_running = Utils.findRequiredViewAsType(source, R.id.iv_data_running, "field 'iv_data_running'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RunDataThemeView9 target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is dropped first, so this binding cannot be reused.
    this.target = null;

    target.fl_data_container = null;
    target.ll_data_container = null;
    target.tv_data_distance = null;
    target.tv_data_duration = null;
    target.tv_data_pace = null;
    target.iv_data_running = null;
  }
}
