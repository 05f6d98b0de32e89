/*
 * Finds the activity's list, completion-count text and its container in a view tree and stores
 * them in the activity's fields. Unbinding sets those fields to null again. The one-argument
 * constructor searches the window's decor view, and each lookup throws if the id is missing or the
 * view has a different type.
 */
package co.evterix.challenge.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.challenge.R;

public class ChallengeAwardActivity_ViewBinding implements Unbinder {
  private ChallengeAwardActivity target;

  @UiThread
  public ChallengeAwardActivity_ViewBinding(ChallengeAwardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChallengeAwardActivity_ViewBinding(ChallengeAwardActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_challenge_award, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvPeople = Utils.findRequiredViewAsType(source, R.id.tv_challenge_complate_people, "field 'mTvPeople'", TextView.class);
    target.mLayoutPeople = Utils.findRequiredViewAsType(source, R.id.layout_challenge_complate_people, "field 'mLayoutPeople'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChallengeAwardActivity target = this.target;
    // A second unbind finds the target already cleared and throws, so each binding can be unbound
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvPeople = null;
    target.mLayoutPeople = null;
  }
}
