/*
 * Adds one thing to the VH base binding: taps on the itemView child go to ClubVH.onItemClick
 * through a debouncing listener. unbind detaches that listener before the base binding clears its
 * own views.
 */
package co.evterix.crew.widget.adapter;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.crew.R;

public class ClubVH_ViewBinding extends VH_ViewBinding {

  private ClubVH target;

  private View clickView;

  @UiThread
  public ClubVH_ViewBinding(final ClubVH target, View source) {
    super(target, source);
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.itemView, "method 'onItemClick'");
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Only the first unbind succeeds, because it nulls target and a repeat call then throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    clickView.setOnClickListener(null);
    clickView = null;

    super.unbind();
  }
}
