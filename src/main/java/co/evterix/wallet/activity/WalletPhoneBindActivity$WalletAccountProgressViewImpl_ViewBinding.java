/*
 * Looks up the four error-message views of WalletPhoneBindActivity.WalletAccountProgressViewImpl
 * in a given view tree and assigns them to its fields, then clears them again on unbind. The
 * constructor must run before that object's showPhoneError, showMessage or hideLoading methods
 * touch those fields.
 */
package co.evterix.wallet.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.wallet.R;

public class WalletPhoneBindActivity$WalletAccountProgressViewImpl_ViewBinding implements Unbinder {
  private WalletPhoneBindActivity.WalletAccountProgressViewImpl target;

  @UiThread
  public WalletPhoneBindActivity$WalletAccountProgressViewImpl_ViewBinding(WalletPhoneBindActivity.WalletAccountProgressViewImpl target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source tree or the view has another type,
    // so a layout without these ids fails at construction.
    target.layout_phone_error_msg = Utils.findRequiredViewAsType(source, R.id.layout_phone_error_msg, "field 'layout_phone_error_msg'", LinearLayout.class);
    target.tv_phone_error_msg = Utils.findRequiredViewAsType(source, R.id.tv_phone_error_msg, "field 'tv_phone_error_msg'", TextView.class);
    target.layout_verify_code_error_msg = Utils.findRequiredViewAsType(source, R.id.layout_verify_code_error_msg, "field 'layout_verify_code_error_msg'", LinearLayout.class);
    target.tv_verify_code_error_msg = Utils.findRequiredViewAsType(source, R.id.tv_verify_code_error_msg, "field 'tv_verify_code_error_msg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletPhoneBindActivity.WalletAccountProgressViewImpl target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_phone_error_msg = null;
    target.tv_phone_error_msg = null;
    target.layout_verify_code_error_msg = null;
    target.tv_verify_code_error_msg = null;
  }
}
