/*
 * Binds the small list holder's icon, name and new badge views from its item view and forwards
 * clicks on the itemView id to onItemClick through a debouncing listener. unbind runs once: it
 * clears the target, nulls the three fields and detaches the listener. Calling it again throws
 * IllegalStateException.
 */
package co.evterix.middleware.fragment_v5.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.middleware.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class HomeDiscoverSmallListAdapter$VH_ViewBinding implements Unbinder {
  private HomeDiscoverSmallListAdapter.VH target;

  /**
   * Held only so unbind can remove the listener it installed.
   */
  private View itemClickView;

  @UiThread
  public HomeDiscoverSmallListAdapter$VH_ViewBinding(final HomeDiscoverSmallListAdapter.VH target,
      View source) {
    this.target = target;

    View view;
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", SimpleDraweeView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    // iv_new is required, so the item layout must include it even for entries that never show the
    // badge.
    target.iv_new = Utils.findRequiredViewAsType(source, R.id.iv_new, "field 'iv_new'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.itemView, "method 'onItemClick'");
    itemClickView = view;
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
    HomeDiscoverSmallListAdapter.VH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields lets the check above catch a second unbind.
    this.target = null;

    target.iv_icon = null;
    target.tv_name = null;
    target.iv_new = null;

    itemClickView.setOnClickListener(null);
    itemClickView = null;
  }
}
