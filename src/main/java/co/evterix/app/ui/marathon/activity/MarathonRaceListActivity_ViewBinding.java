/*
 * Connects MarathonRaceListActivity's view fields to the views in its layout and routes taps on
 * the filter controls to the activity's onViewClicked handler. The constructor finds each view by
 * id under a root view and stores a typed reference in the activity's field. For each clickable
 * control it also attaches a debouncing click listener and keeps its own reference to that view.
 * unbind reverses this: it nulls the activity's fields, detaches every listener and drops its own
 * references. It may run only once, and a second call fails.
 */
package co.evterix.app.ui.marathon.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.app.R;
import co.evterix.app.widget.AutoCycleViewPager;

/**
 * Holds the bound activity until unbind, plus one View per click-bound control, so unbind can
 * detach listeners even from controls that have no field on the activity.
 */
public class MarathonRaceListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that to detect a second call.
   */
  private MarathonRaceListActivity target;

  private View flFilter;

  private View tvAddressAll;

  private View tvAddressAbroad;

  private View tvAddressInternal;

  private View tvStateAll;

  private View tvStateSignup;

  private View tvReset;

  private View tvProjectAll;

  private View tvProjectFullMarathon;

  private View tvProjectHalfMarathon;

  private View tvProjectHalfMarathonBelow;

  private View tvProjectHalfToFullMarathon;

  private View tvProjectFullMarathonAbove;

  /**
   * llFilterBtn and tvComplete are kept only for their listeners, because the activity has no
   * field for these two views.
   */
  private View llFilterBtn;

  private View tvComplete;

  /**
   * Uses the window's decor view as the search root, so every id must already exist in the
   * activity's content; call after setContentView.
   */
  @UiThread
  public MarathonRaceListActivity_ViewBinding(MarathonRaceListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any given root view. Each findRequired call throws an exception naming the field
   * when the id is absent. The typed variants also throw when the view has another class. A layout
   * change that drops or retypes a view therefore fails here, not later as a null.
   */
  @UiThread
  public MarathonRaceListActivity_ViewBinding(final MarathonRaceListActivity target, View source) {
    this.target = target;

    // view is reused for each click-bound control: it is looked up once, cast into the activity's
    // field, remembered for unbind, then given a listener.
    View view;
    target.monthRV = Utils.findRequiredViewAsType(source, R.id.horizontal_race_months, "field 'monthRV'", RecyclerView.class);
    target.auto_cycle_view_pager = Utils.findRequiredViewAsType(source, R.id.auto_cycle_view_pager, "field 'auto_cycle_view_pager'", AutoCycleViewPager.class);
    target.contentVP = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'contentVP'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.fl_filter, "field 'fl_filter' and method 'onViewClicked'");
    target.fl_filter = Utils.castView(view, R.id.fl_filter, "field 'fl_filter'", FrameLayout.class);
    flFilter = view;
    // Each listener passes the tapped view itself to onViewClicked, so that single handler must
    // tell the controls apart from the view it receives. The debouncing base class ignores further
    // clicks until the main thread has run once after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_filter and iv_filter_arrow are bound as fields only and get no listener.
    target.tv_filter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tv_filter'", TextView.class);
    target.iv_filter_arrow = Utils.findRequiredViewAsType(source, R.id.iv_filter_arrow, "field 'iv_filter_arrow'", ImageView.class);
    // Each address, state, reset and project option below follows the same four steps. Adding an
    // option means adding its lookup here, a holder field above, and the matching null and
    // listener-removal lines in unbind.
    view = Utils.findRequiredView(source, R.id.tv_address_all, "field 'tv_address_all' and method 'onViewClicked'");
    target.tv_address_all = Utils.castView(view, R.id.tv_address_all, "field 'tv_address_all'", TextView.class);
    tvAddressAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address_abroad, "field 'tv_address_abroad' and method 'onViewClicked'");
    target.tv_address_abroad = Utils.castView(view, R.id.tv_address_abroad, "field 'tv_address_abroad'", TextView.class);
    tvAddressAbroad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address_internal, "field 'tv_address_internal' and method 'onViewClicked'");
    target.tv_address_internal = Utils.castView(view, R.id.tv_address_internal, "field 'tv_address_internal'", TextView.class);
    tvAddressInternal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_state_all, "field 'tv_state_all' and method 'onViewClicked'");
    target.tv_state_all = Utils.castView(view, R.id.tv_state_all, "field 'tv_state_all'", TextView.class);
    tvStateAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_state_signup, "field 'tv_state_signup' and method 'onViewClicked'");
    target.tv_state_signup = Utils.castView(view, R.id.tv_state_signup, "field 'tv_state_signup'", TextView.class);
    tvStateSignup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tv_reset' and method 'onViewClicked'");
    target.tv_reset = Utils.castView(view, R.id.tv_reset, "field 'tv_reset'", TextView.class);
    tvReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_project_all, "field 'tv_project_all' and method 'onViewClicked'");
    target.tv_project_all = Utils.castView(view, R.id.tv_project_all, "field 'tv_project_all'", TextView.class);
    tvProjectAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_project_fullMarathon, "field 'tv_project_fullMarathon' and method 'onViewClicked'");
    target.tv_project_fullMarathon = Utils.castView(view, R.id.tv_project_fullMarathon, "field 'tv_project_fullMarathon'", TextView.class);
    tvProjectFullMarathon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_project_halfMarathon, "field 'tv_project_halfMarathon' and method 'onViewClicked'");
    target.tv_project_halfMarathon = Utils.castView(view, R.id.tv_project_halfMarathon, "field 'tv_project_halfMarathon'", TextView.class);
    tvProjectHalfMarathon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_project_halfMarathonBelow, "field 'tv_project_halfMarathonBelow' and method 'onViewClicked'");
    target.tv_project_halfMarathonBelow = Utils.castView(view, R.id.tv_project_halfMarathonBelow, "field 'tv_project_halfMarathonBelow'", TextView.class);
    tvProjectHalfMarathonBelow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_project_halfToFullMarathon, "field 'tv_project_halfToFullMarathon' and method 'onViewClicked'");
    target.tv_project_halfToFullMarathon = Utils.castView(view, R.id.tv_project_halfToFullMarathon, "field 'tv_project_halfToFullMarathon'", TextView.class);
    tvProjectHalfToFullMarathon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_project_fullMarathonAbove, "field 'tv_project_fullMarathonAbove' and method 'onViewClicked'");
    target.tv_project_fullMarathonAbove = Utils.castView(view, R.id.tv_project_fullMarathonAbove, "field 'tv_project_fullMarathonAbove'", TextView.class);
    tvProjectFullMarathonAbove = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Listener-only binding: the lookup still throws if the id is missing, but nothing is assigned
    // on the activity.
    view = Utils.findRequiredView(source, R.id.ll_filter_btn, "method 'onViewClicked'");
    llFilterBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete, "method 'onViewClicked'");
    tvComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MarathonRaceListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so it no longer holds the views; activity code that reads
    // them after unbinding sees null.
    target.monthRV = null;
    target.auto_cycle_view_pager = null;
    target.contentVP = null;
    target.fl_filter = null;
    target.tv_filter = null;
    target.iv_filter_arrow = null;
    target.tv_address_all = null;
    target.tv_address_abroad = null;
    target.tv_address_internal = null;
    target.tv_state_all = null;
    target.tv_state_signup = null;
    target.tv_reset = null;
    target.tv_project_all = null;
    target.tv_project_fullMarathon = null;
    target.tv_project_halfMarathon = null;
    target.tv_project_halfMarathonBelow = null;
    target.tv_project_halfToFullMarathon = null;
    target.tv_project_fullMarathonAbove = null;

    // Removing each listener drops the view's reference to the anonymous listener, which captures
    // target.
    flFilter.setOnClickListener(null);
    flFilter = null;
    tvAddressAll.setOnClickListener(null);
    tvAddressAll = null;
    tvAddressAbroad.setOnClickListener(null);
    tvAddressAbroad = null;
    tvAddressInternal.setOnClickListener(null);
    tvAddressInternal = null;
    tvStateAll.setOnClickListener(null);
    tvStateAll = null;
    tvStateSignup.setOnClickListener(null);
    tvStateSignup = null;
    tvReset.setOnClickListener(null);
    tvReset = null;
    tvProjectAll.setOnClickListener(null);
    tvProjectAll = null;
    tvProjectFullMarathon.setOnClickListener(null);
    tvProjectFullMarathon = null;
    tvProjectHalfMarathon.setOnClickListener(null);
    tvProjectHalfMarathon = null;
    tvProjectHalfMarathonBelow.setOnClickListener(null);
    tvProjectHalfMarathonBelow = null;
    tvProjectHalfToFullMarathon.setOnClickListener(null);
    tvProjectHalfToFullMarathon = null;
    tvProjectFullMarathonAbove.setOnClickListener(null);
    tvProjectFullMarathonAbove = null;
    llFilterBtn.setOnClickListener(null);
    llFilterBtn = null;
    tvComplete.setOnClickListener(null);
    tvComplete = null;
  }
}
