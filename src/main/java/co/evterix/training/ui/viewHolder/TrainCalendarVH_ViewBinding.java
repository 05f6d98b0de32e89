/*
 * Connects the holder's seven view fields to the views with matching ids in the inflated layout,
 * and clears them again. The constructor looks up each view as required and of the field's type.
 * unbind nulls every field and drops the target, so a second unbind throws because the target is
 * already null.
 */
package co.evterix.training.ui.viewHolder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.training.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class TrainCalendarVH_ViewBinding implements Unbinder {
  /**
   * Non-null between the constructor and unbind; it doubles as the guard against unbinding twice.
   */
  private TrainCalendarVH target;

  @UiThread
  public TrainCalendarVH_ViewBinding(TrainCalendarVH target, View source) {
    this.target = target;

    // The quoted field name appears in the error raised when the id is missing or the view has
    // another type.
    target.iv_dialog_train_plan_icon = Utils.findRequiredViewAsType(source, R.id.iv_dialog_train_plan_icon, "field 'iv_dialog_train_plan_icon'", SimpleDraweeView.class);
    target.tv_dialog_train_plan_name = Utils.findRequiredViewAsType(source, R.id.tv_dialog_train_plan_name, "field 'tv_dialog_train_plan_name'", TextView.class);
    target.tv_dialog_train_plan_detail_name = Utils.findRequiredViewAsType(source, R.id.tv_dialog_train_plan_detail_name, "field 'tv_dialog_train_plan_detail_name'", TextView.class);
    target.tv_dialog_train_plan_detail_desc = Utils.findRequiredViewAsType(source, R.id.tv_dialog_train_plan_detail_desc, "field 'tv_dialog_train_plan_detail_desc'", TextView.class);
    target.btn_train_dialog_operate_run = Utils.findRequiredViewAsType(source, R.id.btn_train_dialog_operate_run, "field 'btn_train_dialog_operate_run'", Button.class);
    target.btn_train_dialog_operate_finish = Utils.findRequiredViewAsType(source, R.id.btn_train_dialog_operate_finish, "field 'btn_train_dialog_operate_finish'", Button.class);
    target.iv_detail_status = Utils.findRequiredViewAsType(source, R.id.iv_detail_status, "field 'iv_detail_status'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared, so the holder's views can still be nulled
    // after this.target is gone.
    TrainCalendarVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder no longer refers to any of the bound views.
    target.iv_dialog_train_plan_icon = null;
    target.tv_dialog_train_plan_name = null;
    target.tv_dialog_train_plan_detail_name = null;
    target.tv_dialog_train_plan_detail_desc = null;
    target.btn_train_dialog_operate_run = null;
    target.btn_train_dialog_operate_finish = null;
    target.iv_detail_status = null;
  }
}
