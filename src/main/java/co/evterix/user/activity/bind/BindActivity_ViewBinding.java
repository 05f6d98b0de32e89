/*
 * Connects a BindActivity to the views in its window. The constructor looks up each required view
 * by id and casts it into the matching activity field. For the seven clickable buttons it also
 * installs a debouncing click listener that forwards to an activity method. Each clickable view is
 * kept in a private field here, because unbind needs those references to detach the listeners
 * after it has nulled the activity's fields. The constructor must run after the content view is
 * set, since every lookup searches the window's decor view, and unbind may run only once per
 * instance.
 */
package co.evterix.user.activity.bind;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.user.R;

public class BindActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how unbind detects a second call.
   */
  private BindActivity target;

  /**
   * These clickable views are kept only so unbind can remove their listeners; the activity's own
   * button fields are cleared first, so they cannot be used for that.
   */
  private View emailView;
  private View cellView;
  private View sinaView;
  private View weixinView;
  private View qqView;
  private View syc2qqHealthView;
  private View cancelAccountView;

  @UiThread
  public BindActivity_ViewBinding(BindActivity target) {
    // Uses the whole window's decor view as the search root, so every id below must exist
    // somewhere in the activity's current layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindActivity_ViewBinding(final BindActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and its message names both the field and the
    // handler, so a layout without this button fails at bind time rather than with a later null.
    view = Utils.findRequiredView(source, R.id.btn_bind_email, "field 'btn_bind_email' and method 'onEmail'");
    target.btn_bind_email = Utils.castView(view, R.id.btn_bind_email, "field 'btn_bind_email'", Button.class);
    emailView = view;
    // The debouncing listener ignores rapid repeated taps, so a double tap calls onEmail only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmail();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bind_cell, "field 'btn_bind_cell' and method 'onCell'");
    target.btn_bind_cell = Utils.castView(view, R.id.btn_bind_cell, "field 'btn_bind_cell'", Button.class);
    cellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCell();
      }
    });
    // The handler names do not follow the field names: the sina button routes to onWeibo, and the
    // weixin button below routes to onWechcat, so this mapping exists only here.
    view = Utils.findRequiredView(source, R.id.btn_bind_sina, "field 'btn_bind_sina' and method 'onWeibo'");
    target.btn_bind_sina = Utils.castView(view, R.id.btn_bind_sina, "field 'btn_bind_sina'", Button.class);
    sinaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWeibo();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bind_weixin, "field 'btn_bind_weixin' and method 'onWechcat'");
    target.btn_bind_weixin = Utils.castView(view, R.id.btn_bind_weixin, "field 'btn_bind_weixin'", Button.class);
    weixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWechcat();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bind_qq, "field 'btn_bind_qq' and method 'onQQ'");
    target.btn_bind_qq = Utils.castView(view, R.id.btn_bind_qq, "field 'btn_bind_qq'", Button.class);
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQQ();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_syc2qq_health, "field 'btn_syc2qq_health' and method 'onQQHealth'");
    target.btn_syc2qq_health = Utils.castView(view, R.id.btn_syc2qq_health, "field 'btn_syc2qq_health'", Button.class);
    syc2qqHealthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQQHealth();
      }
    });
    // These lookups only assign fields and install no listeners, so unbind needs no extra view
    // references for them.
    target.layout_bind_email = Utils.findRequiredViewAsType(source, R.id.layout_bind_email, "field 'layout_bind_email'", ViewGroup.class);
    target.tv_bind_email = Utils.findRequiredViewAsType(source, R.id.tv_bind_email, "field 'tv_bind_email'", TextView.class);
    target.tv_bind_cell = Utils.findRequiredViewAsType(source, R.id.tv_bind_cell, "field 'tv_bind_cell'", TextView.class);
    target.tv_bind_sina = Utils.findRequiredViewAsType(source, R.id.tv_bind_sina, "field 'tv_bind_sina'", TextView.class);
    target.tv_bind_weixin = Utils.findRequiredViewAsType(source, R.id.tv_bind_weixin, "field 'tv_bind_weixin'", TextView.class);
    target.tv_bind_qq = Utils.findRequiredViewAsType(source, R.id.tv_bind_qq, "field 'tv_bind_qq'", TextView.class);
    target.view_line_mail = Utils.findRequiredView(source, R.id.view_line_mail, "field 'view_line_mail'");
    target.view_bind_cell_dot = Utils.findRequiredView(source, R.id.view_bind_cell_dot, "field 'view_bind_cell_dot'");
    view = Utils.findRequiredView(source, R.id.btn_cancel_account, "field 'btn_cancel_account' and method 'onCancelAccount'");
    target.btn_cancel_account = Utils.castView(view, R.id.btn_cancel_account, "field 'btn_cancel_account'", Button.class);
    cancelAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other handlers, onCancelAccount receives the clicked view itself.
        target.onCancelAccount(p0);
      }
    });
    target.btn_cancel_account_label = Utils.findRequiredViewAsType(source, R.id.btn_cancel_account_label, "field 'btn_cancel_account_label'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindActivity target = this.target;
    // A second call fails at once, because target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_bind_email = null;
    target.btn_bind_cell = null;
    target.btn_bind_sina = null;
    target.btn_bind_weixin = null;
    target.btn_bind_qq = null;
    target.btn_syc2qq_health = null;
    target.layout_bind_email = null;
    target.tv_bind_email = null;
    target.tv_bind_cell = null;
    target.tv_bind_sina = null;
    target.tv_bind_weixin = null;
    target.tv_bind_qq = null;
    target.view_line_mail = null;
    target.view_bind_cell_dot = null;
    target.btn_cancel_account = null;
    target.btn_cancel_account_label = null;

    // Each anonymous listener holds the activity, so removing them stops these views from keeping
    // it reachable.
    emailView.setOnClickListener(null);
    emailView = null;
    cellView.setOnClickListener(null);
    cellView = null;
    sinaView.setOnClickListener(null);
    sinaView = null;
    weixinView.setOnClickListener(null);
    weixinView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    syc2qqHealthView.setOnClickListener(null);
    syc2qqHealthView = null;
    cancelAccountView.setOnClickListener(null);
    cancelAccountView = null;
  }
}
