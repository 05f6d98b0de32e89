/*
 * Attaches the toolbar's right-side view to the talk main screen and clears it again. The
 * one-argument constructor searches the window's decor view. A missing view throws during the
 * lookup, and a second unbind throws because the target is already cleared.
 */
package co.evterix.talk.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.other.R;

public class TalkMainActivity_ViewBinding implements Unbinder {
  private TalkMainActivity target;

  @UiThread
  public TalkMainActivity_ViewBinding(TalkMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TalkMainActivity_ViewBinding(TalkMainActivity target, View source) {
    this.target = target;

    target.view_toolbar_right = Utils.findRequiredView(source, R.id.view_toolbar_right, "field 'view_toolbar_right'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TalkMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_toolbar_right = null;
  }
}
