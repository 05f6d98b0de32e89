/*
 * Connects a VideoVH holder to its views. The constructor looks up the image and delete views as
 * required views, casts them into the holder's fields, and gives them debounced click listeners:
 * the image and play views call onVideoClick and the delete view calls onDelete. The binding keeps
 * its own view references so unbind can detach each listener and clear the holder fields.
 */
package co.evterix.feed.activity.post;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.feed.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class BasePostFeedActivity$VideoVH_ViewBinding implements Unbinder {
  private BasePostFeedActivity.VideoVH target;

  private View ivImgView;

  private View ivDeleteView;

  private View ivVideoPlayView;

  @UiThread
  public BasePostFeedActivity$VideoVH_ViewBinding(final BasePostFeedActivity.VideoVH target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is not found under source; the message names the field
    // and method that need it.
    view = Utils.findRequiredView(source, R.id.iv_img, "field 'iv_img' and method 'onVideoClick'");
    target.iv_img = Utils.castView(view, R.id.iv_img, "field 'iv_img'", SimpleDraweeView.class);
    ivImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'onDelete'");
    target.iv_delete = Utils.castView(view, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelete();
      }
    });
    // The play view only gets a listener and is not stored in a holder field, so unbind only
    // detaches it.
    view = Utils.findRequiredView(source, R.id.iv_video_play, "method 'onVideoClick'");
    ivVideoPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BasePostFeedActivity.VideoVH target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_img = null;
    target.iv_delete = null;

    ivImgView.setOnClickListener(null);
    ivImgView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    ivVideoPlayView.setOnClickListener(null);
    ivVideoPlayView = null;
  }
}
