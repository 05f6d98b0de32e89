/*
 * Binds RunBaseShareView's four public view fields to views found by id, and clears them again on
 * unbind. A binding can be undone only once: a second unbind throws.
 */
package co.evterix.middleware.widget.run.share;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.middleware.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class RunBaseShareView_ViewBinding implements Unbinder {
  private RunBaseShareView target;

  @UiThread
  public RunBaseShareView_ViewBinding(RunBaseShareView target) {
    // With no separate source, the view itself is searched for its children.
    this(target, target);
  }

  @UiThread
  public RunBaseShareView_ViewBinding(RunBaseShareView target, View source) {
    this.target = target;

    // Each lookup is required. A missing id or a view of the wrong type fails here rather than
    // leaving the field null.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_sub_title = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tv_sub_title'", TextView.class);
    target.tv_kilocalorie = Utils.findRequiredViewAsType(source, R.id.tv_kilocalorie, "field 'tv_kilocalorie'", TextView.class);
    target.iv_background = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'iv_background'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RunBaseShareView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind hits the check above.
    this.target = null;

    target.tv_name = null;
    target.tv_sub_title = null;
    target.tv_kilocalorie = null;
    target.iv_background = null;
  }
}
