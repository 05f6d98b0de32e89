/*
 * Links a ChallengeClickMoreHolder to its history toggle row: the constructor looks up the layout,
 * text and arrow views by id inside source and stores them in the holder's fields, and unbind
 * clears those fields and can run only once.
 */
package co.evterix.challenge.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.challenge.R;

public class ChallengeListAdapter$ChallengeClickMoreHolder_ViewBinding implements Unbinder {
  private ChallengeListAdapter.ChallengeClickMoreHolder target;

  @UiThread
  public ChallengeListAdapter$ChallengeClickMoreHolder_ViewBinding(
      ChallengeListAdapter.ChallengeClickMoreHolder target, View source) {
    this.target = target;

    // No click listener is attached here; the holder's own constructor sets itself as the listener
    // on layout_history.
    target.layout_history = Utils.findRequiredViewAsType(source, R.id.layout_challenge_history, "field 'layout_history'", LinearLayout.class);
    target.tv_history = Utils.findRequiredViewAsType(source, R.id.tv_challenge_history, "field 'tv_history'", TextView.class);
    target.iv_history = Utils.findRequiredViewAsType(source, R.id.iv_challenge_history_arrow, "field 'iv_history'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChallengeListAdapter.ChallengeClickMoreHolder target = this.target;
    // target is nulled before the fields, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_history = null;
    target.tv_history = null;
    target.iv_history = null;
  }
}
