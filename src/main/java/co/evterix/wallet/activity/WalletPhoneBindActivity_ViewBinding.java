/*
 * Connects WalletPhoneBindActivity to its layout. It finds the phone field and the country-code
 * text and icon, and stores the first three views in the activity's fields. It wires phone text
 * changes to onPhoneTextChange and clicks on the code text or icon layout to choosePhoneCode.
 * unbind reverses all of it, using the views and watcher kept in this object's own fields, because
 * the activity's fields are nulled first and the icon layout has no field at all.
 */
package co.evterix.wallet.activity;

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

public class WalletPhoneBindActivity_ViewBinding implements Unbinder {
  private WalletPhoneBindActivity target;

  private View phoneInputView;

  private TextWatcher phoneTextWatcher;

  private View phoneCodeView;

  private View phoneCodeIconView;

  @UiThread
  public WalletPhoneBindActivity_ViewBinding(WalletPhoneBindActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletPhoneBindActivity_ViewBinding(final WalletPhoneBindActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.edt_phone, "field 'edt_phone' and method 'onPhoneTextChange'");
    target.edt_phone = Utils.castView(view, R.id.edt_phone, "field 'edt_phone'", EditText.class);
    phoneInputView = view;
    phoneTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPhoneTextChange(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(phoneTextWatcher);
    view = Utils.findRequiredView(source, R.id.textview_phone_code, "field 'textview_phone_code' and method 'choosePhoneCode'");
    target.textview_phone_code = Utils.castView(view, R.id.textview_phone_code, "field 'textview_phone_code'", TextView.class);
    phoneCodeView = view;
    // Debounced listeners drop a click that follows another one too closely, so the picker is not
    // opened twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choosePhoneCode();
      }
    });
    target.imageview_phone_code_icon = Utils.findRequiredViewAsType(source, R.id.imageview_phone_code_icon, "field 'imageview_phone_code_icon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_phone_code_icon, "method 'choosePhoneCode'");
    phoneCodeIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choosePhoneCode();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletPhoneBindActivity target = this.target;
    // Clearing the target first makes any second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_phone = null;
    target.textview_phone_code = null;
    target.imageview_phone_code_icon = null;

    ((TextView) phoneInputView).removeTextChangedListener(phoneTextWatcher);
    phoneTextWatcher = null;
    phoneInputView = null;

    // Removing the listeners releases the anonymous classes that hold a reference to the activity.
    phoneCodeView.setOnClickListener(null);
    phoneCodeView = null;
    phoneCodeIconView.setOnClickListener(null);
    phoneCodeIconView = null;
  }
}
