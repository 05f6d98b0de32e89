/*
 * Wires BetPayActivity's views and click handlers for ButterKnife. The constructor looks up each
 * required view in the given root and casts it into the activity's field. On the two share rows
 * and the pay button, it installs debounced listeners that forward to onPayProtocol,
 * onPayNearProtocol and onPayClick, and it keeps those three views so unbind can detach them.
 * unbind clears every field and listener and may run only once.
 */
package co.evterix.bet.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.app.widget.pay.PayLayout;
import co.evterix.bet.R;

public class BetPayActivity_ViewBinding implements Unbinder {
  private BetPayActivity target;

  /**
   * Held only so unbind can remove the listener set on this view.
   */
  private View viewSharePriradex;

  private View viewShareNearPriradex;

  private View viewPay;

  @UiThread
  public BetPayActivity_ViewBinding(BetPayActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set, as
    // BetPayActivity does before calling ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BetPayActivity_ViewBinding(final BetPayActivity target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of the wrong type, throws IllegalStateException naming the field from
    // the description string.
    target.tv_total_amount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tv_total_amount'", TextView.class);
    target.tv_class_info = Utils.findRequiredViewAsType(source, R.id.tv_class_info, "field 'tv_class_info'", TextView.class);
    target.payLayout = Utils.findRequiredViewAsType(source, R.id.payLayout, "field 'payLayout'", PayLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_share_priradex, "field 'layout_share_priradex' and method 'onPayProtocol'");
    target.layout_share_priradex = Utils.castView(view, R.id.layout_share_priradex, "field 'layout_share_priradex'", ViewGroup.class);
    viewSharePriradex = view;
    // DebouncingOnClickListener drops further clicks until the first one has been dispatched,
    // which blunts rapid double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayProtocol(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_share_near_priradex, "field 'layout_share_near_priradex' and method 'onPayNearProtocol'");
    target.layout_share_near_priradex = Utils.castView(view, R.id.layout_share_near_priradex, "field 'layout_share_near_priradex'", ViewGroup.class);
    viewShareNearPriradex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayNearProtocol(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btn_pay' and method 'onPayClick'");
    target.btn_pay = Utils.castView(view, R.id.btn_pay, "field 'btn_pay'", Button.class);
    viewPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BetPayActivity target = this.target;
    // A second unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_total_amount = null;
    target.tv_class_info = null;
    target.payLayout = null;
    target.layout_share_priradex = null;
    target.layout_share_near_priradex = null;
    target.btn_pay = null;

    // Removing the listeners drops the activity references held by the anonymous listener classes.
    viewSharePriradex.setOnClickListener(null);
    viewSharePriradex = null;
    viewShareNearPriradex.setOnClickListener(null);
    viewShareNearPriradex = null;
    viewPay.setOnClickListener(null);
    viewPay = null;
  }
}
