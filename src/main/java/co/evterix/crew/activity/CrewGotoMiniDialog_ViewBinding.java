/*
 * Binds CrewGotoMiniDialog's title field and two click handlers to views inside the dialog's root,
 * and releases them in unbind. Both handlers use debouncing listeners, and the mini-program
 * handler receives the clicked view so it can reach a Context.
 */
package co.evterix.crew.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.crew.R;

public class CrewGotoMiniDialog_ViewBinding implements Unbinder {
  private CrewGotoMiniDialog target;

  /**
   * Both clickable views are kept so unbind can detach their listeners.
   */
  private View closeView;

  private View gotoMiniView;

  @UiThread
  public CrewGotoMiniDialog_ViewBinding(final CrewGotoMiniDialog target, View source) {
    this.target = target;

    View view;
    // A missing or mistyped id throws here, naming the field or method it serves.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_success, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goto_mini, "method 'onGotoMiniClick'");
    gotoMiniView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through because onGotoMiniClick needs its context.
        target.onGotoMiniClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CrewGotoMiniDialog target = this.target;
    // Calling unbind twice throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;

    closeView.setOnClickListener(null);
    closeView = null;
    gotoMiniView.setOnClickListener(null);
    gotoMiniView = null;
  }
}
