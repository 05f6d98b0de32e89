/*
 * Wires the empty-state holder to its views: it stores the empty-text label and routes clicks on
 * the leave button to the holder's onLeave, then undoes both on unbind.
 */
package co.evterix.challenge.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.challenge.R;

public class MyEventChallengeFragment$EmptyVH_ViewBinding implements Unbinder {
  private MyEventChallengeFragment.EmptyVH target;

  private View leaveButton;

  @UiThread
  public MyEventChallengeFragment$EmptyVH_ViewBinding(final MyEventChallengeFragment.EmptyVH target,
      View source) {
    this.target = target;

    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_leave, "method 'onLeave'");
    leaveButton = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive in quick succession before
    // passing the click on to onLeave.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeave(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyEventChallengeFragment.EmptyVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_empty = null;

    // Removing the listener drops its reference to target, so the button no longer calls into the
    // cleared holder.
    leaveButton.setOnClickListener(null);
    leaveButton = null;
  }
}
