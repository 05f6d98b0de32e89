/*
 * Binds the photo edit screen's views to the activity's fields by id. It sends debounced clicks on
 * the crop button and the toolbar subtitle to onCrop and onTopBarRightClick. unbind clears the
 * fields and both listeners.
 */
package co.evterix.feed.activity.media;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.feed.R;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class PhotoEditActivity_ViewBinding implements Unbinder {
  private PhotoEditActivity target;
  
  private View cropClickView;
  
  private View rightClickView;
  
  @UiThread
  public PhotoEditActivity_ViewBinding(PhotoEditActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }
  
  @UiThread
  public PhotoEditActivity_ViewBinding(final PhotoEditActivity target, View source) {
    this.target = target;
    target.gpuImageView = Utils.<GPUImageView>findRequiredViewAsType(source, R.id.gpuimage, "field 'gpuImageView'", GPUImageView.class);
    // The crop button is both a field and a click target, so it is looked up once and then cast.
    View view = Utils.findRequiredView(source, R.id.tv_crop, "field 'tv_crop' and method 'onCrop'");
    target.tv_crop = Utils.<TextView>castView(view, R.id.tv_crop, "field 'tv_crop'", TextView.class);
    cropClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCrop();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // crop_position is bound as a plain View, matching the activity's placeholder field.
    target.view = Utils.findRequiredView(source, R.id.crop_position, "field 'view'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // The local variable is reused for the toolbar subtitle, which has only a click handler and no
    // field.
    view = Utils.findRequiredView(source, R.id.toolbar_subTitle, "method 'onTopBarRightClick'");
    rightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopBarRightClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoEditActivity target = this.target;
    // A second call to unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.gpuImageView = null;
    target.tv_crop = null;
    target.recyclerView = null;
    target.view = null;
    target.progressBar = null;

    // Detaching both listeners drops their references back to the activity.
    cropClickView.setOnClickListener(null);
    cropClickView = null;
    rightClickView.setOnClickListener(null);
    rightClickView = null;
  }
}
