/*
 * Finds the swipe-refresh layout and the list in RankFragmentV2's inflated view and stores them in
 * its fields, then clears both fields on unbind. Both lookups are required, so a layout without
 * either id fails at bind time.
 */
package co.evterix.user.activity.rank;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.user.R;

public class RankFragmentV2_ViewBinding implements Unbinder {
  private RankFragmentV2 target;

  @UiThread
  public RankFragmentV2_ViewBinding(RankFragmentV2 target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankFragmentV2 target = this.target;
    // A second unbind throws because the first call already cleared the target. Afterwards the
    // fragment's two view fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.recyclerView = null;
  }
}
