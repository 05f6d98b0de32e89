/*
 * Looks up the activity's RecyclerView inside the given root and stores it in recyclerView;
 * unbind() clears that field again.
 */
package co.evterix.user.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.user.R;

public class UserCollectionActivity_ViewBinding implements Unbinder {
  private UserCollectionActivity target;

  @UiThread
  public UserCollectionActivity_ViewBinding(UserCollectionActivity target) {
    // Without an explicit root, the search runs over the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCollectionActivity_ViewBinding(UserCollectionActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCollectionActivity target = this.target;
    // Calling unbind() twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
