/*
 * Binds the appeal screen's widgets by looking up each view by id in the given root and assigning
 * it to the matching activity field, throwing if one is missing or has another type. unbind sets
 * all eight fields and the stored target to null.
 */
package co.evterix.appeal.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.appeal.R;

public class AppealedActivity_ViewBinding implements Unbinder {
  private AppealedActivity target;

  @UiThread
  public AppealedActivity_ViewBinding(AppealedActivity target) {
    // Searches the whole window's decor view, so the activity's content view has to be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppealedActivity_ViewBinding(AppealedActivity target, View source) {
    this.target = target;

    // Lookups run in field order and stop at the first missing view, leaving later fields unset.
    target.tvRunRecord = Utils.findRequiredViewAsType(source, R.id.tv_run_record, "field 'tvRunRecord'", TextView.class);
    target.edReason = Utils.findRequiredViewAsType(source, R.id.ed_reason, "field 'edReason'", EditText.class);
    target.tv_ed_num = Utils.findRequiredViewAsType(source, R.id.tv_ed_num, "field 'tv_ed_num'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.btnAddImg = Utils.findRequiredViewAsType(source, R.id.btn_add_img, "field 'btnAddImg'", ImageView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
    target.llRunRecord = Utils.findRequiredViewAsType(source, R.id.ll_run_record, "field 'llRunRecord'", LinearLayout.class);
    target.btnCustomerService = Utils.findRequiredViewAsType(source, R.id.btn_customer_service, "field 'btnCustomerService'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppealedActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRunRecord = null;
    target.edReason = null;
    target.tv_ed_num = null;
    target.recyclerview = null;
    target.btnAddImg = null;
    target.btnSubmit = null;
    target.llRunRecord = null;
    target.btnCustomerService = null;
  }
}
