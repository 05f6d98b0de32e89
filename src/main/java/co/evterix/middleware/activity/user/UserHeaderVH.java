/*
 * Fills the head of a user's page. The constructor inflates user_header_v3 into the given parent
 * and binds the views with ButterKnife. It then chooses between the edit row and the follow and
 * chat row using the uid it was given. The bind methods are called separately as each piece of
 * data arrives. bindName stores userInfo, which isMe, bindCrew, onChat and onVipContent then read,
 * so it must come first for those to act. Taps are handled here or passed to the
 * HeaderActionListener.
 */
package co.evterix.middleware.activity.user;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import co.evterix.app.bean.CrewBean;
import co.evterix.app.bean.User;
import co.evterix.app.bean.follow.FollowTotal;
import co.evterix.app.bean.user.UserDetail;
import co.evterix.app.domain.UserExtra;
import co.evterix.app.domain.UserInfo;
import co.evterix.app.helper.VisitorCheckHelper;
import co.evterix.base.widget.VipUserNickNameView;
import co.evterix.middleware.R;
import co.evterix.topic.bean.UserLabel;

import com.facebook.drawee.view.SimpleDraweeView;
import com.grouter.GActivityCenter;

import app.core.LoginUserHolder;
import app.middleware.provider.ProviderRegistry;
import app.middleware.provider.RongService;
import app.shared.core.util.AvatarPreviewHelper;
import app.upload.ImageUrlUtils;
import app.util2.ImageLoader;
import app.util2.ScreenUtils;

/**
 * The head of the user page (UserActivityV2): cover, avatar, name, level, place, distance, the
 * follow and fans counts, the crew and the follow / chat or edit buttons. It is inflated into the
 * page's layout_head, which is bound with it (a tap there changes the cover).
 */
public class UserHeaderVH {

    /**
     * Set by the page through setListener; onChangeCover and onFollow forward to it, and nothing
     * happens while it is null.
     */
    public interface HeaderActionListener {
        void onCoverChangeClick();

        void onFollowClick();
    }

    /**
     * These fields are filled by ButterKnife.bind in the constructor and are null until then.
     */
    public VipUserNickNameView tv_name;
    public ImageView iv_gender;
    public TextView tv_level;
    public TextView tv_topic_greatgod;
    public TextView tv_topic_god_comment;
    public TextView tv_location;
    public TextView tv_distance;
    public TextView tv_desc;
    public TextView tv_vip_content;
    public ViewGroup layout_vip_content;
    public TextView tv_follow;
    public TextView tv_fans;
    public ImageView iv_vip;
    public SimpleDraweeView iv_avatar;
    public ViewGroup layout_cover;
    public SimpleDraweeView iv_cover;
    public View view_cover_mask;
    public ViewGroup layout_follow;
    public ViewGroup layout_edit_profile;
    public Button btn_chat;
    public Button btn_follow;
    public View view_mask;
    public ViewGroup layout_crew;
    public View view_divider;
    public TextView tv_great_person;
    public ImageView iv_adidas;
    public ViewGroup[] layouts;

    /**
     * This is the parent passed in, not the inflated layout, because the layout is attached
     * straight into it.
     */
    public final View itemView;
    public final int uid;
    /**
     * Null until bindName; until then isMe falls back to the constructor's uid.
     */
    public UserInfo userInfo;
    public HeaderActionListener listener;
    private final UserCrewHeaderVH crewHolder;

    public UserHeaderVH(ViewGroup parent, int uid) {
        // With attachToRoot true, the views end up inside parent, which is why parent is both what
        // is bound and what itemView holds.
        LayoutInflater.from(parent.getContext()).inflate(R.layout.user_header_v3, parent, true);
        this.itemView = parent;
        this.uid = uid;
        ButterKnife.bind(this, parent);
        // Must run after ButterKnife.bind, because layout_crew is null before it.
        crewHolder = new UserCrewHeaderVH(layout_crew);
        // The crew row stays hidden until bindCrew receives a crew with a positive id.
        layout_crew.setVisibility(View.GONE);
        // One's own page edits the profile; another's follows and chats.
        boolean isMe = uid == LoginUserHolder.getInstance().getUid();
        layout_edit_profile.setVisibility(isMe ? View.VISIBLE : View.GONE);
        layout_follow.setVisibility(isMe ? View.GONE : View.VISIBLE);
    }

    public void setListener(HeaderActionListener listener) {
        this.listener = listener;
    }

    public boolean isMe() {
        // Prefers the uid of the bound user, so the answer follows the data once bindName has run.
        return userInfo != null ? userInfo.getUid() == LoginUserHolder.getInstance().getUid() : uid == LoginUserHolder.getInstance().getUid();
    }

    public void bindName(UserInfo userInfo) {
        this.userInfo = userInfo;
        tv_name.setUser(userInfo.toUser(), ScreenUtils.dpToPx(20));
    }

    public void bindUser(UserInfo userInfo, UserExtra userExtra, boolean shouldAddRecent) {
        bindName(userInfo);
        User user = userInfo.toUser();
        ImageLoader.display(ImageUrlUtils.appendThumbVersion(user.getFaceurl(),
                "!/both/350x350/compress/true/rotate/auto/format/webp/quality/90"), iv_avatar);
        // Gender 0 hides the icon; 1 shows the male icon and any other value the female one.
        iv_gender.setVisibility(user.getGender() == 0 ? View.GONE : View.VISIBLE);
        iv_gender.setImageResource(user.getGender() == 1 ? R.drawable.icon_user_male : R.drawable.icon_user_female);
        iv_vip.setImageResource(user.getVipDrawableRes());
        // A verified user shows what was verified.
        if (!TextUtils.isEmpty(userInfo.verContent)) {
            tv_vip_content.setText(userInfo.verContent);
            layout_vip_content.setVisibility(View.VISIBLE);
        } else {
            layout_vip_content.setVisibility(View.GONE);
        }
        boolean isMe = isMe();
        // Computed again because the bound user may differ from the constructor's uid.
        layout_edit_profile.setVisibility(isMe ? View.VISIBLE : View.GONE);
        layout_follow.setVisibility(isMe ? View.GONE : View.VISIBLE);
        if (userExtra != null) {
            bindExtra(userExtra);
        }
    }

    public void bindExtra(UserExtra userExtra) {
        ImageLoader.display(ImageUrlUtils.appendThumbVersion(userExtra.headerurl,
                "!/fw/1080/compress/true/rotate/auto/format/webp/quality/90"), iv_cover);
        // A null province or city becomes empty, and trim drops the spare space: a null province
        // with a known city shows just the city, and both null show nothing.
        String place = (userExtra.province == null ? "" : userExtra.province) + " " + (userExtra.city == null ? "" : userExtra.city);
        tv_location.setText(place.trim());
        // Metres to kilometres with two decimals; Locale.US keeps the point as the separator, so
        // 5000 m shows "5.00".
        tv_distance.setText(String.format(java.util.Locale.US, "%.2f", userExtra.allmeter / 1000D));
    }

    public void bindDetail(UserDetail userDetail) {
        if (!TextUtils.isEmpty(userDetail.userrunlevel)) {
            tv_level.setText(userDetail.userrunlevel);
            tv_level.setVisibility(View.VISIBLE);
        } else {
            tv_level.setVisibility(View.GONE);
        }
    }

    public void bindFollowTotal(FollowTotal followTotal) {
        tv_follow.setText(String.valueOf(followTotal.getFollowTotal()));
        tv_fans.setText(String.valueOf(followTotal.getFansTotal()));
    }

    /**
     * -1 is not following; 0 following; 1 following each other. The customer service can't be
     * unfollowed, so its button stays off.
     */
    public void bindFollowStatus(int followStatus, boolean isCustomerService) {
        if (followStatus == -1) {
            btn_follow.setText(R.string.feed_follow);
            btn_follow.setTextColor(itemView.getResources().getColor(R.color.white));
            btn_follow.setBackgroundResource(R.drawable.sl_feed_red_round);
        } else {
            btn_follow.setText(followStatus == 1 ? R.string.feed_friend : R.string.feed_following);
            btn_follow.setTextColor(itemView.getResources().getColor(R.color.TextSecondary));
            btn_follow.setBackgroundResource(R.drawable.sl_feed_follow_button_disable_stroke_1dp);
        }
        // The button is disabled only for the customer service when the user already follows it;
        // when the user is not following (-1), it is always enabled.
        btn_follow.setEnabled(!(isCustomerService && followStatus != -1));
    }

    /**
     * No crew hides the crew row.
     */
    public void bindCrew(CrewBean crew) {
        // A null crew or a non-positive id both count as no crew.
        if (crew == null || crew.getCrewid() <= 0) {
            layout_crew.setVisibility(View.GONE);
            return;
        }
        crewHolder.bindCrew(crew);
        // The join tips need the bound user, so they appear only if bindName ran before this.
        if (userInfo != null) {
            crewHolder.showJoinTips(userInfo.toUser());
        }
        layout_crew.setVisibility(View.VISIBLE);
    }

    /**
     * UserLabel holds no field that a file reads, so the label views keep their hidden state.
     */
    public void bindUserLabel(UserLabel userLabel) {
    }

    /**
     * The page's top bar takes the colour as the head scrolls away.
     */
    public void setTopBarColor(int color) {
        // Searches the whole window from the root view, so the toolbar can sit outside this head;
        // nothing happens if there is none.
        Toolbar toolbar = itemView.getRootView().findViewById(R.id.toolbar_);
        if (toolbar != null) {
            toolbar.setBackgroundColor(color);
        }
    }

    /**
     * The topic labels, the device look and the runner title have no screen that the first commit
     * names: their views stay hidden and a tap does nothing.
     */
    public void onTopicGreatgod(View v) {
    }

    public void onTopicGodComment(View v) {
    }

    public void onAvatar(View v) {
        if (userInfo != null) {
            // Passes the constructor's uid, not the bound user's.
            AvatarPreviewHelper.show(v.getContext(), userInfo.getFaceurl(), uid);
        }
    }

    public boolean onDeviceLook(View v) {
        return false;
    }

    /** One's own page opens the profile editor. */
    public void onEditProfile(View v) {
        GActivityCenter.ProfileEditActivity().start(v.getContext());
    }

    public void onChat(View v) {
        // Stops when checkVisitorLogin returns true, or before any user is bound.
        if (VisitorCheckHelper.checkVisitorLogin(v.getContext()) || userInfo == null) {
            return;
        }
        // Without the Rong provider the tap does nothing.
        RongService rong = ProviderRegistry.getRong();
        if (rong != null) {
            rong.startConversation(v.getContext(), String.valueOf(userInfo.getUid()), userInfo.getName());
        }
    }

    public void onFollow(View v) {
        // The visitor check runs first; the follow itself is done by the listener.
        if (VisitorCheckHelper.checkVisitorLogin(v.getContext())) {
            return;
        }
        if (listener != null) {
            listener.onFollowClick();
        }
    }

    public void onGreatPerson(View v) {
    }

    public void onFollowCount(View v) {
        // The follow list (type 1) and, below, the fans list (type 2) open only on one's own page.
        if (isMe()) {
            GActivityCenter.MyFriendsActivity().type(1).start(v.getContext());
        }
    }

    public void onFansCount(View v) {
        if (isMe()) {
            GActivityCenter.MyFriendsActivity().type(2).start(v.getContext());
        }
    }

    public void onDistance(View v) {
        // Only one's own page opens the run history.
        if (isMe()) {
            GActivityCenter.RecordHistoryActivity().start(v.getContext());
        }
    }

    public void onVipContent(View v) {
        // Shows the verification text in a dialog, only when there is some.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.verContent)) {
            new com.afollestad.materialdialogs.MaterialDialog.Builder(v.getContext()).content(userInfo.verContent).positiveText(R.string.ok).show();
        }
    }

    public void onChangeCover(View v) {
        if (listener != null) {
            listener.onCoverChangeClick();
        }
    }
}
