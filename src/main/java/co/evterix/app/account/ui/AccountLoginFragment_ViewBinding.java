/*
 * Binds AccountLoginFragment's fields to views found in the inflated layout and sends clicks to
 * onViewClicked. The constructor fills etAccount, etPassword, btnNext, btnClean and ivShowPwd and
 * gives four views a debouncing listener. The forget-password button gets a listener but no
 * fragment field. unbind nulls the fields, detaches every listener, and may run only once.
 */
package co.evterix.app.account.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.app.R;

public class AccountLoginFragment_ViewBinding implements Unbinder {
  private AccountLoginFragment target;

  private View btnNextView;

  private View btnCleanView;

  private View ivShowPwdView;

  private View btnForgetPswView;

  /**
   * Every lookup is required: a missing id or a view of the wrong class throws here, before the
   * fragment uses any field.
   */
  @UiThread
  public AccountLoginFragment_ViewBinding(final AccountLoginFragment target, View source) {
    this.target = target;

    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, co.evterix.im.R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, co.evterix.im.R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    // All four listeners call the same onViewClicked, which picks the action from the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clean, "field 'btnClean' and method 'onViewClicked'");
    target.btnClean = Utils.castView(view, R.id.btn_clean, "field 'btnClean'", ImageView.class);
    btnCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_show_pwd, "field 'ivShowPwd' and method 'onViewClicked'");
    target.ivShowPwd = Utils.castView(view, R.id.iv_show_pwd, "field 'ivShowPwd'", ImageView.class);
    ivShowPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The forget-password view has no fragment field, so this binding holds the only reference
    // needed to clear its listener.
    view = Utils.findRequiredView(source, R.id.btn_forget_psw, "method 'onViewClicked'");
    btnForgetPswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountLoginFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAccount = null;
    target.etPassword = null;
    target.btnNext = null;
    target.btnClean = null;
    target.ivShowPwd = null;

    // Removing the listeners keeps the views from holding the fragment through the anonymous
    // classes after unbinding.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    btnCleanView.setOnClickListener(null);
    btnCleanView = null;
    ivShowPwdView.setOnClickListener(null);
    ivShowPwdView = null;
    btnForgetPswView.setOnClickListener(null);
    btnForgetPswView = null;
  }
}
