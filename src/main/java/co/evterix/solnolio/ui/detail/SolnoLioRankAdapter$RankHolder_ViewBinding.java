/*
 * Wires the six views of one ranking row into a RankHolder and later releases them. The
 * constructor finds each view under source by its layout id, checks its type and stores it in the
 * holder's public field. unbind clears those same fields and can run only once per binding.
 */
package co.evterix.solnolio.ui.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.base.widget.VipUserHeadViewV2;
import co.evterix.base.widget.VipUserNickNameView;
import co.evterix.solnolio.R;

public class SolnoLioRankAdapter$RankHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being filled. unbind sets it to null, which marks the binding as spent.
   */
  private SolnoLioRankAdapter.RankHolder target;

  @UiThread
  public SolnoLioRankAdapter$RankHolder_ViewBinding(SolnoLioRankAdapter.RankHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view has another class. The
    // quoted text only names the field in that error.
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_domain_rank, "field 'tvRank'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_domain_head, "field 'ivHead'", VipUserHeadViewV2.class);
    target.ivChampion = Utils.findRequiredViewAsType(source, R.id.iv_domain_champion, "field 'ivChampion'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_domain_name, "field 'tvName'", VipUserNickNameView.class);
    target.tvMyRank = Utils.findRequiredViewAsType(source, R.id.tv_domain_my_rank, "field 'tvMyRank'", TextView.class);
    target.tvCheckInCount = Utils.findRequiredViewAsType(source, R.id.tv_domain_checkin_count, "field 'tvCheckInCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SolnoLioRankAdapter.RankHolder target = this.target;
    // A second unbind finds target already null and fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRank = null;
    target.ivHead = null;
    target.ivChampion = null;
    target.tvName = null;
    target.tvMyRank = null;
    target.tvCheckInCount = null;
  }
}
