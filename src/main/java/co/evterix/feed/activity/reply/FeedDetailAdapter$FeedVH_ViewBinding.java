/*
 * Binds the header-row views of FeedVH by id and wires eight click targets to its handlers: the
 * share-run icon, the more-likes area, the sort control, four share icons and the more icon. The
 * constructor fills eight view fields and keeps the eight clicked views. unbind nulls the fields,
 * detaches each listener and drops the holder, and it throws if called a second time. Every lookup
 * is required, so a layout missing any id fails when the holder is constructed rather than at
 * click time.
 */
package co.evterix.feed.activity.reply;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.feed.R;

public class FeedDetailAdapter$FeedVH_ViewBinding implements Unbinder {
  /**
   * Holder receiving the fields. unbind nulls it, so a repeat call throws.
   */
  private FeedDetailAdapter.FeedVH target;

  /**
   * Clicked views, kept only to detach their listeners in unbind.
   */
  private View shareRunView;

  private View likeMoreView;

  private View sortView;

  private View wechatView;

  private View wechatMomentView;

  private View weiboView;

  private View qqView;

  private View moreView;

  @UiThread
  public FeedDetailAdapter$FeedVH_ViewBinding(final FeedDetailAdapter.FeedVH target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view is not
    // of the given class; the quoted string names the member in that message.
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.container, "field 'mLinearLayout'", LinearLayout.class);
    target.layout_share = Utils.findRequiredViewAsType(source, R.id.layout_share, "field 'layout_share'", ViewGroup.class);
    target.iv_like = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'iv_like'", ImageView.class);
    target.tv_feed_like_count = Utils.findRequiredViewAsType(source, R.id.tv_feed_like_count, "field 'tv_feed_like_count'", TextView.class);
    // iv_more_like is typed as a plain View, so no class check is made.
    target.iv_more_like = Utils.findRequiredView(source, R.id.iv_more_like, "field 'iv_more_like'");
    target.tv_comment_count = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tv_comment_count'", TextView.class);
    target.tv_sort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tv_sort'", TextView.class);
    // One lookup serves both the ivShareRun field and the onPriradex click; castView checks that
    // the view is an ImageView before assigning it.
    view = Utils.findRequiredView(source, R.id.iv_share_run, "field 'ivShareRun' and method 'onPriradex'");
    target.ivShareRun = Utils.castView(view, R.id.iv_share_run, "field 'ivShareRun'", ImageView.class);
    shareRunView = view;
    // Each debounced listener forwards to a holder method. Clicks on any debounced view are
    // ignored until a runnable posted to the view re-enables them, which stops double taps from
    // firing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPriradex(p0);
      }
    });
    // layout_more_like, layout_sort and the share and more icons are bound for clicks only; the
    // holder keeps no field for them.
    view = Utils.findRequiredView(source, R.id.layout_more_like, "method 'onLikeMore'");
    likeMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLikeMore(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_sort, "method 'onSort'");
    sortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSort(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_wechat, "method 'onWechat'");
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWechat(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_wechat_moment, "method 'onMoment'");
    wechatMomentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoment(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_weibo, "method 'onWeibo'");
    weiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWeibo(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_qq, "method 'onQQ'");
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQQ(p0);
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
  @CallSuper
  public void unbind() {
    FeedDetailAdapter.FeedVH target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder's view fields are null, so FeedVH code that touches them must not run
    // once the binding is cleared.
    target.mLinearLayout = null;
    target.layout_share = null;
    target.iv_like = null;
    target.tv_feed_like_count = null;
    target.iv_more_like = null;
    target.tv_comment_count = null;
    target.tv_sort = null;
    target.ivShareRun = null;

    // Detaching each listener releases the anonymous class that captures target.
    shareRunView.setOnClickListener(null);
    shareRunView = null;
    likeMoreView.setOnClickListener(null);
    likeMoreView = null;
    sortView.setOnClickListener(null);
    sortView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    wechatMomentView.setOnClickListener(null);
    wechatMomentView = null;
    weiboView.setOnClickListener(null);
    weiboView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
