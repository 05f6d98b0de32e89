/*
 * Binds ShoeEditRemarkActivity's input field and character counter by id from its layout; it
 * attaches no click handlers. The one-argument constructor uses the window decor view as the
 * lookup root. unbind nulls both fields and throws IllegalStateException if the bindings were
 * already cleared.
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

public class ShoeEditRemarkActivity_ViewBinding implements Unbinder {
  private ShoeEditRemarkActivity target;

  @UiThread
  public ShoeEditRemarkActivity_ViewBinding(ShoeEditRemarkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoeEditRemarkActivity_ViewBinding(ShoeEditRemarkActivity target, View source) {
    this.target = target;

    // A required lookup throws when the layout lacks the id, naming the field in the message.
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoeEditRemarkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editContent = null;
    target.tv_count = null;
  }
}
