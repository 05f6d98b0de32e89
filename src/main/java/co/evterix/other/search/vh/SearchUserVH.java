/*
 * Binding happens in two steps. bind fills the avatar and nick and hides the follow label.
 * bindFollowStatus shows the label once a status is known. A recycled row therefore shows no
 * earlier user's status until bindFollowStatus runs for it.
 */
package co.evterix.other.search.vh;

import android.view.View;
import android.widget.TextView;

import co.evterix.app.bean.User;
import co.evterix.app.bean.follow.UserFollowStatus;
import co.evterix.base.widget.VipUserHeadViewV2;
import co.evterix.other.R;
import co.evterix.other.search.bean.SearchBean;

import com.thejoyrun.pullupswiperefreshlayout.recycler.ListRecyclerViewAdapter;

import app.util2.ScreenUtils;

/**
 * A user found in the users' search (item_search_user): avatar, nickname and whether one follows
 * them (-1 not, 0 following, 1 each other).
 */
public class SearchUserVH extends ListRecyclerViewAdapter.BaseViewHolder {
    public final VipUserHeadViewV2 iv_avatar;
    public final TextView tv_nick;
    public final TextView tv_follow;

    public SearchUserVH(View itemView) {
        super(itemView);
        iv_avatar = itemView.findViewById(R.id.iv_avatar);
        tv_nick = itemView.findViewById(R.id.tv_nick);
        tv_follow = itemView.findViewById(R.id.tv_follow);
    }

    public void bind(SearchBean bean) {
        // A User carrying only the face URL, because setUser takes a User; the 48 dp size is
        // converted to pixels first.
        User user = new User();
        user.faceurl = bean.getImage();
        iv_avatar.setUser(user, ScreenUtils.dpToPx(48f));
        tv_nick.setText(bean.getName());
        tv_follow.setVisibility(View.GONE);
    }

    public void bindFollowStatus(UserFollowStatus status) {
        tv_follow.setVisibility(View.VISIBLE);
        // A value of -1 gives the follow text, 1 the friend text, and any other value, 0 included,
        // the following text.
        if (status.getFollowStatus() == -1) {
            tv_follow.setText(R.string.feed_follow);
        } else {
            tv_follow.setText(status.getFollowStatus() == 1 ? R.string.feed_friend : R.string.feed_following);
        }
    }
}
