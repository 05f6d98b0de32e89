/*
 * Binds the four views of ShoeRankingFragment's layout to its fields by id and releases them
 * again. The constructor looks each view up in the given root and casts it, failing if one is
 * missing or of another type. unbind clears the fields and the stored target, so calling it a
 * second time throws IllegalStateException.
 */
package co.evterix.shoe.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.app.widget.FlowLayout;
import co.evterix.base.widget.EmptyExceptionLayout;
import co.evterix.shoe.R;

import com.thejoyrun.pullupswiperefreshlayout.recycler.SwipeRefreshRecyclerView;

public class ShoeRankingFragment_ViewBinding implements Unbinder {
  private ShoeRankingFragment target;

  @UiThread
  public ShoeRankingFragment_ViewBinding(ShoeRankingFragment target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_shoe, "field 'mSwipeRefreshLayout'", SwipeRefreshRecyclerView.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", EmptyExceptionLayout.class);
    target.ns_empty = Utils.findRequiredViewAsType(source, R.id.ns_empty, "field 'ns_empty'", NestedScrollView.class);
    target.keyWordTagView = Utils.findRequiredViewAsType(source, R.id.shoe_keyword_tagview, "field 'keyWordTagView'", FlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoeRankingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes only the first unbind call go through.
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.ll_empty = null;
    target.ns_empty = null;
    target.keyWordTagView = null;
  }
}
