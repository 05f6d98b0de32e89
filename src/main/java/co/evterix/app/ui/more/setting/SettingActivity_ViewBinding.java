/*
 * Connects the settings activity to its layout. The constructor looks up each required view by id
 * in the source view and stores the dots and the logout label in the activity's public fields. It
 * gives each clickable view a debouncing listener that forwards to the activity's onClick, and
 * keeps that view in a private field so unbind can detach the listener later. unbind may run only
 * once: it clears the target first, so a second call throws.
 */
package co.evterix.app.ui.more.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.app.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, where it also marks that unbinding has already happened.
   */
  private SettingActivity target;

  /**
   * This and the other view fields below are kept only so unbind can remove their listeners.
   */
  private View logoutView;

  private View priraDexSecretView;

  private View aboutUsView;

  private View labView;

  private View runPermissionView;

  private View chatSettingsView;

  private View messageView;

  private View bindView;

  private View functionPageView;

  private View weixinSportView;

  private View settingPermissionView;

  private View protocolView;

  private View privacyPolicyView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the source, so it must run after setContentView for the
    // lookups to find the layout's views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is not present and puts the quoted description in its
    // error message.
    target.mViewBindDot = Utils.findRequiredView(source, R.id.view_setting_bind_dot, "field 'mViewBindDot'");
    target.v_run_permission_dot = Utils.findRequiredView(source, R.id.v_run_permission_dot, "field 'v_run_permission_dot'");
    // The logout view is both a bound field and a click source; castView fails if it is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.btn_setting_logout_r, "field 'mTextViewLogOut' and method 'onClick'");
    target.mTextViewLogOut = Utils.castView(view, R.id.btn_setting_logout_r, "field 'mTextViewLogOut'", TextView.class);
    logoutView = view;
    // The debouncing listener ignores a repeat click until the main thread resets it, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPriraDexSecretDot = Utils.findRequiredView(source, R.id.view_priradex_secret_dot, "field 'mPriraDexSecretDot'");
    view = Utils.findRequiredView(source, R.id.layout_more_priradex_secret_r, "method 'onClick'");
    priraDexSecretView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_more_about_us_r, "method 'onClick'");
    aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_setting_lab, "method 'onClick'");
    labView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_run_permission, "method 'onClick'");
    runPermissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_setting_chat_settings, "method 'onClick'");
    chatSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_setting_message, "method 'onClick'");
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_setting_bind_r, "method 'onClick'");
    bindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_function_page, "method 'onClick'");
    functionPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_function_link_weixin_sport, "method 'onClick'");
    weixinSportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_permission, "method 'onClick'");
    settingPermissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_protocol_r, "method 'onClick'");
    protocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_privacy_policy_r, "method 'onClick'");
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second call finds the target already null and fails here instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before anything else, so the check above catches any later call.
    this.target = null;

    // Dropping these fields means the activity no longer holds the bound views.
    target.mViewBindDot = null;
    target.v_run_permission_dot = null;
    target.mTextViewLogOut = null;
    target.mPriraDexSecretDot = null;

    // Each listener is removed before its view field is cleared; otherwise the listener, which
    // captures the activity, would stay attached to the view.
    logoutView.setOnClickListener(null);
    logoutView = null;
    priraDexSecretView.setOnClickListener(null);
    priraDexSecretView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    labView.setOnClickListener(null);
    labView = null;
    runPermissionView.setOnClickListener(null);
    runPermissionView = null;
    chatSettingsView.setOnClickListener(null);
    chatSettingsView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    bindView.setOnClickListener(null);
    bindView = null;
    functionPageView.setOnClickListener(null);
    functionPageView = null;
    weixinSportView.setOnClickListener(null);
    weixinSportView = null;
    settingPermissionView.setOnClickListener(null);
    settingPermissionView = null;
    protocolView.setOnClickListener(null);
    protocolView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
  }
}
