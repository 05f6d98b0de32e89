/*
 * Extends the base binding for CommentVH. super first fills the shared fields and the user-click
 * handlers. This constructor then adds debounced click handlers for the like, god-comment, row,
 * memo and more views, and long-click handlers on the row and the memo text. unbind removes these
 * listeners and then calls super.unbind, so the base fields are cleared last. This class keeps its
 * own target reference, separate from the base class's, and checks it for a repeated unbind.
 */
package co.evterix.feed.activity.reply;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.feed.R;

public class BaseCommentReplyAdapter$CommentVH_ViewBinding extends BaseCommentReplyAdapter$BaseCommentReplayVH_ViewBinding {
  private BaseCommentReplyAdapter.CommentVH target;

  private View likeView;

  private View godCommentView;

  private View itemClickView;

  private View memoClickView;

  private View moreView;

  @UiThread
  public BaseCommentReplyAdapter$CommentVH_ViewBinding(final BaseCommentReplyAdapter.CommentVH target,
      View source) {
    // super must run first, because it looks up tv_god_comment, tv_memo and iv_more. Those views
    // are found again here by id only to attach handlers.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layout_like, "method 'onLike'");
    likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLike(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_god_comment, "method 'onGiveGodComment'");
    godCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGiveGodComment(p0);
      }
    });
    // One view gets both a click and a long-click handler. The long-click handler returns the
    // holder's result, and true consumes the press.
    view = Utils.findRequiredView(source, R.id.itemView, "method 'onItemClick' and method 'onLongClick'");
    itemClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    // Long clicks go through a plain listener, so they are not debounced.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongClick(p0);
      }
    });
    // The memo text uses the same handlers as the whole row, so tapping the text acts like tapping
    // the row, and it does not depend on the text's own span handling.
    view = Utils.findRequiredView(source, R.id.tv_memo, "method 'onItemClick' and method 'onLongClick'");
    memoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'onMore'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMore(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws here, before any listener is touched or super is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    likeView.setOnClickListener(null);
    likeView = null;
    godCommentView.setOnClickListener(null);
    godCommentView = null;
    itemClickView.setOnClickListener(null);
    itemClickView.setOnLongClickListener(null);
    itemClickView = null;
    memoClickView.setOnClickListener(null);
    memoClickView.setOnLongClickListener(null);
    memoClickView = null;
    moreView.setOnClickListener(null);
    moreView = null;

    // Calling super last clears the shared fields and the avatar and name listeners after this
    // class's own listeners are removed.
    super.unbind();
  }
}
