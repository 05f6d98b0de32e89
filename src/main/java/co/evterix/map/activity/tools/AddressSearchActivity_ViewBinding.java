/*
 * Finds the five views that AddressSearchActivity binds, by id inside a root view, and assigns
 * them to its public fields; unbind sets them back to null. The one-argument constructor uses the
 * window's decor view as the root, so the content view must already be set. findRequiredViewAsType
 * uses the quoted field description in its error when a view is missing or has the wrong type.
 */
package co.evterix.map.activity.tools;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.map.R;

public class AddressSearchActivity_ViewBinding implements Unbinder {
  private AddressSearchActivity target;

  @UiThread
  public AddressSearchActivity_ViewBinding(AddressSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressSearchActivity_ViewBinding(AddressSearchActivity target, View source) {
    this.target = target;

    target.mAddressRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_address_search, "field 'mAddressRecyclerView'", RecyclerView.class);
    target.mCancelTv = Utils.findRequiredViewAsType(source, R.id.tv_address_search_cancel, "field 'mCancelTv'", TextView.class);
    target.mClearAddressIv = Utils.findRequiredViewAsType(source, R.id.iv_address_search_clear_ico, "field 'mClearAddressIv'", ImageView.class);
    target.mInputEt = Utils.findRequiredViewAsType(source, R.id.et_address_search_input, "field 'mInputEt'", EditText.class);
    target.mRcentTips = Utils.findRequiredViewAsType(source, R.id.tv_recent_address_tips, "field 'mRcentTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressSearchActivity target = this.target;
    // unbind works only once: a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddressRecyclerView = null;
    target.mCancelTv = null;
    target.mClearAddressIv = null;
    target.mInputEt = null;
    target.mRcentTips = null;
  }
}
