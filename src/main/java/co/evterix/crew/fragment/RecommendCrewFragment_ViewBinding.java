/*
 * Connects RecommendCrewFragment to its layout. The constructor looks up the list and the empty
 * view by id and stores them in the fragment's public fields, and unbind clears them once. No
 * click bindings are made.
 */
package co.evterix.crew.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.crew.R;

import com.thejoyrun.pullupswiperefreshlayout.recycler.SwipeRefreshRecyclerView;

public class RecommendCrewFragment_ViewBinding implements Unbinder {
  private RecommendCrewFragment target;

  @UiThread
  public RecommendCrewFragment_ViewBinding(RecommendCrewFragment target, View source) {
    this.target = target;

    // A required lookup fails if the id is missing or the view has another type.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshRecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'mEmptyView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendCrewFragment target = this.target;
    // A second unbind throws, so the fragment must call it only once per bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these lets showRecommendCrews and showError detect a destroyed view.
    target.mSwipeRefreshLayout = null;
    target.mEmptyView = null;
  }
}
