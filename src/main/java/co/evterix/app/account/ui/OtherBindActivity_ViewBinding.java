/*
 * Wires four views of the phone-binding activity into its fields and sends clicks from four views
 * to its single onViewClicked(View) handler, which switches on the view id. The one-argument
 * constructor searches the window's decor view, and the two-argument one accepts any root. unbind
 * clears the activity's fields, removes each listener and rejects a second call.
 */
package co.evterix.app.account.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.app.R;

public class OtherBindActivity_ViewBinding implements Unbinder {
  private OtherBindActivity target;

  private View phoneCodeView;

  private View cleanView;

  private View nextView;

  private View phoneCodeIconView;

  @UiThread
  public OtherBindActivity_ViewBinding(OtherBindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherBindActivity_ViewBinding(final OtherBindActivity target, View source) {
    this.target = target;

    View view;
    // The view is fetched untyped first so the same object can be cast into the field and also
    // given a listener.
    view = Utils.findRequiredView(source, R.id.tv_phone_code, "field 'tvPhoneCode' and method 'onViewClicked'");
    target.tvPhoneCode = Utils.castView(view, R.id.tv_phone_code, "field 'tvPhoneCode'", TextView.class);
    phoneCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_clean, "field 'btnClean' and method 'onViewClicked'");
    target.btnClean = Utils.castView(view, R.id.btn_clean, "field 'btnClean'", ImageView.class);
    cleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, co.evterix.im.R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, co.evterix.im.R.id.btn_next, "field 'btnNext'", Button.class);
    nextView = view;
    // Every listener passes the clicked view, because the activity relies on its id to tell the
    // four click targets apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The icon is click-only, and its reference is kept solely so that unbind can detach the
    // listener.
    view = Utils.findRequiredView(source, R.id.imageview_phone_code_icon, "method 'onViewClicked'");
    phoneCodeIconView = view;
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
    // The local copy lets the activity's fields be nulled after the member is cleared. A repeated
    // call finds null and throws.
    OtherBindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhoneCode = null;
    target.edtPhone = null;
    target.btnClean = null;
    target.btnNext = null;

    phoneCodeView.setOnClickListener(null);
    phoneCodeView = null;
    cleanView.setOnClickListener(null);
    cleanView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    phoneCodeIconView.setOnClickListener(null);
    phoneCodeIconView = null;
  }
}
