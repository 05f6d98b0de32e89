/*
 * Connects a UserHeaderVH to the views of its header layout. The constructor looks up each
 * required view by id under the given source view, stores it in the matching field on the target,
 * and attaches click or long-click listeners that forward to the target's handler methods. Views
 * that carry listeners are also kept in this object's own fields. That lets unbind() detach those
 * listeners and drop every reference, after which a second unbind is refused.
 */
package co.evterix.middleware.activity.user;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.base.widget.VipUserNickNameView;
import co.evterix.middleware.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class UserHeaderVH_ViewBinding implements Unbinder {
  /**
   * Holds the bound object until unbind() and is null afterwards, which is how a repeated unbind
   * is detected.
   */
  private UserHeaderVH target;

  /**
   * Each view field here keeps a view that received a listener, so unbind() can clear it without
   * looking it up again; views bound only into a target field are not kept.
   */
  private View viewTopicGreatgod;

  private View viewTopicGodComment;

  private View viewAvatar;

  private View viewEditProfile;

  private View viewChat;

  private View viewFollow;

  private View viewGreatPerson;

  private View viewFollowCount;

  private View viewFansCount;

  private View viewDistance;

  private View viewVipContent;

  private View viewHead;

  /**
   * Each lookup fails if the id is missing under source, and the quoted description names the
   * field and handlers in that error. Typed lookups also fail if the view is not of the requested
   * class. A view that both fills a field and takes a listener is fetched once, cast into the
   * target field, remembered here, then wired.
   */
  @UiThread
  public UserHeaderVH_ViewBinding(final UserHeaderVH target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", VipUserNickNameView.class);
    target.iv_gender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'iv_gender'", ImageView.class);
    target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
    View view;
    // The shared local is reused for each wired view in turn, so each view must be saved into its
    // own field before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.tv_topic_greatgod, "field 'tv_topic_greatgod' and method 'onTopicGreatgod'");
    target.tv_topic_greatgod = Utils.castView(view, R.id.tv_topic_greatgod, "field 'tv_topic_greatgod'", TextView.class);
    viewTopicGreatgod = view;
    // Debouncing listeners drop a click that arrives right after another, which keeps handlers
    // such as chat or follow from firing twice on a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopicGreatgod(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_topic_god_comment, "field 'tv_topic_god_comment' and method 'onTopicGodComment'");
    target.tv_topic_god_comment = Utils.castView(view, R.id.tv_topic_god_comment, "field 'tv_topic_god_comment'", TextView.class);
    viewTopicGodComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopicGodComment(p0);
      }
    });
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.tv_vip_content = Utils.findRequiredViewAsType(source, R.id.tv_vip_content, "field 'tv_vip_content'", TextView.class);
    target.layout_vip_content = Utils.findRequiredViewAsType(source, R.id.layout_vip_content, "field 'layout_vip_content'", ViewGroup.class);
    target.tv_follow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tv_follow'", TextView.class);
    target.tv_fans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tv_fans'", TextView.class);
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    // The avatar gets two handlers: a normal click goes to onAvatar, a long press to onDeviceLook.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar', method 'onAvatar', and method 'onDeviceLook'");
    target.iv_avatar = Utils.castView(view, R.id.iv_avatar, "field 'iv_avatar'", SimpleDraweeView.class);
    viewAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatar(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // The handler's boolean is passed straight back. True marks the long press consumed, so no
        // click follows on release; false lets the normal click run as well.
        return target.onDeviceLook(p0);
      }
    });
    target.layout_cover = Utils.findRequiredViewAsType(source, R.id.layout_cover, "field 'layout_cover'", ViewGroup.class);
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", SimpleDraweeView.class);
    target.view_cover_mask = Utils.findRequiredView(source, R.id.view_cover_mask, "field 'view_cover_mask'");
    target.layout_follow = Utils.findRequiredViewAsType(source, R.id.layout_follow, "field 'layout_follow'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.layout_edit_profile, "field 'layout_edit_profile' and method 'onEditProfile'");
    target.layout_edit_profile = Utils.castView(view, R.id.layout_edit_profile, "field 'layout_edit_profile'", ViewGroup.class);
    viewEditProfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditProfile(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_chat, "field 'btn_chat' and method 'onChat'");
    target.btn_chat = Utils.castView(view, R.id.btn_chat, "field 'btn_chat'", Button.class);
    viewChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChat(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_follow, "field 'btn_follow' and method 'onFollow'");
    target.btn_follow = Utils.castView(view, R.id.btn_follow, "field 'btn_follow'", Button.class);
    viewFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFollow(p0);
      }
    });
    target.view_mask = Utils.findRequiredView(source, R.id.view_mask, "field 'view_mask'");
    target.layout_crew = Utils.findRequiredViewAsType(source, R.id.layout_crew, "field 'layout_crew'", ViewGroup.class);
    target.view_divider = Utils.findRequiredView(source, R.id.view_divider, "field 'view_divider'");
    view = Utils.findRequiredView(source, R.id.tv_great_person, "field 'tv_great_person' and method 'onGreatPerson'");
    target.tv_great_person = Utils.castView(view, R.id.tv_great_person, "field 'tv_great_person'", TextView.class);
    viewGreatPerson = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGreatPerson(p0);
      }
    });
    target.iv_adidas = Utils.findRequiredViewAsType(source, R.id.iv_adidas, "field 'iv_adidas'", ImageView.class);
    // These containers are wired only to handlers and have no target field of their own; they
    // reappear in the layouts array at the end.
    view = Utils.findRequiredView(source, R.id.layout_follow_count, "method 'onFollowCount'");
    viewFollowCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFollowCount(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_fans_count, "method 'onFansCount'");
    viewFansCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFansCount(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_distance, "method 'onDistance'");
    viewDistance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDistance(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_vip_content, "method 'onVipContent'");
    viewVipContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVipContent(p0);
      }
    });
    // A click on the head container itself goes to onChangeCover; a click on a child that handles
    // its own click does not reach it.
    view = Utils.findRequiredView(source, R.id.layout_head, "method 'onChangeCover'");
    viewHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeCover(p0);
      }
    });
    // The array is built from the same three containers, in the order distance, follow count, fans
    // count. Each lookup is required, so a missing one fails before filtering and the array always
    // ends with three entries.
    target.layouts = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.layout_distance, "field 'layouts'", ViewGroup.class), Utils.findRequiredViewAsType(source, R.id.layout_follow_count, "field 'layouts'", ViewGroup.class), Utils.findRequiredViewAsType(source, R.id.layout_fans_count, "field 'layouts'", ViewGroup.class));
  }

  /**
   * May run only once per binding; a second call throws IllegalStateException. Overrides must call
   * this implementation.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserHeaderVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so the guard above catches a repeat even if a
    // later step throws.
    this.target = null;

    // Nulling the target's fields stops it from holding on to views of a layout that may be
    // discarded.
    target.tv_name = null;
    target.iv_gender = null;
    target.tv_level = null;
    target.tv_topic_greatgod = null;
    target.tv_topic_god_comment = null;
    target.tv_location = null;
    target.tv_distance = null;
    target.tv_desc = null;
    target.tv_vip_content = null;
    target.layout_vip_content = null;
    target.tv_follow = null;
    target.tv_fans = null;
    target.iv_vip = null;
    target.iv_avatar = null;
    target.layout_cover = null;
    target.iv_cover = null;
    target.view_cover_mask = null;
    target.layout_follow = null;
    target.layout_edit_profile = null;
    target.btn_chat = null;
    target.btn_follow = null;
    target.view_mask = null;
    target.layout_crew = null;
    target.view_divider = null;
    target.tv_great_person = null;
    target.iv_adidas = null;
    target.layouts = null;

    // Each anonymous listener captures the target, so while a view still holds one, the target
    // stays reachable through that view. The avatar needs both its click and long-click listeners
    // removed.
    viewTopicGreatgod.setOnClickListener(null);
    viewTopicGreatgod = null;
    viewTopicGodComment.setOnClickListener(null);
    viewTopicGodComment = null;
    viewAvatar.setOnClickListener(null);
    viewAvatar.setOnLongClickListener(null);
    viewAvatar = null;
    viewEditProfile.setOnClickListener(null);
    viewEditProfile = null;
    viewChat.setOnClickListener(null);
    viewChat = null;
    viewFollow.setOnClickListener(null);
    viewFollow = null;
    viewGreatPerson.setOnClickListener(null);
    viewGreatPerson = null;
    viewFollowCount.setOnClickListener(null);
    viewFollowCount = null;
    viewFansCount.setOnClickListener(null);
    viewFansCount = null;
    viewDistance.setOnClickListener(null);
    viewDistance = null;
    viewVipContent.setOnClickListener(null);
    viewVipContent = null;
    viewHead.setOnClickListener(null);
    viewHead = null;
  }
}
