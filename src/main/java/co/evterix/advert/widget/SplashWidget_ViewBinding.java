/*
 * Wires a SplashWidget to its child views by resource id, and undoes that wiring on unbind. The
 * constructor looks up every child, stores it in the widget's fields, and gives the skip area and
 * the bottom logo click listeners that both call onSkip. The binding keeps those two clickable
 * views so that unbind can detach their listeners. unbind nulls every field and may run only once.
 */
package co.evterix.advert.widget;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.advert.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class SplashWidget_ViewBinding implements Unbinder {
  private SplashWidget target;

  /**
   * Held only so unbind can clear this view's click listener; the widget's own field is nulled
   * first.
   */
  private View layoutAdSkipView;

  private View layoutBottomLogoView;

  /**
   * The widget itself serves as the root for every id lookup, so SplashWidget must be a View whose
   * layout holds all the ids below.
   */
  @UiThread
  public SplashWidget_ViewBinding(SplashWidget target) {
    this(target, target);
  }

  @UiThread
  public SplashWidget_ViewBinding(final SplashWidget target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class, so
    // a layout change fails here at bind time rather than later.
    target.img_ad_splash = Utils.findRequiredViewAsType(source, R.id.img_ad_splash, "field 'img_ad_splash'", SimpleDraweeView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.layout_ad_skip, "field 'layout_ad_skip' and method 'onSkip'");
    target.layout_ad_skip = view;
    layoutAdSkipView = view;
    // The debouncing listener ignores repeated taps in quick succession, so a double tap reaches
    // onSkip once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkip(p0);
      }
    });
    // The bottom logo also skips: it is found, cast to RelativeLayout, and given its own onSkip
    // listener.
    view = Utils.findRequiredView(source, R.id.layout_bottom_logo, "field 'layout_bottom_logo' and method 'onSkip'");
    target.layout_bottom_logo = Utils.castView(view, R.id.layout_bottom_logo, "field 'layout_bottom_logo'", RelativeLayout.class);
    layoutBottomLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkip(p0);
      }
    });
    target.clickView = Utils.findRequiredView(source, R.id.clickView, "field 'clickView'");
    target.layout_birthday_advert = Utils.findRequiredViewAsType(source, R.id.layout_birthday_advert, "field 'layout_birthday_advert'", RelativeLayout.class);
    target.iv_splash_logo = Utils.findRequiredViewAsType(source, R.id.iv_splash_logo, "field 'iv_splash_logo'", ImageView.class);
    target.tv_birthday_date = Utils.findRequiredViewAsType(source, R.id.tv_birthday_date, "field 'tv_birthday_date'", TextView.class);
    target.tv_birthday_week = Utils.findRequiredViewAsType(source, R.id.tv_birthday_week, "field 'tv_birthday_week'", TextView.class);
    target.tv_birthday_title = Utils.findRequiredViewAsType(source, R.id.tv_birthday_title, "field 'tv_birthday_title'", TextView.class);
    target.tv_nick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tv_nick'", TextView.class);
    target.tv_priradex_tip = Utils.findRequiredViewAsType(source, R.id.tv_priradex_tip, "field 'tv_priradex_tip'", TextView.class);
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", SimpleDraweeView.class);
    target.tv_skip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'tv_skip'", TextView.class);
    target.mSplashContainer = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'mSplashContainer'", FrameLayout.class);
    target.iv_ad_tag = Utils.findRequiredViewAsType(source, R.id.iv_ad_tag, "field 'iv_ad_tag'", ImageView.class);
    // The ViewStub is bound uninflated; whatever inflates it later must go through this field
    // while it is non-null.
    target.videoViewStub = Utils.findRequiredViewAsType(source, R.id.videoViewStub, "field 'videoViewStub'", ViewStub.class);
    target.iv_market_logo = Utils.findRequiredViewAsType(source, R.id.iv_market_logo, "field 'iv_market_logo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashWidget target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_ad_splash = null;
    target.layout_ad_skip = null;
    target.layout_bottom_logo = null;
    target.clickView = null;
    target.layout_birthday_advert = null;
    target.iv_splash_logo = null;
    target.tv_birthday_date = null;
    target.tv_birthday_week = null;
    target.tv_birthday_title = null;
    target.tv_nick = null;
    target.tv_priradex_tip = null;
    target.iv_avatar = null;
    target.tv_skip = null;
    target.mSplashContainer = null;
    target.iv_ad_tag = null;
    target.videoViewStub = null;
    target.iv_market_logo = null;

    // Detaching the listeners stops these views from keeping the unbound widget reachable through
    // the anonymous classes.
    layoutAdSkipView.setOnClickListener(null);
    layoutAdSkipView = null;
    layoutBottomLogoView.setOnClickListener(null);
    layoutBottomLogoView = null;
  }
}
