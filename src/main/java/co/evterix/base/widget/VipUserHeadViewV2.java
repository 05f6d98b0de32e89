/*
 * Shows a user's picture cropped to a circle in a square of the given size, with a VIP mark at the
 * lower right whose side is a third of that size. setUser does all of this, and four other methods
 * do nothing but call it. setRoundBorderColor adds an optional ring.
 */
package co.evterix.base.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import co.evterix.app.base.R;
import co.evterix.app.bean.User;

/**
 * A user's round avatar at the given size in pixels, with the VIP badge at its lower right while
 * the user is a member (vipMemberState above 0).
 */
public class VipUserHeadViewV2 extends FrameLayout {
    private final ImageView avatarView;
    private final ImageView vipView;

    public VipUserHeadViewV2(Context context) {
        this(context, null);
    }

    public VipUserHeadViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        avatarView = new ImageView(context);
        addView(avatarView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        vipView = new ImageView(context);
        vipView.setImageResource(R.drawable.icon_vip_logo);
        vipView.setVisibility(GONE);
        addView(vipView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.BOTTOM));
    }

    public void setUser(User user, int size) {
        // The cast holds because the constructor added avatarView with FrameLayout.LayoutParams.
        LayoutParams params = (LayoutParams) avatarView.getLayoutParams();
        params.width = size;
        params.height = size;
        avatarView.setLayoutParams(params);
        // Integer division gives the badge side: a size of 90 gives 30, and a size of 100 gives
        // 33.
        int badge = size / 3;
        vipView.getLayoutParams().width = badge;
        vipView.getLayoutParams().height = badge;
        // A null user hides the mark and loads a null model. Placeholder and error are the same
        // drawable, so the default square picture shows either way.
        vipView.setVisibility(user != null && user.getVipMemberState() > 0 ? VISIBLE : GONE);
        // Glide.with(view) ties the request to the view's lifecycle, and into() replaces any load
        // still pending for avatarView, so calling this again on a reused view is fine.
        Glide.with(avatarView)
                .load(user == null ? null : user.getFaceurl())
                .apply(RequestOptions.circleCropTransform().placeholder(R.drawable.avatar_default_square)
                        .error(R.drawable.avatar_default_square))
                .into(avatarView);
    }

    /**
     * bindUser, showUser, showUserHead and setUserHead each do exactly what setUser does.
     */
    public void bindUser(User user, int size) {
        setUser(user, size);
    }

    public void showUser(User user, int size) {
        setUser(user, size);
    }

    public void showUserHead(User user, int size) {
        setUser(user, size);
    }

    public void setUserHead(User user, int size) {
        setUser(user, size);
    }

    /** Rings the avatar with a 2dp circle of the given colour. */
    public void setRoundBorderColor(int color) {
        // Converts 2dp to whole pixels: at a density of 3.0 this is 6px.
        int width = Math.round(2 * getResources().getDisplayMetrics().density);
        GradientDrawable ring = new GradientDrawable();
        ring.setShape(GradientDrawable.OVAL);
        ring.setStroke(width, color);
        avatarView.setBackground(ring);
        // The padding keeps the picture inside the ring drawn as the background, which shrinks it:
        // a size of 90 at 6px ring width leaves a 78px picture.
        avatarView.setPadding(width, width, width, width);
    }
}
