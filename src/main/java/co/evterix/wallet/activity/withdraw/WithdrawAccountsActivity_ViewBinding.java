/*
 * Finds WithdrawAccountsActivity's recycler view, both add-account rows and the add-account label
 * under a root view. It routes debounced clicks on the Alipay and WeChat bind buttons to
 * onAddAlipay() and onAddWechat(). unbind() nulls those fields and listeners and fails if called
 * twice.
 */
package co.evterix.wallet.activity.withdraw;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.wallet.R;

public class WithdrawAccountsActivity_ViewBinding implements Unbinder {
  private WithdrawAccountsActivity activity;

  private View addAlipayButton;

  private View addWechatButton;

  @UiThread
  public WithdrawAccountsActivity_ViewBinding(WithdrawAccountsActivity target) {
    // Uses the decor view as the search root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawAccountsActivity_ViewBinding(final WithdrawAccountsActivity activity,
      View source) {
    this.activity = activity;

    // Every lookup is required: a missing id makes construction fail with an error naming the
    // field or method.
    activity.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    activity.layout_add_alipay = Utils.findRequiredView(source, R.id.layout_add_alipay, "field 'layout_add_alipay'");
    activity.layout_add_wechat = Utils.findRequiredView(source, R.id.layout_add_wechat, "field 'layout_add_wechat'");
    activity.add_wallet_account = Utils.findRequiredViewAsType(source, R.id.add_wallet_account, "field 'add_wallet_account'", TextView.class);
    addAlipayButton = Utils.findRequiredView(source, R.id.btn_add_alipay, "method 'onAddAlipay'");
    addAlipayButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onAddAlipay();
      }
    });
    addWechatButton = Utils.findRequiredView(source, R.id.btn_add_wechat, "method 'onAddWechat'");
    addWechatButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onAddWechat();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawAccountsActivity target = activity;
    // The activity field doubles as the bound flag; clearing it here makes a repeat unbind()
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.mRecyclerView = null;
    target.layout_add_alipay = null;
    target.layout_add_wechat = null;
    target.add_wallet_account = null;

    // Listeners are detached before the button references are dropped, so the buttons no longer
    // call into the activity.
    addAlipayButton.setOnClickListener(null);
    addAlipayButton = null;
    addWechatButton.setOnClickListener(null);
    addWechatButton = null;
  }
}
