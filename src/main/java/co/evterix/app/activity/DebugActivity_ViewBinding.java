/*
 * Connects DebugActivity's button field and its two click handlers to views found by id, and
 * undoes both in unbind. The constructor fails at once if a required id is missing. unbind can run
 * only once: it clears the target first and throws on a second call.
 */
package co.evterix.app.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.app.R;

public class DebugActivity_ViewBinding implements Unbinder {
  private DebugActivity target;

  private View viewWechatPay;

  private View viewAlipay;

  @UiThread
  public DebugActivity_ViewBinding(DebugActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DebugActivity_ViewBinding(final DebugActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the given description if the id is not in source, naming the field and method
    // that needed it.
    view = Utils.findRequiredView(source, R.id.btn_wechat_pay, "field 'btn_wechat_pay' and method 'onWechatPay'");
    target.btn_wechat_pay = Utils.castView(view, R.id.btn_wechat_pay, "field 'btn_wechat_pay'", Button.class);
    viewWechatPay = view;
    // Debounced listener that filters rapid repeated clicks before calling onWechatPay.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWechatPay();
      }
    });
    // The alipay button has no field, so only its view is kept, for removing the listener in
    // unbind.
    view = Utils.findRequiredView(source, R.id.btn_alipay, "method 'onAlipay'");
    viewAlipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAlipay();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DebugActivity target = this.target;
    // A second unbind call throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_wechat_pay = null;

    // Removing the listeners stops the views from holding handlers that point back into the
    // activity.
    viewWechatPay.setOnClickListener(null);
    viewWechatPay = null;
    viewAlipay.setOnClickListener(null);
    viewAlipay = null;
  }
}
