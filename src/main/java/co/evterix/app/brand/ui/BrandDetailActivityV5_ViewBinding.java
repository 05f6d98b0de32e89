/*
 * Connects BrandDetailActivityV5's view fields and click handlers to views looked up in a source
 * view, and clears them again in unbind. The one-argument constructor uses the activity window's
 * decor view as that source. The two-argument constructor finds each view by id, casts it to the
 * declared type and assigns it to the target. Three clickable views (share, follow, back) are kept
 * in private fields so unbind can detach their listeners. unbind is meant to run once after
 * binding, and a second call throws.
 */
package co.evterix.app.brand.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.app.R;
import co.evterix.app.widget.share.ShareBrandView;

import com.google.android.material.appbar.AppBarLayout;

public class BrandDetailActivityV5_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a repeated unbind is detected.
   */
  private BrandDetailActivityV5 target;

  private View viewShare;

  private View viewFollow;

  private View viewBack;

  @UiThread
  public BrandDetailActivityV5_ViewBinding(BrandDetailActivityV5 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrandDetailActivityV5_ViewBinding(final BrandDetailActivityV5 target, View source) {
    this.target = target;

    // One local holds each clickable view in turn while it is cast, saved in its private field and
    // given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'onShare'");
    target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", ImageView.class);
    viewShare = view;
    // The anonymous listener holds the target activity, which is why unbind removes it below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShare(p0);
      }
    });
    // This id comes from co.evterix.im.R, not from the co.evterix.app.R imported above.
    target.recyclerView = Utils.findRequiredViewAsType(source, co.evterix.im.R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", LinearLayout.class);
    target.tv_brand_name = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'tv_brand_name'", TextView.class);
    target.iv_brand_logo = Utils.findRequiredViewAsType(source, R.id.iv_brand_logo, "field 'iv_brand_logo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_follow, "field 'btnFollow' and method 'onBtnFollow'");
    target.btnFollow = Utils.castView(view, R.id.btn_follow, "field 'btnFollow'", Button.class);
    viewFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnFollow();
      }
    });
    target.rl_brand_view = Utils.findRequiredViewAsType(source, R.id.rl_brand_view, "field 'rl_brand_view'", ShareBrandView.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    // The back view has no field on the target, so it is looked up only for its click handler and
    // kept here only so its listener can be removed.
    view = Utils.findRequiredView(source, R.id.iv_brand_back, "method 'onBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandDetailActivityV5 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind stops at the check above instead of
    // running again.
    this.target = null;

    target.iv_share = null;
    target.recyclerView = null;
    target.rl_top = null;
    target.tv_brand_name = null;
    target.iv_brand_logo = null;
    target.btnFollow = null;
    target.rl_brand_view = null;
    target.appBar = null;

    // Removing each listener drops the reference from the view to the activity that the listener
    // holds.
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewFollow.setOnClickListener(null);
    viewFollow = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
