/*
 * Connects a DetailRepliesVH to the views of its inflated row. It fills the holder's see-more
 * label and its list of three reply labels, and routes clicks on the row and on each reply label
 * to the holder's onItemClick. The constructor does every lookup and wires every listener at once.
 * It keeps the four clicked views so that unbind can detach their listeners, clear the holder's
 * fields and drop the holder. unbind may run only once per binding.
 */
package co.evterix.feed.activity.reply;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.feed.R;

public class FeedDetailAdapter$DetailRepliesVH_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, and that is also how a second unbind is detected.
   */
  private FeedDetailAdapter.DetailRepliesVH target;

  /**
   * The four clicked views are kept only so unbind can remove their listeners.
   */
  private View itemViewRef;

  private View reply0View;

  private View reply1View;

  private View reply2View;

  @UiThread
  public FeedDetailAdapter$DetailRepliesVH_ViewBinding(final FeedDetailAdapter.DetailRepliesVH target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent from source or the
    // view is not a TextView, naming the member in the message, so the layout must contain every
    // id used here.
    target.tv_see_more = Utils.findRequiredViewAsType(source, R.id.tv_see_more, "field 'tv_see_more'", TextView.class);
    view = Utils.findRequiredView(source, R.id.itemView, "method 'onItemClick'");
    itemViewRef = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until a runnable it
    // posts to the view has run, so a double tap triggers onItemClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    // The reply labels are looked up once here for clicks and again below for the tv_replies list;
    // both lookups resolve the same views.
    view = Utils.findRequiredView(source, R.id.tv_reply0, "method 'onItemClick'");
    reply0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reply1, "method 'onItemClick'");
    reply1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reply2, "method 'onItemClick'");
    reply2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    // List order matters, because bindReplies fills replies by index into this list. The required
    // lookups never yield null, so all three entries survive the null filter.
    target.tv_replies = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tv_reply0, "field 'tv_replies'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_reply1, "field 'tv_replies'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_reply2, "field 'tv_replies'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedDetailAdapter.DetailRepliesVH target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_see_more = null;
    target.tv_replies = null;

    // Removing each listener drops the anonymous class that captures target, so the views stop
    // keeping the holder reachable.
    itemViewRef.setOnClickListener(null);
    itemViewRef = null;
    reply0View.setOnClickListener(null);
    reply0View = null;
    reply1View.setOnClickListener(null);
    reply1View = null;
    reply2View.setOnClickListener(null);
    reply2View = null;
  }
}
