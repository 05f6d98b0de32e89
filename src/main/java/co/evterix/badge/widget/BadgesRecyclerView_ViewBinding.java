/*
 * ButterKnife binding for BadgesRecyclerView. The constructor finds the recycler view and the
 * empty-state image by id in a source view and assigns them to the target's public fields; unbind
 * sets them back to null. The one-argument constructor uses the target itself as the source.
 * unbind works once: it clears the stored target, so a second call throws IllegalStateException.
 */
package co.evterix.badge.widget;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.badge.R;

public class BadgesRecyclerView_ViewBinding implements Unbinder {
  private BadgesRecyclerView target;

  @UiThread
  public BadgesRecyclerView_ViewBinding(BadgesRecyclerView target) {
    this(target, target);
  }

  @UiThread
  public BadgesRecyclerView_ViewBinding(BadgesRecyclerView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type. The
    // quoted field name appears in that error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.iv_badge_wall_empty = Utils.findRequiredViewAsType(source, R.id.iv_badge_wall_empty, "field 'iv_badge_wall_empty'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BadgesRecyclerView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields are nulled, which is what makes a repeated
    // unbind detectable.
    this.target = null;

    target.recyclerView = null;
    target.iv_badge_wall_empty = null;
  }
}
