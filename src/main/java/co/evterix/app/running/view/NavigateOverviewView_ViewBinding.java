/*
 * An Unbinder that fills the three TextView fields of NavigateOverviewView from children of the
 * source view. Each lookup throws if its id is missing or the view is not a TextView. unbind nulls
 * the fields and refuses a second call.
 */
package co.evterix.app.running.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.app.R;

public class NavigateOverviewView_ViewBinding implements Unbinder {
  private NavigateOverviewView target;

  @UiThread
  public NavigateOverviewView_ViewBinding(NavigateOverviewView target) {
    // The target serves as its own search root, which matches ButterKnife.bind(this) in the view's
    // constructor.
    this(target, target);
  }

  @UiThread
  public NavigateOverviewView_ViewBinding(NavigateOverviewView target, View source) {
    this.target = target;

    target.tv_nav_distance = Utils.findRequiredViewAsType(source, R.id.tv_nav_distance, "field 'tv_nav_distance'", TextView.class);
    target.tv_nav_time = Utils.findRequiredViewAsType(source, R.id.tv_nav_time, "field 'tv_nav_time'", TextView.class);
    target.tv_nav_climb = Utils.findRequiredViewAsType(source, R.id.tv_nav_climb, "field 'tv_nav_climb'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NavigateOverviewView target = this.target;
    // Clearing target first turns any later unbind into an IllegalStateException instead of a
    // repeated clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_nav_distance = null;
    target.tv_nav_time = null;
    target.tv_nav_climb = null;
  }
}
