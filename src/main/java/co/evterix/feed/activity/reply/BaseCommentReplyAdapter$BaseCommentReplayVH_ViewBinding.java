/*
 * Connects a BaseCommentReplayVH to the views of its inflated row. The constructor looks up each
 * required id under source and stores it in the holder's matching public field. Clicks on the
 * avatar and the name are routed to the holder's onUserClick through a debouncing listener. unbind
 * reverses this by clearing the holder's fields and those two listeners. The subclass binding runs
 * this constructor first and this unbind last.
 */
package co.evterix.feed.activity.reply;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.base.widget.VipUserHeadViewV2;
import co.evterix.base.widget.VipUserNickNameView;
import co.evterix.feed.R;
import co.evterix.feed.widget.FeedReTextView;

public class BaseCommentReplyAdapter$BaseCommentReplayVH_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the holder's fields. unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private BaseCommentReplyAdapter.BaseCommentReplayVH target;

  /**
   * Kept so unbind can remove the avatar's click listener without finding the view again.
   */
  private View avatarClickView;

  private View nameClickView;

  @UiThread
  public BaseCommentReplyAdapter$BaseCommentReplayVH_ViewBinding(
      final BaseCommentReplyAdapter.BaseCommentReplayVH target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception if the id is missing from source, and this
    // description names the field and handler in that failure.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar' and method 'onUserClick'");
    target.iv_avatar = Utils.castView(view, R.id.iv_avatar, "field 'iv_avatar'", VipUserHeadViewV2.class);
    avatarClickView = view;
    // DebouncingOnClickListener swallows rapid repeated clicks, so onUserClick is not run several
    // times for one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tv_name' and method 'onUserClick'");
    target.tv_name = Utils.castView(view, R.id.tv_name, "field 'tv_name'", VipUserNickNameView.class);
    nameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserClick(p0);
      }
    });
    // The views from here on have no handlers, so they are only assigned and not kept for unbind.
    target.tv_creator = Utils.findRequiredViewAsType(source, R.id.tv_creator, "field 'tv_creator'", TextView.class);
    target.iv_like = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'iv_like'", ImageView.class);
    target.tv_like_count = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'tv_like_count'", TextView.class);
    target.tv_memo = Utils.findRequiredViewAsType(source, R.id.tv_memo, "field 'tv_memo'", FeedReTextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_see_more = Utils.findRequiredViewAsType(source, R.id.tv_see_more, "field 'tv_see_more'", TextView.class);
    target.iv_more = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'iv_more'", ImageView.class);
    // view_line is stored as a plain View, so no cast is needed.
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.tv_god_comment = Utils.findRequiredViewAsType(source, R.id.tv_god_comment, "field 'tv_god_comment'", TextView.class);
    target.iv_god_comment_label = Utils.findRequiredViewAsType(source, R.id.iv_god_comment_label, "field 'iv_god_comment_label'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the holder reachable for clearing after the field is nulled. The null
    // check makes a second unbind throw instead of failing on nulled views.
    BaseCommentReplyAdapter.BaseCommentReplayVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_avatar = null;
    target.tv_name = null;
    target.tv_creator = null;
    target.iv_like = null;
    target.tv_like_count = null;
    target.tv_memo = null;
    target.tv_time = null;
    target.tv_see_more = null;
    target.iv_more = null;
    target.view_line = null;
    target.tv_god_comment = null;
    target.iv_god_comment_label = null;

    // Removing the listeners stops the views from calling back into the holder after unbind.
    avatarClickView.setOnClickListener(null);
    avatarClickView = null;
    nameClickView.setOnClickListener(null);
    nameClickView = null;
  }
}
