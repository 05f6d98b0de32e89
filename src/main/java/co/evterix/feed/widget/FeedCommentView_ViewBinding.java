/*
 * Binds FeedCommentView's fields by id and routes three clicks to its handlers, using the same
 * lookup-or-throw pattern. Only the edit field, the send button and the expression button get
 * click listeners. unbind nulls the six fields, detaches those three listeners and throws if it is
 * called again.
 */
package co.evterix.feed.widget;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.feed.R;

public class FeedCommentView_ViewBinding implements Unbinder {
  private FeedCommentView target;

  private View viewEdtCommentSend;
  private View viewBtnCommentSend;
  private View viewIvExpression;

  @UiThread
  public FeedCommentView_ViewBinding(FeedCommentView target) {
    // The view itself is the source searched for every id.
    this(target, target);
  }

  @UiThread
  public FeedCommentView_ViewBinding(final FeedCommentView target, View source) {
    this.target = target;

    View view;
    target.layout_comment_send = Utils.findRequiredViewAsType(source, R.id.layout_comment_send, "field 'layout_comment_send'", RelativeLayout.class);
    target.layout_comment = Utils.findRequiredViewAsType(source, R.id.layout_comment, "field 'layout_comment'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.edt_comment_send, "field 'edt_comment_send' and method 'onEditText'");
    target.edt_comment_send = Utils.castView(view, R.id.edt_comment_send, "field 'edt_comment_send'", FeedEditText.class);
    viewEdtCommentSend = view;
    // A click, not a touch, on the edit field calls onEditText with the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditText(p0);
      }
    });
    // The like button is bound only as a field here and has no click handler.
    target.btn_comment_like = Utils.findRequiredViewAsType(source, R.id.btn_comment_like, "field 'btn_comment_like'", Button.class);
    view = Utils.findRequiredView(source, R.id.btn_comment_send, "field 'btn_comment_send' and method 'onSend'");
    target.btn_comment_send = Utils.castView(view, R.id.btn_comment_send, "field 'btn_comment_send'", Button.class);
    viewBtnCommentSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped, because onSend takes no arguments.
        target.onSend();
      }
    });
    target.layout_expression = Utils.findRequiredViewAsType(source, R.id.layout_expression, "field 'layout_expression'", FeedExpressionSelectorViewV2.class);
    // No field is bound for iv_expression; only its click goes to onExpressionClick.
    view = Utils.findRequiredView(source, R.id.iv_expression, "method 'onExpressionClick'");
    viewIvExpression = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExpressionClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedCommentView target = this.target;
    // target is cleared on the first call, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_comment_send = null;
    target.layout_comment = null;
    target.edt_comment_send = null;
    target.btn_comment_like = null;
    target.btn_comment_send = null;
    target.layout_expression = null;

    viewEdtCommentSend.setOnClickListener(null);
    viewEdtCommentSend = null;
    viewBtnCommentSend.setOnClickListener(null);
    viewBtnCommentSend = null;
    viewIvExpression.setOnClickListener(null);
    viewIvExpression = null;
  }
}
