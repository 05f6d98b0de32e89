/*
 * Binds the six shared code-entry views of WalletBaseVerifyCodeActivity in ButterKnife's generated
 * style. Each id is looked up under the source view and assigned to the activity's public field,
 * and the lookup throws if a view is missing or of the wrong type. No listeners are attached, so
 * unbind only clears target and those fields, and it throws on a second call.
 */
package co.evterix.wallet.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.wallet.R;

public class WalletBaseVerifyCodeActivity_ViewBinding implements Unbinder {
  private WalletBaseVerifyCodeActivity target;

  @UiThread
  public WalletBaseVerifyCodeActivity_ViewBinding(WalletBaseVerifyCodeActivity target) {
    // The decor view is the search root, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletBaseVerifyCodeActivity_ViewBinding(WalletBaseVerifyCodeActivity target,
      View source) {
    this.target = target;

    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.btn_verify_code = Utils.findRequiredViewAsType(source, R.id.btn_verify_code, "field 'btn_verify_code'", Button.class);
    target.edt_sms_verify_code = Utils.findRequiredViewAsType(source, R.id.edt_sms_verify_code, "field 'edt_sms_verify_code'", EditText.class);
    target.layout_verify_code_error_msg = Utils.findRequiredViewAsType(source, R.id.layout_verify_code_error_msg, "field 'layout_verify_code_error_msg'", LinearLayout.class);
    target.tv_verify_code_error_msg = Utils.findRequiredViewAsType(source, R.id.tv_verify_code_error_msg, "field 'tv_verify_code_error_msg'", TextView.class);
    target.btn_commit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btn_commit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletBaseVerifyCodeActivity target = this.target;
    // target is cleared on the first unbind, which makes a repeat call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_close = null;
    target.btn_verify_code = null;
    target.edt_sms_verify_code = null;
    target.layout_verify_code_error_msg = null;
    target.tv_verify_code_error_msg = null;
    target.btn_commit = null;
  }
}
