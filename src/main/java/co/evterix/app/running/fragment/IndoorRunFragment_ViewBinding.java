/*
 * Connects an IndoorRunFragment to its inflated view. The constructor fills the two view fields
 * and puts a debounced click listener on the phone entry that calls onPhoneClick. unbind reverses
 * both steps: it clears the fields and detaches the listener.
 */
package co.evterix.app.running.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.app.R;
import co.evterix.middleware.widget.run.RunHeartView;

public class IndoorRunFragment_ViewBinding implements Unbinder {
  private IndoorRunFragment target;

  /**
   * Kept only so that unbind can remove the click listener.
   */
  private View viewRunningPhone;

  @UiThread
  public IndoorRunFragment_ViewBinding(final IndoorRunFragment target, View source) {
    this.target = target;

    View view;
    // Throws an exception naming the field when the id is missing from the layout or has another
    // type.
    target.iv_running_bg = Utils.findRequiredViewAsType(source, R.id.iv_running_bg, "field 'iv_running_bg'", ImageView.class);
    target.heartView = Utils.findRequiredViewAsType(source, R.id.heartView, "field 'heartView'", RunHeartView.class);
    view = Utils.findRequiredView(source, R.id.tv_running_phone, "method 'onPhoneClick'");
    viewRunningPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhoneClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    IndoorRunFragment target = this.target;
    // Clearing target first means a repeated unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_running_bg = null;
    target.heartView = null;

    viewRunningPhone.setOnClickListener(null);
    viewRunningPhone = null;
  }
}
