/*
 * Binds DraftsActivity's four views by id into its public fields and clears them on unbind. The
 * one-argument constructor searches the window's decor view. A missing id or a wrong view class
 * makes construction throw IllegalStateException. A second unbind() also throws, because target is
 * already null.
 */
package co.evterix.middleware.activity.draft;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.middleware.R;

public class DraftsActivity_ViewBinding implements Unbinder {
  private DraftsActivity target;

  @UiThread
  public DraftsActivity_ViewBinding(DraftsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DraftsActivity_ViewBinding(DraftsActivity target, View source) {
    this.target = target;

    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.iv_error = Utils.findRequiredViewAsType(source, R.id.iv_error, "field 'iv_error'", ImageView.class);
    target.btn_create_post = Utils.findRequiredViewAsType(source, R.id.btn_create_post, "field 'btn_create_post'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DraftsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is nulled before the fields are cleared, so the check above catches any repeat call.
    this.target = null;

    target.recycler_view = null;
    target.tv_empty = null;
    target.iv_error = null;
    target.btn_create_post = null;
  }
}
