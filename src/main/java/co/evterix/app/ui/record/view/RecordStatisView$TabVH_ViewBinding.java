/*
 * Binds the TabVH's tab_text view into its textView field when constructed, and clears that field
 * on unbind. Only one unbind is allowed: the first call nulls target, so any later call throws.
 */
package co.evterix.app.ui.record.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.app.R;

public class RecordStatisView$TabVH_ViewBinding implements Unbinder {
  private RecordStatisView.TabVH target;

  @UiThread
  public RecordStatisView$TabVH_ViewBinding(RecordStatisView.TabVH target, View source) {
    this.target = target;

    // Utils throws IllegalStateException if tab_text is missing from source or is not a TextView.
    target.textView = Utils.findRequiredViewAsType(source, R.id.tab_text, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordStatisView.TabVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
