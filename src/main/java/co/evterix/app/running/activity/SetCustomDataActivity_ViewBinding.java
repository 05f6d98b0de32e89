/*
 * Connects SetCustomDataActivity to its layout with ButterKnife. The constructor looks up four
 * views into the activity's fields and attaches debounced click listeners that forward clean,
 * confirm and back taps to the activity's handlers. unbind undoes this once, clearing the fields
 * and listeners; calling it a second time throws.
 */
package co.evterix.app.running.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.app.R;

public class SetCustomDataActivity_ViewBinding implements Unbinder {
  private SetCustomDataActivity target;

  private View cleanView;

  private View confirmView;

  private View backView;

  @UiThread
  public SetCustomDataActivity_ViewBinding(SetCustomDataActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetCustomDataActivity_ViewBinding(final SetCustomDataActivity target, View source) {
    this.target = target;

    View view;
    target.rl_running_topbar = Utils.findRequiredViewAsType(source, R.id.rl_running_topbar, "field 'rl_running_topbar'", RelativeLayout.class);
    // The clean view is both a field and a click source, so it is looked up once and then
    // type-checked with castView. Keeping it in cleanView lets unbind detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_running_clean, "field 'tv_running_clean' and method 'onCleanClick'");
    target.tv_running_clean = Utils.castView(view, R.id.tv_running_clean, "field 'tv_running_clean'", TextView.class);
    cleanView = view;
    // The debouncing listener ignores a tap that arrives before the previous debounced tap has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCleanClick();
      }
    });
    target.tv_running_title = Utils.findRequiredViewAsType(source, R.id.tv_running_title, "field 'tv_running_title'", TextView.class);
    target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
    // Confirm and back have a handler but no field, so only the view reference is kept, for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_running_confirm, "method 'onConfirmClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_running_back, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetCustomDataActivity target = this.target;
    // Nulling target first makes unbind one-shot: a repeat call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_running_topbar = null;
    target.tv_running_clean = null;
    target.tv_running_title = null;
    target.rl_content = null;

    // Each listener captures the activity, so removing them stops the views from referencing it.
    cleanView.setOnClickListener(null);
    cleanView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
