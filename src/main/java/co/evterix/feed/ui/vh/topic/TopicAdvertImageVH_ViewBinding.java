/*
 * Connects TopicAdvertImageVH's fields to their views by id and routes clicks on the avatar, the
 * advert image, the more-options frame and the more text to onAvatar, onAdvert, onAdvertMore and
 * onMore. Each click goes through a DebouncingOnClickListener, so rapid repeat taps are filtered
 * before they reach the holder. The binding keeps the four clickable views so unbind can detach
 * their listeners. unbind nulls every bound field and fails if called twice.
 */
package co.evterix.feed.ui.vh.topic;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.priradex.videoplayer.video_player_manager.widget.ExpendableVideoPlayerView;
import co.evterix.app.widget.RoundAngleRelativeLayout;
import co.evterix.feed.R;
import co.evterix.feed.widget.FeedReTextView;

import com.facebook.drawee.view.SimpleDraweeView;

public class TopicAdvertImageVH_ViewBinding implements Unbinder {
    private TopicAdvertImageVH target;

    /**
     * Kept only so unbind can remove the click listeners that the constructor set.
     */
    private View avatarClickView;
    private View advertClickView;
    private View advertMoreClickView;
    private View moreClickView;

    /**
     * Each lookup throws if the id is missing; the description string names the field and method
     * to report in that error.
     */
    @UiThread
    public TopicAdvertImageVH_ViewBinding(final TopicAdvertImageVH target, View source) {
        this.target = target;

        View view;
        // Clickable views are first found as plain views so the listener can be attached, and then
        // cast to the field's type.
        view = Utils.findRequiredView(source, R.id.iv_feed_avatar, "field 'ivFeedAvatar' and method 'onAvatar'");
        target.ivFeedAvatar = Utils.castView(view, R.id.iv_feed_avatar, "field 'ivFeedAvatar'", SimpleDraweeView.class);
        avatarClickView = view;
        // The debouncing listener calls doClick, which forwards the view to the holder's handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAvatar(p0);
            }
        });
        target.tvFeedNick = Utils.findRequiredViewAsType(source, R.id.tv_feed_nick, "field 'tvFeedNick'", TextView.class);
        target.tvFeedTopMemo = Utils.findRequiredViewAsType(source, R.id.tv_feed_top_memo, "field 'tvFeedTopMemo'", FeedReTextView.class);
        view = Utils.findRequiredView(source, R.id.iv_advert, "field 'ivAdvert' and method 'onAdvert'");
        target.ivAdvert = Utils.castView(view, R.id.iv_advert, "field 'ivAdvert'", SimpleDraweeView.class);
        advertClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAdvert(p0);
            }
        });
        target.tvGeneralize = Utils.findRequiredViewAsType(source, R.id.tv_generalize, "field 'tvGeneralize'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_advert_more, "field 'btnAdvertMore' and method 'onAdvertMore'");
        target.btnAdvertMore = Utils.castView(view, R.id.btn_advert_more, "field 'btnAdvertMore'", FrameLayout.class);
        advertMoreClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAdvertMore(p0);
            }
        });
        target.image_content = Utils.findRequiredViewAsType(source, R.id.image_content, "field 'image_content'", RoundAngleRelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_more, "field 'btn_more' and method 'onMore'");
        target.btn_more = Utils.castView(view, R.id.tv_more, "field 'btn_more'", TextView.class);
        moreClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMore(v);
            }
        });
        // The player is bound here, so the holder's constructor can look up its inner views only
        // after this binding runs.
        target.expendableVideoPlayerView = Utils.findRequiredViewAsType(source, R.id.expendablevideoplayerview_feed_video, "field 'expendableVideoPlayerView'", ExpendableVideoPlayerView.class);
    }

    /**
     * Clears the holder's fields, then removes each stored listener before dropping the view
     * reference, so the views keep no callback into the holder.
     */
    @Override
    @CallSuper
    public void unbind() {
        TopicAdvertImageVH target = this.target;
        // Setting target to null first makes any later unbind throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivFeedAvatar = null;
        target.tvFeedNick = null;
        target.tvFeedTopMemo = null;
        target.ivAdvert = null;
        target.tvGeneralize = null;
        target.btnAdvertMore = null;
        target.image_content = null;
        target.btn_more = null;
        target.expendableVideoPlayerView = null;

        avatarClickView.setOnClickListener(null);
        avatarClickView = null;
        advertClickView.setOnClickListener(null);
        advertClickView = null;
        advertMoreClickView.setOnClickListener(null);
        advertMoreClickView = null;
        moreClickView.setOnClickListener(null);
        moreClickView = null;
    }
}
