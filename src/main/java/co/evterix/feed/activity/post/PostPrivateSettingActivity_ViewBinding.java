/*
 * Connects PostPrivateSettingActivity to its layout. It fills the three check images and attaches
 * click listeners to the three rows, each calling onAll, onFriend or onSelf with the clicked view.
 * The row views are kept in fields so unbind can detach their listeners.
 */
package co.evterix.feed.activity.post;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.feed.R;

public class PostPrivateSettingActivity_ViewBinding implements Unbinder {
	private PostPrivateSettingActivity target;

	private View layoutAllView;
	private View layoutFriendView;
	private View layoutSelfView;

	@UiThread
	public PostPrivateSettingActivity_ViewBinding(PostPrivateSettingActivity target) {
		// Binds against the decor view, so the content view must already be set.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public PostPrivateSettingActivity_ViewBinding(final PostPrivateSettingActivity target, View source) {
		this.target = target;

		// Throws if any of these ids is missing or is not an ImageView.
		target.iv_all = Utils.findRequiredViewAsType(source, R.id.iv_all, "field 'iv_all'", ImageView.class);
		target.iv_friend = Utils.findRequiredViewAsType(source, R.id.iv_friend, "field 'iv_friend'", ImageView.class);
		target.iv_self = Utils.findRequiredViewAsType(source, R.id.iv_self, "field 'iv_self'", ImageView.class);
		// The description names the target method so a missing row can be reported in the thrown
		// error.
		layoutAllView = Utils.findRequiredView(source, R.id.layout_all, "method 'onAll'");
		// ButterKnife's debouncing listener drops a quick second click, so one tap finishes the
		// screen only once.
		layoutAllView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onAll(p0);
			}
		});
		layoutFriendView = Utils.findRequiredView(source, R.id.layout_friend, "method 'onFriend'");
		layoutFriendView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onFriend(p0);
			}
		});
		layoutSelfView = Utils.findRequiredView(source, R.id.layout_self, "method 'onSelf'");
		layoutSelfView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onSelf(p0);
			}
		});
	}

	@CallSuper
	@Override
	public void unbind() {
		PostPrivateSettingActivity target = this.target;
		// Clearing target first makes a second unbind throw.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.iv_all = null;
		target.iv_friend = null;
		target.iv_self = null;

		// Removing the listeners drops their references to the activity before the row fields are
		// cleared.
		layoutAllView.setOnClickListener(null);
		layoutAllView = null;
		layoutFriendView.setOnClickListener(null);
		layoutFriendView = null;
		layoutSelfView.setOnClickListener(null);
		layoutSelfView = null;
	}
}
