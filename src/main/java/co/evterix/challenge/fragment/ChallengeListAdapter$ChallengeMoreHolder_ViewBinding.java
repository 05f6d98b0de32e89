/*
 * Links a ChallengeMoreHolder to its footer layout by looking up the spinner and text views inside
 * source and storing them in the holder; unbind clears them and can run only once.
 */
package co.evterix.challenge.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.challenge.R;

public class ChallengeListAdapter$ChallengeMoreHolder_ViewBinding implements Unbinder {
  private ChallengeListAdapter.ChallengeMoreHolder target;

  @UiThread
  public ChallengeListAdapter$ChallengeMoreHolder_ViewBinding(
      ChallengeListAdapter.ChallengeMoreHolder target, View source) {
    this.target = target;

    // These lookups run inside ButterKnife.bind, before the holder constructor sets the spinner
    // and text for loading or no-more mode.
    target.progressBar_more = Utils.findRequiredViewAsType(source, R.id.progressbar_challenge_more, "field 'progressBar_more'", ProgressBar.class);
    target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_challenge_more, "field 'tv_more'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChallengeListAdapter.ChallengeMoreHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar_more = null;
    target.tv_more = null;
  }
}
