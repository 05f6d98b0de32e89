/*
 * Finds each view the detail fragment uses in the inflated layout, stores it in a fragment field,
 * and attaches debounced click listeners that call the fragment's handler methods. The constructor
 * does all the binding in one pass on the UI thread. It fails on the first view that is missing or
 * has the wrong type. Every view that gets a listener is also kept in a field of this object.
 * unbind() needs those references to detach the listeners, including on views the fragment has no
 * field for.
 */
package co.evterix.solnolio.ui.detail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.app.widget.swipeback.LoopViewPager;
import co.evterix.base.widget.VipUserHeadViewV2;
import co.evterix.solnolio.R;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Connects SolnoLioDetailFragment's fields to views in its layout and sends seven view clicks to
 * fragment methods. unbind() undoes all of it, and may be called only once.
 */
public class SolnoLioDetailFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind() sets this to null, and that null is what marks the bindings as
   * cleared.
   */
  private SolnoLioDetailFragment target;

  /**
   * Each of the seven View fields holds a view that was given a click listener, so unbind() can
   * remove it. runnerView is the same object the fragment sees as llRunner.
   */
  private View runnerView;

  private View startRunView;

  private View fixView;

  private View smartTrackView;

  /**
   * descView, locationView, creatorView and fixView have no matching fragment field, so these
   * references are the only handle unbind() has on them.
   */
  private View descView;

  private View locationView;

  private View creatorView;

  /**
   * source must be the fragment's inflated root, or an ancestor of every id used here. target is
   * final because the anonymous listeners below capture it. Each lookup throws an exception
   * quoting its description string when the id is missing or the view cannot be cast. So a layout
   * change that drops or retypes one of these views fails at bind time instead of leaving a null
   * field behind.
   */
  @UiThread
  public SolnoLioDetailFragment_ViewBinding(final SolnoLioDetailFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener. The same object is assigned to
    // the field, kept for unbind() and given the listener.
    View view;
    // Plain field bindings: each call finds the id under source and casts it to the given class,
    // throwing instead of returning null.
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_domain, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar_domain, "field 'appBar'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_domain_detail_title, "field 'llTitle'", LinearLayout.class);
    // Bound as a plain View, so no type check is made for this id.
    target.v_solnolio_map_cover = Utils.findRequiredView(source, R.id.v_solnolio_map_cover, "field 'v_solnolio_map_cover'");
    target.iv_solnolio_eye = Utils.findRequiredViewAsType(source, R.id.iv_solnolio_eye, "field 'iv_solnolio_eye'", ImageView.class);
    target.rl_domain_advert = Utils.findRequiredViewAsType(source, R.id.rl_domain_advert, "field 'rl_domain_advert'", RelativeLayout.class);
    target.iv_domain_advert = Utils.findRequiredViewAsType(source, R.id.iv_domain_advert, "field 'iv_domain_advert'", SimpleDraweeView.class);
    target.iv_solnolio_advert_delete = Utils.findRequiredViewAsType(source, R.id.iv_solnolio_advert_delete, "field 'iv_solnolio_advert_delete'", ImageView.class);
    target.iv_domain_advert_corner = Utils.findRequiredViewAsType(source, R.id.iv_domain_advert_corner, "field 'iv_domain_advert_corner'", ImageView.class);
    target.flDomainTitle = Utils.findRequiredViewAsType(source, R.id.fl_domain_detail_title, "field 'flDomainTitle'", FrameLayout.class);
    target.tvLengthBig = Utils.findRequiredViewAsType(source, R.id.tv_domain_length_big, "field 'tvLengthBig'", TextView.class);
    target.tvUnitBig = Utils.findRequiredViewAsType(source, R.id.tv_domain_unit_big, "field 'tvUnitBig'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_domain_name, "field 'tvName'", TextView.class);
    target.tvLength = Utils.findRequiredViewAsType(source, R.id.tv_domain_length, "field 'tvLength'", TextView.class);
    target.ivHoly = Utils.findRequiredViewAsType(source, R.id.iv_domain_holy, "field 'ivHoly'", ImageView.class);
    target.ivRecommend = Utils.findRequiredViewAsType(source, R.id.iv_domain_recommend, "field 'ivRecommend'", ImageView.class);
    target.rl_domain_tab = Utils.findRequiredViewAsType(source, R.id.rl_domain_tab, "field 'rl_domain_tab'", RelativeLayout.class);
    target.tv_domain_tab_activity = Utils.findRequiredViewAsType(source, R.id.tv_domain_tab_activity, "field 'tv_domain_tab_activity'", TextView.class);
    target.iv_domain_tab_brand = Utils.findRequiredViewAsType(source, R.id.iv_domain_tab_brand, "field 'iv_domain_tab_brand'", SimpleDraweeView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_domain_type, "field 'ivType'", ImageView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_domain_type, "field 'tvType'", TextView.class);
    target.llRoadType = Utils.findRequiredViewAsType(source, R.id.ll_domain_road_type, "field 'llRoadType'", LinearLayout.class);
    target.tvRoadType = Utils.findRequiredViewAsType(source, R.id.tv_domain_road_type, "field 'tvRoadType'", TextView.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_domain_time, "field 'llTime'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_domain_time, "field 'tvTime'", TextView.class);
    target.llTicket = Utils.findRequiredViewAsType(source, R.id.ll_domain_ticket, "field 'llTicket'", LinearLayout.class);
    target.tvTicket = Utils.findRequiredViewAsType(source, R.id.tv_domain_ticket, "field 'tvTicket'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_domain_location, "field 'tvLocation'", TextView.class);
    // The cast fails if the layout places any class other than VipUserHeadViewV2 at this id.
    target.ivCreator = Utils.findRequiredViewAsType(source, R.id.iv_domain_creator, "field 'ivCreator'", VipUserHeadViewV2.class);
    target.tvCreator = Utils.findRequiredViewAsType(source, R.id.tv_domain_creator, "field 'tvCreator'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_domain_create_time, "field 'tvCreateTime'", TextView.class);
    // The description names both the field and the handler, so a failed lookup reports both uses.
    // findRequiredView fetches the view untyped, and castView then checks its type separately.
    view = Utils.findRequiredView(source, R.id.ll_domain_runner, "field 'llRunner' and method 'onRunnerClick'");
    target.llRunner = Utils.castView(view, R.id.ll_domain_runner, "field 'llRunner'", LinearLayout.class);
    runnerView = view;
    // The debouncing listener ignores clicks on any debounced view until it re-enables itself on
    // the next main-thread pass, so a quick double tap calls onRunnerClick once. p0 is the clicked
    // view, passed through unchanged.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRunnerClick(p0);
      }
    });
    target.tvRunnerNum = Utils.findRequiredViewAsType(source, R.id.tv_domain_runner_num, "field 'tvRunnerNum'", TextView.class);
    target.llImgs = Utils.findRequiredViewAsType(source, R.id.ll_domain_imgs, "field 'llImgs'", LinearLayout.class);
    target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_domain_imgs, "field 'rvImgs'", RecyclerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tb_domain_detail, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_domain_detail, "field 'viewPager'", LoopViewPager.class);
    // Same field-plus-listener pattern as the runner row, routed to onStartRunClick.
    view = Utils.findRequiredView(source, R.id.tv_domain_start_run, "field 'tvStartRun' and method 'onStartRunClick'");
    target.tvStartRun = Utils.castView(view, R.id.tv_domain_start_run, "field 'tvStartRun'", TextView.class);
    startRunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartRunClick(p0);
      }
    });
    // These label rows are bound as fields only and get no listener here.
    target.llWC = Utils.findRequiredViewAsType(source, R.id.ll_domain_label_wc, "field 'llWC'", LinearLayout.class);
    target.llDrink = Utils.findRequiredViewAsType(source, R.id.ll_domain_label_drink, "field 'llDrink'", LinearLayout.class);
    target.llBag = Utils.findRequiredViewAsType(source, R.id.ll_domain_label_bag, "field 'llBag'", LinearLayout.class);
    target.llPark = Utils.findRequiredViewAsType(source, R.id.ll_domain_label_park, "field 'llPark'", LinearLayout.class);
    target.llMetro = Utils.findRequiredViewAsType(source, R.id.ll_domain_label_metro, "field 'llMetro'", LinearLayout.class);
    target.llBus = Utils.findRequiredViewAsType(source, R.id.ll_domain_label_bus, "field 'llBus'", LinearLayout.class);
    target.llSunLight = Utils.findRequiredViewAsType(source, R.id.ll_domain_label_sunlight, "field 'llSunLight'", LinearLayout.class);
    target.llShower = Utils.findRequiredViewAsType(source, R.id.ll_domain_label_shower, "field 'llShower'", LinearLayout.class);
    target.llLight = Utils.findRequiredViewAsType(source, R.id.ll_domain_label_light, "field 'llLight'", LinearLayout.class);
    target.llFewPeople = Utils.findRequiredViewAsType(source, R.id.ll_domain_label_few_people, "field 'llFewPeople'", LinearLayout.class);
    target.llLotCar = Utils.findRequiredViewAsType(source, R.id.ll_domain_label_lot_car, "field 'llLotCar'", LinearLayout.class);
    target.fl_cover = Utils.findRequiredViewAsType(source, R.id.fl_cover, "field 'fl_cover'", FrameLayout.class);
    target.fl_domain = Utils.findRequiredViewAsType(source, R.id.fl_domain, "field 'fl_domain'", FrameLayout.class);
    target.iv_mvp_avatar = Utils.findRequiredViewAsType(source, R.id.iv_mvp_avatar, "field 'iv_mvp_avatar'", SimpleDraweeView.class);
    target.occupier_cover = Utils.findRequiredViewAsType(source, R.id.occupier_cover, "field 'occupier_cover'", ImageView.class);
    target.tv_cover_occupier = Utils.findRequiredViewAsType(source, R.id.tv_cover_occupier, "field 'tv_cover_occupier'", TextView.class);
    target.cl_mvp = Utils.findRequiredViewAsType(source, R.id.cl_mvp, "field 'cl_mvp'", ConstraintLayout.class);
    // Same field-plus-listener pattern for the smart-track block, routed to onSmartTrack.
    view = Utils.findRequiredView(source, R.id.cl_smart_track, "field 'cl_smart_track' and method 'onSmartTrack'");
    target.cl_smart_track = Utils.castView(view, R.id.cl_smart_track, "field 'cl_smart_track'", ConstraintLayout.class);
    smartTrackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSmartTrack(p0);
      }
    });
    target.iv_track_banner = Utils.findRequiredViewAsType(source, R.id.iv_track_banner, "field 'iv_track_banner'", ImageView.class);
    // From here on the ids are bound for clicks only. The fragment gets no field, so the
    // description names just the method, and the stored reference is the only link unbind() keeps.
    view = Utils.findRequiredView(source, R.id.rl_domain_desc, "method 'onDescClick'");
    descView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDescClick(p0);
      }
    });
    // The handler name must match the fragment's method exactly as spelled. Renaming it in the
    // fragment requires the same change here.
    view = Utils.findRequiredView(source, R.id.ll_domain_location, "method 'onLocatioonClick'");
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocatioonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_domain_creator, "method 'onCreatorClick'");
    creatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreatorClick(p0);
      }
    });
    // Last binding: fixView is assigned after creatorView, but unbind() clears it last, and the
    // order of listener removal does not matter.
    view = Utils.findRequiredView(source, R.id.iv_domain_fix, "method 'onFixClick'");
    fixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFixClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local and clears the field before touching the fragment. A second call
    // therefore sees null and throws instead of clearing twice.
    SolnoLioDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field keeps the fragment from holding the old view tree after its view
    // is destroyed. Fragment code that reads these fields afterwards gets null.
    target.coordinatorLayout = null;
    target.appBar = null;
    target.toolbar = null;
    target.llTitle = null;
    target.v_solnolio_map_cover = null;
    target.iv_solnolio_eye = null;
    target.rl_domain_advert = null;
    target.iv_domain_advert = null;
    target.iv_solnolio_advert_delete = null;
    target.iv_domain_advert_corner = null;
    target.flDomainTitle = null;
    target.tvLengthBig = null;
    target.tvUnitBig = null;
    target.tvName = null;
    target.tvLength = null;
    target.ivHoly = null;
    target.ivRecommend = null;
    target.rl_domain_tab = null;
    target.tv_domain_tab_activity = null;
    target.iv_domain_tab_brand = null;
    target.ivType = null;
    target.tvType = null;
    target.llRoadType = null;
    target.tvRoadType = null;
    target.llTime = null;
    target.tvTime = null;
    target.llTicket = null;
    target.tvTicket = null;
    target.tvLocation = null;
    target.ivCreator = null;
    target.tvCreator = null;
    target.tvCreateTime = null;
    target.llRunner = null;
    target.tvRunnerNum = null;
    target.llImgs = null;
    target.rvImgs = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.tvStartRun = null;
    target.llWC = null;
    target.llDrink = null;
    target.llBag = null;
    target.llPark = null;
    target.llMetro = null;
    target.llBus = null;
    target.llSunLight = null;
    target.llShower = null;
    target.llLight = null;
    target.llFewPeople = null;
    target.llLotCar = null;
    target.fl_cover = null;
    target.fl_domain = null;
    target.iv_mvp_avatar = null;
    target.occupier_cover = null;
    target.tv_cover_occupier = null;
    target.cl_mvp = null;
    target.cl_smart_track = null;
    target.iv_track_banner = null;

    // Removing the listeners drops the anonymous objects that capture the fragment, so the views
    // no longer reference it. Each stored view is non-null here, because the constructor would
    // have thrown otherwise.
    runnerView.setOnClickListener(null);
    runnerView = null;
    startRunView.setOnClickListener(null);
    startRunView = null;
    smartTrackView.setOnClickListener(null);
    smartTrackView = null;
    descView.setOnClickListener(null);
    descView = null;
    locationView.setOnClickListener(null);
    locationView = null;
    creatorView.setOnClickListener(null);
    creatorView = null;
    fixView.setOnClickListener(null);
    fixView = null;
  }
}
