/*
 * Binds the search view and the tag container into a SearchFeedTagActivity, by default looking
 * them up under the activity window's decor view. Either view missing or of the wrong type makes
 * construction throw. unbind clears both fields once, and a second call throws.
 */
package co.evterix.app.ui.picture;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.app.R;
import co.evterix.app.widget.SearchViewV2;

public class SearchFeedTagActivity_ViewBinding implements Unbinder {
    private SearchFeedTagActivity target;

    @UiThread
    public SearchFeedTagActivity_ViewBinding(SearchFeedTagActivity target) {
        // The decor view holds the whole window, so both ids are found in the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchFeedTagActivity_ViewBinding(SearchFeedTagActivity target, View source) {
        this.target = target;
        target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", SearchViewV2.class);
        target.fl_tag_container = Utils.findRequiredViewAsType(source, R.id.fl_tag_container, "field 'fl_tag_container'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchFeedTagActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first, so a later unbind sees null and throws.
        this.target = null;
        target.mSearchView = null;
        target.fl_tag_container = null;
    }
}
