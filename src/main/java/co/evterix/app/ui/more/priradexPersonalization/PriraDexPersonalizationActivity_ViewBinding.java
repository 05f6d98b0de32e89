/*
 * Binds the two views of PriraDexPersonalizationActivity by id into its public fields and clears
 * them again on unbind. Binding with only the activity searches its window decor view.
 * findRequiredViewAsType throws when an id is absent or the view is not of the expected class, so
 * a layout change that drops either view fails at bind time.
 */
package co.evterix.app.ui.more.priradexPersonalization;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.app.R;

import com.zcw.togglebutton.ToggleButton;

public class PriraDexPersonalizationActivity_ViewBinding implements Unbinder {
  private PriraDexPersonalizationActivity target;

  @UiThread
  public PriraDexPersonalizationActivity_ViewBinding(PriraDexPersonalizationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PriraDexPersonalizationActivity_ViewBinding(PriraDexPersonalizationActivity target,
      View source) {
    this.target = target;

    target.mToggleButtonSmartBar = Utils.findRequiredViewAsType(source, R.id.tb_priradex_personalization_smartbar_switch, "field 'mToggleButtonSmartBar'", ToggleButton.class);
    target.mSmartBarItem = Utils.findRequiredViewAsType(source, R.id.layout_priradex_personalization_smart_bar, "field 'mSmartBarItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind works once: the first call nulls target, so a second call throws instead of clearing
    // a released activity.
    PriraDexPersonalizationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToggleButtonSmartBar = null;
    target.mSmartBarItem = null;
  }
}
