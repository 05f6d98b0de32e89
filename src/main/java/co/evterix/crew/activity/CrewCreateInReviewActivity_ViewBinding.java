/*
 * Binds the five view fields of CrewCreateInReviewActivity to views found by id, and clears them
 * again on unbind. The one-argument constructor searches the activity's decor view.
 * findRequiredViewAsType looks up each id, casts the view to the given type, and names the field
 * in its error when the view is missing.
 */
package co.evterix.crew.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.crew.R;

public class CrewCreateInReviewActivity_ViewBinding implements Unbinder {
  private CrewCreateInReviewActivity target;

  @UiThread
  public CrewCreateInReviewActivity_ViewBinding(CrewCreateInReviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CrewCreateInReviewActivity_ViewBinding(CrewCreateInReviewActivity target, View source) {
    this.target = target;

    target.ivAuditStatus = Utils.findRequiredViewAsType(source, R.id.iv_audit_status, "field 'ivAuditStatus'", ImageView.class);
    target.tvAuditStatus = Utils.findRequiredViewAsType(source, R.id.tv_audit_status, "field 'tvAuditStatus'", TextView.class);
    target.tvAuditTips = Utils.findRequiredViewAsType(source, R.id.tv_audit_tips, "field 'tvAuditTips'", TextView.class);
    target.btnCreate = Utils.findRequiredViewAsType(source, R.id.btn_create, "field 'btnCreate'", TextView.class);
    target.btnIgnore = Utils.findRequiredViewAsType(source, R.id.btn_ignore, "field 'btnIgnore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CrewCreateInReviewActivity target = this.target;
    // target is set to null before the fields are cleared, so a second unbind throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAuditStatus = null;
    target.tvAuditStatus = null;
    target.tvAuditTips = null;
    target.btnCreate = null;
    target.btnIgnore = null;
  }
}
