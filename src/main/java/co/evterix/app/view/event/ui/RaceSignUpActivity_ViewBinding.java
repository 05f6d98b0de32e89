/*
 * Fills the RaceSignUpActivity's refresh layout and toolbar title fields from its window, and
 * clears both on unbind.
 */
package co.evterix.app.view.event.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.app.R;
import co.evterix.crew.widget.CrewSwipeRefreshLayout;

/**
 * Binds the screen's two fields (no file held this binding).
 */
public class RaceSignUpActivity_ViewBinding implements Unbinder {
  private RaceSignUpActivity target;

  @UiThread
  public RaceSignUpActivity_ViewBinding(RaceSignUpActivity target) {
    // Searching from the decor view covers the whole window, so the ids are found wherever the
    // activity's layout places them.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RaceSignUpActivity_ViewBinding(RaceSignUpActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error that names the field if the id is missing.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeRefreshLayout'", CrewSwipeRefreshLayout.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RaceSignUpActivity target = this.target;
    // target is cleared first, so a repeat unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.toolbar_title = null;
  }
}
