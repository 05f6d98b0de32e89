/*
 * Links the three @BindView fields of SolnoLioDetailMarkerDialog to their views under the given
 * root and clears them again on unbind. Each lookup is required and typed, so a missing id or a
 * wrong view class fails at bind time. A second unbind throws because target is cleared on the
 * first.
 */
package co.evterix.solnolio.ui.map;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.solnolio.R;

public class SolnoLioDetailMarkerDialog_ViewBinding implements Unbinder {
  private SolnoLioDetailMarkerDialog target;

  @UiThread
  public SolnoLioDetailMarkerDialog_ViewBinding(SolnoLioDetailMarkerDialog target, View source) {
    this.target = target;

    // The quoted field name only labels the error raised when a view cannot be found or cast.
    target.iv_domain_dialog_cancel = Utils.findRequiredViewAsType(source, R.id.iv_domain_dialog_cancel, "field 'iv_domain_dialog_cancel'", ImageView.class);
    target.tv_solnolio_marker_name = Utils.findRequiredViewAsType(source, R.id.tv_solnolio_marker_name, "field 'tv_solnolio_marker_name'", TextView.class);
    target.ll_solnolio_marker_btn = Utils.findRequiredViewAsType(source, R.id.ll_solnolio_marker_btn, "field 'll_solnolio_marker_btn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SolnoLioDetailMarkerDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_domain_dialog_cancel = null;
    target.tv_solnolio_marker_name = null;
    target.ll_solnolio_marker_btn = null;
  }
}
