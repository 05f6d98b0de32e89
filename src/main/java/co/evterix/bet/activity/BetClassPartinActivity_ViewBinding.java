/*
 * Binds a BetClassPartinActivity to its layout: it sets the swipe list and empty view fields from
 * the given root and routes clicks on the empty view to onEmptyClick. unbind clears those fields
 * and removes that listener, and it may be called only once.
 */
package co.evterix.bet.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.bet.R;

import com.thejoyrun.pullupswiperefreshlayout.recycler.SwipeRefreshRecyclerView;

public class BetClassPartinActivity_ViewBinding implements Unbinder {
  private BetClassPartinActivity target;

  private View viewLayoutEmpty;

  @UiThread
  public BetClassPartinActivity_ViewBinding(BetClassPartinActivity target) {
    // Searches from the window's decor view, so the content view has to be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BetClassPartinActivity_ViewBinding(final BetClassPartinActivity target, View source) {
    this.target = target;

    View view;
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshRecyclerView.class);
    // layout_empty is declared as a plain View, so the found view is stored without a cast.
    view = Utils.findRequiredView(source, R.id.layout_empty, "field 'layout_empty' and method 'onEmptyClick'");
    target.layout_empty = view;
    viewLayoutEmpty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmptyClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BetClassPartinActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.layout_empty = null;

    viewLayoutEmpty.setOnClickListener(null);
    viewLayoutEmpty = null;
  }
}
