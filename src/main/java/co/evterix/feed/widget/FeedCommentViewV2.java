/*
 * Runs a feed item's comment bar: a bottom strip with like and comment counts and a tap-to-type
 * text, and an edit strip with an input field, an expression panel and a send button. Taps are
 * passed to a CommentListener along with the current fid or reply target. While the view is
 * attached, EventBus events that match fid adjust the counts and the like state. A global layout
 * listener measures the soft keyboard and sizes the spacer layout_translationY and the expression
 * panel to that height, so the panel fills the space the keyboard leaves. Text typed for each
 * reply target is kept as a draft and restored when the editor reopens for that same target.
 */
package co.evterix.feed.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.collection.ArrayMap;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.OnTouch;

import co.evterix.app.eventbus.LikeChangeEvent;
import co.evterix.app.helper.VisitorCheckHelper;
import co.evterix.base.utils.PriradexExtention;
import co.evterix.feed.R;
import co.evterix.feed.R2;

import app.middleware.provider.ProviderRegistry;
import app.util2.ActivityUtils;
import app.util2.ResourceUtils;
import app.util2.ScreenUtils;
import app.core.base.util.KeyboardUtils;
import shared.core.base.util.click.ClickFilterUtil;
import app.format.CountFormatKt;
import app.core.feed.event.CommentEvent;
import app.base.feed.event.DeleteCommentEvent;
import app.base.feed.event.DeleteReplyEvent;
import app.base.feed.event.ReplyEvent;

import rx.android.schedulers.AndroidSchedulers;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

public class FeedCommentViewV2 extends FrameLayout {
    @BindView(R2.id.layout_translationY) public ViewGroup layout_translationY;
    @BindView(R2.id.layout_edit) public ViewGroup layout_edit;
    @BindView(R2.id.layout_bottom) public ViewGroup layout_bottom;
    @BindView(R2.id.editText) public FeedEditText editText;
    @BindView(R2.id.textView) public TextView textView;
    // 点赞
    @BindView(R2.id.iv_like) public ImageView iv_like;
    @BindView(R2.id.tv_like_count) public TextView tv_like_count;
    // 评论
    @BindView(R2.id.tv_comment_count) public TextView tv_comment_count;
    // 赞和评论栏
    @BindView(R2.id.layout_feed_info) public ViewGroup layout_feed_info;
    // 分享按钮
    @BindView(R2.id.iv_share) public ImageView iv_share;

    // 表情面板
    @BindView(R2.id.layout_expression) public FeedExpressionSelectorViewV2 layout_expression;
    // 表情按钮
    @BindView(R2.id.iv_expression) public ImageView iv_expression;

    /**
     * Changed by exactly one per setLiked call and not clamped here, so it can fall below zero.
     * Only the displayed count is clamped.
     */
    public int likeCount;
    public int commentCount;
    /**
     * Becomes true the first time a positive keyboard height is measured, so the expression panel
     * gets its edit text and initialize() only once.
     */
    public boolean expressionInitialized;
    /**
     * While true, updateLayoutForKeyboard leaves the expression icon and the spacer height alone.
     * onExpression and disableExpressionButtonBriefly set it; hideExpressionDelayed and
     * enableExpressionButton clear it.
     */
    public boolean expressionAnimating;
    /**
     * Last positive keyboard height measured. It stays 0 until the first measurement, and until
     * then showExpressionPanel collapses the spacer to 0.
     */
    public int keyboardHeight;

    /**
     * Bound feed id. Every EventBus handler below compares the event's fid with this value.
     */
    public long fid;
    public long commentId;
    /**
     * Destination for onSend and onTextView, which read it without a null check. It is first set
     * by setFid, setFidAndCommentId, openEditorFor or resetToBottomBar.
     */
    public ReplyTarget replyTarget;

    public class ReplyTarget {
        public long fid;
        public long commentId;
        public int toUid;

        public ReplyTarget(long fid, long commentId, int toUid) {
            this.fid = fid;
            this.commentId = commentId;
            this.toUid = toUid;
        }
    }

    /**
     * Keyed by draftKey of the reply target. Every text change overwrites the entry for the
     * current target, including with empty text.
     */
    public Map<String, CharSequence> pendingDrafts = new ArrayMap<>();

    public boolean liked;

    public CommentListener listener;

    public Drawable keyboardIcon;
    public Drawable expressionIcon;

    /**
     * For example, fid 12, commentId 0 and toUid 5 give "fid_12commendId_0_toUid_5". removeDraft
     * has to build the key the same way to hit an entry.
     */
    private String draftKey(long fid, long commentId, int toUid) {
        return "fid_" + fid + "commendId_" + commentId + "_toUid_" + toUid;
    }

    public interface CommentListener {
        void onLike(long fid, boolean isLiked);

        void onSend(EditText editText, long fid, long commentId, int toUid);

        void onCommentClick();

        void onShare(long fid);
    }


    public void setListener(CommentListener listener) {
        this.listener = listener;
    }

    public CommentListener getListener() {
        return listener;
    }

    public void setTypeHint(CharSequence hint) {
        editText.setHint(hint);
    }

    public void setDefaultHint(CharSequence hint) {
        textView.setHint(hint);
    }

    public void setFidAndCommentId(long fid, long commentId) {
        // commentId is stored even when the existing target is kept, so it only takes effect at
        // the next reset.
        this.fid = fid;
        this.commentId = commentId;

        // An existing reply target for the same fid is kept, so it can still point at an earlier comment.
        if (replyTarget == null || replyTarget.fid != fid) {
            resetReplyTarget();
        }
    }


    public void setFid(long fid) {
        this.fid = fid;

        // Unlike setFidAndCommentId, this leaves commentId untouched, so a reset target carries
        // whatever commentId was set before.
        if (replyTarget == null || replyTarget.fid != fid) {
            resetReplyTarget();
        }
    }

    public void resetReplyTarget() {
        // toUid 0 drops any reply-to-user target, and the draft key becomes the one for fid and
        // commentId alone.
        replyTarget = new ReplyTarget(fid, commentId, 0);
    }

    // 统计栏
    public void bindCounts(int likeCount, int commentCount, boolean liked) {


        // Raw counts are stored. The comment count is clamped by refreshCommentCount, and the like
        // display goes through updateLikeState so the icon, colour and text all agree.
        this.likeCount = likeCount;
        this.commentCount = commentCount;
        layout_feed_info.setVisibility(VISIBLE);

        refreshCommentCount();

        updateLikeState(liked, likeCount);
    }

    public void setLiked(boolean liked) {
        // Adjusts optimistically from the stored count. With likeCount 3, liked true gives 4 and
        // liked false gives 2.
        int likeCount = this.likeCount;
        if (liked) {
            likeCount++;
        } else {
            likeCount--;
        }
        this.likeCount = likeCount;
        updateLikeState(liked, likeCount);
    }

    private void updateLikeState(boolean liked, int likeCount) {
        // Records the state that onLike inverts on the next tap.
        this.liked = liked;
        if (liked) {
            iv_like.setImageResource(R.drawable.icon_like_near_by_selected);
            tv_like_count.setTextColor(PriradexExtention.getAttrColor(getContext(), R.attr.ThemePrimary));
        } else {
            iv_like.setImageResource(R.drawable.icon_like_near_by_normal);
            tv_like_count.setTextColor(PriradexExtention.getAttrColor(getContext(), R.attr.TextPrimary));
        }

        // Only the displayed value is clamped. A stored -1 shows as 0 and is hidden with
        // INVISIBLE, which keeps its layout space.
        likeCount = Math.max(0, likeCount);
        tv_like_count.setText(CountFormatKt.format(likeCount));
        tv_like_count.setVisibility(likeCount <= 0 ? View.INVISIBLE : View.VISIBLE);
    }

    public void showShareButton() {
        iv_share.setVisibility(View.VISIBLE);
    }

    public void hideFeedInfo() {
        layout_feed_info.setVisibility(View.GONE);
    }

    private void refreshCommentCount() {
        // Unlike the like count, the field itself is clamped, so later increments start from 0. A
        // count of 9999 shows "9999", and 10000 or more shows "1W+".
        commentCount = Math.max(0, commentCount);
        if (commentCount >= 10000) {
            tv_comment_count.setText("1W+");
        } else {
            tv_comment_count.setText(String.valueOf(commentCount));
        }
    }

    public void incrementCommentCount() {
        commentCount++;

        refreshCommentCount();
    }

    public void decrementCommentCount(int count) {
        // For example, 2 minus 3 gives -1, which refreshCommentCount stores back as 0.
        commentCount -= count;
        refreshCommentCount();
    }

    // 软键盘
    public void hideSoftInput() {
        KeyboardUtils.hideKeyboard(editText);
    }

    public boolean isExpressionShown() {
        // Compares by reference: the panel counts as shown only while iv_expression holds this
        // exact keyboardIcon instance, so icons must come from these fields.
        return iv_expression.getDrawable() == keyboardIcon;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
        // Posted so getParent() is set when registration runs. The guard in
        // registerKeyboardListener stops this and the initializer's post from adding two
        // listeners.
        post(() -> registerKeyboardListener());
    }

    @Override
    public void onDetachedFromWindow() {
        if (keyboardListener != null) {
            getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
            // Cleared so that a later attach registers a fresh listener.
            keyboardListener = null;
        }

        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentEvent(CommentEvent event) {
        if (event.getFid() == fid) {
            incrementCommentCount();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReplyEvent(ReplyEvent event) {
        if (event.getFid() == fid) {
            incrementCommentCount();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteCommentEvent(DeleteCommentEvent event) {
        if (event.getFid() == fid) {
            // For example, an event with count 2 subtracts 3 from the total.
            decrementCommentCount(event.getCount()+1); // 需要减去一级评论的数量
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteReplyEvent(DeleteReplyEvent event) {
        if (event.getFid() == fid) {
            decrementCommentCount(1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLikeChangeEvent(LikeChangeEvent event) {
        if (event.getFid() == fid) {
            // Called once per matching event, so the count moves by one each time whatever the
            // previous liked state was.
            setLiked(event.isLiked());
        }
    }

    @OnClick(R2.id.iv_like)
    public void onLike(View view) {
        // A true result from the visitor check ends the tap without any action.
        if (VisitorCheckHelper.checkVisitorLogin(getContext())) return;
        if (ClickFilterUtil.isFastClick(view.hashCode())) {
            Toast.makeText(view.getContext(), "你点太快了", Toast.LENGTH_SHORT).show();
            return;
        }

        if (null != listener) {
            // Sends the requested new state. liked itself changes only when bindCounts runs or a
            // LikeChangeEvent comes back through setLiked.
            listener.onLike(fid, !liked);
        }
    }

    @OnClick({R2.id.iv_comment, R2.id.tv_comment_count})
    public void onCommentClick(View view) {
        if (VisitorCheckHelper.checkVisitorLogin(getContext())) return;
        if (ClickFilterUtil.isFastClick(view.hashCode())) {
            Toast.makeText(view.getContext(), "你点太快了", Toast.LENGTH_SHORT).show();
            return;
        }

        if (null != listener) {
            listener.onCommentClick();
        }
    }

    @OnTextChanged(R2.id.editText)
    public void onEditTextChange(CharSequence s, int start, int before, int count) {
        if (null != this.replyTarget) {
            // The key comes from the reply target, not from the fid and commentId fields, so
            // drafts follow whatever openEditorFor last opened.
            String key = draftKey(this.replyTarget.fid, this.replyTarget.commentId, this.replyTarget.toUid);
            pendingDrafts.put(key, s);
        }
    }

    @OnTouch(R2.id.editText)
    public boolean onEditTouch(MotionEvent event) {
        if (VisitorCheckHelper.checkVisitorLogin(getContext())) {
            // The result of this frame's own onTouchEvent goes back to the edit text's touch
            // listener. When it is false, the edit text still handles the touch itself.
            return super.onTouchEvent(event);
        }
        if (!ProviderRegistry.getUser().checkLogin(getContext())) {
            return super.onTouchEvent(event);
        }
        System.out.println("onEditTouch action=" + event.getAction());
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Tapping the field while the panel is open swaps the icon at once, hides the panel
            // after 500 ms and locks the expression button for the same time.
            if (isExpressionShown()) {
                hideExpressionDelayed(500);
                disableExpressionButtonBriefly();
            }
        }
        return super.onTouchEvent(event);
    }

    {
        // Loaded once per instance. Instance initializers run after the super constructor, so
        // ResourceUtils is called with the view already constructed.
        keyboardIcon = ResourceUtils.getDrawable(R.drawable.ico_feed_expression_keybord);
        expressionIcon = ResourceUtils.getDrawable(R.drawable.ico_feed_expression);
    }

    @OnClick(R2.id.iv_expression)
    public void onExpression(View view) {
        // Switching back to the keyboard keeps the panel visible for 500 ms and locks the button
        // meanwhile.
        if (isExpressionShown()) {
            iv_expression.setImageDrawable(expressionIcon);
            hideExpressionDelayed(500);
            KeyboardUtils.showKeyboard(editText);
            disableExpressionButtonBriefly();
        } else {
            showExpressionPanel();
            // Set after the panel opens, so that when the keyboard then hides,
            // updateLayoutForKeyboard does not collapse the spacer under the panel.
            expressionAnimating = true;
        }
    }

    @OnClick(R2.id.iv_share)
    public void onShare(View view) {
        if (VisitorCheckHelper.checkVisitorLogin(getContext())) return;
        if (null != listener) {
            listener.onShare(fid);
        }
    }

    @OnClick(R2.id.btn_send)
    public void onSend(View view) {
        if (VisitorCheckHelper.checkVisitorLogin(getContext())) return;

        if (null != listener) {
            // The EditText itself is passed, so the listener reads and clears its text.
            listener.onSend(editText, replyTarget.fid, replyTarget.commentId, replyTarget.toUid);
        }
    }

    @OnClick(R2.id.textView)
    public void onTextView(View view) {
        if (VisitorCheckHelper.checkVisitorLogin(getContext())) return;
        if (!ProviderRegistry.getUser().checkLogin(getContext())) {
            return;
        }
        // Opens the editor for the current target, which after a reset is fid and commentId with
        // toUid 0.
        openEditorFor(replyTarget.fid, replyTarget.commentId, replyTarget.toUid);
    }

    private void showExpressionPanel() {
        // The icon is set first, so isExpressionShown already reports true while the keyboard
        // closes.
        iv_expression.setImageDrawable(keyboardIcon);
        layout_expression.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams params = layout_translationY.getLayoutParams();
        // The spacer takes the measured keyboard height before the keyboard is hidden, so the edit
        // strip stays where the keyboard had pushed it.
        params.height = keyboardHeight;
        layout_translationY.setLayoutParams(params);
        KeyboardUtils.hideKeyboard(editText);
    }

    private void hideExpressionDelayed(int delayGoneTime) {
        // The icon changes at once, so isExpressionShown turns false even while the panel stays
        // visible for the delay.
        iv_expression.setImageDrawable(expressionIcon);
        if (delayGoneTime > 0) {
            // delay runs on RxJava's computation scheduler, and observeOn brings the hide back to
            // the main thread. The subscription is not stored, so nothing cancels it.
            Observable.just(delayGoneTime)
                    .delay(delayGoneTime, TimeUnit.MILLISECONDS) // milliseconds
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(o -> {
                        hideExpressionLayout(o);
                    });
        } else {
            layout_expression.setVisibility(View.GONE);
        }
        // Cleared at once rather than after the delay.
        expressionAnimating = false;
    }

    private void hideExpressionLayout(Integer o) {
        layout_expression.setVisibility(View.GONE);
    }

    // 一段时间内不能操作表情按钮
    private void disableExpressionButtonBriefly() {
        // Locks the button for 500 ms, matching the delayed panel hide, so a tap in between cannot
        // reopen the panel half-way through.
        expressionAnimating = true;
        iv_expression.setClickable(false);
        Observable.just(0)
                .delay(500, TimeUnit.MILLISECONDS) // milliseconds
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    enableExpressionButton(o);
                });

    }

    private void enableExpressionButton(Integer o) {
        expressionAnimating = false;
        iv_expression.setClickable(true);
    }


    /**
     * Keyboard height is the decor height minus the visible frame's bottom, less the navigation
     * bar when present. For example, 2400 − 1500 = 900, and with a 120 px bar the result is 780.
     */
    private void updateLayoutForKeyboard() {
        Rect r = new Rect();

        // Needs an Activity reachable from the view's Context.
        Window window = ActivityUtils.getActivity(getContext()).getWindow();
        View decorView = window.getDecorView();

        decorView.getWindowVisibleDisplayFrame(r);

        int screenHeight = decorView.getHeight();
        int heightDifference = screenHeight - r.bottom;
        if (ScreenUtils.hasNavigationBar(window)) {
            heightDifference = heightDifference - ScreenUtils.getNavigationBarHeight(getContext());
        }

        ViewGroup.LayoutParams params = layout_translationY.getLayoutParams();

        // Only a positive height that differs from the current spacer is taken up. The spacer,
        // keyboardHeight and the panel height all move together.
        if (params.height != heightDifference && heightDifference > 0) {
            int newKeyboardHeight = heightDifference;
            params.height = newKeyboardHeight;
            layout_translationY.setLayoutParams(params);
            keyboardHeight = newKeyboardHeight;
            layout_expression.setHeight(newKeyboardHeight);

            if (!expressionInitialized) {
                layout_expression.setEditText(editText);
                layout_expression.initialize();
                expressionInitialized = true;
            }
        }

        // Skipped while the panel is opening or the button is locked. Otherwise a visible keyboard
        // resets the icon, and no keyboard collapses the spacer to 0.
        if (!expressionAnimating) {
            if (heightDifference > 0) {
                if (isExpressionShown()) {
                    iv_expression.setImageDrawable(expressionIcon);
                }
            } else {
                if (params.height != 0) {
                    params.height = 0;
                    layout_translationY.setLayoutParams(params);
                }
            }
        }
    }

    private ViewTreeObserver.OnGlobalLayoutListener keyboardListener;

    private void registerKeyboardListener() {
        if (keyboardListener != null) {
            return;
        }
        // 虚拟键盘监听
        final View contentView = (View) getParent();
        ViewTreeObserver observer = contentView.getViewTreeObserver();
        keyboardListener = () -> updateLayoutForKeyboard();
        observer.addOnGlobalLayoutListener(keyboardListener);
    }

    {
        // Inflated without attaching and then added, and bound right after, so every @BindView
        // field is set before any other code touches it.
        addView((ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.view_comment_frame_wrapper, this, false));
        ButterKnife.bind(this);
        // Registration is also posted from onAttachedToWindow, and the guard keeps only one
        // listener.
        post(() -> registerKeyboardListener());
    }


    public FeedCommentViewV2(Context context) {
        // All constructors end in the three-argument one, and the instance initializers above run
        // right after its super call.
        this(context, null);
    }

    public FeedCommentViewV2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedCommentViewV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    // edit view

    public void openEditorFor(long fid, long commentId, int toUid) {
        // The panel is hidden without delay, and the keyboard is requested for the field.
        layout_edit.setVisibility(VISIBLE);
        layout_bottom.setVisibility(GONE);
        KeyboardUtils.showKeyboard(editText);
        hideExpressionDelayed(0);

        // The target is set before setText, so the text-change callback writes the restored or
        // empty text back under this same key.
        replyTarget = new ReplyTarget(fid, commentId, toUid);
        String draftKey = draftKey(fid, commentId, toUid);
        CharSequence draft = pendingDrafts.get(draftKey);
        if (!TextUtils.isEmpty(draft)) {
            editText.setText(draft);
            // Places the cursor at the end of the restored draft.
            editText.setSelection(draft.length());
        } else {
            editText.setText("");

        }
    }

    public void resetToBottomBar() {
        // Returns to the bottom strip and falls back to the default reply target. Stored drafts
        // are kept.
        layout_edit.setVisibility(GONE);
        layout_bottom.setVisibility(VISIBLE);
        hideExpressionDelayed(0);
        KeyboardUtils.hideKeyboard(editText);

        resetReplyTarget();
    }

    // 移除草稿
    public void removeDraft(long fid, long commentId, int toUid) {
        // Removes only the entry whose fid, commentId and toUid all match.
        pendingDrafts.remove(draftKey(fid, commentId, toUid));
    }
}
