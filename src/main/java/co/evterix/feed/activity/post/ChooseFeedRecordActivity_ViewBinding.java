/*
 * Fills the recycler_view and tv_empty fields of ChooseFeedRecordActivity from its view tree and
 * clears them again on unbind.
 */
package co.evterix.feed.activity.post;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.feed.R;

public class ChooseFeedRecordActivity_ViewBinding implements Unbinder {
	private ChooseFeedRecordActivity target;

	@UiThread
	public ChooseFeedRecordActivity_ViewBinding(ChooseFeedRecordActivity target) {
		// Uses the window's decor view as the root, so the content view must already be set.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ChooseFeedRecordActivity_ViewBinding(ChooseFeedRecordActivity target, View source) {
		this.target = target;

		// The required lookup throws if the id is absent or the view has another type.
		target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
		target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		ChooseFeedRecordActivity target = this.target;
		// Unbinding is allowed once; a second call throws because target is already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.recycler_view = null;
		target.tv_empty = null;
	}
}
