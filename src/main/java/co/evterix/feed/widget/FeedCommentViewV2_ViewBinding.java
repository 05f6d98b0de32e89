/*
 * Connects FeedCommentViewV2's @BindView fields to views by id and routes their listeners to the
 * view's handler methods. ButterKnife.bind finds this class by name and passes the view as both
 * target and source. Each required lookup throws if its id is missing, and the description string
 * goes into that error. unbind clears the fields and the listeners it set, and it may run only
 * once.
 */
package co.evterix.feed.widget;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.feed.R;

public class FeedCommentViewV2_ViewBinding implements Unbinder {
  private FeedCommentViewV2 target;

  private View viewEditText;
  private TextWatcher viewEditTextTextWatcher;
  private View viewTextView;
  private View viewIvLike;
  private View viewTvCommentCount;
  private View viewIvShare;
  private View viewIvExpression;
  private View viewBtnSend;
  private View viewIvComment;

  @UiThread
  public FeedCommentViewV2_ViewBinding(FeedCommentViewV2 target) {
    // The view searches its own inflated children for every id.
    this(target, target);
  }

  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public FeedCommentViewV2_ViewBinding(final FeedCommentViewV2 target, View source) {
    this.target = target;

    View view;
    target.layout_edit = Utils.findRequiredViewAsType(source, R.id.layout_edit, "field 'layout_edit'", ViewGroup.class);
    target.layout_bottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layout_bottom'", ViewGroup.class);
    // One lookup serves the field and both the text and touch callbacks, so the same View is kept
    // in viewEditText for unbind.
    view = Utils.findRequiredView(source, R.id.editText, "field 'editText', method 'onEditTextChange', and method 'onEditTouch'");
    target.editText = Utils.castView(view, R.id.editText, "field 'editText'", FeedEditText.class);
    viewEditText = view;
    // Only onTextChanged is forwarded. The other two callbacks do nothing.
    viewEditTextTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onEditTextChange(s, start, before, count);
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEditTextTextWatcher);
    // The target's return value decides whether the edit text still gets the touch, since true
    // consumes it.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onEditTouch(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView, "field 'textView' and method 'onTextView'");
    target.textView = Utils.castView(view, R.id.textView, "field 'textView'", TextView.class);
    viewTextView = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable is posted to the main
    // thread. This sits on top of the view's own fast-click toast check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_like, "field 'iv_like' and method 'onLike'");
    target.iv_like = Utils.castView(view, R.id.iv_like, "field 'iv_like'", ImageView.class);
    viewIvLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLike(p0);
      }
    });
    target.tv_like_count = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'tv_like_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_comment_count, "field 'tv_comment_count' and method 'onCommentClick'");
    target.tv_comment_count = Utils.castView(view, R.id.tv_comment_count, "field 'tv_comment_count'", TextView.class);
    viewTvCommentCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommentClick(p0);
      }
    });
    target.layout_feed_info = Utils.findRequiredViewAsType(source, R.id.layout_feed_info, "field 'layout_feed_info'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'onShare'");
    target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", ImageView.class);
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShare(p0);
      }
    });
    target.layout_translationY = Utils.findRequiredViewAsType(source, R.id.layout_translationY, "field 'layout_translationY'", ViewGroup.class);
    target.layout_expression = Utils.findRequiredViewAsType(source, R.id.layout_expression, "field 'layout_expression'", FeedExpressionSelectorViewV2.class);
    view = Utils.findRequiredView(source, R.id.iv_expression, "field 'iv_expression' and method 'onExpression'");
    target.iv_expression = Utils.castView(view, R.id.iv_expression, "field 'iv_expression'", ImageView.class);
    viewIvExpression = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExpression(p0);
      }
    });
    // The send button gets only a click handler and has no field.
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'onSend'");
    viewBtnSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSend(p0);
      }
    });
    // Shares onCommentClick with tv_comment_count, so both views raise the same listener call.
    view = Utils.findRequiredView(source, R.id.iv_comment, "method 'onCommentClick'");
    viewIvComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommentClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedCommentViewV2 target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any handler on the view that touches these fields would meet null.
    target.layout_edit = null;
    target.layout_bottom = null;
    target.editText = null;
    target.textView = null;
    target.iv_like = null;
    target.tv_like_count = null;
    target.tv_comment_count = null;
    target.layout_feed_info = null;
    target.iv_share = null;
    target.layout_translationY = null;
    target.layout_expression = null;
    target.iv_expression = null;

    ((TextView) viewEditText).removeTextChangedListener(viewEditTextTextWatcher);
    viewEditTextTextWatcher = null;
    viewEditText.setOnTouchListener(null);
    viewEditText = null;
    viewTextView.setOnClickListener(null);
    viewTextView = null;
    viewIvLike.setOnClickListener(null);
    viewIvLike = null;
    viewTvCommentCount.setOnClickListener(null);
    viewTvCommentCount = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
    viewIvExpression.setOnClickListener(null);
    viewIvExpression = null;
    viewBtnSend.setOnClickListener(null);
    viewBtnSend = null;
    viewIvComment.setOnClickListener(null);
    viewIvComment = null;
  }
}
