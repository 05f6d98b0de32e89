/*
 * Looks up DiscoverCrewActivity's swipe layout and toolbar title by id and assigns them to its
 * fields, failing if a view is missing or has the wrong type. unbind clears both fields and throws
 * if the bindings were already cleared.
 */
package co.evterix.crew.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.crew.R;
import co.evterix.crew.widget.CrewSwipeRefreshLayout;

public class DiscoverCrewActivity_ViewBinding implements Unbinder {
  private DiscoverCrewActivity target;

  @UiThread
  public DiscoverCrewActivity_ViewBinding(DiscoverCrewActivity target) {
    // The single-argument form searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscoverCrewActivity_ViewBinding(DiscoverCrewActivity target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeRefreshLayout'", CrewSwipeRefreshLayout.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverCrewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.toolbar_title = null;
  }
}
