/*
 * Binds MapSettingsActivity's recycler_view field to the view with that id under a root view. The
 * lookup throws if the view is missing or is not a RecyclerView, and unbind clears the field
 * again.
 */
package co.evterix.app.activity.more;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.im.R;

public class MapSettingsActivity_ViewBinding implements Unbinder {
  private MapSettingsActivity target;

  @UiThread
  public MapSettingsActivity_ViewBinding(MapSettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapSettingsActivity_ViewBinding(MapSettingsActivity target, View source) {
    this.target = target;

    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapSettingsActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
  }
}
