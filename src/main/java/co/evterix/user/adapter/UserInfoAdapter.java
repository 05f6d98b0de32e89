/*
 * Binds UserInfo items into friend-list rows by setting the avatar and nick from each item, and
 * keys items by uid.
 */
package co.evterix.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.evterix.app.domain.UserInfo;
import co.evterix.base.widget.VipUserHeadViewV2;
import co.evterix.user.R;

import app.adapter.BaseListAdapter;
import app.util2.ScreenUtils;

public class UserInfoAdapter extends BaseListAdapter<UserInfo> {

    public UserInfoAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        // Rows inflate item_friend_list, which must hold iv_avatar as a VipUserHeadViewV2 and
        // tv_name as a TextView for the casts in bindView to work.
        return R.layout.item_friend_list;
    }

    @Override
    public View bindView(int position, View convertView, BaseViewHolder2 vh, ViewGroup container) {
        final UserInfo f = items.get(position);
        VipUserHeadViewV2 iv_header = (VipUserHeadViewV2) vh.findViewCached(R.id.iv_avatar);
        TextView tv_nick = (TextView) vh.findViewCached(R.id.tv_name);

        // With an empty face URL the avatar is reset to the default picture with no VIP badge. A
        // set avatar is drawn at 35dp converted to pixels.
        if (!TextUtils.isEmpty(f.getFaceurl())) {
            iv_header.setUser(f.toUser(), ScreenUtils.dpToPx(35f));
        } else {
            iv_header.setUser(null, ScreenUtils.dpToPx(35f));
        }
        // Both branches set the text, so a reused convertView never keeps the previous item's
        // nick. A null or empty nick shows blank.
        if (TextUtils.isEmpty(f.getNick())) {
            tv_nick.setText("");
        } else {
            tv_nick.setText(f.getNick());
        }

        return convertView;
    }

    @Override
    public Long getKey(UserInfo o) {
        // The int uid widens to long and boxes to Long, so items with equal uids give equal keys.
        return (long) o.getUid();
    }

}
