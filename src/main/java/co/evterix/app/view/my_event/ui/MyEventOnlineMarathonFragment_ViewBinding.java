/*
 * Binds MyEventOnlineMarathonFragment's list field to the view with that id in the source view,
 * throwing when it is missing or of another type. unbind clears the field and throws on a second
 * call.
 */
package co.evterix.app.view.my_event.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.app.R;

import com.thejoyrun.pullupswiperefreshlayout.list.SwipeRefreshListView;

public class MyEventOnlineMarathonFragment_ViewBinding implements Unbinder {
  private MyEventOnlineMarathonFragment target;

  @UiThread
  public MyEventOnlineMarathonFragment_ViewBinding(MyEventOnlineMarathonFragment target,
      View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", SwipeRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyEventOnlineMarathonFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind fails at once.
    this.target = null;

    target.list = null;
  }
}
