/*
 * Fills the image, name and intro fields of a BrandListActivity row holder from its item view, and
 * nulls them in unbind. Each lookup throws if the id is missing or the view is not of the
 * requested class.
 */
package co.evterix.app.brand.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.app.R;

public class BrandListActivity$BrandListAdapter$BrandViewHolder_ViewBinding implements Unbinder {
  private BrandListActivity.BrandListAdapter.BrandViewHolder target;

  @UiThread
  public BrandListActivity$BrandListAdapter$BrandViewHolder_ViewBinding(
      BrandListActivity.BrandListAdapter.BrandViewHolder target, View source) {
    this.target = target;

    target.ivBrand = Utils.findRequiredViewAsType(source, R.id.iv_brand, "field 'ivBrand'", ImageView.class);
    target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'tvBrandName'", TextView.class);
    target.tvBrandIntro = Utils.findRequiredViewAsType(source, R.id.tv_brand_intro, "field 'tvBrandIntro'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandListActivity.BrandListAdapter.BrandViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a repeated unbind fails at the check above.
    this.target = null;

    target.ivBrand = null;
    target.tvBrandName = null;
    target.tvBrandIntro = null;
  }
}
