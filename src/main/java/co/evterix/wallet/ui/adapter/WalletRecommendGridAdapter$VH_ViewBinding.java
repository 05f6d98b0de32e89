/*
 * Binds one recommendation grid row holder. It looks up the cover image and title views into the
 * holder's fields, and it routes clicks on the row's itemView id to the holder's onItemClick,
 * passing the clicked view. unbind clears both fields and the click listener, and it throws if the
 * binding was already cleared.
 */
package co.evterix.wallet.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.wallet.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class WalletRecommendGridAdapter$VH_ViewBinding implements Unbinder {
  private WalletRecommendGridAdapter.VH target;

  private View itemClickView;

  @UiThread
  public WalletRecommendGridAdapter$VH_ViewBinding(final WalletRecommendGridAdapter.VH target, View source) {
    this.target = target;

    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", SimpleDraweeView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The clickable view is stored only here, not on the holder, so that unbind can remove its
    // listener.
    View view = Utils.findRequiredView(source, R.id.itemView, "method 'onItemClick'");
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
    WalletRecommendGridAdapter.VH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_cover = null;
    target.tv_title = null;

    itemClickView.setOnClickListener(null);
    itemClickView = null;
  }
}
