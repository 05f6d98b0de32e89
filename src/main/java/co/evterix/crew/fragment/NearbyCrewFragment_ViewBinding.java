/*
 * Connects NearbyCrewFragment to its layout. The constructor looks up each required view by id,
 * stores it in the fragment's public fields, and sends clicks on the switch-city row through a
 * debouncing listener to onSwitchCity. unbind reverses this once by clearing the fields and the
 * listener.
 */
package co.evterix.crew.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.crew.R;

import com.thejoyrun.pullupswiperefreshlayout.recycler.SwipeRefreshRecyclerView;

public class NearbyCrewFragment_ViewBinding implements Unbinder {
  private NearbyCrewFragment target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View switchCityView;

  @UiThread
  public NearbyCrewFragment_ViewBinding(final NearbyCrewFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails if the id is missing or the view has another type, so the layout
    // must keep these ids and types.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshRecyclerView.class);
    target.tv_city_name = Utils.findRequiredViewAsType(source, R.id.tv_city_name, "field 'tv_city_name'", TextView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'mEmptyView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_switch_city, "method 'onSwitchCity'");
    switchCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitchCity(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbyCrewFragment target = this.target;
    // A second unbind throws, so the fragment must call it only once per bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these is what lets the fragment's callbacks tell that the view is gone.
    target.mSwipeRefreshLayout = null;
    target.tv_city_name = null;
    target.mEmptyView = null;

    switchCityView.setOnClickListener(null);
    switchCityView = null;
  }
}
