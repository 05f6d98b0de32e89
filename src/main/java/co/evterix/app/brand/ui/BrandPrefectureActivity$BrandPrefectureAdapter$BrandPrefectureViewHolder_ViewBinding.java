/*
 * Fills the logo, name and tip-badge fields of a brand-zone grid cell holder from its item view,
 * and nulls them in unbind. ivBrand is looked up as a SimpleDraweeView, and each lookup throws if
 * the id is absent or the view has another class.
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

import com.facebook.drawee.view.SimpleDraweeView;

public class BrandPrefectureActivity$BrandPrefectureAdapter$BrandPrefectureViewHolder_ViewBinding implements
    Unbinder {
  private BrandPrefectureActivity.BrandPrefectureAdapter.BrandPrefectureViewHolder target;

  @UiThread
  public BrandPrefectureActivity$BrandPrefectureAdapter$BrandPrefectureViewHolder_ViewBinding(
      BrandPrefectureActivity.BrandPrefectureAdapter.BrandPrefectureViewHolder target,
      View source) {
    this.target = target;

    target.ivBrand = Utils.findRequiredViewAsType(source, R.id.iv_brand, "field 'ivBrand'", SimpleDraweeView.class);
    target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'tvBrandName'", TextView.class);
    target.ivBrandTips = Utils.findRequiredViewAsType(source, R.id.iv_brand_tips, "field 'ivBrandTips'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandPrefectureActivity.BrandPrefectureAdapter.BrandPrefectureViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means any later unbind call fails at the check above.
    this.target = null;

    target.ivBrand = null;
    target.tvBrandName = null;
    target.ivBrandTips = null;
  }
}
