/*
 * Binds the two text views of a PaceAdapter.DescVH row from its inflated view and clears them on
 * unbind. The constructor must run before the holder's fields are read, and unbind may be called
 * only once.
 */
package co.evterix.app.activity.record.record_data.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.app.R;

public class PaceAdapter$DescVH_ViewBinding implements Unbinder {
  private PaceAdapter.DescVH target;

  @UiThread
  public PaceAdapter$DescVH_ViewBinding(PaceAdapter.DescVH target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.tv_detail_node_meter = Utils.findRequiredViewAsType(source, R.id.tv_detail_node_meter, "field 'tv_detail_node_meter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaceAdapter.DescVH target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.tv_detail_node_meter = null;
  }
}
