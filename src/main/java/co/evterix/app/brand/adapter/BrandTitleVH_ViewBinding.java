/*
 * Fills BrandTitleVH's tvTitle from the row view when built, and nulls it again in unbind. Each
 * binding can be unbound only once.
 */
package co.evterix.app.brand.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.app.R;

/**
 * Binds the section title's text (no file held this binding).
 */
public class BrandTitleVH_ViewBinding implements Unbinder {
  private BrandTitleVH target;

  @UiThread
  public BrandTitleVH_ViewBinding(BrandTitleVH target, View source) {
    this.target = target;
    // Throws if the view is missing or is not a TextView, so the row layout must hold tv_title.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandTitleVH target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
