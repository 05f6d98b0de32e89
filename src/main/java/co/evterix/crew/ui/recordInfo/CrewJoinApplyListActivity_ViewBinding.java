/*
 * Binds the activity's rvJoinInfo RecyclerView from a view hierarchy; the one-argument constructor
 * uses the window's decor view as that hierarchy. unbind clears the field and the stored target,
 * so a second unbind throws IllegalStateException.
 */
package co.evterix.crew.ui.recordInfo;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.crew.R;

public class CrewJoinApplyListActivity_ViewBinding implements Unbinder {
  private CrewJoinApplyListActivity target;

  @UiThread
  public CrewJoinApplyListActivity_ViewBinding(CrewJoinApplyListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CrewJoinApplyListActivity_ViewBinding(CrewJoinApplyListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if rv_join_info is absent or not a RecyclerView.
    target.rvJoinInfo = Utils.findRequiredViewAsType(source, R.id.rv_join_info, "field 'rvJoinInfo'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CrewJoinApplyListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvJoinInfo = null;
  }
}
