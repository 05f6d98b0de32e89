/*
 * Binds the share screen's views and click handlers for ButterKnife. The constructor looks up each
 * required view by id in the source view, stores it in the activity's public field, and sets
 * listeners that forward clicks and title edits to the activity's handlers. It keeps its own
 * references to the views that got listeners so unbind can take them off again. unbind works only
 * once: it nulls the activity's view fields, removes every listener, and throws if called a second
 * time.
 */
package co.evterix.feed.activity.post;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.feed.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class ShareRichMediaActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first by unbind; a null value is how a second unbind is
   * detected.
   */
  private ShareRichMediaActivity target;

  /**
   * Kept so unbind can remove titleTextWatcher from the same view.
   */
  private View titleView;

  private TextWatcher titleTextWatcher;

  private View topicView;

  private View topicSelectView;

  private View keepDraftView;

  private View postView;

  private View privateView;

  @UiThread
  public ShareRichMediaActivity_ViewBinding(ShareRichMediaActivity target) {
    // Uses the window's decor view as the root, so every id below is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareRichMediaActivity_ViewBinding(final ShareRichMediaActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw, naming the field in the message, when the
    // id is missing from the layout or the view has another type.
    target.iv_share_ico = Utils.findRequiredViewAsType(source, R.id.iv_share_ico, "field 'iv_share_ico'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.edt_title, "field 'edt_title' and method 'onTitleChange'");
    target.edt_title = Utils.castView(view, R.id.edt_title, "field 'edt_title'", EditText.class);
    titleView = view;
    // Forwards only onTextChanged, so the title counter updates on each edit while the other two
    // callbacks do nothing.
    titleTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTitleChange(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(titleTextWatcher);
    target.editText_memo = Utils.findRequiredViewAsType(source, R.id.edt_memo, "field 'editText_memo'", EditText.class);
    target.tv_title_count = Utils.findRequiredViewAsType(source, R.id.tv_title_count, "field 'tv_title_count'", TextView.class);
    target.tv_link_title = Utils.findRequiredViewAsType(source, R.id.tv_link_title, "field 'tv_link_title'", TextView.class);
    target.tv_link_content = Utils.findRequiredViewAsType(source, R.id.tv_link_content, "field 'tv_link_content'", TextView.class);
    target.tv_fixed = Utils.findRequiredViewAsType(source, R.id.tv_fixed, "field 'tv_fixed'", TextView.class);
    target.tv_private = Utils.findRequiredViewAsType(source, R.id.tv_private, "field 'tv_private'", TextView.class);
    target.iv_private = Utils.findRequiredViewAsType(source, R.id.iv_private, "field 'iv_private'", ImageView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_topic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tv_topic'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_topic, "field 'rl_topic' and method 'onTopicClick'");
    target.rl_topic = Utils.castView(view, R.id.rl_topic, "field 'rl_topic'", ViewGroup.class);
    topicView = view;
    // Both topic rows call onTopicClick, so the picker opens from the chip and from the empty
    // selector alike.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopicClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_topic_select, "field 'rl_topic_select' and method 'onTopicClick'");
    target.rl_topic_select = Utils.castView(view, R.id.rl_topic_select, "field 'rl_topic_select'", ViewGroup.class);
    topicSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopicClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_keep_draft, "method 'onKeepDraftClick'");
    keepDraftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKeepDraftClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_post, "method 'onPostClick'");
    postView = view;
    // Clicks go through DebouncingOnClickListener, so taps in quick succession on the post button
    // cause one onPostClick, not several.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPostClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_private, "method 'onPrivateSetting'");
    privateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrivateSetting(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete_topic, "method 'onDeleteTopic'");
    deleteTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteTopic(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is nulled so the cleanup below still reaches the
    // activity.
    ShareRichMediaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_share_ico = null;
    target.edt_title = null;
    target.editText_memo = null;
    target.tv_title_count = null;
    target.tv_link_title = null;
    target.tv_link_content = null;
    target.tv_fixed = null;
    target.tv_private = null;
    target.iv_private = null;
    target.tv_count = null;
    target.tv_topic = null;
    target.rl_topic = null;
    target.rl_topic_select = null;

    ((TextView) titleView).removeTextChangedListener(titleTextWatcher);
    titleTextWatcher = null;
    titleView = null;
    topicView.setOnClickListener(null);
    topicView = null;
    topicSelectView.setOnClickListener(null);
    topicSelectView = null;
    keepDraftView.setOnClickListener(null);
    keepDraftView = null;
    postView.setOnClickListener(null);
    postView = null;
    privateView.setOnClickListener(null);
    privateView = null;
    deleteTopicView.setOnClickListener(null);
    deleteTopicView = null;
  }

  /**
   * Declared after the methods; the constructor sets it and unbind clears it like the other
   * listener views.
   */
  private View deleteTopicView;
}
