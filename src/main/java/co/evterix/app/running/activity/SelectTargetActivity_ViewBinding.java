/*
 * Connects SelectTargetActivity's layout to its fields and click methods: the tab layout and pager
 * are stored as fields, the clean button is both a field and a click source, and the confirm
 * button has only a click handler. Clicks go through debouncing listeners to the activity's
 * methods. unbind nulls the fields, detaches both listeners, and throws if called a second time.
 */
package co.evterix.app.running.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.app.R;
import co.evterix.app.widget.swipeback.LoopViewPager;

import com.google.android.material.tabs.TabLayout;

public class SelectTargetActivity_ViewBinding implements Unbinder {
  private SelectTargetActivity target;

  private View cleanTargetView;

  private View confirmView;

  @UiThread
  public SelectTargetActivity_ViewBinding(SelectTargetActivity target) {
    // With no source view given, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectTargetActivity_ViewBinding(final SelectTargetActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes this lookup throw, with the quoted text naming
    // the field.
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", TabLayout.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", LoopViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_running_clean_target, "field 'tv_running_clean_target' and method 'onCleanTargetClick'");
    target.tv_running_clean_target = Utils.castView(view, R.id.tv_running_clean_target, "field 'tv_running_clean_target'", TextView.class);
    cleanTargetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCleanTargetClick();
      }
    });
    // Confirm has no field, so this reference exists only to detach its listener in unbind.
    view = Utils.findRequiredView(source, R.id.tv_running_confirm, "method 'onConfirmClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectTargetActivity target = this.target;
    // target is cleared before anything else, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab_layout = null;
    target.view_pager = null;
    target.tv_running_clean_target = null;

    // Detaching the listeners stops the views holding the activity through the captured target.
    cleanTargetView.setOnClickListener(null);
    cleanTargetView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
