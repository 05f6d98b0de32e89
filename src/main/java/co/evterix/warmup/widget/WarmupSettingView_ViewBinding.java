/*
 * Connects a WarmupSettingView to its inflated layout. The constructor looks up two toggle buttons
 * and two tip text views by id and stores them in the target's fields. It then puts debounced
 * click listeners on the strength and warm-up layout views, which call the target's navigation
 * methods. unbind undoes this by nulling the target's fields and detaching both listeners, and it
 * can run only once.
 */
package co.evterix.warmup.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.warmup.R;

import com.zcw.togglebutton.ToggleButton;

public class WarmupSettingView_ViewBinding implements Unbinder {
  private WarmupSettingView target;

  /**
   * The clicked layout views are kept here because the target has no fields for them, and unbind
   * needs them to remove their listeners.
   */
  private View viewLayoutWarmup;

  private View viewLayoutStrength;

  @UiThread
  public WarmupSettingView_ViewBinding(WarmupSettingView target) {
    // With no separate root given, the target view itself is searched for the child ids.
    this(target, target);
  }

  @UiThread
  public WarmupSettingView_ViewBinding(final WarmupSettingView target, View source) {
    this.target = target;

    View view;
    target.tb_warmup = Utils.findRequiredViewAsType(source, R.id.tb_warmup, "field 'tb_warmup'", ToggleButton.class);
    target.tb_strength = Utils.findRequiredViewAsType(source, R.id.tb_strength, "field 'tb_strength'", ToggleButton.class);
    target.tv_warmup_tips = Utils.findRequiredViewAsType(source, R.id.tv_warmup_tips, "field 'tv_warmup_tips'", TextView.class);
    target.tv_strength_tips = Utils.findRequiredViewAsType(source, R.id.tv_strength_tips, "field 'tv_strength_tips'", TextView.class);
    // findRequiredView fails with an error naming the described method if the id is absent from
    // the layout.
    view = Utils.findRequiredView(source, R.id.layout_strenght, "method 'gotoStrenght'");
    viewLayoutStrength = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoStrenght();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_warmup, "method 'gotoWarmUp'");
    viewLayoutWarmup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoWarmUp();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WarmupSettingView target = this.target;
    // A second unbind finds target already null and throws instead of dereferencing cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb_warmup = null;
    target.tb_strength = null;
    target.tv_warmup_tips = null;
    target.tv_strength_tips = null;

    viewLayoutStrength.setOnClickListener(null);
    viewLayoutStrength = null;
    viewLayoutWarmup.setOnClickListener(null);
    viewLayoutWarmup = null;
  }
}
