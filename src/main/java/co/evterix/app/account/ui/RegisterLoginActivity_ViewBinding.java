/*
 * Binds the activity's SurfaceView field by id, searching the window's decor view unless another
 * root view is given, and clears the field again on unbind.
 */
package co.evterix.app.account.ui;

import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.app.R;

public class RegisterLoginActivity_ViewBinding implements Unbinder {
  private RegisterLoginActivity activity;

  @UiThread
  public RegisterLoginActivity_ViewBinding(RegisterLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterLoginActivity_ViewBinding(RegisterLoginActivity target, View source) {
    this.activity = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
    // another type.
    target.sv_train_video_player = Utils.findRequiredViewAsType(source, R.id.sv_train_video_player, "field 'sv_train_video_player'", SurfaceView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterLoginActivity target = this.activity;
    // A second unbind throws, because the first one clears the activity reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.activity = null;

    target.sv_train_video_player = null;
  }
}
