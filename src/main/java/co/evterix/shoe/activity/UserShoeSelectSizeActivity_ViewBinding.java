/*
 * Fills UserShoeSelectSizeActivity's two view fields from the given root when constructed, and
 * nulls them on unbind, which may run only once.
 */
package co.evterix.shoe.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.zcw.togglebutton.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.shoe.R;

/**
 * The views of UserShoeSelectSizeActivity, looked up by id in activity_user_shoe_select_size
 * (ButterKnife's runtime finds this class by name).
 */
public class UserShoeSelectSizeActivity_ViewBinding implements Unbinder {
  private UserShoeSelectSizeActivity target;

  @UiThread
  public UserShoeSelectSizeActivity_ViewBinding(UserShoeSelectSizeActivity target) {
    // Searches from the decor view, so the layout must already be set on the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserShoeSelectSizeActivity_ViewBinding(UserShoeSelectSizeActivity target, View source) {
    this.target = target;
    target.layout_picker_select_train_mode_value = Utils.findRequiredViewAsType(source, R.id.layout_picker_select_train_mode_value, "field 'layout_picker_select_train_mode_value'", LinearLayout.class);
    // The toggle comes from the com.zcw library; a view of another class under this id makes the
    // lookup throw.
    target.toggle_button = Utils.findRequiredViewAsType(source, R.id.toggle_button, "field 'toggle_button'", ToggleButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserShoeSelectSizeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind hit the check above and throw.
    this.target = null;

    target.layout_picker_select_train_mode_value = null;
    target.toggle_button = null;
  }
}
