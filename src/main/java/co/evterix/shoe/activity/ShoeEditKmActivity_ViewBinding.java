/*
 * Binds ShoeEditKmActivity's input field and current-mileage text by id from its layout; it
 * attaches no click handlers. The one-argument constructor looks the views up in the window decor
 * view. unbind nulls both fields and throws if the bindings were already cleared.
 */
package co.evterix.shoe.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.shoe.R;

public class ShoeEditKmActivity_ViewBinding implements Unbinder {
  private ShoeEditKmActivity target;

  @UiThread
  public ShoeEditKmActivity_ViewBinding(ShoeEditKmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoeEditKmActivity_ViewBinding(ShoeEditKmActivity target, View source) {
    this.target = target;

    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
    target.tv_cur_km = Utils.findRequiredViewAsType(source, R.id.tv_cur_km, "field 'tv_cur_km'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoeEditKmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeat unbind fail the check above.
    this.target = null;

    target.editContent = null;
    target.tv_cur_km = null;
  }
}
