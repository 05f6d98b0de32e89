/*
 * Looks up the six views of a trial-shoe card by resource id and stores them in the holder's
 * public fields, then clears those fields again on unbind. Binding happens once, in the
 * constructor. Unbind works only once, because it nulls the target first and a second call throws.
 */
package co.evterix.shoe.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.shoe.R;

public class TrialShoeAdapter$TrialShoeHolder_ViewBinding implements Unbinder {
  private TrialShoeAdapter.TrialShoeHolder target;

  @UiThread
  public TrialShoeAdapter$TrialShoeHolder_ViewBinding(TrialShoeAdapter.TrialShoeHolder target, View source) {
    this.target = target;

    // Each lookup throws, with a message built from the description string, if the id is missing
    // from the inflated layout or the view is not of the given class.
    target.tv_trial_img = Utils.findRequiredViewAsType(source, R.id.tv_trial_img, "field 'tv_trial_img'", ImageView.class);
    target.tv_trial_time = Utils.findRequiredViewAsType(source, R.id.tv_trial_time, "field 'tv_trial_time'", TextView.class);
    target.tv_trial_title = Utils.findRequiredViewAsType(source, R.id.tv_trial_title, "field 'tv_trial_title'", TextView.class);
    target.tv_trial_limit = Utils.findRequiredViewAsType(source, R.id.tv_trial_limit, "field 'tv_trial_limit'", TextView.class);
    target.tv_trialing = Utils.findRequiredViewAsType(source, R.id.tv_trialing, "field 'tv_trialing'", TextView.class);
    // This view is kept as a plain View, so no class check is made for it.
    target.cl_trial_mian = Utils.findRequiredView(source, R.id.cl_trial_mian, "field 'cl_trial_mian'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TrialShoeAdapter.TrialShoeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields are cleared, so a repeated unbind reaches the guard
    // above and throws instead of silently doing nothing.
    this.target = null;

    target.tv_trial_img = null;
    target.tv_trial_time = null;
    target.tv_trial_title = null;
    target.tv_trial_limit = null;
    target.tv_trialing = null;
    target.cl_trial_mian = null;
  }
}
