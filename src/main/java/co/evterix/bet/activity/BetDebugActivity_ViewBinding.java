/*
 * Binds the debug screen's class id field and forwards its button's clicks to onBetClass. unbind
 * clears both and may run only once.
 */
package co.evterix.bet.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.bet.R;

public class BetDebugActivity_ViewBinding implements Unbinder {
  private BetDebugActivity target;

  private View betClassEventView;

  @UiThread
  public BetDebugActivity_ViewBinding(BetDebugActivity target) {
    // Searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BetDebugActivity_ViewBinding(final BetDebugActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id or the view is not an EditText.
    target.edt_class_id = Utils.findRequiredViewAsType(source, R.id.edt_class_id, "field 'edt_class_id'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_bet_class_event, "method 'onBetClass'");
    betClassEventView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBetClass();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BetDebugActivity target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_class_id = null;

    // Removing the listener stops the button from referring back to the activity through the
    // anonymous class.
    betClassEventView.setOnClickListener(null);
    betClassEventView = null;
  }
}
