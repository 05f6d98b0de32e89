/*
 * Binds WalletActivity's public view fields and click handlers in ButterKnife's generated style.
 * The constructor looks each id up under a source view, throwing if one is missing or of the wrong
 * type, and assigns it to the activity. It then wraps the four click targets in debouncing
 * listeners that forward to the activity's handlers. It keeps its own references to those
 * clickable views so unbind can detach their listeners after nulling the activity's fields. unbind
 * may run only once.
 */
package co.evterix.wallet.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.wallet.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class WalletActivity_ViewBinding implements Unbinder {
  private WalletActivity target;

  private View advertView;
  private View rechargeView;
  private View withdrawView;
  private View helpView;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    target.tv_bet_money_frozen = Utils.findRequiredViewAsType(source, R.id.tv_bet_money_frozen, "field 'tv_bet_money_frozen'", TextView.class);
    target.tv_total_amount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tv_total_amount'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The description string appears in the exception text if the view is missing or cannot be
    // cast.
    view = Utils.findRequiredView(source, R.id.iv_advert, "field 'iv_advert' and method 'onAdvertClick'");
    target.iv_advert = Utils.castView(view, R.id.iv_advert, "field 'iv_advert'", SimpleDraweeView.class);
    advertView = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // so a double tap does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdvertClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'btn_recharge' and method 'onRecharge'");
    target.btn_recharge = view;
    rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecharge();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_withdraw, "field 'btn_withdraw' and method 'onWithdraw'");
    target.btn_withdraw = view;
    withdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWithdraw();
      }
    });
    // The help icon has only a handler and no field, so only its view is kept, for unbind.
    view = Utils.findRequiredView(source, R.id.iv_help, "method 'onQuestionn'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQuestionn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletActivity target = this.target;
    // A second call fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_balance = null;
    target.tv_bet_money_frozen = null;
    target.tv_total_amount = null;
    target.recyclerView = null;
    target.iv_advert = null;
    target.btn_recharge = null;
    target.btn_withdraw = null;

    advertView.setOnClickListener(null);
    advertView = null;
    rechargeView.setOnClickListener(null);
    rechargeView = null;
    withdrawView.setOnClickListener(null);
    withdrawView = null;
    helpView.setOnClickListener(null);
    helpView = null;
  }
}
