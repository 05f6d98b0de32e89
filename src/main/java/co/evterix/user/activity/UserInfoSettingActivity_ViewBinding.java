/*
 * Finds each view of the user info settings screen inside a source view and stores it in the
 * matching field of UserInfoSettingActivity. It also wires two debounced click listeners: the
 * report button calls onReportClick and the remark row calls onRemarkClick. The one-argument
 * constructor uses the window's decor view as the source. unbind reverses the work: it nulls every
 * bound field and detaches both listeners, and a second call throws IllegalStateException.
 */
package co.evterix.user.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.base.widget.VipUserHeadViewV2;
import co.evterix.user.R;

import com.zcw.togglebutton.ToggleButton;

public class UserInfoSettingActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; a null value marks the bindings as already cleared.
   */
  private UserInfoSettingActivity target;

  /**
   * The button's view is kept here as well as in target.btn_inform, because unbind clears the
   * target field before it removes this listener.
   */
  private View informView;

  private View remarkView;

  @UiThread
  public UserInfoSettingActivity_ViewBinding(UserInfoSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoSettingActivity_ViewBinding(final UserInfoSettingActivity target, View source) {
    this.target = target;

    View view;
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.tb_set_backlist = Utils.findRequiredViewAsType(source, R.id.tb_set_backlist, "field 'tb_set_backlist'", ToggleButton.class);
    target.tb_set_top = Utils.findRequiredViewAsType(source, R.id.tb_set_top, "field 'tb_set_top'", ToggleButton.class);
    target.layout_set_top = Utils.findRequiredView(source, R.id.layout_set_top, "field 'layout_set_top'");
    // findRequiredView throws if the id is absent from source; the description string names both
    // the field and the click method in that error.
    view = Utils.findRequiredView(source, R.id.btn_inform, "field 'btn_inform' and method 'onReportClick'");
    target.btn_inform = view;
    informView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, so one tap
    // triggers a single report action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReportClick(p0);
      }
    });
    target.layout_set_backlist = Utils.findRequiredView(source, R.id.layout_set_backlist, "field 'layout_set_backlist'");
    target.tv_set_backlist_info = Utils.findRequiredView(source, R.id.tv_set_backlist_info, "field 'tv_set_backlist_info'");
    target.layout_user_info = Utils.findRequiredView(source, R.id.layout_user_info, "field 'layout_user_info'");
    target.iv_user_face = Utils.findRequiredViewAsType(source, R.id.iv_user_face, "field 'iv_user_face'", VipUserHeadViewV2.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_user_uid = Utils.findRequiredViewAsType(source, R.id.tv_user_uid, "field 'tv_user_uid'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_user_setting_remark, "field 'layout_user_setting_remark' and method 'onRemarkClick'");
    // castView checks that the found view is a LinearLayout; the untyped reference goes into
    // remarkView so its listener can be removed later.
    target.layout_user_setting_remark = Utils.castView(view, R.id.layout_user_setting_remark, "field 'layout_user_setting_remark'", LinearLayout.class);
    remarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onRemarkClick takes no argument, so the clicked view p0 is dropped.
        target.onRemarkClick();
      }
    });
    target.pb_set_top = Utils.findRequiredView(source, R.id.pb_set_top, "field 'pb_set_top'");
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoSettingActivity target = this.target;
    // This guard makes unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_remark = null;
    target.tb_set_backlist = null;
    target.tb_set_top = null;
    target.layout_set_top = null;
    target.btn_inform = null;
    target.layout_set_backlist = null;
    target.tv_set_backlist_info = null;
    target.layout_user_info = null;
    target.iv_user_face = null;
    target.tv_user_name = null;
    target.tv_user_uid = null;
    target.layout_user_setting_remark = null;
    target.pb_set_top = null;

    // The listeners are detached through the binding's own references, because the target's fields
    // are already null at this point.
    informView.setOnClickListener(null);
    informView = null;
    remarkView.setOnClickListener(null);
    remarkView = null;
  }
}
