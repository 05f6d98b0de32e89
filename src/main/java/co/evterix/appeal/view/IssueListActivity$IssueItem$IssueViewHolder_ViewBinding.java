/*
 * Fills the seven view fields of an issue-row holder from its row layout and clears them on
 * unbind. Each lookup is required, so a missing id or a wrong view class under source throws while
 * the holder is built. Unbind drops its holder reference before nulling the fields, so a repeat
 * call throws IllegalStateException.
 */
package co.evterix.appeal.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.appeal.R;

public class IssueListActivity$IssueItem$IssueViewHolder_ViewBinding implements Unbinder {
  private IssueListActivity.IssueItem.IssueViewHolder target;

  @UiThread
  public IssueListActivity$IssueItem$IssueViewHolder_ViewBinding(
      IssueListActivity.IssueItem.IssueViewHolder target, View source) {
    this.target = target;

    target.tvItemRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_item_record_time, "field 'tvItemRecordTime'", TextView.class);
    target.tvItemRecordMeter = Utils.findRequiredViewAsType(source, R.id.tv_item_record_meter, "field 'tvItemRecordMeter'", TextView.class);
    target.tvItemRecordDisUnit = Utils.findRequiredViewAsType(source, R.id.tv_item_record_dis_unit, "field 'tvItemRecordDisUnit'", TextView.class);
    target.tvItemRecordSecond = Utils.findRequiredViewAsType(source, R.id.tv_item_record_second, "field 'tvItemRecordSecond'", TextView.class);
    target.layoutInfo = Utils.findRequiredViewAsType(source, R.id.layout_info, "field 'layoutInfo'", RelativeLayout.class);
    // This is the clickable row area; IssueListActivity attaches the selection click listener to
    // it.
    target.layoutBtnVenueAddressR = Utils.findRequiredViewAsType(source, R.id.layout_btn_venue_address_r, "field 'layoutBtnVenueAddressR'", RelativeLayout.class);
    // The divider is taken as a plain View because only its visibility is changed.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    IssueListActivity.IssueItem.IssueViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemRecordTime = null;
    target.tvItemRecordMeter = null;
    target.tvItemRecordDisUnit = null;
    target.tvItemRecordSecond = null;
    target.layoutInfo = null;
    target.layoutBtnVenueAddressR = null;
    target.line = null;
  }
}
