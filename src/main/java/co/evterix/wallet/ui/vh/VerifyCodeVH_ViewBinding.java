/*
 * Connects VerifyCodeVH's views to its fields and handlers. It looks up each required view, stores
 * the typed ones in the holder, and attaches click listeners and a text watcher that call onClose,
 * onVerifyCode, onPhoneTextChange, onCommit and onDialogClick. References to the listened views
 * are kept here so unbind() can detach every listener and null the holder's fields. Calling
 * unbind() twice throws.
 */
package co.evterix.wallet.ui.vh;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.wallet.R;

public class VerifyCodeVH_ViewBinding implements Unbinder {
  private VerifyCodeVH target;

  private View ivCloseView;

  private View btnVerifyCodeView;

  private View edtSmsVerifyCodeView;

  /**
   * Held so the same watcher instance can be removed later. Text watchers are added to a list, so
   * unlike click listeners they cannot be cleared by setting null.
   */
  private TextWatcher textWatcher;

  private View btnCommitView;

  private View layoutDialogView;

  @UiThread
  public VerifyCodeVH_ViewBinding(final VerifyCodeVH target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onClose'");
    target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_verify_code, "field 'btn_verify_code' and method 'onVerifyCode'");
    target.btn_verify_code = Utils.castView(view, R.id.btn_verify_code, "field 'btn_verify_code'", TextView.class);
    btnVerifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVerifyCode(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_sms_verify_code, "field 'edt_sms_verify_code' and method 'onPhoneTextChange'");
    target.edt_sms_verify_code = Utils.castView(view, R.id.edt_sms_verify_code, "field 'edt_sms_verify_code'", EditText.class);
    edtSmsVerifyCodeView = view;
    // Only onTextChanged forwards, passing the new text, and the before and after callbacks are
    // empty.
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPhoneTextChange(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(textWatcher);
    target.layout_verify_code_error_msg = Utils.findRequiredViewAsType(source, R.id.layout_verify_code_error_msg, "field 'layout_verify_code_error_msg'", LinearLayout.class);
    target.tv_verify_code_error_msg = Utils.findRequiredViewAsType(source, R.id.tv_verify_code_error_msg, "field 'tv_verify_code_error_msg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btn_commit' and method 'onCommit'");
    target.btn_commit = Utils.castView(view, R.id.btn_commit, "field 'btn_commit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommit(p0);
      }
    });
    // layout_dialog has no holder field, so its view is kept only in layoutDialogView for
    // unbind().
    view = Utils.findRequiredView(source, R.id.layout_dialog, "method 'onDialogClick'");
    layoutDialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDialogClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyCodeVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind() call hits the check above and throws.
    this.target = null;

    target.iv_close = null;
    target.btn_verify_code = null;
    target.edt_sms_verify_code = null;
    target.layout_verify_code_error_msg = null;
    target.tv_verify_code_error_msg = null;
    target.btn_commit = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    btnVerifyCodeView.setOnClickListener(null);
    btnVerifyCodeView = null;
    ((TextView) edtSmsVerifyCodeView).removeTextChangedListener(textWatcher);
    textWatcher = null;
    edtSmsVerifyCodeView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    layoutDialogView.setOnClickListener(null);
    layoutDialogView = null;
  }
}
