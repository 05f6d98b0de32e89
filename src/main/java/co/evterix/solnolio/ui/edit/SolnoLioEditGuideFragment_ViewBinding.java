/*
 * Looks up the guide page's title text, image and hint text by id in the inflated view, assigns
 * them to the fragment's fields, and clears them on unbind.
 */
package co.evterix.solnolio.ui.edit;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.solnolio.R;

public class SolnoLioEditGuideFragment_ViewBinding implements Unbinder {
  private SolnoLioEditGuideFragment target;

  @UiThread
  public SolnoLioEditGuideFragment_ViewBinding(SolnoLioEditGuideFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, and the message
    // names the field.
    target.tv_domain_dialog_title = Utils.findRequiredViewAsType(source, R.id.tv_domain_dialog_title, "field 'tv_domain_dialog_title'", TextView.class);
    target.iv_domain_dialog = Utils.findRequiredViewAsType(source, R.id.iv_domain_dialog, "field 'iv_domain_dialog'", ImageView.class);
    target.tv_domain_dialog_hint = Utils.findRequiredViewAsType(source, R.id.tv_domain_dialog_hint, "field 'tv_domain_dialog_hint'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    SolnoLioEditGuideFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is nulled first, so a repeated unbind throws.
    this.target = null;

    target.tv_domain_dialog_title = null;
    target.iv_domain_dialog = null;
    target.tv_domain_dialog_hint = null;
  }
}
