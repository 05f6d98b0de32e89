/*
 * Connects a RecordBaseShareView to its child views: the constructor looks up each required id in
 * the source view and stores the result in the matching public field, and unbind clears those
 * fields again.
 */
package co.evterix.app.ui.record.share;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.im.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class RecordBaseShareView_ViewBinding implements Unbinder {
  private RecordBaseShareView target;

  @UiThread
  public RecordBaseShareView_ViewBinding(RecordBaseShareView target) {
    // With one argument, the view itself is the root that is searched for its children.
    this(target, target);
  }

  @UiThread
  public RecordBaseShareView_ViewBinding(RecordBaseShareView target, View source) {
    this.target = target;

    // A missing id, or a view of the wrong class, makes ButterKnife throw with this field
    // description in the message.
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", SimpleDraweeView.class);
    target.mask = Utils.findRequiredView(source, R.id.mask, "field 'mask'");
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_sub_title = Utils.findRequiredViewAsType(source, co.evterix.app.R.id.tv_sub_title, "field 'tv_sub_title'", TextView.class);
    target.iv_background = Utils.findRequiredViewAsType(source, co.evterix.app.R.id.iv_background, "field 'iv_background'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordBaseShareView target = this.target;
    // Because target is cleared before the fields, a second unbind call fails here instead of
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_avatar = null;
    target.mask = null;
    target.tv_name = null;
    target.tv_sub_title = null;
    target.iv_background = null;
  }
}
