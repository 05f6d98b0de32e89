/*
 * Connects BrandMoreVH's button and divider to the inflated row and forwards button taps,
 * debounced, to onViewClicked. unbind reverses this once and throws if called again.
 */
package co.evterix.app.brand.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.app.R;

public class BrandMoreVH_ViewBinding implements Unbinder {
  private BrandMoreVH target;

  /**
   * Held so that unbind can remove the button's listener.
   */
  private View moreButtonView;

  @UiThread
  public BrandMoreVH_ViewBinding(final BrandMoreVH target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_more, "field 'btnMore' and method 'onViewClicked'");
    target.btnMore = Utils.castView(view, R.id.btn_more, "field 'btnMore'", TextView.class);
    moreButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The divider is bound as a plain View, so only its presence is checked, not its type.
    target.dividingLine = Utils.findRequiredView(source, R.id.dividingLine, "field 'dividingLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandMoreVH target = this.target;
    // Throws on a second unbind, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnMore = null;
    target.dividingLine = null;

    moreButtonView.setOnClickListener(null);
    moreButtonView = null;
  }
}
