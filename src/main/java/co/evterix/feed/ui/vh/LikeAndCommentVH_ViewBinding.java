/*
 * Connects LikeAndCommentVH's fields and click handlers to views in the inflated item, and undoes
 * this on unbind. The constructor finds each required view by id and casts it to the field's type.
 * For clickable views it also keeps a reference and sets a debouncing listener that forwards to
 * the holder's method. unbind clears the target, nulls every field, and removes each listener, so
 * the views stop referencing the holder.
 */
package co.evterix.feed.ui.vh;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.feed.R;

public class LikeAndCommentVH_ViewBinding implements Unbinder {
  private LikeAndCommentVH target;

  private View viewLlFeedLike;

  private View viewBtnShare;

  private View viewLlFeedComment;

  private View viewTimeLocationText;

  private View viewLlTopic;

  private View viewIvItemFeedMore;

  private View viewLikeView;

  @UiThread
  public LikeAndCommentVH_ViewBinding(final LikeAndCommentVH target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the id is absent, so the layout must contain every bound id.
    view = Utils.findRequiredView(source, R.id.ll_feed_like, "field 'll_feed_like' and method 'onLike'");
    target.ll_feed_like = view;
    viewLlFeedLike = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous click's
    // re-enable post has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLike(p0);
      }
    });
    // Lookup and cast in one step, for fields with no click handler.
    target.btn_like = Utils.findRequiredViewAsType(source, R.id.btn_like, "field 'btn_like'", Button.class);
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btn_share' and method 'onShare'");
    target.btn_share = Utils.castView(view, R.id.btn_share, "field 'btn_share'", Button.class);
    viewBtnShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShare(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_feed_comment, "field 'll_feed_comment' and method 'onRe'");
    target.ll_feed_comment = Utils.castView(view, R.id.ll_feed_comment, "field 'll_feed_comment'", ViewGroup.class);
    viewLlFeedComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRe(p0);
      }
    });
    target.time_location_layout = Utils.findRequiredViewAsType(source, R.id.time_location_layout, "field 'time_location_layout'", ViewGroup.class);
    target.tv_feed_like_count = Utils.findRequiredViewAsType(source, R.id.tv_feed_like_count, "field 'tv_feed_like_count'", TextView.class);
    target.tv_feed_comment_count = Utils.findRequiredViewAsType(source, R.id.tv_feed_comment_count, "field 'tv_feed_comment_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.time_location_text_view, "field 'time_location_text_view' and method 'onDomainClick'");
    target.time_location_text_view = Utils.castView(view, R.id.time_location_text_view, "field 'time_location_text_view'", TextView.class);
    viewTimeLocationText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDomainClick(p0);
      }
    });
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.tv_privacy = Utils.findRequiredViewAsType(source, R.id.tv_privacy, "field 'tv_privacy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_topic, "field 'll_topic' and method 'onTopic'");
    target.ll_topic = Utils.castView(view, R.id.ll_topic, "field 'll_topic'", ViewGroup.class);
    viewLlTopic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopic(p0);
      }
    });
    target.tv_topic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tv_topic'", TextView.class);
    // This view and like_view have no field; they are kept only so unbind can detach their
    // listeners.
    view = Utils.findRequiredView(source, R.id.iv_item_feed_more, "method 'onMoreClick'");
    viewIvItemFeedMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.like_view, "method 'onItemView'");
    viewLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LikeAndCommentVH target = this.target;
    // The target is nulled first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_feed_like = null;
    target.btn_like = null;
    target.btn_share = null;
    target.ll_feed_comment = null;
    target.time_location_layout = null;
    target.tv_feed_like_count = null;
    target.tv_feed_comment_count = null;
    target.time_location_text_view = null;
    target.time = null;
    target.tv_privacy = null;
    target.ll_topic = null;
    target.tv_topic = null;

    // Each anonymous listener holds the target, so removing it breaks the view-to-holder
    // reference.
    viewLlFeedLike.setOnClickListener(null);
    viewLlFeedLike = null;
    viewBtnShare.setOnClickListener(null);
    viewBtnShare = null;
    viewLlFeedComment.setOnClickListener(null);
    viewLlFeedComment = null;
    viewTimeLocationText.setOnClickListener(null);
    viewTimeLocationText = null;
    viewLlTopic.setOnClickListener(null);
    viewLlTopic = null;
    viewIvItemFeedMore.setOnClickListener(null);
    viewIvItemFeedMore = null;
    viewLikeView.setOnClickListener(null);
    viewLikeView = null;
  }
}
