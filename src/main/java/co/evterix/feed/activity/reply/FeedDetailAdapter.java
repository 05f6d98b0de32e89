/*
 * Drives the feed-detail list: a header row for one feed, then its comments, each optionally
 * followed by a block of up to three replies, plus a no-comment placeholder, a load-more row and a
 * footer that shows a recommendation heading. getItemType types each row by the class of its
 * object, and onCreateViewContentHolder builds the matching holder. setFeed, setComments and
 * appendComments rebuild the list. addNewComment, removeComment, addReply and removeReply patch it
 * in place, keeping the separate comments list and the header's comment count in step. EventBus
 * events for the shown feed route to those same methods, while FeedVH renders the feed through a
 * nested adapter and handles likes, sorting, sharing and the delete or report menu.
 */
package co.evterix.feed.activity.reply;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.bean.Like;
import co.evterix.app.domain.Feed;
import co.evterix.app.eventbus.LikeChangeEvent;
import co.evterix.app.helper.VisitorCheckHelper;
import co.evterix.app.widget.IconGroupView;
import co.evterix.app.widget.MyMaterialDialog;
import co.evterix.app.widget.ShareDialogV2;
import co.evterix.base.privacy.FuncPrivacyHelper;
import co.evterix.base.widget.dialog.BasicIOSListDialog;
import co.evterix.feed.R;
import co.evterix.feed.R2;
import co.evterix.feed.activity.FeedDetailIFeedFragment;
import co.evterix.feed.bean.feed.Comment;
import co.evterix.feed.bean.feed.Reply;
import co.evterix.feed.ui.adapter.FeedsAdapter;
import co.evterix.feed.ui.listener.FeedForwardCallback;
import co.evterix.feed.ui.vh.DetailVideoVH;
import co.evterix.feed.ui.vh.IVH;
import co.evterix.feed.ui.vh.LikeAndCommentVH;
import co.evterix.feed.ui.vh.MultiImgsVH;
import co.evterix.feed.widget.MockAdapterDataObserver;

import app.core.LoginUserHolder;
import app.middleware.provider.ProviderRegistry;
import app.progress.ProgressToastView;
import app.util2.ActivityUtils;
import app.util2.AppContext;
import app.util2.ResourceUtils;
import app.util2.SystemUtils;
import app.util2.UrlParamsBuilder;
import app.format.CountFormatKt;
import app.base.feed.event.AddCommentEvent;
import app.base.feed.event.DeleteCommentEvent;
import app.base.feed.ui.CommentTextHelper;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.grouter.GRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;

import kotlin.Pair;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeedDetailAdapter extends BaseCommentReplyAdapter {

    /**
     * Comments loaded so far, in the order received. items also holds the header, the reply blocks
     * and the marker rows, so each mutator updates both lists.
     */
    public List<Comment> comments = new ArrayList<>();
    /**
     * A copy made by setFeed, not the caller's object; the header row in items is this same
     * instance.
     */
    public Feed feed;

    private List<Like> likes = new ArrayList<>();
    public ShareDialogV2.Builder2 shareBuilder;
    public CommentsListener commentsListener;

    /**
     * The FeedVH most recently created by onCreateViewContentHolder. Count and like updates go
     * through it and are skipped while it is null.
     */
    public FeedVH feedHolder;
    public int imageInitialPosition;
    /**
     * Used for string lookups and privacy checks from the inner holders.
     */
    private Context context;

    public FeedDetailAdapter(Context context) {
        super(context, 0);
        this.context = context;
    }

    public void setFeed(Feed feed) {
        // deep copy via JSON
        Gson gson = new Gson();
        // Count changes that FeedVH writes back land on this copy, so the caller's Feed keeps its
        // old totals.
        Feed feedCopy = gson.fromJson(gson.toJson(feed), Feed.class);
        this.feed = feedCopy;
        // Comments already loaded get the feed owner's uid; setComments and appendComments do the
        // same for later pages when a feed is set.
        for (Comment comment : comments) {
            comment.setFeedUid(feedCopy.getUser().uid);
        }
        // An existing header is replaced in place with a single-row change; otherwise the feed is
        // inserted at the top and the whole list is redrawn.
        if (items.size() > 0 && getItem(0) instanceof Feed) {
            items.set(0, feedCopy);
            notifyItemChanged(0);
            return;
        }
        items.add(0, feedCopy);
        notifyDataSetChanged();
    }

    public void setLikes(List<Like> likes) {
        // Requires setFeed first, because feed is dereferenced directly. notifyDataSetChanged
        // rebinds the header, whose updateLikeAvatars reads feed.likes.
        feed.likes = likes;
        notifyDataSetChanged();
    }

    public void setImageInitialPosition(int imageInitialPosition) {
        this.imageInitialPosition = imageInitialPosition;
    }

    public void setComments(List<Comment> comments, int showMode, boolean hasNextPage) {
        this.comments = comments;

        // Strips the old load-more and footer markers first; each call removes only the first
        // match.
        removeItemsOfClass(LoadMoreItem.class);
        removeItemsOfClass(FooterItem.class);

        if (feed != null) {
            for (Comment comment : comments) {
                comment.setFeedUid(feed.getUser().uid);
            }
        }

        List<Object> newItems = new ArrayList<>();

        // The header is carried over only when the stored feed is already in items. Calling this
        // before setFeed therefore leaves no header until setFeed inserts one at index 0.
        if (feed != null && items.indexOf(feed) >= 0) {
            newItems.add(feed);
        }

        // An empty page shows the placeholder; otherwise each comment is expanded with its reply
        // block.
        if (comments.size() == 0) {
            newItems.add(new PlaceholderItem());
        }
        else {
            newItems.addAll(buildItemList(comments));
        }

        // Row order is fixed: header, comments or placeholder, optional load-more, then the footer
        // last.
        if (hasNextPage) {
            newItems.add(new LoadMoreItem());
        }
        newItems.add(new FooterItem());

        // showMode is assigned before setItems, so any rebind that setItems causes reads the new
        // mode.
        this.showMode = showMode;
        setItems(newItems);
    }

    /**
     * Row shown when there are no comments; it is typed TYPE_NO_COMMENT.
     */
    public class PlaceholderItem {
        private PlaceholderItem() {
        }
    }
    /**
     * Last row of the list; it is typed TYPE_RECOMMEND_HEAD and drawn by RecommendFeedHeadVH.
     */
    public class FooterItem {
    }
    /**
     * Row that requests the next page; it is typed TYPE_REQUEST_NEXT.
     */
    public class LoadMoreItem {
    }

    /**
     * Row holding a comment's replies, placed directly after that comment. It shares the same
     * Comment object, so reply edits made through either row are seen by both.
     */
    public class CommentRepliesItem {
        public Comment comment;

        public CommentRepliesItem(Comment comment) {
            this.comment = comment;
        }

        public long getCommentId() {
            return comment.getCommentId();
        }
    }

    /**
     * Emits each comment, followed by a CommentRepliesItem only when the comment has at least one
     * loaded reply. For example, comments A with 2 replies and B with none give [A, repliesOf A,
     * B].
     */
    private List<Object> buildItemList(List<Comment> comments) {
        List<Object> newItems = new ArrayList<>();
        for (Comment comment : comments) {
            newItems.add(comment);

            if (comment.getReplys().size() > 0) {
                CommentRepliesItem newItem = new CommentRepliesItem(comment);
                newItems.add(newItem);
            }
        }
        return newItems;
    }

    /**
     * True when any row has the given type; each call walks the whole list.
     */
    private boolean hasItemType(int type) {
        for (int i = 0; i < items.size(); i++) {
            if (getItemType(i) == type) {
                return true;
            }
        }
        return false;
    }

    /**
     * return -1 when not found
     */
    public int findItemTypePosition(int type) {
        for (int i = 0; i < items.size(); i++) {
            if (getItemType(i) == type) {
                return i;
            }
        }
        return -1;
    }

    /**
     * View-type ids returned by getItemType.
     */
    public static final int TYPE_COMMENT = 0;
    public static final int TYPE_REPLIES = 1;
    public static final int TYPE_FEED = 2;
    public static final int TYPE_NO_COMMENT = 3;
    public static final int TYPE_REQUEST_NEXT = 4;
    public static final int TYPE_RECOMMEND_HEAD = 5;

    @Override
    public int getItemType(int position) {
        Object item = getItem(position);
        if (item instanceof Feed) {
            return TYPE_FEED;
        }
        else if (item instanceof Comment) {
            return TYPE_COMMENT;
        }
        else if (item instanceof PlaceholderItem) {
            return TYPE_NO_COMMENT;
        }
        else if (item instanceof FooterItem) {
            return TYPE_RECOMMEND_HEAD;
        }
        else if (item instanceof LoadMoreItem) {
            return TYPE_REQUEST_NEXT;
        }
        // Checks run in the order above, and any object not matched, CommentRepliesItem included,
        // is typed TYPE_REPLIES.
        return TYPE_REPLIES;
    }

    @Override
    public void onBindViewContentHolder(VH holder, int position) {
        Object item = getItem(position);
        if (holder instanceof FeedVH) {
            ((FeedVH) holder).bindFeed((Feed) item);
            return;
        }
        if (holder instanceof CommentVH) {
            // false for the last item or when a replies block or the footer follows
            boolean showDivider = true;
            int nextType;
            // nextType is assigned only when the first test fails. For example, in [feed, A,
            // repliesOf A, B, footer] both A and B get no divider, while a comment followed
            // directly by another comment keeps it.
            if (position >= getListCount() - 1
                    || (nextType = getItemType(position + 1)) == TYPE_REPLIES
                    || nextType == TYPE_RECOMMEND_HEAD) {
                showDivider = false;
            }
            ((CommentVH) holder).bindComment((Comment) item, showDivider);
        }
        else if (holder instanceof DetailRepliesVH) {
            ((DetailRepliesVH) holder).bindReplies((CommentRepliesItem) item);
        }
        else if (holder instanceof RequestNextCommentsVH) {
            // nothing to bind
        }
        else if (holder instanceof NoCommentVH) {
            // nothing to bind
        }
    }

    @Override
    public VH onCreateViewContentHolder(ViewGroup parent, int viewType) {
        VH holder;
        switch (viewType) {
            case TYPE_COMMENT:
                holder = new CommentVH(parent);
                break;
            case TYPE_NO_COMMENT:
                holder = new NoCommentVH(parent);
                break;
            case TYPE_REQUEST_NEXT:
                holder = new RequestNextCommentsVH(parent);
                break;
            case TYPE_FEED:
                // Remembers the header holder for later count and like updates; a newer header
                // holder replaces it.
                holder = feedHolder = new FeedVH(parent);
                break;
            // Footer rows use the recommendation heading layout.
            case TYPE_RECOMMEND_HEAD:
                holder = new RecommendFeedHeadVH(parent);
                break;
            // TYPE_REPLIES and any unlisted value get a replies holder.
            default:
                holder = new DetailRepliesVH(parent);
                break;
        }

        return holder;
    }

    /**
     * Deletes a comment and its reply block from items and restores the placeholder if no comment
     * remains. It also drops the comment from comments and lowers the header count by the comment
     * plus its replies; for example, replyCount 3 subtracts 4.
     */
    public void removeComment(long removeCommentId, int replyCount) {
        // remove item
        ListIterator<Object> it = items.listIterator();
        while (it.hasNext()) {
            Object item = it.next();
            if (item instanceof Comment) {
                Comment comment = (Comment) item;
                if (comment.getCommentId() == removeCommentId) {
                    it.remove();
                }
            }

            if (item instanceof CommentRepliesItem) {
                CommentRepliesItem repliesItem = (CommentRepliesItem) item;
                if (repliesItem.getCommentId() == removeCommentId) {
                    it.remove();
                }
            }
        }
        if (!hasItemType(TYPE_COMMENT) && !hasItemType(TYPE_NO_COMMENT)) {
            // The placeholder goes right after the header when row 0 is the feed, otherwise at the
            // top.
            items.add(items.size() > 0 && getItem(0) instanceof Feed ? 1 : 0, new PlaceholderItem());
        }
        // The whole list is refreshed because several rows may have been removed and one inserted.
        notifyDataSetChanged();

        // list
        ListIterator<Comment> iterator = comments.listIterator();
        while (iterator.hasNext()) {
            Comment comment = iterator.next();
            if (comment.getCommentId() == removeCommentId) {
                iterator.remove();
            }
        }

        if (feedHolder != null) {
            // -comment -replies
            feedHolder.subtractCommentCount(replyCount + 1);
        }
    }

    /**
     * Compares exact classes, so subclasses do not match, and stops after the first match. After
     * it.remove(), nextIndex() equals the removed row's position, which is what notifyItemRemoved
     * needs.
     */
    private void removeItemsOfClass(Class clazz) {
        ListIterator<Object> it = items.listIterator();
        while (it.hasNext()) {
            Object item = it.next();
            if (item.getClass() == clazz) {
                it.remove();
                notifyItemRemoved(it.nextIndex());
                break;
            }
        }
    }

    public void setCommentsListener(CommentsListener commentsListener) {
        this.commentsListener = commentsListener;
    }

    /**
     * Puts a new comment at the top of the comment section. It replaces the placeholder if one is
     * met first, otherwise it goes before the first Comment row. No reply block is added, and
     * comments and the header count are updated either way.
     */
    public void addNewComment(Comment newComment) {
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            if (item instanceof PlaceholderItem) {
                // Replacing rather than inserting keeps the row count the same, hence
                // notifyItemChanged.
                items.set(i, newComment);
                notifyItemChanged(i);
                break;
            }
            else if (item instanceof Comment) {
                items.add(i, newComment);
                notifyItemInserted(i);
                break;
            }
        }

        comments.add(0, newComment);
        if (feedHolder != null) {
            feedHolder.incrementCommentCount();
        }
    }

    /**
     * Adds a further page after the existing rows. The marker rows are removed and the new
     * comments are appended with their reply blocks, then load-more (when more pages exist) and
     * the footer are re-added.
     */
    public void appendComments(List<Comment> newComments, boolean hasNextPage) {
        if (feed != null) {
            for (Comment comment : newComments) {
                comment.setFeedUid(feed.getUser().uid);
            }
        }
        comments.addAll(newComments);
        removeItemsOfClass(LoadMoreItem.class);
        removeItemsOfClass(FooterItem.class);

        // Builds from a copy of items, so setItems receives a fresh list.
        List<Object> newItems = new ArrayList<>(items);
        newItems.addAll(buildItemList(newComments));

        if (hasNextPage) {
            newItems.add(new LoadMoreItem());
        }
        newItems.add(new FooterItem());
        setItems(newItems);
    }

    /**
     * Placeholder holder; a tap asks the listener to close.
     */
    public class NoCommentVH extends VH {
        public NoCommentVH(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed_detail_no_comment, parent, false));
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R2.id.itemView)
        public void onItemClick(View view) {
            if (listener != null) {
                listener.onCloseRequested();
            }
        }
    }

    /**
     * Footer holder with static content, no bindings and no clicks.
     */
    public class RecommendFeedHeadVH extends VH {
        public RecommendFeedHeadVH(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed_detail_recommend_head, parent, false));
        }
    }

    /**
     * Load-more holder; a tap asks commentsListener for the next page and does nothing while none
     * is set.
     */
    public class RequestNextCommentsVH extends VH {
        public RequestNextCommentsVH(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed_detail_request_next_comments, parent, false));
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R2.id.itemView)
        public void onItemClick(View view) {
            if (commentsListener != null) {
                commentsListener.onRequestNextComments();
            }
        }
    }

    public interface CommentsListener {
        void onRequestNextComments();
    }

    /**
     * Header holder for the feed itself. It keeps its own likeCount and commentCount, clamps them
     * at zero and writes them back into the bound Feed, so the feed's totals follow local changes.
     */
    public class FeedVH extends VH {

        @BindView(R2.id.iv_more_like)
        public View iv_more_like;

        /**
         * Nested FeedsAdapter that renders the feed body. dataObserver is built from mLinearLayout
         * and this adapter, and bindFeed tells it to refresh.
         */
        public FeedsAdapter headerAdapter;
        public MockAdapterDataObserver dataObserver;

        public Feed feed;
        @BindView(R2.id.tv_feed_like_count)
        public TextView tv_feed_like_count;

        @BindView(R2.id.tv_comment_count)
        public TextView tv_comment_count;

        @BindView(R2.id.iv_like)
        public ImageView iv_like;

        @BindView(R2.id.tv_sort)
        public TextView tv_sort;

        @BindView(R2.id.container)
        public LinearLayout mLinearLayout;

        @BindView(R2.id.layout_share)
        public ViewGroup layout_share;

        @BindView(R2.id.iv_share_run)
        public ImageView ivShareRun;

        public ProgressToastView helper = null;

        public TextView likeNumText;
        public IconGroupView likeGroupView;

        public int likeCount;
        public int commentCount;

        public ImageView intoArrow;
        public ConstraintLayout likeLayout;

        public TextView noLikeTips;

        /**
         * Gives the inner classes the enclosing adapter, used for its context and feedId.
         */
        final FeedDetailAdapter outerAdapter() {
            return FeedDetailAdapter.this;
        }

        public FeedVH(@NonNull ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed_detail_list_header, parent, false));
            ButterKnife.bind(this, itemView);

            // The nested adapter needs an Activity, which is resolved from the parent's context.
            Activity activity = ActivityUtils.getActivity(parent.getContext());
            headerAdapter = new FeedDetailHeaderAdapter(activity);
            dataObserver = new MockAdapterDataObserver(mLinearLayout, headerAdapter);
            headerAdapter.registerAdapterDataObserver(dataObserver);

            likeNumText = itemView.findViewById(R.id.tvLikeNum);
            likeGroupView = itemView.findViewById(R.id.likeGroupView);
            intoArrow = itemView.findViewById(R.id.ivInto);
            likeLayout = itemView.findViewById(R.id.clLikeLayout);
            noLikeTips = itemView.findViewById(R.id.tvNoLikeTips);
        }

        /**
         * Rebinds every header part from the feed. The counters restart from the feed's totals,
         * which updateLikeCount and updateCommentCount keep in step.
         */
        public void bindFeed(Feed feed) {
            this.feed = feed;
            // The share-run icon shows only when verType is 2 and the feed type is 2 or 3.
            if (feed.user.verType == 2 && (feed.getType() == 2 || feed.getType() == 3)) {
                ivShareRun.setVisibility(View.VISIBLE);
            }
            else {
                ivShareRun.setVisibility(View.GONE);
            }

            likeCount = feed.getLikestotal();
            commentCount = feed.getRestotal();

            // The nested adapter holds just this feed, and onChanged is invoked directly so the
            // body is rebuilt.
            headerAdapter.setFeeds(Collections.singletonList(feed));
            dataObserver.onChanged();

            // Visible type 1 shows the share bar and 2 or 3 hide it. Any other value leaves the
            // visibility from an earlier bind of this holder.
            switch (feed.getVisibleType()) {
                case 1:
                    layout_share.setVisibility(View.VISIBLE);
                    break;
                case 2:
                case 3:
                    layout_share.setVisibility(View.GONE);
                    break;
            }

            // The like icon is always reset to the inactive image here.
            iv_like.setImageResource(R.drawable.icon_feed_like_inactive_solid);

            updateLikeCount();
            updateCommentCount();

            // showMode 2 labels the sort as popular; any other value labels it by time.
            if (showMode == 2) {
                tv_sort.setText(R.string.feed_popular);
            }
            else {
                tv_sort.setText(R.string.feed_by_time);
            }
            updateLikeAvatars(feed, false);

            likeLayout.setOnClickListener(this::openAllLikes);
        }

        public void incrementCommentCount() {
            this.commentCount++;
            updateCommentCount();
        }

        /**
         * Subtracts a count, and updateCommentCount clamps the result at zero; for example, 2
         * minus 4 shows 0.
         */
        public void subtractCommentCount(int count) {
            this.commentCount -= count;
            updateCommentCount();
        }

        @OnClick(R2.id.layout_more_like)
        public void onLikeMore(View v) {
            // With no likes the tap does nothing.
            if (likeCount == 0) {
                return;
            }

            GRouter.getInstance().startActivity(v.getContext(), "priradex://feed_all_likes?fid=" + feedId);
        }


        /**
         * Builds up to six avatars from feed.likes. When isLike is true, the current user is put
         * first and the sixth entry is dropped to stay at six, then the list is reversed for
         * display. For example, likes A to G with isLike give A to F, then [U,A,B,C,D,E], shown as
         * [E,D,C,B,A,U]. A null likes list leaves the view unchanged.
         */
        public void updateLikeAvatars(Feed feed, boolean isLike) {
            List<Pair<String, Integer>> avatarArray = new ArrayList<>();
            if (feed.likes == null) {
                return;
            }
            if (feed.likes.size() > 0) {
                for (int i = 0; i < feed.likes.size(); i++) {
                    Pair avatar = new Pair<>(feed.likes.get(i).faceurl, feed.likes.get(i).gender);
                    avatarArray.add(avatar);
                    // Breaking after index 5 caps the loop at six entries.
                    if (i == 5) {
                        break;
                    }
                }
            }

            if (isLike) {
                Pair avatar = new Pair<>(LoginUserHolder.getInstance().getFaceurl(), LoginUserHolder.getInstance().getGender());
                if (avatarArray.size() == 6) {
                    avatarArray.remove(avatarArray.size() - 1);
                }
                avatarArray.add(0, avatar);
            }
            Collections.reverse(avatarArray);
            likeGroupView.setNewData(avatarArray);
        }

        /**
         * Liking adds the current user to the avatars only locally. feed.likes itself is not
         * changed, so unliking rebuilds the avatars from it without the user.
         */
        private void incrementLikeCount() {
            this.likeCount++;
            updateLikeAvatars(feed, true);
            updateLikeCount();
        }

        private void decrementLikeCount() {
            this.likeCount--;
            updateLikeAvatars(feed, false);
            updateLikeCount();
        }

        public void onLikeChanged(boolean isLiked) {
            if (isLiked) {
                incrementLikeCount();
            }
            else {
                decrementLikeCount();
            }
        }

        /**
         * Clamps the count and shows the formatted number with the like row, or the no-likes tip
         * at zero. It writes the total back to the feed, and uses INVISIBLE so the count and the
         * more-like arrow keep their space when zero.
         */
        private void updateLikeCount() {
            likeCount = Math.max(0, likeCount);
            likeNumText.setText(String.format(Locale.CHINA, outerAdapter().context.getString(R.string.text_comment_like_num),
                    CountFormatKt.format(likeCount)));
            if (likeCount > 0) {
                likeNumText.setVisibility(View.VISIBLE);
                intoArrow.setVisibility(View.VISIBLE);
                noLikeTips.setVisibility(View.GONE);
            }
            else {
                likeNumText.setVisibility(View.GONE);
                intoArrow.setVisibility(View.GONE);
                noLikeTips.setVisibility(View.VISIBLE);
            }
            this.feed.setLikestotal(likeCount);
            tv_feed_like_count.setVisibility(likeCount > 0 ? View.VISIBLE :
                    View.INVISIBLE);

            iv_more_like.setVisibility(likeCount > 0 ? View.VISIBLE :
                    View.INVISIBLE);
        }

        private void updateCommentCount() {
            commentCount = Math.max(0, commentCount);
            this.feed.setRestotal(commentCount);
            // From 10000 upward the label shows 1W+ instead of the number; 9999 still shows 9999.
            if (commentCount >= 10000) {
                tv_comment_count.setText(ResourceUtils.getString(R.string.feed_all_comments_n, "1W+"));
            } else {
                tv_comment_count.setText(ResourceUtils.getString(R.string.feed_all_comments_n, commentCount));
            }
        }

        /**
         * Runs three gates in order, and any of them can end the tap: visitor check, privacy
         * dialog, then login. The feed's own author then gets a delete menu, and any other user a
         * report menu.
         */
        @OnClick(R2.id.iv_more)
        public void onMore(View v) {
            if (VisitorCheckHelper.checkVisitorLogin(v.getContext())) return;

            if (!FuncPrivacyHelper.checkFuncPrivacyDialog(outerAdapter().context, "func_feed")) {
                return;
            }

            if (!ProviderRegistry.getUser().checkLogin(outerAdapter().context)) {
                return;
            }

            final int uid = feed.user.getUid();
            if (uid == LoginUserHolder.getInstance().getUid()) {
                new BasicIOSListDialog.Builder2(itemView.getContext())
                        .messageRes(R.string.delete)
                        .deleteCallback(this::showDeleteConfirm)
                        .confirmTextRes(R.string.cancel)
                        .show3();
            } else {
                new BasicIOSListDialog.Builder2(v.getContext())
                        .itemsArray(ReplyMenuLabels.INFORM)
                        .itemCallback((dialog, v1, which, i) -> reportFeed(uid, dialog, v1, which, i))
                        .confirmTextRes(R.string.cancel)
                        .show3();
            }
        }

        private void showDeleteConfirm(BasicIOSListDialog dialog, DialogAction dialogAction) {
            new MyMaterialDialog.MaterialDialogBuilder(dialog.getContext())
                    .title(R.string.feed_delete_info)
                    .content(R.string.feed_is_delete_that_info)
                    .positiveText(R.string.ok)
                    .negativeText(R.string.cancel)
                    .titleColorRes(R.color.priradex_red)
                    .onPositive(this::deleteFeed)
                    .show();
        }

        /**
         * Confirming deletion passes feedId to listener.onAllRepliesClick.
         */
        private void deleteFeed(MaterialDialog materialDialog, DialogAction dialogAction) {
            listener.onAllRepliesClick(feedId);
        }


        private void reportFeed(int userId, BasicIOSListDialog dialog, View view, int i, CharSequence charSequence) {
            // Feed types 1 and 7 are flagged as run feeds for the report dialog.
            boolean isRunFeed = feed.getType() == 1 || feed.getType() == 7;
            ProviderRegistry.getUser().showUserDialog(view.getContext(), userId, 10, String.valueOf(feedId), isRunFeed);
        }

        @OnClick(R2.id.layout_sort)
        public void onSort(View v) {
            // Sorting is ignored while no comments are loaded.
            if (comments.size() == 0) {
                return;
            }
            if (listener != null) {
                // Requests the other order: mode 2 switches to 1 and anything else to 2. showMode
                // itself is not changed here.
                listener.onSortChanged(showMode == 2 ? 1 : 2);

            }
        }

        /**
         * The share handlers use the same three gates and do nothing while shareBuilder is unset.
         */
        @OnClick(R2.id.iv_share_wechat)
        public void onWechat(View v) {
            if (VisitorCheckHelper.checkVisitorLogin(v.getContext())) return;

            if (!FuncPrivacyHelper.checkFuncPrivacyDialog(outerAdapter().context, "func_feed")) {
                return;
            }

            if (!ProviderRegistry.getUser().checkLogin(outerAdapter().context)) {
                return;
            }

            if (shareBuilder != null) {
                shareBuilder.getWechatFriendShare().shareWithPlatform(outerAdapter().context, SHARE_MEDIA.WEIXIN);
            }
        }

        @OnClick(R2.id.iv_share_wechat_moment)
        public void onMoment(View v) {
            if (VisitorCheckHelper.checkVisitorLogin(v.getContext())) return;

            if (!FuncPrivacyHelper.checkFuncPrivacyDialog(outerAdapter().context, "func_feed")) {
                return;
            }

            if (!ProviderRegistry.getUser().checkLogin(outerAdapter().context)) {
                return;
            }

            if (shareBuilder != null) {
                shareBuilder.getWechatMomentShare().shareWithPlatform(outerAdapter().context, SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        }

        @OnClick(R2.id.iv_share_weibo)
        public void onWeibo(View v) {
            if (VisitorCheckHelper.checkVisitorLogin(v.getContext())) return;

            if (!FuncPrivacyHelper.checkFuncPrivacyDialog(outerAdapter().context, "func_feed")) {
                return;
            }

            if (!ProviderRegistry.getUser().checkLogin(outerAdapter().context)) {
                return;
            }

            // Weibo sharing also needs the Weibo app installed; otherwise a toast is shown and
            // nothing is shared.
            if (!SystemUtils.isAppInstalled(AppContext.getContext(), "com.sina.weibo")) {
                Toast.makeText(AppContext.getContext(), "您未安装微博，去手机商店下载或者试试其他途径分享吧~", Toast.LENGTH_SHORT).show();
                return;
            }

            if (shareBuilder != null) {
                shareBuilder.getSinaShare().shareWithPlatform(outerAdapter().context, SHARE_MEDIA.SINA);
            }
        }

        @OnClick(R2.id.iv_share_qq)
        public void onQQ(View v) {
            if (VisitorCheckHelper.checkVisitorLogin(v.getContext())) return;

            if (!FuncPrivacyHelper.checkFuncPrivacyDialog(outerAdapter().context, "func_feed")) {
                return;
            }

            if (!ProviderRegistry.getUser().checkLogin(outerAdapter().context)) {
                return;
            }

            if (shareBuilder != null) {
                shareBuilder.getQqShare().shareWithPlatform(outerAdapter().context, SHARE_MEDIA.QQ);
            }
        }

        @OnClick(R2.id.iv_share_run)
        public void onPriradex(View v) {
            if (VisitorCheckHelper.checkVisitorLogin(v.getContext())) return;

            if (!FuncPrivacyHelper.checkFuncPrivacyDialog(outerAdapter().context, "func_feed")) {
                return;
            }

            if (!ProviderRegistry.getUser().checkLogin(outerAdapter().context)) {
                return;
            }

            // Forwards the feed through FeedForwardCallback once the gates pass.
            new FeedForwardCallback(itemView.getContext(), feed).onChanged("");
        }

        /**
         * The click is tracked on both paths, including a tap with zero likes that opens nothing.
         */
        @SensorsDataInstrumented
        private void openAllLikes(View v) {
            if (likeCount == 0) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            GRouter.getInstance().startActivity(v.getContext(), "priradex://feed_all_likes?fid=" + feedId);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        // item shown with view type 109 (multi image block)
        public class MultiImgItem extends FeedsAdapter.FeedItemBase {
            public MultiImgItem(long feedId) {
                super(feedId, 109);
            }
        }

        /**
         * Nested adapter for the header body. It trims several feed item types, replaces the image
         * items with one multi-image block, and supplies holders for that block and for video.
         */
        public class FeedDetailHeaderAdapter extends FeedsAdapter {

            public FeedDetailHeaderAdapter(Activity activity) {
                super(activity, new FeedDetailIFeedFragment(), new FeedDetailIFeedFragment());
            }

            @Override
            public List<FeedItemBase> buildFeedItems(Feed feed, int position) {
                List<FeedItemBase> items = super.buildFeedItems(feed, position);

                removeItemsOfType(items, 1);
                removeItemsOfType(items, 4);
                removeItemsOfType(items, 6);
                removeItemsOfType(items, 5);
                removeItemsOfType(items, 13);

                // the multi image block goes after the first item of type 3 or 19
                ListIterator<FeedItemBase> it = items.listIterator();
                // ListIterator.add inserts after the element just returned, so the block follows
                // that item; for example, [2, 3, 19] becomes [2, 3, 109, 19].
                List<Integer> targetTypes = Arrays.asList(3, 19);
                while (it.hasNext()) {
                    FeedItemBase item = it.next();
                    if (targetTypes.contains(item.viewType)) {
                        it.add(new MultiImgItem(outerAdapter().feedId));
                        break;
                    }
                }

                // Items of types 3 and 19 are removed only after the insert, because the insert
                // point is found from them.
                removeItemsOfType(items, 3);
                removeItemsOfType(items, 19);
                return items;
            }

            @Override
            public void onBindViewContentHolder(IVH holder, int position) {
                super.onBindViewContentHolder(holder, position);

                // Holder-specific steps after the base bind: the extra like and comment views are
                // hidden, and the multi-image holder gets the outer holder's feed.
                if (holder instanceof LikeAndCommentVH) {
                    ((LikeAndCommentVH) holder).hideExtraViews();
                } else if (holder instanceof MultiImgsVH) {
                    ((MultiImgsVH) holder).setFeed(FeedVH.this.feed);
                }
            }

            @Override
            public int getItemType(int position) {
                // Typing by class makes every MultiImgItem row map to 109.
                if (getFeedItem(position) instanceof MultiImgItem) {
                    return 109;
                }
                return super.getItemType(position);
            }

            @Override
            public IVH onCreateViewContentHolder(ViewGroup parent, int viewType) {
                if (viewType == 109) {
                    return new MultiImgsVH(LayoutInflater.from(mContext), parent, this);
                } else if (viewType == 17) {
                    return new DetailVideoVH(parent, this);
                } else return super.onCreateViewContentHolder(parent, viewType);
            }

        }
    }

    /**
     * Does nothing until a header holder exists.
     */
    public void setFeedLiked(boolean liked) {
        if (feedHolder != null) {
            feedHolder.onLikeChanged(liked);
        }
    }

    /**
     * Replies block under a comment, with up to three reply lines and an all-replies label.
     */
    public class DetailRepliesVH extends VH {

        @BindViews({R2.id.tv_reply0, R2.id.tv_reply1, R2.id.tv_reply2})
        public List<TextView> tv_replies;

        @BindView(R2.id.tv_see_more)
        public TextView tv_see_more;

        public CommentRepliesItem replyItem;

        public DetailRepliesVH(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed_detail_replys, parent, false));
            ButterKnife.bind(this, itemView);
        }

        /**
         * Hides all three lines, then fills the first min(3, loaded replies). The all-replies
         * label shows when the comment's replyCount exceeds that number. For example, replyCount 5
         * with 2 loaded shows both lines plus the label with 5, while replyCount 2 with 2 loaded
         * hides the label.
         */
        public void bindReplies(CommentRepliesItem item) {
            this.replyItem = item;
            Comment comment = item.comment;
            List<Reply> replies = comment.getReplys();

            for (TextView textView : tv_replies) {
                textView.setVisibility(View.GONE);
            }
            int size = Math.min(tv_replies.size(), replies.size());
            for (int i = 0; i < size; i++) {
                TextView textView = tv_replies.get(i);

                Reply reply = replies.get(i);
                CharSequence replyText = CommentTextHelper.buildReplyText(context, reply.getUser(), reply.getContent().trim(), reply.getToUser(), textView.getTextSize(), "");
                textView.setText(replyText);
                textView.setVisibility(View.VISIBLE);
            }

            if (comment.getReplyCount() > size) {
                int replyCount = comment.getReplyCount();
                tv_see_more.setVisibility(View.VISIBLE);
                tv_see_more.setText(ResourceUtils.getString(R.string.feed_comment_all_n_replies, replyCount));
            }
            else {
                tv_see_more.setVisibility(View.GONE);
            }
        }

        /**
         * The row and each reply line open the comment detail page for this block's comment after
         * the visitor, privacy and login gates, with the input hidden.
         */
        @OnClick(value = {R2.id.itemView, R2.id.tv_reply0, R2.id.tv_reply1, R2.id.tv_reply2})
        public void onItemClick(View v) {
            if (VisitorCheckHelper.checkVisitorLogin(v.getContext())) return;

            if (!FuncPrivacyHelper.checkFuncPrivacyDialog(FeedDetailAdapter.this.context, "func_feed")) {
                return;
            }

            if (!ProviderRegistry.getUser().checkLogin(v.getContext())) {
                return;
            }

            // replyItem is set by bindReplies, so a tap relies on a prior bind.
            UrlParamsBuilder builder = new UrlParamsBuilder().put("fid", feedId).put("commentId", replyItem.getCommentId()).put("is_show_input", false);
            GRouter.getInstance().startActivity(v.getContext(), "priradex://comment_detail?" + builder.build());
        }
    }

    public void setShareBuilder(ShareDialogV2.Builder2 builder) {
        this.shareBuilder = builder;
    }

    /**
     * Prepends a reply to the comment and raises its replyCount. An existing replies block for the
     * comment is just rebound; otherwise a block is inserted right after the comment row. The
     * header count rises by one in every case.
     */
    @Override
    public void addReply(long commentId, Reply reply) {
        ListIterator<Object> it = items.listIterator();
        boolean isFound = false;
        while (it.hasNext()) {
            Object item = it.next();
            if (item instanceof CommentRepliesItem) {
                CommentRepliesItem repliesItem = (CommentRepliesItem) item;
                if (repliesItem.getCommentId() == commentId) {
                    Comment comment = repliesItem.comment;
                    // The Comment is shared with its comment row, so that row sees the new reply
                    // too.
                    comment.getReplys().add(0, reply);
                    comment.setReplyCount(comment.getReplyCount() + 1);
                    notifyItemChanged(it.previousIndex());

                    isFound = true;
                    break;
                }
            }
        }

        if (!isFound) {
            it = items.listIterator();
            while (it.hasNext()) {
                Object item = it.next();
                if (item instanceof Comment) {
                    Comment comment = (Comment) item;
                    if (comment.getCommentId() == commentId) {
                        comment.getReplys().add(0, reply);
                        comment.setReplyCount(comment.getReplyCount() + 1);
                        // it.add puts the block right after the comment, so previousIndex() is the
                        // block's position and the index before it is the comment. The comment row
                        // is rebound so that its divider is dropped now that a replies block
                        // follows.
                        it.add(new CommentRepliesItem(comment));
                        notifyItemInserted(it.previousIndex());
                        notifyItemChanged(it.previousIndex() - 1);

                        break;
                    }
                }
            }
        }

        if (feedHolder != null) {
            feedHolder.incrementCommentCount();
        }
    }

    /**
     * Removes one reply from a comment's replies block and lowers replyCount. The block row is
     * removed when no loaded replies remain, otherwise it is rebound. The header count drops by
     * one in every case.
     */
    @Override
    public void removeReply(long commentId, long replyId) {
        ListIterator<Object> it = items.listIterator();
        while (it.hasNext()) {
            Object item = it.next();
            if (item instanceof CommentRepliesItem) {
                CommentRepliesItem repliesItem = (CommentRepliesItem) item;
                if (repliesItem.getCommentId() == commentId) {
                    List<Reply> replies = repliesItem.comment.getReplys();
                    for (int i = 0; i < replies.size(); i++) {
                        if (replies.get(i).getReplyId() == replyId) {
                            replies.remove(i);
                            repliesItem.comment.setReplyCount(repliesItem.comment.getReplyCount() - 1);
                            if (replies.size() == 0) {
                                it.remove();
                                // After it.remove(), nextIndex() is the removed row's position.
                                notifyItemRemoved(it.nextIndex());
                                break;
                            }
                            else {
                                notifyItemChanged(it.previousIndex());
                            }
                        }
                    }
                    // Only the first block with this commentId is handled.
                    break;
                }
            }
        }

        if (feedHolder != null) {
            feedHolder.subtractCommentCount(1);
        }
    }

    /**
     * Returns -1 when there is no comment row.
     */
    public int findFirstCommentPosition() {
        for (int i = 0; i < items.size(); i++) {
            Object item = getItem(i);
            if (item instanceof Comment) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns 0, not -1, when no comment matches; indexOf gives the first equal item.
     */
    public int findCommentPosition(long commentId) {
        for (Object item : items) {
            if (item instanceof Comment) {
                Comment comment = (Comment) item;
                if (commentId == comment.getCommentId()) {
                    return items.indexOf(item);
                }
            }
        }
        return 0;
    }

    /**
     * Last entry of the loaded comments list, or null when it is empty.
     */
    public Comment getLastComment() {
        return comments.size() > 0 ? comments.get(comments.size() -1 ) : null;
    }

    /**
     * Scans items from the end, so it reads the last comment row in the list; returns -1 when
     * there is none.
     */
    public long getLastCommentId() {
        for (int i = items.size() - 1; i >= 0; i--) {
            Object item = items.get(i);
            if (item instanceof Comment) {
                Comment comment = (Comment) item;
                return comment.getCommentId();
            }
        }
        return -1;
    }

    /**
     * EventBus delivers these events on the main thread, and each handler ignores events for other
     * feeds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddCommentEvent(AddCommentEvent event) {
        if (event.getFid() == feedId) {
            addNewComment(event.getComment());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteCommentEvent(DeleteCommentEvent event) {
        if (event.getFid() == feedId) {
            removeComment(event.getCommentId(), event.getReplyCount());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLikeChangeEvent(LikeChangeEvent event) {
        if (event.getFid() == feedId) {
            setFeedLiked(event.isLiked());
        }
    }

}
