/*
 * Wires a BetClassListL2Activity to its layout. The two-argument constructor looks up each
 * required view under a root and stores ten of them in the activity's fields. It also attaches
 * click listeners to five views, and each listener calls one of the activity's filter handlers.
 * Those five views are kept in this object's own fields so that unbind can detach their listeners
 * later. Binding needs the layout to be in place, and unbind may be called only once; it clears
 * both the activity's fields and the listeners.
 */
package co.evterix.bet.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.bet.R;

import com.thejoyrun.pullupswiperefreshlayout.recycler.SwipeRefreshRecyclerView;

public class BetClassListL2Activity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private BetClassListL2Activity target;

  /**
   * Kept only so unbind can detach its listener; the same view is also stored in the activity's
   * fl_filter.
   */
  private View viewFlFilter;

  private View viewTvComplete;

  private View viewTvReset;

  private View viewHideFilter;

  private View viewLlFilterBtn;

  @UiThread
  public BetClassListL2Activity_ViewBinding(BetClassListL2Activity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BetClassListL2Activity_ViewBinding(final BetClassListL2Activity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the layout, and the AsType form also
    // throws when the view is of another class. A layout change that drops or retypes one of these
    // views therefore fails here, at bind time.
    target.swipeRefreshView = Utils.findRequiredViewAsType(source, R.id.swipeRefreshView, "field 'swipeRefreshView'", SwipeRefreshRecyclerView.class);
    // fl_filter is both a field and a click target, so it is found once as a plain View, cast for
    // the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.fl_filter, "field 'fl_filter' and method 'onFilter'");
    target.fl_filter = Utils.castView(view, R.id.fl_filter, "field 'fl_filter'", FrameLayout.class);
    viewFlFilter = view;
    // DebouncingOnClickListener drops further taps until the current one has been handled, so a
    // quick double tap opens the filter once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilter(p0);
      }
    });
    target.layout_filter_content = Utils.findRequiredViewAsType(source, R.id.layout_filter_content, "field 'layout_filter_content'", LinearLayout.class);
    target.rv_run_time = Utils.findRequiredViewAsType(source, R.id.rv_run_time, "field 'rv_run_time'", RecyclerView.class);
    target.rv_meter = Utils.findRequiredViewAsType(source, R.id.rv_meter, "field 'rv_meter'", RecyclerView.class);
    target.rv_num = Utils.findRequiredViewAsType(source, R.id.rv_num, "field 'rv_num'", RecyclerView.class);
    target.tv_filter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tv_filter'", TextView.class);
    target.iv_filter_arrow = Utils.findRequiredViewAsType(source, R.id.iv_filter_arrow, "field 'iv_filter_arrow'", ImageView.class);
    target.activity_view = Utils.findRequiredViewAsType(source, R.id.activity_view, "field 'activity_view'", BetActivityView.class);
    target.mBetDiplomaView = Utils.findRequiredViewAsType(source, R.id.bet_diploma_view, "field 'mBetDiplomaView'", BetDiplomaView.class);
    // tv_complete, tv_reset, view_hide_filter and ll_filter_btn have no activity field; only a
    // listener is bound, and the view is kept here just for unbind.
    view = Utils.findRequiredView(source, R.id.tv_complete, "method 'onCompleteFilter'");
    viewTvComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompleteFilter();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onResetFilter'");
    viewTvReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetFilter();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_hide_filter, "method 'onHideFilter'");
    viewHideFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHideFilter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_filter_btn, "method 'onFilterClass'");
    viewLlFilterBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterClass(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BetClassListL2Activity target = this.target;
    // Reading and clearing target first makes a second call fail with this exception instead of
    // touching views already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshView = null;
    target.fl_filter = null;
    target.layout_filter_content = null;
    target.rv_run_time = null;
    target.rv_meter = null;
    target.rv_num = null;
    target.tv_filter = null;
    target.iv_filter_arrow = null;
    target.activity_view = null;
    target.mBetDiplomaView = null;

    // Each listener holds the activity as target, so leaving listeners on the views would keep the
    // activity reachable after unbinding.
    viewFlFilter.setOnClickListener(null);
    viewFlFilter = null;
    viewTvComplete.setOnClickListener(null);
    viewTvComplete = null;
    viewTvReset.setOnClickListener(null);
    viewTvReset = null;
    viewHideFilter.setOnClickListener(null);
    viewHideFilter = null;
    viewLlFilterBtn.setOnClickListener(null);
    viewLlFilterBtn = null;
  }
}
