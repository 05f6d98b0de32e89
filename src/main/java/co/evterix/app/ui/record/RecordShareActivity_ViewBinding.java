/*
 * Butter Knife binder for RecordShareActivity. The two-argument constructor finds the scale
 * layout, the share view and the restore button in the given root, assigns them to the activity's
 * public fields, and attaches debounced click listeners that call onRestoreBackground and
 * onChangeBackground. unbind reverses this by clearing the fields and listeners, and a second call
 * throws.
 */
package co.evterix.app.ui.record;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.app.R;
import co.evterix.app.widget.AutoScaleLayout;
import co.evterix.app.widget.BasicShareView;

public class RecordShareActivity_ViewBinding implements Unbinder {
  private RecordShareActivity target;

  private View restoreButtonView;

  private View changeBackgroundView;

  @UiThread
  public RecordShareActivity_ViewBinding(RecordShareActivity target) {
    // Uses the window's decor view as the root to search, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordShareActivity_ViewBinding(final RecordShareActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has a different type, so a
    // layout missing these views fails at bind time.
    target.autoScaleLayout = Utils.findRequiredViewAsType(source, R.id.autoScaleLayout, "field 'autoScaleLayout'", AutoScaleLayout.class);
    target.shareView = Utils.findRequiredViewAsType(source, R.id.shareView, "field 'shareView'", BasicShareView.class);
    view = Utils.findRequiredView(source, R.id.btn_share_restore, "field 'btnShareRestore' and method 'onRestoreBackground'");
    target.btnShareRestore = Utils.castView(view, R.id.btn_share_restore, "field 'btnShareRestore'", Button.class);
    // The view is kept so unbind can detach its listener.
    restoreButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRestoreBackground(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_change_background, "method 'onChangeBackground'");
    changeBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeBackground(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordShareActivity target = this.target;
    // The target is cleared on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.autoScaleLayout = null;
    target.shareView = null;
    target.btnShareRestore = null;

    // Removing the listeners stops clicks after unbind from reaching the activity, whose fields
    // are now null.
    restoreButtonView.setOnClickListener(null);
    restoreButtonView = null;
    changeBackgroundView.setOnClickListener(null);
    changeBackgroundView = null;
  }
}
