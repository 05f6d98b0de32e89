/*
 * Binds the four views of a HomeDiscoverBigListAdapter.VH by resource id and sends clicks on the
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

public class HomeDiscoverBigListAdapter$VH_ViewBinding implements Unbinder {
  private HomeDiscoverBigListAdapter.VH target;

  private View holderView;

  @UiThread
  public HomeDiscoverBigListAdapter$VH_ViewBinding(final HomeDiscoverBigListAdapter.VH target,
      View source) {
    this.target = target;

    // Each lookup fails if the view with that id is missing or has another type, so the inflated
    // big item must contain all four views with these types.
    target.iv_background = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'iv_background'", SimpleDraweeView.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", SimpleDraweeView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.itemView, "method 'onItemClick'");
    holderView = view;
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
    HomeDiscoverBigListAdapter.VH target = this.target;
    // A second call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_background = null;
    target.iv_icon = null;
    target.tv_name = null;
    target.tv_desc = null;

    // Removing the listener drops the anonymous listener's hold on the holder.
    holderView.setOnClickListener(null);
    holderView = null;
  }
}
