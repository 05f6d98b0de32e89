/*
 * Binds the invite card dialog's image view to mIvShareView and routes its cancel and save buttons
 * to onCancel and onSave. unbind removes both listeners and clears the field. When no source view
 * is given, lookups use the dialog window's decor view.
 */
package co.evterix.bet.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.bet.R;

public class BetInviteCardDialog_ViewBinding implements Unbinder {
  private BetInviteCardDialog target;

  private View cancelView;

  private View saveView;

  @UiThread
  public BetInviteCardDialog_ViewBinding(BetInviteCardDialog target) {
    // The dialog's content view must already be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BetInviteCardDialog_ViewBinding(final BetInviteCardDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or its view is not an ImageView.
    target.mIvShareView = Utils.findRequiredViewAsType(source, R.id.iv_share_view, "field 'mIvShareView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onSave'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BetInviteCardDialog target = this.target;
    // A repeated unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvShareView = null;

    // Detaching the listeners stops the buttons from referring back to the dialog through the
    // anonymous classes.
    cancelView.setOnClickListener(null);
    cancelView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
