/*
 * Fills the search_view and recyclerView fields of FeedSearchTopicActivity from its view tree and
 * clears them on unbind.
 */
package co.evterix.feed.activity.post;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.app.widget.SearchViewV2;
import co.evterix.feed.R;

public class FeedSearchTopicActivity_ViewBinding implements Unbinder {
	private FeedSearchTopicActivity target;

	@UiThread
	public FeedSearchTopicActivity_ViewBinding(FeedSearchTopicActivity target) {
		// The decor view serves as the root, so the layout must already be set.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public FeedSearchTopicActivity_ViewBinding(FeedSearchTopicActivity target, View source) {
		this.target = target;

		// Throws if the id is missing or the view has another type.
		target.search_view = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'search_view'", SearchViewV2.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		FeedSearchTopicActivity target = this.target;
		// A second unbind throws because target has already been cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.search_view = null;
		target.recyclerView = null;
	}
}
