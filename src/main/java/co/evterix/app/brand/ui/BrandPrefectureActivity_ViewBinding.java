/*
 * Binds BrandPrefectureActivity's views. Sport, competition and service each get a RecyclerView, a
 * title TextView and a LinearLayout. A tap on any of the three layouts calls the activity's
 * onViewClicked with the tapped view, so the activity tells the sections apart by the view's id.
 * unbind nulls every bound field and detaches the listeners, and it may run only once.
 */
package co.evterix.app.brand.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.app.R;

/**
 * Binds the three brand sections of the screen and hands a tap on a section to onViewClicked.
 */
public class BrandPrefectureActivity_ViewBinding implements Unbinder {
  private BrandPrefectureActivity target;

  /**
   * The clickable views are kept here as well as in the activity, so unbind can still remove their
   * listeners after it has nulled the activity's fields.
   */
  private View view_layout_brand_sport;

  private View view_layout_brand_competition;

  private View view_layout_brand_service;

  @UiThread
  public BrandPrefectureActivity_ViewBinding(BrandPrefectureActivity target) {
    // Searches the window's decor view, so this must run after the activity has set its content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrandPrefectureActivity_ViewBinding(final BrandPrefectureActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has a different type, so the layout must
    // hold all nine views.
    target.rvBrandSport = Utils.findRequiredViewAsType(source, R.id.rv_brand_sport, "field 'rvBrandSport'", RecyclerView.class);
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
    target.layoutBrandSport = Utils.findRequiredViewAsType(source, R.id.layout_brand_sport, "field 'layoutBrandSport'", LinearLayout.class);
    target.rvBrandCompetition = Utils.findRequiredViewAsType(source, R.id.rv_brand_competition, "field 'rvBrandCompetition'", RecyclerView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    target.layoutBrandCompetition = Utils.findRequiredViewAsType(source, R.id.layout_brand_competition, "field 'layoutBrandCompetition'", LinearLayout.class);
    target.rvBrandService = Utils.findRequiredViewAsType(source, R.id.rv_brand_service, "field 'rvBrandService'", RecyclerView.class);
    target.tvTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_title3, "field 'tvTitle3'", TextView.class);
    target.layoutBrandService = Utils.findRequiredViewAsType(source, R.id.layout_brand_service, "field 'layoutBrandService'", LinearLayout.class);
    // This is the same view as layoutBrandSport, looked up again only to attach the click
    // listener.
    view_layout_brand_sport = source.findViewById(R.id.layout_brand_sport);
    // The debouncing listener keeps rapid repeated taps from each reaching onViewClicked.
    view_layout_brand_sport.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view_layout_brand_competition = source.findViewById(R.id.layout_brand_competition);
    view_layout_brand_competition.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view_layout_brand_service = source.findViewById(R.id.layout_brand_service);
    view_layout_brand_service.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandPrefectureActivity target = this.target;
    // Calling unbind twice throws here, before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBrandSport = null;
    target.tvTitle1 = null;
    target.layoutBrandSport = null;
    target.rvBrandCompetition = null;
    target.tvTitle2 = null;
    target.layoutBrandCompetition = null;
    target.rvBrandService = null;
    target.tvTitle3 = null;
    target.layoutBrandService = null;

    // The anonymous listeners capture the activity, so they are removed to keep the views from
    // holding on to it.
    view_layout_brand_sport.setOnClickListener(null);
    view_layout_brand_sport = null;
    view_layout_brand_competition.setOnClickListener(null);
    view_layout_brand_competition = null;
    view_layout_brand_service.setOnClickListener(null);
    view_layout_brand_service = null;
  }
}
