/*
 * Binds the edit dialog's views by id into its fields. The constructor looks up a close image, a
 * view pager and three dot views in the given source view and assigns them, and unbind clears them
 * again.
 */
package co.evterix.solnolio.ui.edit;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.solnolio.R;

public class SolnoLioEditDialog_ViewBinding implements Unbinder {
  private SolnoLioEditDialog target;

  @UiThread
  public SolnoLioEditDialog_ViewBinding(SolnoLioEditDialog target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from source or the view has another type, so
    // the layout must hold all five views.
    target.iv_domain_dialog_cancel = Utils.findRequiredViewAsType(source, R.id.iv_domain_dialog_cancel, "field 'iv_domain_dialog_cancel'", ImageView.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    target.v_domain_dot1 = Utils.findRequiredView(source, R.id.v_domain_dot1, "field 'v_domain_dot1'");
    target.v_domain_dot2 = Utils.findRequiredView(source, R.id.v_domain_dot2, "field 'v_domain_dot2'");
    target.v_domain_dot3 = Utils.findRequiredView(source, R.id.v_domain_dot3, "field 'v_domain_dot3'");
  }

  @CallSuper
  @Override
  public void unbind() {
    // The target is read into a local and the field is nulled first, so a second unbind call
    // throws instead of clearing again.
    SolnoLioEditDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_domain_dialog_cancel = null;
    target.view_pager = null;
    target.v_domain_dot1 = null;
    target.v_domain_dot2 = null;
    target.v_domain_dot3 = null;
  }
}
