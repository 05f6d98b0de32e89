/*
 * Binds a BetClockInRemindActivity to its layout. The two-argument constructor finds the settings
 * and follow buttons as TextViews, stores them in the activity and routes their clicks to
 * onSettingClicked and onFollowClicked. The same two views are kept here so unbind can detach
 * those listeners after clearing the activity's fields, and unbind works only once.
 */
package co.evterix.bet.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.bet.R;

public class BetClockInRemindActivity_ViewBinding implements Unbinder {
  private BetClockInRemindActivity target;

  private View viewBtnSetting;

  private View viewBtnFollow;

  @UiThread
  public BetClockInRemindActivity_ViewBinding(BetClockInRemindActivity target) {
    // The decor view is the search root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BetClockInRemindActivity_ViewBinding(final BetClockInRemindActivity target, View source) {
    this.target = target;

    View view;
    // Throws if btn_setting is missing, and castView throws if it is not a TextView, so layout
    // mistakes show at bind time.
    view = Utils.findRequiredView(source, R.id.btn_setting, "field 'btnSetting' and method 'onSettingClicked'");
    target.btnSetting = Utils.castView(view, R.id.btn_setting, "field 'btnSetting'", TextView.class);
    viewBtnSetting = view;
    // Debounced, so a rapid second tap is dropped while the first is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_follow, "field 'btn_follow' and method 'onFollowClicked'");
    target.btn_follow = Utils.castView(view, R.id.btn_follow, "field 'btn_follow'", TextView.class);
    viewBtnFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFollowClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BetClockInRemindActivity target = this.target;
    // target is cleared before the fields and listeners, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSetting = null;
    target.btn_follow = null;

    viewBtnSetting.setOnClickListener(null);
    viewBtnSetting = null;
    viewBtnFollow.setOnClickListener(null);
    viewBtnFollow = null;
  }
}
