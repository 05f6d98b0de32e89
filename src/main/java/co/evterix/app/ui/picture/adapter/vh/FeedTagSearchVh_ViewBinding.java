/*
 * Assigns the two FeedTagSearchVh view fields from the item view by id and clears them again on
 * unbind. Each binding can be unbound only once, after which it no longer holds the target.
 */
package co.evterix.app.ui.picture.adapter.vh;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.app.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class FeedTagSearchVh_ViewBinding implements Unbinder {
  private FeedTagSearchVh target;

  @UiThread
  public FeedTagSearchVh_ViewBinding(FeedTagSearchVh target, View source) {
    this.target = target;

    target.iv_feed_tag_cover = Utils.findRequiredViewAsType(source, R.id.iv_feed_tag_cover, "field 'iv_feed_tag_cover'", SimpleDraweeView.class);
    target.tv_feed_tag_title = Utils.findRequiredViewAsType(source, R.id.tv_feed_tag_title, "field 'tv_feed_tag_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedTagSearchVh target = this.target;
    // A second unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_feed_tag_cover = null;
    target.tv_feed_tag_title = null;
  }
}
