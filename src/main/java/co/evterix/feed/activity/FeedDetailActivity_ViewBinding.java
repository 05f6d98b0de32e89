/*
 * Binds the detail screen's views and click handlers onto a FeedDetailActivity, after the parent
 * BaseReplyActivity binding has bound its own. The constructor looks up each required view by id
 * under the source view, checks its type and stores it on the activity. For four clickable views
 * it also keeps its own reference and installs a debounced listener that forwards the click to an
 * activity method. unbind reverses this in order: it clears the activity fields, detaches and
 * drops the listeners, then lets the parent binding unbind.
 */
package co.evterix.feed.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.base.widget.VipUserHeadViewV2;
import co.evterix.base.widget.VipUserNickNameView;
import co.evterix.feed.R;

import com.thejoyrun.pullupswiperefreshlayout.recycler.SwipeRefreshRecyclerView;

public class FeedDetailActivity_ViewBinding extends BaseReplyActivity_ViewBinding {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the binding as already
   * released.
   */
  private FeedDetailActivity target;

  /**
   * The four view fields below hold the clickable views so unbind can still detach their listeners
   * after the activity's own fields are nulled.
   */
  private View btnFollowView;

  private View ivAvatarView;

  private View tvNameView;

  private View layoutErrorView;

  @UiThread
  public FeedDetailActivity_ViewBinding(FeedDetailActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedDetailActivity_ViewBinding(FeedDetailActivity target, View source) {
    // The parent binding runs first, so base-class fields are bound before the ones here.
    super(target, source);

    this.target = target;

    target.swipeRefreshView = Utils.findRequiredViewAsType(source, R.id.swipeRefreshView, "field 'swipeRefreshView'", SwipeRefreshRecyclerView.class);
    View view;
    // The assignment inside the argument keeps the raw View for the listener, while castView
    // checks that it is a Button before storing it on the activity.
    target.btn_follow = Utils.castView(view = Utils.findRequiredView(source, R.id.btn_follow, "field 'btn_follow' and method 'onFollow'"), R.id.btn_follow, "field 'btn_follow'", Button.class);
    btnFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFollow(p0);
      }
    });
    target.layout_user = Utils.findRequiredViewAsType(source, R.id.layout_user, "field 'layout_user'", ViewGroup.class);
    target.iv_avatar = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar' and method 'onUserClick'"), R.id.iv_avatar, "field 'iv_avatar'", VipUserHeadViewV2.class);
    ivAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserClick(p0);
      }
    });
    // Both the avatar and the nickname send their clicks to the same onUserClick method.
    target.tv_name = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_name, "field 'tv_name' and method 'onUserClick'"), R.id.tv_name, "field 'tv_name'", VipUserNickNameView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserClick(p0);
      }
    });
    target.layout_error = Utils.castView(view = Utils.findRequiredView(source, R.id.layout_error, "field 'layout_error' and method 'onError'"), R.id.layout_error, "field 'layout_error'", ViewGroup.class);
    layoutErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onError(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshView = null;
    target.btn_follow = null;
    target.layout_user = null;
    target.iv_avatar = null;
    target.tv_name = null;
    target.layout_error = null;

    btnFollowView.setOnClickListener(null);
    btnFollowView = null;
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    layoutErrorView.setOnClickListener(null);
    layoutErrorView = null;

    // The parent is unbound last, after this subclass's fields and listeners are released.
    super.unbind();
  }
}
