/*
 * Attaches click handling for a cancel view and an invite view on top of the bindings that the
 * share dialog binding already sets up. The `super` call binds the inherited share views first,
 * and the two extra listeners are then added against the same source. `unbind` clears the extra
 * listeners first and then the base bindings.
 */
package co.evterix.bet.widget.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.bet.R;

public class BetFirstShareDialog_ViewBinding extends BetFullShareDialog_ViewBinding {
  /**
   * Kept separate from the parent's private `target` field so that this class can track its own
   * cleared state.
   */
  private BetFirstShareDialog target4;

  private View cancelView;

  private View inviteView;

  @UiThread
  public BetFirstShareDialog_ViewBinding(BetFirstShareDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    // A second `unbind` fails here, before the parent's check is reached.
    if (target4 == null) throw new IllegalStateException("Bindings already cleared.");
    target4 = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    inviteView.setOnClickListener(null);
    inviteView = null;

    // Runs last so the parent can null its own views and listeners and then apply its own
    // already-cleared check.
    super.unbind();
  }

  @UiThread
  public BetFirstShareDialog_ViewBinding(final BetFirstShareDialog target, View source) {
    super(target, source);

    this.target4 = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onLayoutClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_share_invite, "method 'onInvide'");
    inviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInvide(p0);
      }
    });
  }
}
