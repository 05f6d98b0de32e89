/*
 * Binds an ErrorVH to the views inside a source view: it finds the image, the two text views and
 * the button by id, failing if any is missing or of the wrong type. It routes button clicks to
 * onReload through a debouncing listener. unbind reverses this by clearing the fields and the
 * listener, and it may run only once per binding.
 */
package co.evterix.bet.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.bet.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class BetClassDetailL2Activity$ErrorVH_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null here marks the binding as already cleared.
   */
  private BetClassDetailL2Activity.ErrorVH target;

  /**
   * The button view, kept so unbind can detach its click listener.
   */
  private View view;

  @UiThread
  public BetClassDetailL2Activity$ErrorVH_ViewBinding(final BetClassDetailL2Activity.ErrorVH target, View source) {
    this.target = target;

    View view;
    target.iv_error = Utils.findRequiredViewAsType(source, R.id.iv_error, "field 'iv_error'", SimpleDraweeView.class);
    target.tv_error = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tv_error'", TextView.class);
    target.tv_error_msg = Utils.findRequiredViewAsType(source, R.id.tv_error_msg, "field 'tv_error_msg'", TextView.class);
    // The button is found once as a plain View, so the same reference serves both the typed field
    // and the click listener.
    view = Utils.findRequiredView(source, R.id.btn_error, "field 'btn_error' and method 'onReload'");
    target.btn_error = Utils.castView(view, R.id.btn_error, "field 'btn_error'", Button.class);
    this.view = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap leads to one
    // onReload call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReload(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BetClassDetailL2Activity.ErrorVH target = this.target;
    // A second unbind fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_error = null;
    target.tv_error = null;
    target.tv_error_msg = null;
    target.btn_error = null;

    view.setOnClickListener(null);
    view = null;
  }
}
