/*
 * Finds the badge share screen's image, share panel and scroll view under a root view and stores
 * them in a BadgeSecondTypeShareActivity's fields, then wires six clickable layouts to the
 * activity's save and share methods. Every lookup is required and fails when an id is absent, so
 * the activity's layout must be in place before this runs. The six layout views are kept in
 * private fields only so that unbind can detach their listeners. unbind then clears the activity's
 * fields and may be called only once.
 */
package co.evterix.badge.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.badge.R;

public class BadgeSecondTypeShareActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private BadgeSecondTypeShareActivity target;

  /**
   * Each click target is kept only for unbind, which removes its listener and drops the reference.
   */
  private View saveLocalView;

  private View priradexView;

  private View wechatView;

  private View wechatMomentView;

  private View weiboView;

  private View qqView;

  @UiThread
  public BadgeSecondTypeShareActivity_ViewBinding(BadgeSecondTypeShareActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BadgeSecondTypeShareActivity_ViewBinding(final BadgeSecondTypeShareActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field when the id is missing or
    // the view has another type.
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.layout_share = Utils.findRequiredViewAsType(source, R.id.layout_share, "field 'layout_share'", ViewGroup.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.layout_save_local, "method 'onSaveLocal'");
    saveLocalView = view;
    // After delivering a click, the debouncing listener ignores further clicks on any debouncing
    // listener until a re-enable posted to the main thread runs. A fast double tap therefore calls
    // onSaveLocal once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveLocal();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_priradex, "method 'onShareToPriradex'");
    priradexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareToPriradex();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_wechat, "method 'onShareToWechat'");
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareToWechat();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_wechat_moment, "method 'onShareToWechatMoment'");
    wechatMomentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareToWechatMoment();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_weibo, "method 'onShareToWeibo'");
    weiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareToWeibo();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_qq, "method 'onShareToQQ'");
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareToQQ();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BadgeSecondTypeShareActivity target = this.target;
    // Clearing target before anything else makes a second unbind fail here instead of touching
    // views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_image = null;
    target.layout_share = null;
    target.scrollView = null;

    // Removing the listeners keeps the anonymous classes, which hold the activity, from staying
    // reachable through the views.
    saveLocalView.setOnClickListener(null);
    saveLocalView = null;
    priradexView.setOnClickListener(null);
    priradexView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    wechatMomentView.setOnClickListener(null);
    wechatMomentView = null;
    weiboView.setOnClickListener(null);
    weiboView = null;
    qqView.setOnClickListener(null);
    qqView = null;
  }

}
