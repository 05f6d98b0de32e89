/*
 * Connects a WithdrawActivity to the views of its layout. The constructor looks up each required
 * view by id, stores the typed ones in the activity's fields, and attaches listeners that forward
 * text changes and clicks to the activity's handler methods. Views that carry a listener are also
 * kept in this object's own fields, so that unbind can later detach those listeners. unbind
 * reverses all of this once, clearing the activity's view fields and every listener, and it fails
 * if called again.
 */
package co.evterix.wallet.activity.withdraw;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.wallet.R;

public class WithdrawActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private WithdrawActivity target;

  /**
   * Kept so that unbind can remove exactly this watcher from the amount field.
   */
  private TextWatcher amountWatcher;

  /**
   * The View fields from here down are held only so that unbind can clear their listeners.
   */
  private View edtWithdrawAmountView;

  private View btnAddAlipayView;

  private View selectAlipayView;

  private View btnAddWechatView;

  private View selectWechatView;

  private View btnWithdrawConfirmView;

  private View btnWithdrawAllView;

  private View layoutWithdrawAccountsView;

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    // Uses the window's decor view as the search root, so every id looked up below must be
    // somewhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws an exception when the id is absent from source. The message
    // includes the description string, which names the field or method. A layout missing any of
    // these views therefore fails here rather than later with a null.
    target.tv_can_withdraw_amount = Utils.findRequiredViewAsType(source, R.id.tv_can_withdraw_amount, "field 'tv_can_withdraw_amount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edt_withdraw_amount, "field 'edt_withdraw_amount' and method 'onWithdrawAmountTextChanged'");
    target.edt_withdraw_amount = Utils.castView(view, R.id.edt_withdraw_amount, "field 'edt_withdraw_amount'", EditText.class);
    edtWithdrawAmountView = view;
    // Only onTextChanged is forwarded, with its four arguments passed through unchanged. The
    // before and after callbacks do nothing.
    amountWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onWithdrawAmountTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(amountWatcher);
    target.tv_deduct_service_charge = Utils.findRequiredViewAsType(source, R.id.tv_deduct_service_charge, "field 'tv_deduct_service_charge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_alipay, "field 'btnAddAlipay' and method 'onViewClicked'");
    target.btnAddAlipay = Utils.castView(view, R.id.btn_add_alipay, "field 'btnAddAlipay'", TextView.class);
    btnAddAlipayView = view;
    // ButterKnife's debouncing listener drops any click that arrives before a runnable it posts to
    // the view re-enables clicks. A quick double tap therefore reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The four views bound in this block and the next three all call the same onViewClicked.
        // The activity must tell them apart by the clicked view passed here.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_alipay, "field 'selectAlipay' and method 'onViewClicked'");
    target.selectAlipay = Utils.castView(view, R.id.select_alipay, "field 'selectAlipay'", ImageView.class);
    selectAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_wechat, "field 'btnAddWechat' and method 'onViewClicked'");
    target.btnAddWechat = Utils.castView(view, R.id.btn_add_wechat, "field 'btnAddWechat'", TextView.class);
    btnAddWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_wechat, "field 'selectWechat' and method 'onViewClicked'");
    target.selectWechat = Utils.castView(view, R.id.select_wechat, "field 'selectWechat'", ImageView.class);
    selectWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_withdraw_confirm, "field 'btn_withdraw_confirm' and method 'onWithdrawConfitm'");
    target.btn_withdraw_confirm = Utils.castView(view, R.id.btn_withdraw_confirm, "field 'btn_withdraw_confirm'", TextView.class);
    btnWithdrawConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This handler takes no arguments, like the withdraw-all and account-row handlers below,
        // so the clicked view is not passed on.
        target.onWithdrawConfitm();
      }
    });
    target.tvWechatHint = Utils.findRequiredViewAsType(source, R.id.tv_wechat_hint, "field 'tvWechatHint'", TextView.class);
    target.tvAlipayHint = Utils.findRequiredViewAsType(source, R.id.tv_alipay_hint, "field 'tvAlipayHint'", TextView.class);
    // This view and the accounts layout are looked up only for their click listeners. The activity
    // gets no field for either of them.
    view = Utils.findRequiredView(source, R.id.btn_withdraw_all, "method 'onWithdrawAll'");
    btnWithdrawAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWithdrawAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_withdraw_accounts, "method 'onWithdrawAccountClick'");
    layoutWithdrawAccountsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWithdrawAccountClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawActivity target = this.target;
    // Reading target into a local and nulling the field first makes any second call throw instead
    // of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the bound views.
    target.tv_can_withdraw_amount = null;
    target.edt_withdraw_amount = null;
    target.tv_deduct_service_charge = null;
    target.btnAddAlipay = null;
    target.selectAlipay = null;
    target.btnAddWechat = null;
    target.selectWechat = null;
    target.btn_withdraw_confirm = null;
    target.tvWechatHint = null;
    target.tvAlipayHint = null;

    ((TextView) edtWithdrawAmountView).removeTextChangedListener(amountWatcher);
    amountWatcher = null;
    edtWithdrawAmountView = null;
    btnAddAlipayView.setOnClickListener(null);
    btnAddAlipayView = null;
    selectAlipayView.setOnClickListener(null);
    selectAlipayView = null;
    btnAddWechatView.setOnClickListener(null);
    btnAddWechatView = null;
    selectWechatView.setOnClickListener(null);
    selectWechatView = null;
    btnWithdrawConfirmView.setOnClickListener(null);
    btnWithdrawConfirmView = null;
    btnWithdrawAllView.setOnClickListener(null);
    btnWithdrawAllView = null;
    layoutWithdrawAccountsView.setOnClickListener(null);
    layoutWithdrawAccountsView = null;
  }
}
