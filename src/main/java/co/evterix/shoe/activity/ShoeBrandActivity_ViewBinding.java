/*
 * Fills ShoeBrandActivity's view fields from its layout and routes four views' clicks to its
 * handlers; unbind clears both, and can run only once. The one-argument constructor searches the
 * window's decor view, so the activity's content must be set first. Views that are both a field
 * and a click target, such as iv_camara, are looked up twice by the same id and come back as the
 * same view.
 */
package co.evterix.shoe.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.app.widget.PriradexTabLayout;
import co.evterix.app.widget.swipeback.LoopViewPager;
import co.evterix.shoe.R;
import co.evterix.shoe.activity.view.ShoeSearchView;

/**
 * The views and clicks of ShoeBrandActivity, looked up by id in activity_shoe_brand (ButterKnife's
 * runtime finds this class by name).
 */
public class ShoeBrandActivity_ViewBinding implements Unbinder {
  private ShoeBrandActivity target;

  /**
   * Holds the four click views in the order the constructor sets them, so unbind can clear each
   * listener. Its size must match the number of click bindings.
   */
  private final View[] clickViews = new View[4];

  @UiThread
  public ShoeBrandActivity_ViewBinding(ShoeBrandActivity target) {
    // Uses the whole window as the search root, so views anywhere in the activity's content are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoeBrandActivity_ViewBinding(final ShoeBrandActivity target, View source) {
    this.target = target;
    // Each required lookup throws if the id is absent or the view has another type; the quoted
    // name appears in that error.
    target.app_bar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'app_bar'", AppBarLayout.class);
    target.cl_history = Utils.findRequiredViewAsType(source, R.id.cl_history, "field 'cl_history'", View.class);
    target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", TextView.class);
    target.iv_camara = Utils.findRequiredViewAsType(source, R.id.iv_camara, "field 'iv_camara'", ImageView.class);
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    target.mRGBanner = Utils.findRequiredViewAsType(source, R.id.rg_banner, "field 'mRGBanner'", RadioGroup.class);
    target.mVpBanner = Utils.findRequiredViewAsType(source, R.id.vp_banner, "field 'mVpBanner'", LoopViewPager.class);
    target.rl_add_shoe = Utils.findRequiredViewAsType(source, R.id.rl_add_shoe, "field 'rl_add_shoe'", RelativeLayout.class);
    target.rl_search_shoe = Utils.findRequiredViewAsType(source, R.id.rl_search_shoe, "field 'rl_search_shoe'", View.class);
    target.rv_main_history_trial = Utils.findRequiredViewAsType(source, R.id.rv_main_history_trial, "field 'rv_main_history_trial'", RecyclerView.class);
    target.rv_recommend_shoe = Utils.findRequiredViewAsType(source, R.id.rv_recommend_shoe, "field 'rv_recommend_shoe'", RecyclerView.class);
    target.rv_shoe_brands = Utils.findRequiredViewAsType(source, R.id.rv_shoe_brands, "field 'rv_shoe_brands'", RecyclerView.class);
    target.shoe_search_view = Utils.findRequiredViewAsType(source, R.id.shoe_search_view, "field 'shoe_search_view'", ShoeSearchView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", PriradexTabLayout.class);
    target.tv_all_brand = Utils.findRequiredViewAsType(source, R.id.tv_all_brand, "field 'tv_all_brand'", View.class);
    target.tv_recommend_shoe_title = Utils.findRequiredViewAsType(source, R.id.tv_recommend_shoe_title, "field 'tv_recommend_shoe_title'", TextView.class);
    target.tv_trial_show = Utils.findRequiredViewAsType(source, R.id.tv_trial_show, "field 'tv_trial_show'", View.class);
    target.tv_trial_show_more = Utils.findRequiredViewAsType(source, R.id.tv_trial_show_more, "field 'tv_trial_show_more'", View.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", LoopViewPager.class);
    // Same id as iv_camara above; this second lookup only attaches the click.
    clickViews[0] = Utils.findRequiredView(source, R.id.iv_camara, "method 'onCamara'");
    // Debounced: a click that arrives before the re-enable posted by the previous click has run is
    // dropped, across all debounced listeners.
    clickViews[0].setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCamara(p0);
      }
    });
    clickViews[1] = Utils.findRequiredView(source, R.id.tv_all_brand, "method 'myShoe'");
    clickViews[1].setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myShoe(p0);
      }
    });
    // tv_add_shoe is bound only for its click; the rl_add_shoe field above has a different id.
    clickViews[2] = Utils.findRequiredView(source, R.id.tv_add_shoe, "method 'onAddShoe'");
    clickViews[2].setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddShoe(p0);
      }
    });
    // rl_search_shoe is also both a field and a click target.
    clickViews[3] = Utils.findRequiredView(source, R.id.rl_search_shoe, "method 'searchShoe'");
    clickViews[3].setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchShoe(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoeBrandActivity target = this.target;
    // A second unbind throws instead of running on null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields keeps it from holding views once unbound.
    target.app_bar = null;
    target.cl_history = null;
    target.edt_search = null;
    target.iv_camara = null;
    target.ll_top = null;
    target.mRGBanner = null;
    target.mVpBanner = null;
    target.rl_add_shoe = null;
    target.rl_search_shoe = null;
    target.rv_main_history_trial = null;
    target.rv_recommend_shoe = null;
    target.rv_shoe_brands = null;
    target.shoe_search_view = null;
    target.tabLayout = null;
    target.tv_all_brand = null;
    target.tv_recommend_shoe_title = null;
    target.tv_trial_show = null;
    target.tv_trial_show_more = null;
    target.viewPager = null;

    // Every slot is set, because the constructor throws before returning if any click view is
    // missing. Clearing the listeners drops their captured target.
    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}
