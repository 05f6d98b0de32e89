/*
 * Binds BindPhoneActivty's composite input field and wires its confirm button to onNext through a
 * debouncing listener. unbind clears the field and then detaches that listener, and a second
 * unbind throws.
 */
package co.evterix.user.activity.bind;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.user.R;
import co.evterix.user.widget.bind.InputPhoneAndCodeView;

public class BindPhoneActivty_ViewBinding implements Unbinder {
  private BindPhoneActivty target;

  /**
   * The confirm button has no activity field, so this reference is the only way unbind can reach
   * it.
   */
  private View confirmButtonView;

  @UiThread
  public BindPhoneActivty_ViewBinding(BindPhoneActivty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivty_ViewBinding(final BindPhoneActivty target, View source) {
    this.target = target;

    target.inputPhoneAndCodeView = Utils.findRequiredViewAsType(source, R.id.inputPhoneAndCodeView, "field 'inputPhoneAndCodeView'", InputPhoneAndCodeView.class);
    View view;
    // If the button is missing, binding fails here with a message naming onNext.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onNext'");
    confirmButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneActivty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputPhoneAndCodeView = null;

    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;
  }
}
