/*
 * Binds a PayLayout's views through ButterKnife. The constructor looks up each view by id and
 * stores it in the matching field of target. Six rows (system, protocol, WeChat, Alipay, UnionPay
 * and balance) also get click listeners that call the target's handler methods. unbind reverses
 * this: it clears every field on the target, then removes the six listeners. Bind only once the
 * layout's views exist, and unbind at most once, since a second unbind throws.
 */
package co.evterix.app.widget.pay;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.app.base.R;

/**
 * Binds PayLayout's rows and hands a tap on a row to its select method.
 */
public class PayLayout_ViewBinding implements Unbinder {
  /**
   * Null once unbound; unbind uses that to refuse a second call.
   */
  private PayLayout target;

  /**
   * Each clickable row is also kept here, because unbind nulls the target's fields before it
   * removes the listeners.
   */
  private View layout_alipay_payView;

  private View layout_balance_payView;

  private View layout_pay_protocolView;

  private View layout_system_payView;

  private View layout_uppayView;

  private View layout_wechat_payView;

  /**
   * Uses the layout itself as the root to search, so every id must lie inside the PayLayout.
   */
  @UiThread
  public PayLayout_ViewBinding(PayLayout target) {
    this(target, target);
  }

  @UiThread
  public PayLayout_ViewBinding(final PayLayout target, View source) {
    this.target = target;

    // Reused holder for each clickable row between lookup and cast.
    View view;
    // findRequiredViewAsType throws IllegalStateException, quoting the description string, when
    // the id is missing or its view is not of the given class.
    target.iv_check_uppay = Utils.findRequiredViewAsType(source, R.id.iv_check_uppay, "field 'iv_check_uppay'", ImageView.class);
    // Only View is required here, so this check mark may be any view type.
    target.iv_check_system_pay = Utils.findRequiredViewAsType(source, R.id.iv_check_system_pay, "field 'iv_check_system_pay'", View.class);
    target.iv_check_alipay = Utils.findRequiredViewAsType(source, R.id.iv_check_alipay, "field 'iv_check_alipay'", ImageView.class);
    target.iv_check_wechat = Utils.findRequiredViewAsType(source, R.id.iv_check_wechat, "field 'iv_check_wechat'", ImageView.class);
    target.iv_check_balance = Utils.findRequiredViewAsType(source, R.id.iv_check_balance, "field 'iv_check_balance'", ImageView.class);
    // Two steps: the plain view gets the listener and is kept in its own field, while the cast
    // view fills the target's field.
    view = Utils.findRequiredView(source, R.id.layout_system_pay, "field 'layout_system_pay' and method 'onSystemPay'");
    target.layout_system_pay = Utils.castView(view, R.id.layout_system_pay, "field 'layout_system_pay'", ViewGroup.class);
    layout_system_payView = view;
    // DebouncingOnClickListener ignores a second tap that arrives before the main thread has
    // caught up after the first, so a quick double tap fires the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSystemPay(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_pay_protocol, "field 'layout_pay_protocol' and method 'onPayProtocol'");
    // The protocol row is cast to LinearLayout; any other container in the layout makes castView
    // throw.
    target.layout_pay_protocol = Utils.castView(view, R.id.layout_pay_protocol, "field 'layout_pay_protocol'", LinearLayout.class);
    layout_pay_protocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayProtocol(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_wechat_pay, "field 'layout_wechat_pay' and method 'onWechatPay'");
    // The WeChat row, and the Alipay and balance rows below, must be RelativeLayouts, while the
    // system and UnionPay rows accept any ViewGroup.
    target.layout_wechat_pay = Utils.castView(view, R.id.layout_wechat_pay, "field 'layout_wechat_pay'", RelativeLayout.class);
    layout_wechat_payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWechatPay(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_alipay_pay, "field 'layout_alipay_pay' and method 'onAlipayPay'");
    target.layout_alipay_pay = Utils.castView(view, R.id.layout_alipay_pay, "field 'layout_alipay_pay'", RelativeLayout.class);
    layout_alipay_payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAlipayPay(p0);
      }
    });
    // The UnionPay row's id is layout_uppay, and its taps go to onUnionPay.
    view = Utils.findRequiredView(source, R.id.layout_uppay, "field 'layout_uppay' and method 'onUnionPay'");
    target.layout_uppay = Utils.castView(view, R.id.layout_uppay, "field 'layout_uppay'", ViewGroup.class);
    layout_uppayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUnionPay(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_balance_pay, "field 'layout_balance_pay' and method 'onBalancePay'");
    target.layout_balance_pay = Utils.castView(view, R.id.layout_balance_pay, "field 'layout_balance_pay'", RelativeLayout.class);
    layout_balance_payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBalancePay(p0);
      }
    });
    // The remaining views get no click listeners here and are only stored on the target.
    target.view_line_wechat_pay = Utils.findRequiredViewAsType(source, R.id.view_line_wechat_pay, "field 'view_line_wechat_pay'", ImageView.class);
    target.view_line_uppay = Utils.findRequiredViewAsType(source, R.id.view_line_uppay, "field 'view_line_uppay'", View.class);
    target.view_line_system_pay = Utils.findRequiredViewAsType(source, R.id.view_line_system_pay, "field 'view_line_system_pay'", View.class);
    target.tv_system_pay = Utils.findRequiredViewAsType(source, R.id.tv_system_pay, "field 'tv_system_pay'", TextView.class);
    target.tv_pay_protocol = Utils.findRequiredViewAsType(source, R.id.tv_pay_protocol, "field 'tv_pay_protocol'", TextView.class);
    target.iv_pay_protocol = Utils.findRequiredViewAsType(source, R.id.iv_pay_protocol, "field 'iv_pay_protocol'", ImageView.class);
    target.iv_wechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'iv_wechat'", ImageView.class);
    target.iv_alipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'iv_alipay'", ImageView.class);
    target.iv_uppay = Utils.findRequiredViewAsType(source, R.id.iv_uppay, "field 'iv_uppay'", ImageView.class);
    target.iv_balance = Utils.findRequiredViewAsType(source, R.id.iv_balance, "field 'iv_balance'", ImageView.class);
    target.iv_system_pay = Utils.findRequiredViewAsType(source, R.id.iv_system_pay, "field 'iv_system_pay'", ImageView.class);
    target.tv_uppay = Utils.findRequiredViewAsType(source, R.id.tv_uppay, "field 'tv_uppay'", TextView.class);
    target.iv_union_right = Utils.findRequiredViewAsType(source, R.id.iv_union_right, "field 'iv_union_right'", View.class);
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    target.tv_balance_tips = Utils.findRequiredViewAsType(source, R.id.tv_balance_tips, "field 'tv_balance_tips'", TextView.class);
    // The four discount tips are required like every other view, so the layout must contain each
    // of these ids.
    target.wechat_pay_discounts_tip_text_view = Utils.findRequiredViewAsType(source, R.id.wechat_pay_discounts_tip_text_view, "field 'wechat_pay_discounts_tip_text_view'", TextView.class);
    target.alipay_pay_discounts_tip_text_view = Utils.findRequiredViewAsType(source, R.id.alipay_pay_discounts_tip_text_view, "field 'alipay_pay_discounts_tip_text_view'", TextView.class);
    target.unionpay_discounts_tip_text_view = Utils.findRequiredViewAsType(source, R.id.unionpay_discounts_tip_text_view, "field 'unionpay_discounts_tip_text_view'", TextView.class);
    target.system_pay_discounts_tip_text_view = Utils.findRequiredViewAsType(source, R.id.system_pay_discounts_tip_text_view, "field 'system_pay_discounts_tip_text_view'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayLayout target = this.target;
    // A second call finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the guard above holds from this point on.
    this.target = null;

    // Drops the target's references to every bound view.
    target.iv_check_uppay = null;
    target.iv_check_system_pay = null;
    target.iv_check_alipay = null;
    target.iv_check_wechat = null;
    target.iv_check_balance = null;
    target.layout_system_pay = null;
    target.layout_pay_protocol = null;
    target.layout_wechat_pay = null;
    target.layout_alipay_pay = null;
    target.layout_uppay = null;
    target.layout_balance_pay = null;
    target.view_line_wechat_pay = null;
    target.view_line_uppay = null;
    target.view_line_system_pay = null;
    target.tv_system_pay = null;
    target.tv_pay_protocol = null;
    target.iv_pay_protocol = null;
    target.iv_wechat = null;
    target.iv_alipay = null;
    target.iv_uppay = null;
    target.iv_balance = null;
    target.iv_system_pay = null;
    target.tv_uppay = null;
    target.iv_union_right = null;
    target.tv_balance = null;
    target.tv_balance_tips = null;
    target.wechat_pay_discounts_tip_text_view = null;
    target.alipay_pay_discounts_tip_text_view = null;
    target.unionpay_discounts_tip_text_view = null;
    target.system_pay_discounts_tip_text_view = null;

    // Listeners are removed through the stored row views because the target's fields are null by
    // now; each stored reference is then cleared too.
    layout_alipay_payView.setOnClickListener(null);
    layout_alipay_payView = null;
    layout_balance_payView.setOnClickListener(null);
    layout_balance_payView = null;
    layout_pay_protocolView.setOnClickListener(null);
    layout_pay_protocolView = null;
    layout_system_payView.setOnClickListener(null);
    layout_system_payView = null;
    layout_uppayView.setOnClickListener(null);
    layout_uppayView = null;
    layout_wechat_payView.setOnClickListener(null);
    layout_wechat_payView = null;
  }
}
