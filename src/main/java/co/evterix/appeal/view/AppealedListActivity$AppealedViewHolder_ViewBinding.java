/*
 * Fills the six view fields of an appeal-row holder from its row layout and clears them again on
 * unbind. The constructor looks up each id under the given source view. Unbind nulls its holder
 * reference before the fields, so a second unbind throws instead of running twice.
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

public class AppealedListActivity$AppealedViewHolder_ViewBinding implements Unbinder {
  private AppealedListActivity.AppealedViewHolder target;

  @UiThread
  public AppealedListActivity$AppealedViewHolder_ViewBinding(
      AppealedListActivity.AppealedViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view has another
    // class, so a layout without these views fails when the holder is built.
    target.tvItemRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_item_record_time, "field 'tvItemRecordTime'", TextView.class);
    target.tvItemRecordMeter = Utils.findRequiredViewAsType(source, R.id.tv_item_record_meter, "field 'tvItemRecordMeter'", TextView.class);
    // The divider is looked up as a plain View with no type check, since only its visibility is
    // changed.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tvItemRecordSecond = Utils.findRequiredViewAsType(source, R.id.tv_item_record_second, "field 'tvItemRecordSecond'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.layoutBtnVenueAddressR = Utils.findRequiredViewAsType(source, R.id.layout_btn_venue_address_r, "field 'layoutBtnVenueAddressR'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppealedListActivity.AppealedViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemRecordTime = null;
    target.tvItemRecordMeter = null;
    target.line = null;
    target.tvItemRecordSecond = null;
    target.tvStatus = null;
    target.layoutBtnVenueAddressR = null;
  }
}
