/*
 * Binds the activity's recycler wrapper and empty-state layout from its view tree and clears them
 * on unbind. The one-argument constructor searches the window's decor view. Unbind nulls its
 * stored activity first, so a second call throws.
 */
package co.evterix.appeal.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.appeal.R;

import com.thejoyrun.pullupswiperefreshlayout.recycler.SwipeRefreshRecyclerView;

public class AppealedListActivity_ViewBinding implements Unbinder {
  private AppealedListActivity target;

  @UiThread
  public AppealedListActivity_ViewBinding(AppealedListActivity target) {
    // This must run after setContentView, or the required lookups under the decor view find
    // nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppealedListActivity_ViewBinding(AppealedListActivity target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", SwipeRefreshRecyclerView.class);
    target.layout_empty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layout_empty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppealedListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.layout_empty = null;
  }
}
