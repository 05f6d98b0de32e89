/*
 * Connects the article detail screen's views and click handlers to its activity and removes them
 * again. The two-argument constructor looks up each required view under the given root and stores
 * it in the activity's field. For clickable views it also installs a listener that forwards to an
 * activity method; the one-argument form uses the window's decor view as root. Every view given a
 * listener is also kept in a private field here, so unbind can remove the listener. unbind first
 * clears the activity's fields, then detaches the listeners, and may run only once.
 */
package co.evterix.talk.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.other.R;
import co.evterix.talk.widget.ObservableScrollView;

public class TalkDetailActivity_ViewBinding implements Unbinder {
  private TalkDetailActivity target;

  /**
   * These eight fields hold only the views that carry listeners, for use by unbind; the activity
   * does not see them.
   */
  private View clickToRefreshView;

  private View article1View;

  private View article2View;

  private View article3View;

  private View article4View;

  private View hotCommentView;

  private View writeCommentView;

  private View allCommentsView;

  @UiThread
  public TalkDetailActivity_ViewBinding(TalkDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TalkDetailActivity_ViewBinding(final TalkDetailActivity target, View source) {
    this.target = target;

    // Reused for each view that also receives a listener.
    View view;
    // Each lookup throws if the id is absent under the root, naming the quoted field in the
    // message, so a layout missing one of these views fails at binding time.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview_talk_detail, "field 'scrollView'", ObservableScrollView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_subject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tv_subject'", TextView.class);
    target.tv_source_name = Utils.findRequiredViewAsType(source, R.id.tv_source_name, "field 'tv_source_name'", TextView.class);
    target.tv_public_date = Utils.findRequiredViewAsType(source, R.id.tv_public_date, "field 'tv_public_date'", TextView.class);
    target.tv_read_count = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'tv_read_count'", TextView.class);
    target.tv_collect_count = Utils.findRequiredViewAsType(source, R.id.tv_collect_count, "field 'tv_collect_count'", TextView.class);
    target.tv_comment_count = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tv_comment_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.click_to_refresh, "field 'click_to_refresh' and method 'onClickToRefresh'");
    target.click_to_refresh = view;
    clickToRefreshView = view;
    // ButterKnife's debouncing listener drops further clicks until the pending one has been
    // handled, so rapid taps run the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickToRefresh();
      }
    });
    // The plain view receives the listener, while the field gets a FrameLayout cast that throws if
    // the view has another type.
    view = Utils.findRequiredView(source, R.id.layout_recommend_article1, "field 'layout_article1' and method 'onRecomment'");
    target.layout_article1 = Utils.castView(view, R.id.layout_recommend_article1, "field 'layout_article1'", FrameLayout.class);
    article1View = view;
    // All four recommendation slots call onRecomment with the clicked view, so the activity tells
    // the slots apart only by that argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecomment(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_recommend_article2, "field 'layout_article2' and method 'onRecomment'");
    target.layout_article2 = Utils.castView(view, R.id.layout_recommend_article2, "field 'layout_article2'", FrameLayout.class);
    article2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecomment(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_recommend_article3, "field 'layout_article3' and method 'onRecomment'");
    target.layout_article3 = Utils.castView(view, R.id.layout_recommend_article3, "field 'layout_article3'", FrameLayout.class);
    article3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecomment(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_recommend_article4, "field 'layout_article4' and method 'onRecomment'");
    target.layout_article4 = Utils.castView(view, R.id.layout_recommend_article4, "field 'layout_article4'", FrameLayout.class);
    article4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecomment(p0);
      }
    });
    // Taps on the hot-comment area and on the all-comments button both reach onCommentsClick.
    view = Utils.findRequiredView(source, R.id.layout_hot_comment, "field 'layout_hot_comment' and method 'onCommentsClick'");
    target.layout_hot_comment = view;
    hotCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommentsClick(p0);
      }
    });
    // These two get a field but no listener, so unbind has nothing to detach for them.
    target.layout_more_article = Utils.findRequiredView(source, R.id.layout_more_article, "field 'layout_more_article'");
    target.layout_relation_article = Utils.findRequiredView(source, R.id.layout_relation_article, "field 'layout_relation_article'");
    view = Utils.findRequiredView(source, R.id.btn_write_comment, "field 'btn_write_comment' and method 'onWriteComment'");
    target.btn_write_comment = view;
    writeCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWriteComment();
      }
    });
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.layout_comment = Utils.findRequiredViewAsType(source, R.id.layout_comment, "field 'layout_comment'", LinearLayout.class);
    // This button has no field in the activity; it is bound only for its click, and
    // allCommentsView is its sole reference.
    view = Utils.findRequiredView(source, R.id.btn_all_comments, "method 'onCommentsClick'");
    allCommentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommentsClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TalkDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the work below, so a repeated call stops at the check instead of clearing
    // again.
    this.target = null;

    // The activity's view fields are cleared first; the listener holders here are handled after.
    target.scrollView = null;
    target.tv_title = null;
    target.tv_subject = null;
    target.tv_source_name = null;
    target.tv_public_date = null;
    target.tv_read_count = null;
    target.tv_collect_count = null;
    target.tv_comment_count = null;
    target.click_to_refresh = null;
    target.layout_article1 = null;
    target.layout_article2 = null;
    target.layout_article3 = null;
    target.layout_article4 = null;
    target.layout_hot_comment = null;
    target.layout_more_article = null;
    target.layout_relation_article = null;
    target.btn_write_comment = null;
    target.mWebView = null;
    target.layout_comment = null;

    // The anonymous listeners capture the activity, so removing them stops the views from
    // referring to it.
    clickToRefreshView.setOnClickListener(null);
    clickToRefreshView = null;
    article1View.setOnClickListener(null);
    article1View = null;
    article2View.setOnClickListener(null);
    article2View = null;
    article3View.setOnClickListener(null);
    article3View = null;
    article4View.setOnClickListener(null);
    article4View = null;
    hotCommentView.setOnClickListener(null);
    hotCommentView = null;
    writeCommentView.setOnClickListener(null);
    writeCommentView = null;
    allCommentsView.setOnClickListener(null);
    allCommentsView = null;
  }
}
