/*
 * Connects the "don't use shoe" TextView to UserShoeListChoiceListActivity and sends its clicks to
 * dnotUseShoe through a debouncing listener. unbind reverses both the field and the listener. A
 * second unbind throws IllegalStateException.
 */
package co.evterix.shoe.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.shoe.R;

public class UserShoeListChoiceListActivity_ViewBinding implements Unbinder {
  private UserShoeListChoiceListActivity target;

  private View btnDnotUseShoeView;

  @UiThread
  public UserShoeListChoiceListActivity_ViewBinding(UserShoeListChoiceListActivity target) {
    // Without an explicit source view, lookups are made from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserShoeListChoiceListActivity_ViewBinding(final UserShoeListChoiceListActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_dnot_use_shoe, "field 'btnDnotUseShoe' and method 'dnotUseShoe'");
    target.btnDnotUseShoe = Utils.castView(view, R.id.btn_dnot_use_shoe, "field 'btnDnotUseShoe'", TextView.class);
    // The view is kept so unbind can detach its click listener.
    btnDnotUseShoeView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap leads to a single
    // dnotUseShoe call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dnotUseShoe(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserShoeListChoiceListActivity target = this.target;
    // Clearing target here is what makes a second unbind fail instead of clearing the bindings
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnDnotUseShoe = null;

    btnDnotUseShoeView.setOnClickListener(null);
    btnDnotUseShoeView = null;
  }
}
