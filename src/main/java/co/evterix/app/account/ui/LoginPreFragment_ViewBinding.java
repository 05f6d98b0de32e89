/*
 * Binds a login fragment's views into its public fields and routes clicks on nine views to the
 * fragment's no-argument or single-argument handlers. The constructor takes the fragment's root
 * view as source and assigns eleven view fields. Some of those views are both stored and
 * clickable. Each clickable view is also held in a private field so that unbind can remove its
 * listener. unbind must run only once, and it nulls the fragment's fields as well as the
 * listeners.
 */
package co.evterix.app.account.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.app.R;

public class LoginPreFragment_ViewBinding implements Unbinder {
  private LoginPreFragment target;

  private View phoneCodeView;

  private View nextView;

  private View cleanView;

  private View guestView;

  private View phoneCodeIconView;

  private View weixinLoginView;

  private View qqLoginView;

  private View weiboLoginView;

  private View loginAccountView;

  /**
   * There is no decor-view overload, so source must be the fragment's inflated view. Every lookup
   * searches under it, and a missing id makes findRequiredView throw.
   */
  @UiThread
  public LoginPreFragment_ViewBinding(final LoginPreFragment target, View source) {
    this.target = target;

    View view;
    // The phone-code label is both a field and a click target. findRequiredView fetches it untyped
    // for the listener, and castView then checks that it is a TextView before storing it.
    view = Utils.findRequiredView(source, R.id.tv_phone_code, "field 'tvPhoneCode' and method 'onViewClicked'");
    target.tvPhoneCode = Utils.castView(view, R.id.tv_phone_code, "field 'tvPhoneCode'", TextView.class);
    phoneCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no view argument, so the label here and the icon bound further down
        // run the same code with no way to tell which one was tapped.
        target.onViewClicked();
      }
    });
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    // The next button's id comes from the co.evterix.im R class, unlike most ids in this binding,
    // so that resource must be resolvable from this module.
    view = Utils.findRequiredView(source, co.evterix.im.R.id.btn_next, "field 'btnNext' and method 'onNextClick'");
    target.btnNext = Utils.castView(view, co.evterix.im.R.id.btn_next, "field 'btnNext'", Button.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clean, "field 'btnClean' and method 'onCleanClick'");
    target.btnClean = Utils.castView(view, R.id.btn_clean, "field 'btnClean'", ImageView.class);
    cleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCleanClick();
      }
    });
    // These views are stored only and get no listener. findRequiredViewAsType does the lookup and
    // the type check in one step.
    target.ivPriradexLogo = Utils.findRequiredViewAsType(source, R.id.iv_priradex_logo, "field 'ivPriradexLogo'", ImageView.class);
    target.chk_agreement = Utils.findRequiredViewAsType(source, R.id.chk_agreement, "field 'chk_agreement'", CheckBox.class);
    target.tv_weixin_login_tip = Utils.findRequiredViewAsType(source, R.id.tv_weixin_login_tip, "field 'tv_weixin_login_tip'", TextView.class);
    target.tv_weibo_login_tip = Utils.findRequiredViewAsType(source, R.id.tv_weibo_login_tip, "field 'tv_weibo_login_tip'", TextView.class);
    target.tv_qq_login_tip = Utils.findRequiredViewAsType(source, R.id.tv_qq_login_tip, "field 'tv_qq_login_tip'", TextView.class);
    target.tv_user_agreement = Utils.findRequiredViewAsType(source, R.id.tv_user_agreement, "field 'tv_user_agreement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_guest, "field 'btnGuest' and method 'onGuest'");
    target.btnGuest = Utils.castView(view, R.id.btn_guest, "field 'btnGuest'", TextView.class);
    guestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The guest handler is the only one here that receives the clicked view.
        target.onGuest(p0);
      }
    });
    // The icon has no field on the fragment, so this private reference is all that lets unbind
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.imageview_phone_code_icon, "method 'onViewClicked'");
    phoneCodeIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The three social-login buttons each call their own no-argument handler, with method names
    // used as they stand on the fragment, including onWieboLoginClick.
    view = Utils.findRequiredView(source, R.id.btn_weixin_login, "method 'onWechatLoginClick'");
    weixinLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWechatLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qq_login, "method 'onQQLoginClick'");
    qqLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQQLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_weibo_login, "method 'onWieboLoginClick'");
    weiboLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWieboLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_account, "method 'onLoginAccount'");
    loginAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginAccount();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local before the member is nulled, so the fragment's fields can still
    // be cleared below. A later call finds null and throws.
    LoginPreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhoneCode = null;
    target.edtPhone = null;
    target.btnNext = null;
    target.btnClean = null;
    target.ivPriradexLogo = null;
    target.chk_agreement = null;
    target.tv_weixin_login_tip = null;
    target.tv_weibo_login_tip = null;
    target.tv_qq_login_tip = null;
    target.tv_user_agreement = null;
    target.btnGuest = null;

    // The anonymous listeners capture the fragment. Removing them stops any view that outlives
    // this call from keeping the fragment reachable.
    phoneCodeView.setOnClickListener(null);
    phoneCodeView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    cleanView.setOnClickListener(null);
    cleanView = null;
    guestView.setOnClickListener(null);
    guestView = null;
    phoneCodeIconView.setOnClickListener(null);
    phoneCodeIconView = null;
    weixinLoginView.setOnClickListener(null);
    weixinLoginView = null;
    qqLoginView.setOnClickListener(null);
    qqLoginView = null;
    weiboLoginView.setOnClickListener(null);
    weiboLoginView = null;
    loginAccountView.setOnClickListener(null);
    loginAccountView = null;
  }
}
