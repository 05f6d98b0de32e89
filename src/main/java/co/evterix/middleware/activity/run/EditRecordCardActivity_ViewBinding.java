/*
 * Binds the views of an EditRecordCardActivity layout into its fields and wires two buttons to its
 * click handlers, then undoes all of it in unbind. The constructor looks up each view by id under
 * the source view, and the Utils lookups fail if a view is missing or has the wrong type. The two
 * clicked button views are also kept here so unbind can detach their listeners after the target is
 * released. unbind is meant to be called once, and a second call throws.
 */
package co.evterix.middleware.activity.run;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.app.widget.BasicShareView;
import co.evterix.middleware.R;
import co.evterix.topic.widget.DotLayout;

import com.google.android.material.tabs.TabLayout;

public class EditRecordCardActivity_ViewBinding implements Unbinder {
  private EditRecordCardActivity target;

  /**
   * Kept apart from the target's field so unbind can still clear its listener after target has
   * been nulled.
   */
  private View restoreButtonView;

  private View changeBackgroundButtonView;

  @UiThread
  public EditRecordCardActivity_ViewBinding(EditRecordCardActivity target) {
    // With no source given, views are searched from the activity window's decor view, so the
    // layout must already be set by then.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditRecordCardActivity_ViewBinding(final EditRecordCardActivity target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.vp_picture = Utils.findRequiredViewAsType(source, R.id.vp_picture, "field 'vp_picture'", ViewPager.class);
    // One lookup serves both the field and the click handler, which is why the error text names
    // both.
    view = Utils.findRequiredView(source, R.id.btn_restore, "field 'btn_restore' and method 'onRestoreBackground'");
    target.btn_restore = Utils.castView(view, R.id.btn_restore, "field 'btn_restore'", Button.class);
    restoreButtonView = view;
    // The debouncing listener filters rapid repeat clicks before forwarding to the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRestoreBackground(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change_background, "field 'btn_change_background' and method 'onChangeBackground'");
    target.btn_change_background = Utils.castView(view, R.id.btn_change_background, "field 'btn_change_background'", Button.class);
    changeBackgroundButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeBackground(p0);
      }
    });
    target.shareView = Utils.findRequiredViewAsType(source, R.id.shareView, "field 'shareView'", BasicShareView.class);
    target.dotLayout = Utils.findRequiredViewAsType(source, R.id.dotLayout, "field 'dotLayout'", DotLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditRecordCardActivity target = this.target;
    // A null target marks the bindings as already cleared, so a second unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.vp_picture = null;
    target.btn_restore = null;
    target.btn_change_background = null;
    target.shareView = null;
    target.dotLayout = null;

    // Removing the listeners drops the views' references to the anonymous classes, which hold the
    // activity.
    restoreButtonView.setOnClickListener(null);
    restoreButtonView = null;
    changeBackgroundButtonView.setOnClickListener(null);
    changeBackgroundButtonView = null;
  }
}
