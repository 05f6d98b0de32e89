/*
 * Binds the fragment's list field to the view with id list, throwing if that view is missing or is
 * not a SwipeRefreshListView, and nulls the field again on unbind.
 */
package co.evterix.challenge.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.challenge.R;

import com.thejoyrun.pullupswiperefreshlayout.list.SwipeRefreshListView;

public class MyEventChallengeFragment_ViewBinding implements Unbinder {
  private MyEventChallengeFragment target;

  @UiThread
  public MyEventChallengeFragment_ViewBinding(MyEventChallengeFragment target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", SwipeRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyEventChallengeFragment target = this.target;
    // Only one unbind is allowed; a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
  }
}
