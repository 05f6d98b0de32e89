/*
 * Binds the sponsor list screen's amount label, list and cover image to the activity's fields by
 * id. The one-argument constructor searches the activity window's decor view. unbind clears those
 * fields and may run only once; a second call throws.
 */
package co.evterix.bet.activity.sponsor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.bet.R;

public class BetSponsorListActivity_ViewBinding implements Unbinder {
  private BetSponsorListActivity target;

  @UiThread
  public BetSponsorListActivity_ViewBinding(BetSponsorListActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BetSponsorListActivity_ViewBinding(BetSponsorListActivity target, View source) {
    this.target = target;

    target.tv_sponsor_amount = Utils.findRequiredViewAsType(source, R.id.tv_sponsor_amount, "field 'tv_sponsor_amount'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BetSponsorListActivity target = this.target;
    // target is nulled on the first unbind, so a repeated call throws here.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tv_sponsor_amount = null;
    target.recyclerView = null;
    target.iv_cover = null;
  }
}
