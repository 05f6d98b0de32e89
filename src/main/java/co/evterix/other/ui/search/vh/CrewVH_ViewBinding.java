/*
 * Connects a CrewVH to the views of its inflated row and later releases them. The constructor
 * looks up each id in the source view and assigns it to the matching public field of the holder.
 * unbind() clears the stored holder first and then nulls every one of those fields, so the binding
 * can be unbound only once.
 */
package co.evterix.other.ui.search.vh;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.other.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class CrewVH_ViewBinding implements Unbinder {
  private CrewVH target;

  @UiThread
  public CrewVH_ViewBinding(CrewVH target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or for the typed lookups a view of another class,
    // fails right here, and the quoted field name is used in that error.
    target.ll_desc = Utils.findRequiredViewAsType(source, R.id.ll_desc, "field 'll_desc'", LinearLayout.class);
    target.ivCrewCover = Utils.findRequiredViewAsType(source, R.id.iv_crew_cover, "field 'ivCrewCover'", SimpleDraweeView.class);
    target.iv_crew_certificate = Utils.findRequiredViewAsType(source, R.id.iv_crew_certificate, "field 'iv_crew_certificate'", ImageView.class);
    target.tvCrewMembers = Utils.findRequiredViewAsType(source, R.id.tv_crew_members, "field 'tvCrewMembers'", TextView.class);
    target.tvCrewTitle = Utils.findRequiredViewAsType(source, R.id.tv_crew_title, "field 'tvCrewTitle'", TextView.class);
    target.tvItemDesc = Utils.findRequiredViewAsType(source, R.id.tv_item_desc, "field 'tvItemDesc'", TextView.class);
    target.tv_recommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tv_recommend'", TextView.class);
    target.view_line2 = Utils.findRequiredView(source, R.id.view_line2, "field 'view_line2'");
    target.layout_bet_class = Utils.findRequiredView(source, R.id.layout_bet_class, "field 'layout_bet_class'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CrewVH target = this.target;
    // A second unbind finds the holder already cleared and throws instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_desc = null;
    target.ivCrewCover = null;
    target.iv_crew_certificate = null;
    target.tvCrewMembers = null;
    target.tvCrewTitle = null;
    target.tvItemDesc = null;
    target.tv_recommend = null;
    target.view_line2 = null;
    target.layout_bet_class = null;
  }
}
