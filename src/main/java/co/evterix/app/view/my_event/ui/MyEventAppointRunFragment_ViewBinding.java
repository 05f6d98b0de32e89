/*
 * Binds MyEventAppointRunFragment's two view fields to views found by id in the given source view,
 * and unbind clears them. Lookup throws when a view is missing or of another type. A second unbind
 * throws because the target is already cleared.
 */
package co.evterix.app.view.my_event.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.app.R;
import co.evterix.base.widget.PriradexSwipeLayout;

public class MyEventAppointRunFragment_ViewBinding implements Unbinder {
  private MyEventAppointRunFragment target;

  @UiThread
  public MyEventAppointRunFragment_ViewBinding(MyEventAppointRunFragment target, View source) {
    this.target = target;

    target.swipe_layout_rv = Utils.findRequiredViewAsType(source, R.id.swipe_layout_rv, "field 'swipe_layout_rv'", PriradexSwipeLayout.class);
    target.rv_bet_class_join = Utils.findRequiredViewAsType(source, R.id.rv_bet_class_join, "field 'rv_bet_class_join'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyEventAppointRunFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call fail at once.
    this.target = null;

    target.swipe_layout_rv = null;
    target.rv_bet_class_join = null;
  }
}
