/*
 * Binds the four views of a HomeDiscoverBetRunAdapter.VH by resource id and sends clicks on the
 * row view, through a debouncing listener, to its onItemClick. unbind clears those view fields and
 * the listener and may run only once per binding.
 */
package co.evterix.middleware.fragment_v5.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.middleware.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class HomeDiscoverBetRunAdapter$VH_ViewBinding implements Unbinder {
  private HomeDiscoverBetRunAdapter.VH target;

  private View clickView;

  @UiThread
  public HomeDiscoverBetRunAdapter$VH_ViewBinding(final HomeDiscoverBetRunAdapter.VH target,
      View source) {
    this.target = target;

    // Each lookup fails if the view with that id is missing or has another type, so the inflated
    // item must contain all four views with these types.
    target.iv_class_cover = Utils.findRequiredViewAsType(source, R.id.iv_class_cover, "field 'iv_class_cover'", SimpleDraweeView.class);
    target.tv_class_title = Utils.findRequiredViewAsType(source, R.id.tv_class_title, "field 'tv_class_title'", TextView.class);
    target.tv_class_status = Utils.findRequiredViewAsType(source, R.id.tv_class_status, "field 'tv_class_status'", TextView.class);
    target.tv_amount_pool = Utils.findRequiredViewAsType(source, R.id.tv_amount_pool, "field 'tv_amount_pool'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.itemView, "method 'onItemClick'");
    clickView = view;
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
    HomeDiscoverBetRunAdapter.VH target = this.target;
    // A second call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_class_cover = null;
    target.tv_class_title = null;
    target.tv_class_status = null;
    target.tv_amount_pool = null;

    // Removing the listener drops the anonymous listener's hold on the holder.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
