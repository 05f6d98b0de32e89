/*
 * Looks up the eight views of one level-timeline row inside the given source view and stores them
 * in the holder's public fields, then nulls them again on unbind. Each lookup goes through Utils,
 * which fails with an error naming the field if the id is missing or the view has the wrong type,
 * so the row layout and the holder's fields must stay in step.
 */
package co.evterix.user.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.user.R;

public class MyLevelActivity$LevelHolder$ViewHolder_ViewBinding implements Unbinder {
  private MyLevelActivity.LevelHolder.ViewHolder target;

  @UiThread
  public MyLevelActivity$LevelHolder$ViewHolder_ViewBinding(MyLevelActivity.LevelHolder.ViewHolder target,
      View source) {
    this.target = target;

    // Note that viewLine1 is read from R.id.view_line, not from an id ending in 1.
    target.viewLine2 = Utils.findRequiredView(source, R.id.view_line2, "field 'viewLine2'");
    target.viewLine1 = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine1'");
    target.viewDot = Utils.findRequiredView(source, R.id.view_dot, "field 'viewDot'");
    target.viewDotPresent = Utils.findRequiredView(source, R.id.view_dot_present, "field 'viewDotPresent'");
    target.tvLevelTitle = Utils.findRequiredViewAsType(source, R.id.tv_level_title, "field 'tvLevelTitle'", TextView.class);
    target.llLevelMark = Utils.findRequiredViewAsType(source, R.id.ll_level_mark, "field 'llLevelMark'", LinearLayout.class);
    target.tvUpgradeDate = Utils.findRequiredViewAsType(source, R.id.tv_upgrade_date, "field 'tvUpgradeDate'", TextView.class);
    target.ll_level_data = Utils.findRequiredViewAsType(source, R.id.ll_level_data, "field 'll_level_data'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLevelActivity.LevelHolder.ViewHolder target = this.target;
    // The first unbind nulls target, so a second call throws instead of silently doing nothing;
    // unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewLine2 = null;
    target.viewLine1 = null;
    target.viewDot = null;
    target.viewDotPresent = null;
    target.tvLevelTitle = null;
    target.llLevelMark = null;
    target.tvUpgradeDate = null;
    target.ll_level_data = null;
  }
}
