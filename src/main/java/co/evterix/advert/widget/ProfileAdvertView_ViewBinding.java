/*
 * Connects ProfileAdvertView's child views and click handlers to the view. The constructor finds
 * each required child in source, assigns the target's fields, and attaches debounced listeners
 * that call onAdInTop and onAdHide. The clickable views are kept here so that unbind can later
 * detach their listeners. unbind clears everything once and throws if it is called again.
 */
package co.evterix.advert.widget;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.advert.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class ProfileAdvertView_ViewBinding implements Unbinder {
  private ProfileAdvertView target;

  private View adInTopView;

  private View adHideView;

  @UiThread
  public ProfileAdvertView_ViewBinding(ProfileAdvertView target) {
    // The one-argument form searches for the child views inside the target view itself.
    this(target, target);
  }

  @UiThread
  public ProfileAdvertView_ViewBinding(final ProfileAdvertView target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler. It is kept in adInTopView so that
    // unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.iv_ad_intop, "field 'iv_ad_intop' and method 'onAdInTop'");
    target.iv_ad_intop = Utils.castView(view, R.id.iv_ad_intop, "field 'iv_ad_intop'", SimpleDraweeView.class);
    adInTopView = view;
    // The debouncing listener ignores a click that arrives while an earlier click is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdInTop();
      }
    });
    target.iv_ad_tag = Utils.findRequiredViewAsType(source, R.id.iv_ad_tag, "field 'iv_ad_tag'", ImageView.class);
    // The hide button is bound only for its click; no field holds it.
    view = Utils.findRequiredView(source, R.id.imgbtn_ad_hide, "method 'onAdHide'");
    adHideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdHide();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileAdvertView target = this.target;
    // A null target means unbind has already run, so a second call fails instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_ad_intop = null;
    target.iv_ad_tag = null;

    // Removing the listeners stops the child views from keeping the target reachable through them.
    adInTopView.setOnClickListener(null);
    adInTopView = null;
    adHideView.setOnClickListener(null);
    adHideView = null;
  }
}
