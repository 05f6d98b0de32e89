/*
 * Base RecyclerView adapter for a feed's comments and their replies. It holds a mixed items list,
 * and subclasses handle adding and removing replies through addReply and removeReply. The
 * constructor registers the adapter on the default EventBus. From then on, delete, like, reply and
 * god-comment events whose feedId matches are applied to items on the main thread, until
 * unregisterEvents is called. The view holders draw a comment or reply through bind, check visitor
 * login and privacy before user actions, and report results to the CommentActionListener.
 * adapterType switches between detail behaviour (a detail-page route, smaller sub-reply avatars)
 * and owner behaviour (the more icon, delete and report options).
 */
package co.evterix.feed.activity.reply;

import android.content.Context;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import co.evterix.app.bean.User;
import co.evterix.app.helper.VisitorCheckHelper;
import co.evterix.app.lisenter.UserOnClickListener;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.base.privacy.FuncPrivacyHelper;
import co.evterix.base.widget.VipUserHeadViewV2;
import co.evterix.base.widget.VipUserNickNameView;
import co.evterix.base.widget.dialog.BasicIOSListDialog;
import co.evterix.feed.R;
import co.evterix.feed.bean.feed.Comment;
import co.evterix.feed.bean.feed.Reply;
import co.evterix.feed.bean.feed.ReplyUser;
import co.evterix.feed.widget.FeedReTextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.grouter.GRouter;
import com.thejoyrun.pullupswiperefreshlayout.FooterView;
import com.thejoyrun.pullupswiperefreshlayout.recycler.ListRecyclerViewAdapter;

import app.core.LoginUserHolder;
import app.middleware.provider.ProviderRegistry;
import app.middleware.provider.UserService2;
import app.util2.TimeFormatter;
import app.util2.ResourceUtils;
import app.util2.ClipboardHelper;
import app.util2.UrlParamsBuilder;
import app.util2.ScreenUtils;
import shared.core.base.util.click.ClickFilterUtil;
import app.base.feed.event.DeleteReplyEvent;
import app.base.feed.event.LikeCommentEvent;
import app.base.feed.event.ReplyEvent;
import app.base.feed.event.SendGodCommentEvent;
import app.base.feed.util.FeedContentSpanHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseCommentReplyAdapter extends ListRecyclerViewAdapter<BaseCommentReplyAdapter.VH, FooterView> {

    /**
     * These values are the ones tested in adapterType, which the constructor sets.
     */
    public static final int TYPE_DETAIL = 0;
    public static final int TYPE_OWNER = 1;
    public int adapterType;

    /**
     * Incoming events are matched against this value. It is 0 until setFeedId is called.
     */
    public long feedId;

    public CommentActionListener listener;
    public int showMode = 2;
    /**
     * May hold several kinds of entries. The update methods act only on Comment instances; getItem
     * and getListCount read this list directly.
     */
    public List<Object> items;

    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getListCount() {
        return items.size();
    }

    public BaseCommentReplyAdapter(Context context, int type) {
        super(context);
        items = new ArrayList<>();
        adapterType = type;
        // Registering here keeps the adapter subscribed, and reachable from the bus, until
        // unregisterEvents is called.
        EventBus.getDefault().register(this);
    }

    /**
     * 给评论点赞
     */
    public void updateCommentLike(long commentId, boolean isLiked) {
        // Scans in order and stops at the first Comment whose id matches. If none matches, nothing
        // changes and no redraw happens.
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            if (item instanceof Comment) {
                Comment comment = (Comment) item;
                if (comment.getCommentId() == commentId) {
                    comment.setLiked(isLiked ? 1 : 0);
                    // The stored count moves by one in the liked direction. For example, a count
                    // of 5 becomes 6 with the flag set to 1 when liked, and 4 with the flag set to
                    // 0 when unliked.
                    comment.setLikeCount(comment.getLikeCount() + (isLiked ? 1 : -1));
                    notifyItemChanged(i);
                    return;
                }
            }
        }
    }

    public void unregisterEvents() {
        // Any exception from unregistering is printed and swallowed, so callers need no guard.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 送神评论
     */
    public void updateSendGodComment(long commentId, int status) {
        // Same first-match scan as updateCommentLike. The status is stored as given:
        // updateGodCommentLabel reads 1 as sent and any other value as not sent.
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            if (item instanceof Comment) {
                Comment comment = (Comment) item;
                if (comment.getCommentId() == commentId) {
                    comment.setSendGodComment(status);
                    notifyItemChanged(i);
                    return;
                }
            }
        }
    }

    public void setFeedId(long feedId) {
        this.feedId = feedId;
    }

    public abstract void addReply(long commentId, Reply reply);

    public abstract void removeReply(long commentId, long replyId);

    /**
     * 删除回复事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteReplyEvent(DeleteReplyEvent event) {
        // Events for other feeds are ignored, so several screens can share the bus.
        if (event.getFeedId() != feedId) {
            return;
        }

        removeReply(event.getCommentId(), event.getReplyId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLikeCommentEvent(LikeCommentEvent event) {
        if (event.getFeedId() != feedId) {
            return;
        }

        updateCommentLike(event.getCommentId(), event.isLiked());
    }

    /**
     * 添加回复事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReplyEvent(ReplyEvent event) {
        if (event.getFeedId() != feedId) {
            return;
        }

        addReply(event.getCommentId(), event.getReply());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendGodComment(SendGodCommentEvent event) {
        if (event.getFeedId() != feedId) {
            return;
        }

        String action;
        // Only status 1 maps to the already-sent label for analytics. Any other value maps to the
        // send label.
        if (event.getSendStatus() == 1) {
            action = "已送神评论";
        } else {
            action = "送神评论";
        }
        // The click is recorded before the matching item is updated and redrawn.
        new AnalyticsManager.Builder()
                .property("click_element_name", "动态详情页-送神评")
                .property("click_status", action)
                .buildTrackV2("feed_click");
        updateSendGodComment(event.getCommentId(), event.getSendStatus());
    }

    /**
     * 设置列表数据源
     */
    public void setItems(List<Object> items) {
        // Keeps the caller's list object itself rather than a copy, so later changes the caller
        // makes to it show up here. Every row is redrawn.
        this.items = items;
        notifyDataSetChanged();
    }

    public void setListener(CommentActionListener listener) {
        this.listener = listener;
    }

    public CommentActionListener getListener() {
        return listener;
    }

    /**
     * Holder for a top-level comment. Each handler reads comment, so bindComment must run before
     * any click can be handled.
     */
    public class CommentVH extends BaseCommentReplayVH {

        public Comment comment;

        public CommentVH(ViewGroup parent) {
            super(parent);
        }

        public void bindComment(Comment comment, boolean showLine) {
            this.comment = comment;
            // Reply count 0 and view type 0 (main) give this row zero indent, a 32dp avatar, no
            // see-more link, and a god-comment button when the comment is liked.
            bind(comment.getUser(), comment.getToUser(), comment.getContent(), comment.isLikedComment(), comment.getLikeCount(), 0, comment.getCommentTime(), comment.isGodComment(), comment.isSendGodComment(),0);

            if (showLine) {
                view_line.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the divider's space, so rows with and without a line have the
                // same height.
                view_line.setVisibility(View.INVISIBLE);
            }
        }

        @OnClick({R.id.layout_like})
        public void onLike(View view) {
            // Each handler here stops when the visitor check returns true or the privacy check
            // returns false, before doing anything else.
            if (VisitorCheckHelper.checkVisitorLogin(view.getContext())) {
                return;
            }
            if (!FuncPrivacyHelper.checkFuncPrivacyDialog(view.getContext(), "func_feed")) {
                return;
            }
            // 点击过快时提示
            if (ClickFilterUtil.isFastClick(view.hashCode())) {
                Toast.makeText(view.getContext(), "你点太快了", Toast.LENGTH_SHORT).show();
                return;
            }

            if (listener != null) {
                // Passes the opposite of the current state, so a liked comment asks for an unlike.
                // The like count shown here changes only when a LikeCommentEvent reaches
                // updateCommentLike.
                listener.onLikeClick(!comment.isLikedComment(), comment, feedId);
            }
        }


        @OnClick(R.id.tv_god_comment)
        public void onGiveGodComment(View view) {
            if (VisitorCheckHelper.checkVisitorLogin(view.getContext())) {
                return;
            }

            if (!FuncPrivacyHelper.checkFuncPrivacyDialog(view.getContext(), "func_feed")) {
                return;
            }

            if (ClickFilterUtil.isFastClick(view.hashCode())) {
                Toast.makeText(view.getContext(), "你点太快了", Toast.LENGTH_SHORT).show();
                return;
            }

            if (listener != null) {
                // Type 1 asks to send when the stored status is 0. Any other status, such as 1,
                // gives type 2.
                int type = comment.isSendGodComment() == 0 ? 1 : 2;
                listener.onGodCommentRequested(feedId, comment.getCommentId(), type);
            }
        }

        @OnClick({R.id.itemView, R.id.tv_memo})
        public void onItemClick(View v) {
            if (VisitorCheckHelper.checkVisitorLogin(v.getContext())) {
                return;
            }

            if (!FuncPrivacyHelper.checkFuncPrivacyDialog(v.getContext(), "func_feed")) {
                return;
            }

            // Detail adapters open the comment detail route with the feed and comment ids and the
            // input box shown. Owner adapters pass the reply request to the listener with type 0.
            if (adapterType == TYPE_DETAIL) {
                //路由跳转到评论详情页面
                UserService2 userService = ProviderRegistry.getUser();
                // This extra privacy check through the user service runs only on the detail path.
                if (!userService.isPrivacyAllowed(v.getContext())) {
                    return;
                }

                UrlParamsBuilder builder = new UrlParamsBuilder()
                        .put("fid", feedId)
                        .put("commentId", comment.getCommentId())
                        .put("is_show_input", Boolean.TRUE);
                GRouter.getInstance().startActivity(v.getContext(), "priradex://comment_detail?" + builder.build());
            } else {
                if (listener != null) {
                    listener.onReplyClick(comment.getCommentId(), feedId, 0, comment.getUser());
                }
            }

        }

        @OnLongClick({R.id.itemView, R.id.tv_memo})
        public boolean onLongClick(View v) {
            // showCommentMenu returns true on every path, so a long press is always consumed and
            // no click follows it.
            return showCommentMenu(v, comment, null);
        }

        @OnClick(R.id.iv_more)
        public void onMore(View v) {
            if (VisitorCheckHelper.checkVisitorLogin(v.getContext())) {
                return;
            }

            if (!FuncPrivacyHelper.checkFuncPrivacyDialog(v.getContext(), "func_feed")) {
                return;
            }

            // A null reply makes the menu act on the comment itself.
            showMoreMenu(v, comment, null);
        }
    }

    /**
     * Holder shared by comment and reply rows. It inflates the row layout, binds the annotated
     * fields, and draws a row through bind.
     */
    public class BaseCommentReplayVH extends VH {
        /**
         * viewType values taken by bind: a main comment row or a sub reply row.
         */
        public static final int VIEW_TYPE_MAIN = 0;
        public static final int VIEW_TYPE_SUB = 1;
        @BindView(R.id.iv_avatar)
        public VipUserHeadViewV2 iv_avatar;
        @BindView(R.id.tv_name)
        public VipUserNickNameView tv_name;
        @BindView(R.id.tv_creator)
        public TextView tv_creator;
        @BindView(R.id.iv_like)
        public ImageView iv_like;
        @BindView(R.id.tv_like_count)
        public TextView tv_like_count;
        @BindView(R.id.tv_memo)
        public FeedReTextView tv_memo;
        @BindView(R.id.tv_time)
        public TextView tv_time;
        @BindView(R.id.tv_see_more)
        public TextView tv_see_more;

        @BindView(R.id.iv_more)
        public ImageView iv_more;
        @BindView(R.id.view_line)
        public View view_line;

        @BindView(R.id.tv_god_comment)
        public TextView tv_god_comment;

        @BindView(R.id.iv_god_comment_label)
        public ImageView iv_god_comment_label;



        /**
         * Set by bind and read by onUserClick for the uid it opens.
         */
        public User user;

        public BaseCommentReplayVH(@NonNull ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed_comment_list_comment_reply, parent, false));
            // Binding must come before the use of tv_memo below, because it fills the annotated
            // fields and their click handlers.
            ButterKnife.bind(this, itemView);

            tv_memo.setSpanPressedColor(ResourceUtils.getColor(R.color.white_tran_text));
            // The more icon is made visible only for owner adapters. Otherwise it keeps the
            // layout's own visibility.
            if (adapterType == TYPE_OWNER) {
                iv_more.setVisibility(View.VISIBLE);
            }
        }

        @OnClick({R.id.iv_avatar, R.id.tv_name})
        public void onUserClick(View view) {
            new UserOnClickListener(user.getUid()).onClick(view);
        }

        public int dpToPx(float f) {
            return ScreenUtils.dpToPx(f);
        }

        public boolean isAuthor(ReplyUser replyuser) {
            return replyuser.isAuthor() == 1;
        }

        /**
         * Fills one row. The avatar is 22dp for a sub reply in a detail adapter and 32dp
         * otherwise. replyCount controls the see-more link, and the like and god-comment flags
         * control the like icon and labels.
         */
        public void bind(ReplyUser user, User toUser, String content, boolean isLiked, int likeCount, int replyCount, int replyTime, int isGodComment, int isSendGodComment, int viewType) {
            this.user = user;
            int headWidth;
            if (viewType == VIEW_TYPE_SUB && adapterType == TYPE_DETAIL) {// 动态详情页面的子评论需要小一点
                headWidth = dpToPx(22);
            } else {
                headWidth = dpToPx(32);
            }

            user.getName();
            // Width and height get the same value, so the avatar stays square at the size that
            // setUser also receives.
            iv_avatar.getLayoutParams().width = headWidth;
            iv_avatar.getLayoutParams().height = headWidth;

            iv_avatar.setUser(user, headWidth);
            tv_name.setUser(this.user, ScreenUtils.dpToPx(14));

            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
            // For example, a sub reply in a detail adapter is indented 40dp. A main row, or any
            // row in an owner adapter, gets 0.
            if (viewType == VIEW_TYPE_MAIN || adapterType == TYPE_OWNER) {
                layoutParams.leftMargin = dpToPx(0);
            } else {
                layoutParams.leftMargin = dpToPx(40);
            }
            if (isAuthor(user)) {
                tv_creator.setVisibility(View.VISIBLE);
            } else {
                tv_creator.setVisibility(View.GONE);
            }

            // The not-liked branch also hides the god-comment button. updateGodCommentLabel then
            // sets that button's visibility again by its own rule.
            if (isLiked) {
                iv_like.setImageResource(R.drawable.icon_feed_liked);
            } else {
                iv_like.setImageResource(R.drawable.icon_feed_detail_like);
                tv_god_comment.setVisibility(View.GONE);
            }
            updateGodCommentLabel(isLiked, isGodComment, isSendGodComment, viewType);
            // The count is written even when it is zero, but a zero count is hidden. For example,
            // 0 gives GONE and 3 shows "3".
            tv_like_count.setText(String.valueOf(likeCount));
            if (likeCount > 0) {
                tv_like_count.setVisibility(View.VISIBLE);
            } else {
                tv_like_count.setVisibility(View.GONE);
            }

            // The memo's text size is passed in so that spans built from the content and toUser
            // match the surrounding text.
            Spannable stringCotent = FeedContentSpanHelper.buildContentSpan(content, toUser, tv_memo.getTextSize(), "");
            tv_memo.setText(stringCotent);

            String timeString = TimeFormatter.format(replyTime);

            tv_time.setText(timeString);

            // The see-more link appears only for sub rows with replies, using the count in the
            // string. bindComment passes 0 and main, so comment rows never show it.
            if (viewType == VIEW_TYPE_SUB && replyCount > 0) {
                tv_see_more.setVisibility(View.VISIBLE);
                tv_see_more.setText(ResourceUtils.getString(R.string.feed_comment_all_n_replies, replyCount));
            } else {
                tv_see_more.setVisibility(View.GONE);
            }
        }

        /**
         * Shows a one-item copy menu. Position 0 copies the reply's content when a reply is given,
         * and the comment's content otherwise.
         */
        public boolean showCommentMenu(View v, Comment comment, Reply reply) {
            new BasicIOSListDialog.Builder2(v.getContext())
                    .itemsArray(ReplyMenuLabels.COPY_TEXT)
                    .itemCallback((dialog, itemView, position, text) -> {
                        if (position == 0) {
                            ClipboardHelper.copy(reply == null ? comment.getContent() : reply.getContent());
                            Toast.makeText(dialog.getContext(), R.string.copied_to_clipboard, Toast.LENGTH_SHORT).show();
                        }
                    })
                    .show3();

            return true;
        }

        /**
         * Builds the more menu for the comment, or for the reply when one is given. In owner
         * adapters, delete is offered to the feed owner, the comment author, or the reply author,
         * and report is offered when the logged-in user is not the target's author. Detail
         * adapters get no entries. listener is called directly at the end, so it must be set
         * before this runs.
         */
        public void showMoreMenu(View v, Comment comment, @Nullable Reply reply) {
            final List<String> items = new ArrayList<>();

            User replyUser;
            if (reply == null) {
                replyUser = comment.getUser();
            } else {
                replyUser = reply.getUser();
            }

            int loginUid = LoginUserHolder.getInstance().getUid();
            BasicIOSListDialog.Builder2 dialogBuilder = new BasicIOSListDialog.Builder2(v.getContext());

            if (adapterType == TYPE_OWNER) {
                if (comment.getFeedUid() == loginUid || comment.getUser().uid == loginUid || (reply != null && reply.getUser().uid == loginUid)) {
                    dialogBuilder
                            .message(ReplyMenuLabels.DELETE)
                            .deleteCallback((dialog, action) -> showDeleteDialog(reply, comment, dialog, action));
                }
                if (replyUser.uid != loginUid) {
                    items.add(ReplyMenuLabels.INFORM);
                }
            }

            // Copied to a new local because the lambda below can only capture a local that is
            // never reassigned.
            User finalReplyUser = replyUser;
            dialogBuilder
                    .items(items)
                    .itemCallback((dialog, itemView, position, text) -> {
                        // position indexes the items list built above, so the labels and the
                        // handling stay in the same order.
                        String item = items.get(position);

                        if (item.equals(ReplyMenuLabels.INFORM)) {
                            UserService2 userService = ProviderRegistry.getUser();
                            // The id sent with the report is the comment id when no reply is
                            // given, and the reply id otherwise.
                            long replyId = reply == null ? comment.getCommentId() : reply.getReplyId();
                            if (userService != null) {
                                userService.showAvatarDialog(dialog.getContext(), finalReplyUser.uid, 11, String.valueOf(replyId));
                            }
                        } else if (item.equals(ReplyMenuLabels.COPY_TEXT)) {
                            ClipboardHelper.copy(reply == null ? comment.getContent() : reply.getContent());
                            Toast.makeText(dialog.getContext(), R.string.copied_to_clipboard, Toast.LENGTH_SHORT).show();
                        }
                    })
                    .confirmTextRes(R.string.cancel)
                    .show3();

            listener.onMoreMenuShown(v, comment, reply);
        }

        /**
         * Asks for confirmation, with different text for a comment and a reply. Confirming calls
         * onDeleteConfirmed, and cancelling only closes the dialog.
         */
        private void showDeleteDialog(Reply reply, Comment comment, BasicIOSListDialog dialog, DialogAction action) {
            new MaterialDialog.Builder(dialog.getContext())
                    .content(reply == null ? R.string.makesure_delete_feed_comment : R.string.makesure_delete_feed_res)
                    .positiveText(R.string.ok)
                    .negativeText(R.string.cancel)
                    .onPositive((materialDialog, dialogAction) -> onDeleteConfirmed(reply, comment, materialDialog, dialogAction))
                    .onNegative((materialDialog, dialogAction) -> materialDialog.cancel())
                    .show();
        }

        /**
         * Only tells the listener which item to delete. This method changes no items itself.
         */
        private void onDeleteConfirmed(Reply reply, Comment comment, MaterialDialog materialDialog, DialogAction dialogAction) {
            if (reply == null) {
                listener.onDeleteComment(comment.getCommentId(), feedId);
            } else {
                listener.onDeleteReply(reply.getReplyId(), comment.getCommentId(), feedId);
            }
        }

        // 主要用来显示评论状态
        private void updateGodCommentLabel(boolean isLiked, int isGodComment, int isSendGodComment, int viewType) {
            // The god-comment label shows only when isGodComment is 1.
            if (isGodComment == 1) {
                iv_god_comment_label.setVisibility(View.VISIBLE);
            } else {
                iv_god_comment_label.setVisibility(View.GONE);
            }

            // The send button shows only on liked main rows. Status 1 gets the sent style and
            // text, and any other value gets the send style.
            if (isLiked && viewType == VIEW_TYPE_MAIN) {
                tv_god_comment.setVisibility(View.VISIBLE);
                //   0：未送 1：已送
                if (isSendGodComment == 1) {
                    tv_god_comment.setBackground(ContextCompat.getDrawable(mContext, R.drawable.feed_is_send_god_comment_bg));
                    tv_god_comment.setText("已送");
                    tv_god_comment.setTextColor(ResourceUtils.getColor(R.color.ButtonDisableTextColor));
                } else {
                    tv_god_comment.setBackground(ContextCompat.getDrawable(mContext, R.drawable.feed_no_send_god_comment_bg));
                    tv_god_comment.setText("送神评");
                    tv_god_comment.setTextColor(ResourceUtils.getColor(R.color.white));
                }

            } else {
                tv_god_comment.setVisibility(View.GONE);

            }
        }
    }

    public class VH extends ListRecyclerViewAdapter.BaseViewHolder {

        public VH(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Callbacks through which the holders report user actions, with the ids they need, to the
     * screen that owns the adapter.
     */
    public interface CommentActionListener {
        void onLikeClick(boolean like, Comment comment, long feedId);

        void onReplyClick(long commentId, long feedId, int type, User replyUser);
        
        void onMoreMenuShown(View v, Comment comment, Reply reply);

        void onAllRepliesClick(long commentId);
        
        void onSortChanged(int order);

        void onCloseRequested();

        void onCommentReply(long commentId, long feedId);

        void onReplySubmit(boolean isGodComment, Reply reply, long commentId, long feedId);

        // 删除评论
        void onDeleteComment(long commentId, long feedId);

        // 删除回复
        void onDeleteReply(long replyId, long commentId, long feedId);

        // 送神评论
        void onGodCommentRequested(long feedId, long commentId, int type);

        void onUserFollowChanged(long uid, boolean followed);
    }

    /**
     * Labels are read from resources once, when this class is first used. The menu callbacks
     * compare chosen text to them with equals, so the label text identifies the item picked.
     */
    public static class ReplyMenuLabels {
        public static final String COPY_TEXT = ResourceUtils.getString(R.string.feed_copy_text);
        public static final String INFORM = ResourceUtils.getString(R.string.inform);

        public static final String DELETE = ResourceUtils.getString(R.string.delete);
    }
}
