/*
 * Extends the dialog binding with the picture view: after the parent binds the shared views and
 * listeners, this binds mSimpleDraweeViewPic. Unbind clears the picture field and then delegates
 * to the parent, which runs its own once-only check.
 */
package co.evterix.app.widget;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import co.evterix.app.base.R;

public class ShareDialogV2withPic_ViewBinding extends ShareDialogV2_ViewBinding {
  private ShareDialogV2withPic target;

  @UiThread
  public ShareDialogV2withPic_ViewBinding(ShareDialogV2withPic target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareDialogV2withPic_ViewBinding(ShareDialogV2withPic target, View source) {
    // The parent binds first, so a missing shared id fails before the picture lookup runs.
    super(target, source);

    // Holds its own typed reference because the parent's target field is private; it is cleared
    // separately in unbind.
    this.target = target;

    target.mSimpleDraweeViewPic = Utils.findRequiredViewAsType(source, R.id.simpledraweeview_pic, "field 'mSimpleDraweeViewPic'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShareDialogV2withPic target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSimpleDraweeViewPic = null;

    super.unbind();
  }
}
