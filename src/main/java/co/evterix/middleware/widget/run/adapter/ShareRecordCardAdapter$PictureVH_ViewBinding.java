/*
 * Connects a PictureVH's two view fields to views found by id in the item view, and sets them back
 * to null on unbind.
 */
package co.evterix.middleware.widget.run.adapter;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.app.widget.AutoScaleLayout;
import co.evterix.middleware.R;

public class ShareRecordCardAdapter$PictureVH_ViewBinding implements Unbinder {
  private ShareRecordCardAdapter.PictureVH target;

  @UiThread
  public ShareRecordCardAdapter$PictureVH_ViewBinding(ShareRecordCardAdapter.PictureVH target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, if the id is missing or the
    // view has another type, so the layout must contain both views.
    target.autoScaleLayout = Utils.findRequiredViewAsType(source, R.id.autoScaleLayout, "field 'autoScaleLayout'", AutoScaleLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareRecordCardAdapter.PictureVH target = this.target;
    // A second unbind call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.autoScaleLayout = null;
    target.progressBar = null;
  }
}
