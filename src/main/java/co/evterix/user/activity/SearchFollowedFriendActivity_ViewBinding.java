/*
 * Binds SearchFollowedFriendActivity's refresh list, search view and empty view from a source
 * view, which defaults to the window's decor view, and sets them back to null on unbind. Each
 * lookup is required, so a missing or wrongly typed view fails at bind time instead of leaving a
 * null field for the activity to hit later.
 */
package co.evterix.user.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.app.widget.SearchViewV2;
import co.evterix.user.R;

import com.thejoyrun.pullupswiperefreshlayout.recycler.SwipeRefreshRecyclerView;

public class SearchFollowedFriendActivity_ViewBinding implements Unbinder {
    private SearchFollowedFriendActivity target;

    @UiThread
    public SearchFollowedFriendActivity_ViewBinding(SearchFollowedFriendActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchFollowedFriendActivity_ViewBinding(SearchFollowedFriendActivity target,
                                                    View source) {
        this.target = target;

        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshRecyclerView.class);
        target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", SearchViewV2.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'mEmptyView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchFollowedFriendActivity target = this.target;
        // Because target is cleared before the fields, a second unbind throws instead of clearing
        // fields on an activity that was already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeRefreshLayout = null;
        target.mSearchView = null;
        target.mEmptyView = null;
    }
}
