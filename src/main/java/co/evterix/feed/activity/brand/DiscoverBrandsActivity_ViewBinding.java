/*
 * Finds the brand list screen's RecyclerView and SwipeRefreshLayout, stores them in the activity's
 * fields, and nulls both on unbind.
 */
package co.evterix.feed.activity.brand;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.feed.R;

/**
 * Binds the brand list screen's list and its pull-to-refresh layout, as ButterKnife's processor
 * makes it from the screen's @BindView fields.
 */
public class DiscoverBrandsActivity_ViewBinding implements Unbinder {
  private DiscoverBrandsActivity target;

  @UiThread
  public DiscoverBrandsActivity_ViewBinding(DiscoverBrandsActivity target) {
    // The one-argument form searches the window's decor view, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscoverBrandsActivity_ViewBinding(DiscoverBrandsActivity target, View source) {
    this.target = target;
    // Each lookup throws when its id is missing or holds a view of another type, so both views
    // must be in the layout.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.swipe_layout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipe_layout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverBrandsActivity target = this.target;
    // The first unbind nulls target, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mRecyclerView = null;
    target.swipe_layout = null;
  }
}
