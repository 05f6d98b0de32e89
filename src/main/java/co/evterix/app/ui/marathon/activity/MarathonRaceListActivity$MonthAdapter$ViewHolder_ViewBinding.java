/*
 * Binds the three month-strip row views into a MonthAdapter.ViewHolder and clears them again. The
 * constructor looks up each view by resource id in the row's source view and throws if one is
 * missing. unbind nulls the fields and may run only once per binding.
 */
package co.evterix.app.ui.marathon.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.app.R;

public class MarathonRaceListActivity$MonthAdapter$ViewHolder_ViewBinding implements Unbinder {
  private co.evterix.app.ui.marathon.activity.MarathonRaceListActivity.MonthAdapter.ViewHolder target;

  @UiThread
  public MarathonRaceListActivity$MonthAdapter$ViewHolder_ViewBinding(co.evterix.app.ui.marathon.activity.MarathonRaceListActivity.MonthAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.show_view = Utils.findRequiredView(source, R.id.show_view, "field 'show_view'");
    // The holder field ll_content is filled from the ll_month id, matching the @BindView on the
    // holder, so a layout change must keep that id.
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_month, "field 'll_content'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    co.evterix.app.ui.marathon.activity.MarathonRaceListActivity.MonthAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_content = null;
    target.show_view = null;
    target.ll_content = null;
  }
}
