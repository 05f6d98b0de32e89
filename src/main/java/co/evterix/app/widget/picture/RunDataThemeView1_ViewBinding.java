/*
 * Binds RunDataThemeView1's container, distance, unit, crew cover and crew name fields from views
 * found by id under a source view, and nulls them on unbind. Each lookup must find a view of the
 * expected class, so the layout and the fields must agree on ids and types. Unbind works once per
 * binding.
 */
package co.evterix.app.widget.picture;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.app.R;

public class RunDataThemeView1_ViewBinding implements Unbinder {
  /**
   * Set at construction and cleared first in unbind, so a repeat call is caught.
   */
  private RunDataThemeView1 target;

  @UiThread
  public RunDataThemeView1_ViewBinding(RunDataThemeView1 target) {
    this(target, target);
  }

  @UiThread
  public RunDataThemeView1_ViewBinding(RunDataThemeView1 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws rather than returning null when the id is absent or the type
    // differs, so a layout mismatch shows up at bind time.
    target.ll_data_container = Utils.findRequiredViewAsType(source, R.id.ll_data_container, "field 'll_data_container'", LinearLayout.class);
    target.tv_data_distance = Utils.findRequiredViewAsType(source, R.id.tv_data_distance, "field 'tv_data_distance'", TextView.class);
    target.tv_data_distance_unit = Utils.findRequiredViewAsType(source, R.id.tv_data_distance_unit, "field 'tv_data_distance_unit'", TextView.class);
    target.iv_crew_cover = Utils.findRequiredViewAsType(source, R.id.iv_crew_cover, "field 'iv_crew_cover'", ImageView.class);
    target.tv_crew_name = Utils.findRequiredViewAsType(source, R.id.tv_crew_name, "field 'tv_crew_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RunDataThemeView1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_data_container = null;
    target.tv_data_distance = null;
    target.tv_data_distance_unit = null;
    target.iv_crew_cover = null;
    target.tv_crew_name = null;
  }
}
