/*
 * Looks up the tab layout for ChangeBindPhoneActivity in its window and clears that field on
 * unbind. There are no click handlers, so no view references are kept besides the target, and
 * calling unbind twice throws.
 */
package co.evterix.user.activity.bind;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.user.R;

import com.google.android.material.tabs.TabLayout;

public class ChangeBindPhoneActivity_ViewBinding implements Unbinder {
  private ChangeBindPhoneActivity target;

  @UiThread
  public ChangeBindPhoneActivity_ViewBinding(ChangeBindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeBindPhoneActivity_ViewBinding(ChangeBindPhoneActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeBindPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
  }
}
