/*
 * Connects the banner page holder to its cover image and its tag text, and sends clicks on the
 * itemView id to onItemClick. unbind clears those fields and the listener once; calling it a
 * second time throws IllegalStateException.
 */
package co.evterix.feed.ui.vh.topic;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.feed.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class BannerTopicsVH$BannerTopicAdapter$VH_ViewBinding implements Unbinder {
  private BannerTopicsVH.BannerTopicAdapter.VH target;

  /**
   * Held only so that unbind can remove the click listener.
   */
  private View itemClickView;

  @UiThread
  public BannerTopicsVH$BannerTopicAdapter$VH_ViewBinding(
      final BannerTopicsVH.BannerTopicAdapter.VH target, View source) {
    this.target = target;

    View view;
    target.iv_banner_cover = Utils.findRequiredViewAsType(source, R.id.iv_banner_cover, "field 'iv_banner_cover'", SimpleDraweeView.class);
    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.itemView, "method 'onItemClick'");
    itemClickView = view;
    // Quick repeated clicks are debounced, so one tap opens a banner's target only once.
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
    BannerTopicsVH.BannerTopicAdapter.VH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_banner_cover = null;
    target.tv_tag = null;

    itemClickView.setOnClickListener(null);
    itemClickView = null;
  }
}
