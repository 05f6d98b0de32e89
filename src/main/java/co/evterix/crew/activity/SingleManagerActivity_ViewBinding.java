/*
 * Binds the activity's swipeRefreshRecyclerView field to the view with that id, looking it up from
 * the window's decor view when no source view is given. unbind clears the field and the stored
 * target.
 */
package co.evterix.crew.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.crew.R;

import com.thejoyrun.pullupswiperefreshlayout.recycler.SwipeRefreshRecyclerView;

public class SingleManagerActivity_ViewBinding implements Unbinder {
  private SingleManagerActivity target;

  @UiThread
  public SingleManagerActivity_ViewBinding(SingleManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingleManagerActivity_ViewBinding(SingleManagerActivity target, View source) {
    this.target = target;

    // Fails if the view is missing or has another type, naming the field in the message.
    target.swipeRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipeRefreshRecyclerView, "field 'swipeRefreshRecyclerView'", SwipeRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleManagerActivity target = this.target;
    // A second unbind throws, since the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshRecyclerView = null;
  }
}
