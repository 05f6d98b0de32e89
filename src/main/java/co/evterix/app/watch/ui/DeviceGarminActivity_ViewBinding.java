/*
 * Finds DeviceGarminActivity's button and two text views by id, stores them in its fields, and
 * routes clicks on the button and guide link to their handler methods. unbind reverses this by
 * clearing the fields and listeners.
 */
package co.evterix.app.watch.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.app.watch.R;

public class DeviceGarminActivity_ViewBinding implements Unbinder {
  private DeviceGarminActivity target;

  private View unbindButtonView;

  private View connectGuideView;

  @UiThread
  public DeviceGarminActivity_ViewBinding(DeviceGarminActivity target) {
    // With no root view given, the views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceGarminActivity_ViewBinding(final DeviceGarminActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.unbind_button, "field 'unbind_button' and method 'onViewClicked'");
    target.unbind_button = Utils.castView(view, R.id.unbind_button, "field 'unbind_button'", Button.class);
    unbindButtonView = view;
    // The debouncing listener drops a tap that arrives right after another, so a quick double tap
    // does not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.connect_guide, "field 'connect_guide' and method 'onConnectGuideClicked'");
    target.connect_guide = Utils.castView(view, R.id.connect_guide, "field 'connect_guide'", TextView.class);
    connectGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConnectGuideClicked();
      }
    });
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceGarminActivity target = this.target;
    // The target is cleared before anything else, so a second unbind call throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.unbind_button = null;
    target.connect_guide = null;
    target.info = null;

    // Listeners are removed so the views no longer hold the handlers, which refer to the activity.
    unbindButtonView.setOnClickListener(null);
    unbindButtonView = null;
    connectGuideView.setOnClickListener(null);
    connectGuideView = null;
  }
}
