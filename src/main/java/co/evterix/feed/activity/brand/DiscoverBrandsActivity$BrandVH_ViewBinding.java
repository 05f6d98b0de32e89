/*
 * Binds a brand row's image and two text views to the view holder's fields, and sends debounced
 * clicks on the row's item view to the holder's onItemClick. unbind undoes both steps.
 */
package co.evterix.feed.activity.brand;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.feed.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class DiscoverBrandsActivity$BrandVH_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value means the bindings were already released, so a second unbind
   * throws.
   */
  private DiscoverBrandsActivity.BrandVH target;
  
  /**
   * Kept only so unbind can detach the click listener from the same row view.
   */
  private View view;
  
  @UiThread
  public DiscoverBrandsActivity$BrandVH_ViewBinding(final DiscoverBrandsActivity.BrandVH target, View source) {
    this.target = target;
    target.iv_brand = Utils.<SimpleDraweeView>findRequiredViewAsType(source, R.id.iv_brand, "field 'iv_brand'", SimpleDraweeView.class);
    target.textBrandName = Utils.<TextView>findRequiredViewAsType(source, R.id.textview_discover_brand_item_name, "field 'textBrandName'", TextView.class);
    target.textBrandDecs = Utils.<TextView>findRequiredViewAsType(source, R.id.textview_discover_brand_item_decs, "field 'textBrandDecs'", TextView.class);
    // This is a required lookup: it throws if the row layout lacks the itemView id, so the click
    // handler cannot silently stay unwired.
    View view = Utils.findRequiredView(source, R.id.itemView, "method 'onItemClick'");
    this.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverBrandsActivity.BrandVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.iv_brand = null;
    target.textBrandName = null;
    target.textBrandDecs = null;

    // Removing the listener drops the anonymous listener's reference back to the holder.
    view.setOnClickListener(null);
    view = null;
  }
}
