/*
 * Looks up the views of a picture-editing fragment's layout under a given root view and stores
 * them in the fragment's fields, among them a GPUImageView for the picture, two StickerViews and
 * the crop, delete and progress views. No click handlers are bound here. unbind() nulls all nine
 * fields and may be called only once; a second call throws IllegalStateException.
 */
package co.evterix.app.ui.picture;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.app.R;
import co.evterix.app.widget.sticker.StickerView;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class PictureEditFragment_ViewBinding implements Unbinder {
  private PictureEditFragment target;

  /**
   * The fragment supplies its own inflated root as source; a missing or wrong-typed view throws
   * partway, leaving the fields found before it already set.
   */
  @UiThread
  public PictureEditFragment_ViewBinding(PictureEditFragment target, View source) {
    this.target = target;

    target.gpuImageView = Utils.findRequiredViewAsType(source, R.id.gpuimage, "field 'gpuImageView'", GPUImageView.class);
    target.fl_tag = Utils.findRequiredViewAsType(source, R.id.fl_tag, "field 'fl_tag'", FrameLayout.class);
    target.sticker_view_sticker = Utils.findRequiredViewAsType(source, R.id.sticker_view_sticker, "field 'sticker_view_sticker'", StickerView.class);
    target.sticker_view_theme = Utils.findRequiredViewAsType(source, R.id.sticker_view_theme, "field 'sticker_view_theme'", StickerView.class);
    target.fl_container = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'fl_container'", FrameLayout.class);
    target.v_delete_bg = Utils.findRequiredView(source, R.id.v_delete_bg, "field 'v_delete_bg'");
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    target.tv_crop = Utils.findRequiredViewAsType(source, R.id.tv_crop, "field 'tv_crop'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureEditFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the null check above.
    this.target = null;

    target.gpuImageView = null;
    target.fl_tag = null;
    target.sticker_view_sticker = null;
    target.sticker_view_theme = null;
    target.fl_container = null;
    target.v_delete_bg = null;
    target.iv_delete = null;
    target.tv_crop = null;
    target.progressBar = null;
  }
}
