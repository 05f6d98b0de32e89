/*
 * Wires a BasePostFeedActivity to its views. The constructor finds each required view in source,
 * casts it and stores it in the activity's field, then attaches debounced click, focus and text
 * listeners that forward to the activity's handler methods. Every view that gets a listener is
 * also kept in a view* field, so unbind can detach it. unbind nulls the target's fields and
 * removes those listeners, and a second call throws. Several views share a handler:
 * rl_feed_record, rl_record_select and ll_record reach onRecordClick, and rl_topic,
 * rl_topic_select and ll_topic reach onTopicClick.
 */
package co.evterix.feed.activity.post;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.base.widget.TagFlowLayout;
import co.evterix.feed.R;

public class BasePostFeedActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here means the bindings are gone, and it blocks a second unbind.
   */
  private BasePostFeedActivity target;

  /**
   * Each view* field keeps a view that received a listener, so unbind can detach listeners even
   * from views the activity has no field for, such as tv_keep_draft or ll_friend.
   */
  private View viewTvPost;

  /**
   * Watchers are kept because removeTextChangedListener needs the same instance that was added.
   */
  private TextWatcher edtReleaseTextWatcher;

  private View viewEdtRelease;

  private TextWatcher edtTitleTextWatcher;

  private View viewEdtTitle;

  private View viewRlFeedRecord;

  private View viewRlRecordSelect;

  private View viewLlPrivate;

  private View viewLlLocation;

  private View viewRlTopic;

  private View viewRlTopicSelect;

  private View viewTvDeleteTopic;

  private View viewIvPostFeedGuide;

  private View viewTvKeepDraft;

  private View viewTvFeedRecordDelete;

  private View viewRlShareSelect;

  private View viewLlTopic;

  private View viewLlFriend;

  private View viewLlRecord;

  private View viewBtnCloseGuide;

  @UiThread
  public BasePostFeedActivity_ViewBinding(BasePostFeedActivity target) {
    // Searches from the window's decor view, so any id in the activity's content can be found. It
    // must run after the activity's layout is set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BasePostFeedActivity_ViewBinding(final BasePostFeedActivity target, View source) {
    // The anonymous listeners below capture the final target parameter, not this field. Nulling
    // the field in unbind therefore does not stop them, so unbind must remove them itself.
    this.target = target;

    View view;
    // findRequiredViewAsType is used for views that only fill a field. Views that also get a
    // listener go through findRequiredView and castView, so the raw view can be kept in a view*
    // field.
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_post, "field 'tv_post' and method 'onPostClick'");
    target.tv_post = Utils.castView(view, R.id.tv_post, "field 'tv_post'", TextView.class);
    viewTvPost = view;
    // ButterKnife's debouncing listener drops taps that arrive in rapid succession, so a quick
    // double tap calls onPostClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPostClick();
      }
    });
    target.layout_ext = Utils.findRequiredViewAsType(source, R.id.layout_ext, "field 'layout_ext'", ViewGroup.class);
    // edt_release gets two listeners, a text watcher and a focus listener, and both forward to the
    // activity.
    view = Utils.findRequiredView(source, R.id.edt_release, "field 'edt_release', method 'onMemoFocusChange', and method 'onMemoTextChanged'");
    target.edt_release = Utils.castView(view, R.id.edt_release, "field 'edt_release'", EditText.class);
    viewEdtRelease = view;
    // Only onTextChanged forwards, passing its four arguments unchanged; the before and after
    // callbacks do nothing.
    edtReleaseTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onMemoTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(edtReleaseTextWatcher);
    // Focus changes go to onMemoFocusChange with the view and whether it now has focus.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onMemoFocusChange(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_title, "field 'edt_title', method 'onTitleChange', and method 'onTitleChanged'");
    target.edt_title = Utils.castView(view, R.id.edt_title, "field 'edt_title'", EditText.class);
    viewEdtTitle = view;
    // One watcher serves two handlers: each edit calls onTitleChange and then onTitleChanged with
    // the same arguments.
    edtTitleTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTitleChange(p0, p1, p2, p3);
        target.onTitleChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(edtTitleTextWatcher);
    target.tv_title_count = Utils.findRequiredViewAsType(source, R.id.tv_title_count, "field 'tv_title_count'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.rv_images = Utils.findRequiredViewAsType(source, R.id.rv_images, "field 'rv_images'", RecyclerView.class);
    target.iv_feed_record = Utils.findRequiredViewAsType(source, R.id.iv_feed_record, "field 'iv_feed_record'", ImageView.class);
    // rl_feed_record, rl_record_select and ll_record all lead to onRecordClick, and each passes
    // the tapped view, so the handler receives which one was used.
    view = Utils.findRequiredView(source, R.id.rl_feed_record, "field 'rl_feed_record' and method 'onRecordClick'");
    target.rl_feed_record = Utils.castView(view, R.id.rl_feed_record, "field 'rl_feed_record'", ViewGroup.class);
    viewRlFeedRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecordClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_record_select, "field 'rl_record_select' and method 'onRecordClick'");
    target.rl_record_select = Utils.castView(view, R.id.rl_record_select, "field 'rl_record_select'", ViewGroup.class);
    viewRlRecordSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecordClick(p0);
      }
    });
    target.tv_feed_record = Utils.findRequiredViewAsType(source, R.id.tv_feed_record, "field 'tv_feed_record'", TextView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    // onPrivateClick receives the tapped view, while onLocationClick below takes no argument.
    view = Utils.findRequiredView(source, R.id.ll_private, "field 'll_private' and method 'onPrivateClick'");
    target.ll_private = Utils.castView(view, R.id.ll_private, "field 'll_private'", LinearLayout.class);
    viewLlPrivate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrivateClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_location, "field 'll_location' and method 'onLocationClick'");
    target.ll_location = Utils.castView(view, R.id.ll_location, "field 'll_location'", ViewGroup.class);
    viewLlLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocationClick();
      }
    });
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    target.taglayout_location = Utils.findRequiredViewAsType(source, R.id.taglayout_location, "field 'taglayout_location'", TagFlowLayout.class);
    target.iv_private = Utils.findRequiredViewAsType(source, R.id.iv_private, "field 'iv_private'", ImageView.class);
    target.tv_private = Utils.findRequiredViewAsType(source, R.id.tv_private, "field 'tv_private'", TextView.class);
    // divider is stored as a plain View with no cast.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.tv_topic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tv_topic'", TextView.class);
    // rl_topic, rl_topic_select and ll_topic all call onTopicClick, which takes no argument, so
    // the handler cannot tell the three taps apart.
    view = Utils.findRequiredView(source, R.id.rl_topic, "field 'rl_topic' and method 'onTopicClick'");
    target.rl_topic = Utils.castView(view, R.id.rl_topic, "field 'rl_topic'", ViewGroup.class);
    viewRlTopic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopicClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_topic_select, "field 'rl_topic_select' and method 'onTopicClick'");
    target.rl_topic_select = Utils.castView(view, R.id.rl_topic_select, "field 'rl_topic_select'", ViewGroup.class);
    viewRlTopicSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopicClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete_topic, "field 'tv_delete_topic' and method 'onDeleteTopic'");
    target.tv_delete_topic = Utils.castView(view, R.id.tv_delete_topic, "field 'tv_delete_topic'", TextView.class);
    viewTvDeleteTopic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteTopic(p0);
      }
    });
    // The field is named btnPostFeedGuide but bound to the iv_post_feed_guide id; the quoted text
    // only labels the error raised when the lookup fails.
    view = Utils.findRequiredView(source, R.id.iv_post_feed_guide, "field 'btnPostFeedGuide' and method 'postFeedGuide'");
    target.btnPostFeedGuide = Utils.castView(view, R.id.iv_post_feed_guide, "field 'btnPostFeedGuide'", ImageView.class);
    viewIvPostFeedGuide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.postFeedGuide();
      }
    });
    target.cb_share_select = Utils.findRequiredViewAsType(source, R.id.cb_share_select, "field 'cb_share_select'", CheckBox.class);
    target.ll_add_share_guide = Utils.findRequiredViewAsType(source, R.id.ll_add_share_guide, "field 'll_add_share_guide'", LinearLayout.class);
    target.tip_nearby_feed = Utils.findRequiredViewAsType(source, R.id.tip_nearby_feed, "field 'tip_nearby_feed'", TextView.class);
    // From here on, views carry only a handler: no activity field is set, and each view is held
    // only in its view* field for unbind.
    view = Utils.findRequiredView(source, R.id.tv_keep_draft, "method 'onKeepDraftClick'");
    viewTvKeepDraft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKeepDraftClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feed_record_delete, "method 'onRecordDeleteClick'");
    viewTvFeedRecordDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecordDeleteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share_select, "method 'onCheckShareClick'");
    viewRlShareSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckShareClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_topic, "method 'onTopicClick'");
    viewLlTopic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopicClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_friend, "method 'onFriendClick'");
    viewLlFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFriendClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_record, "method 'onRecordClick'");
    viewLlRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecordClick(p0);
      }
    });
    // This is the last listener wired; each listener set in this constructor has a matching
    // removal in unbind.
    view = Utils.findRequiredView(source, R.id.btn_close_guide, "method 'closeShareGuide'");
    viewBtnCloseGuide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeShareGuide();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BasePostFeedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above rejects any later call.
    this.target = null;

    // Nulling every bound field drops the activity's references to the view tree; activity code
    // that runs after unbind sees null views.
    target.rl_root = null;
    target.tv_post = null;
    target.layout_ext = null;
    target.edt_release = null;
    target.edt_title = null;
    target.tv_title_count = null;
    target.tv_count = null;
    target.rv_images = null;
    target.iv_feed_record = null;
    target.rl_feed_record = null;
    target.rl_record_select = null;
    target.tv_feed_record = null;
    target.ll_bottom = null;
    target.tv_location = null;
    target.ll_private = null;
    target.ll_location = null;
    target.ivLocation = null;
    target.taglayout_location = null;
    target.iv_private = null;
    target.tv_private = null;
    target.divider = null;
    target.tv_topic = null;
    target.rl_topic = null;
    target.rl_topic_select = null;
    target.tv_delete_topic = null;
    target.btnPostFeedGuide = null;
    target.cb_share_select = null;
    target.ll_add_share_guide = null;
    target.tip_nearby_feed = null;

    // The listeners themselves are removed, not just the references, because they still reach the
    // activity through the captured target.
    viewTvPost.setOnClickListener(null);
    viewTvPost = null;
    ((TextView) viewEdtRelease).removeTextChangedListener(edtReleaseTextWatcher);
    // The watcher is removed using the instance stored at bind time, and the focus listener is
    // cleared as well, undoing both listeners added to edt_release.
    edtReleaseTextWatcher = null;
    viewEdtRelease.setOnFocusChangeListener(null);
    viewEdtRelease = null;
    ((TextView) viewEdtTitle).removeTextChangedListener(edtTitleTextWatcher);
    edtTitleTextWatcher = null;
    // edt_title received only a watcher, so no focus listener needs clearing before its reference
    // is dropped.
    viewEdtTitle = null;
    viewRlFeedRecord.setOnClickListener(null);
    viewRlFeedRecord = null;
    viewRlRecordSelect.setOnClickListener(null);
    viewRlRecordSelect = null;
    viewLlPrivate.setOnClickListener(null);
    viewLlPrivate = null;
    viewLlLocation.setOnClickListener(null);
    viewLlLocation = null;
    viewRlTopic.setOnClickListener(null);
    viewRlTopic = null;
    viewRlTopicSelect.setOnClickListener(null);
    viewRlTopicSelect = null;
    viewTvDeleteTopic.setOnClickListener(null);
    viewTvDeleteTopic = null;
    viewIvPostFeedGuide.setOnClickListener(null);
    viewIvPostFeedGuide = null;
    viewTvKeepDraft.setOnClickListener(null);
    viewTvKeepDraft = null;
    viewTvFeedRecordDelete.setOnClickListener(null);
    viewTvFeedRecordDelete = null;
    viewRlShareSelect.setOnClickListener(null);
    viewRlShareSelect = null;
    viewLlTopic.setOnClickListener(null);
    viewLlTopic = null;
    viewLlFriend.setOnClickListener(null);
    viewLlFriend = null;
    viewLlRecord.setOnClickListener(null);
    viewLlRecord = null;
    viewBtnCloseGuide.setOnClickListener(null);
    viewBtnCloseGuide = null;
  }
}
