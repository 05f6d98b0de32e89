/*
 * Binds a RunFinishActivityView's cover image, advert-delete image and flag view from a source
 * view, and sends cover taps to target.onCover through a debouncing listener. unbind clears the
 * fields and the listener, and it may run only once. A lookup throws when a required id is missing
 * or when the view found has the wrong type.
 */
package co.evterix.middleware.widget.run;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.middleware.R;

public final class RunFinishActivityView_ViewBinding implements Unbinder {
  private RunFinishActivityView target;

  private View coverView;

  @UiThread
  public RunFinishActivityView_ViewBinding(RunFinishActivityView target) {
    // The target is also the view tree searched, so every id must sit inside the target's own
    // hierarchy.
    this(target, target);
  }

  @UiThread
  public RunFinishActivityView_ViewBinding(final RunFinishActivityView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_cover, "field 'iv_cover' and method 'onCover'");
    target.iv_cover = Utils.castView(view, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    // The cover view is kept here so unbind can still remove its click listener after the target's
    // field has been nulled.
    coverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCover(p0);
      }
    });
    target.iv_finish_advert_delete = Utils.findRequiredViewAsType(source, R.id.iv_finish_advert_delete, "field 'iv_finish_advert_delete'", ImageView.class);
    target.tv_flag = Utils.findRequiredView(source, R.id.tv_flag, "field 'tv_flag'");
  }

  @Override
  public void unbind() {
    RunFinishActivityView target = this.target;
    // A second call throws, because the first call cleared the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_cover = null;
    target.iv_finish_advert_delete = null;
    target.tv_flag = null;

    coverView.setOnClickListener(null);
    coverView = null;
  }
}
