/*
 * Shows a user's nickname at a fixed pixel text size, coloured vip_nick_name for a member and
 * normal_nick_name otherwise; bindUser and setUserNick only call setUser.
 */
package co.evterix.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import co.evterix.app.base.R;
import co.evterix.app.bean.User;

/**
 * A user's nickname at the given text size in pixels, in the VIP colour while the user is a member
 * (vipMemberState above 0).
 */
public class VipUserNickNameView extends AppCompatTextView {

    public VipUserNickNameView(Context context) {
        this(context, null);
    }

    public VipUserNickNameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUser(User user, int textSizePx) {
        // A size in COMPLEX_UNIT_PX does not follow the system font scale.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        // A null user leaves the text empty and takes the normal colour.
        setText(user == null ? "" : user.getNick());
        boolean vip = user != null && user.getVipMemberState() > 0;
        setTextColor(ContextCompat.getColor(getContext(), vip ? R.color.vip_nick_name : R.color.normal_nick_name));
    }

    public void bindUser(User user, int textSizePx) {
        setUser(user, textSizePx);
    }

    public void setUserNick(User user, int textSizePx) {
        setUser(user, textSizePx);
    }
}
