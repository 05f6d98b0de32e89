/*
 * Shows the header row of a badge group, with its sub-type name and icon, and offers sharing.
 * bind() records the viewed user, the group name and the sub-type id. It then sets shareable only
 * when the viewed user is the logged-in user and the BadgeDao check reports the badge acquired,
 * and the share icon's visibility follows that flag. A click on the row reads those same fields,
 * so bind() must run before any click is handled.
 */
package co.evterix.badge.ui.vh;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.badge.R;
import co.evterix.badge.R2;
import co.evterix.badge.bean.BadgeSecondType;

import com.facebook.drawee.view.SimpleDraweeView;
import com.grouter.GRouter;

import app.core.LoginUserHolder;
import app.badge.data.BadgeDao;

public class LineTopVH extends BadgeBaseVH {
    @BindView(R2.id.iv_second_type)
    public SimpleDraweeView iv_second_type;
    @BindView(R2.id.tv_second_type)
    public TextView tv_second_type;
    @BindView(R2.id.iv_share)
    public ImageView iv_share;
    /**
     * Created once per holder in the constructor and reused by every bind() call.
     */
    public BadgeDao shareChecker;

    //子类型id 用于分享
    public int secondTypeId;
    /**
     * Result of the last bind(); the click handler relies on it instead of querying the DAO again.
     */
    public boolean shareable;
    public String badgeTypeName;
    public int userId;


    public LineTopVH(LayoutInflater layoutInflater, ViewGroup parent) {
        super(layoutInflater.inflate(R.layout.item_badge_line_top, parent, false));
        // Fills the @BindView fields from the inflated row; they stay null until this runs.
        ButterKnife.bind(this, itemView);

        shareChecker = new BadgeDao();
    }

    public void bind(BadgeSecondType type,int userId,String badgeTypeName) {
        this.userId = userId;
        this.badgeTypeName = badgeTypeName;
        secondTypeId = type.getSecondType();
        tv_second_type.setText(type.getSecondTypeName());
        iv_second_type.setImageURI(type.getIconUrl());

        int loginUid = LoginUserHolder.getInstance().getUid();
        if (userId == loginUid) {
            // Example: viewing one's own page as uid 7 with sub-type 3 makes shareable whatever
            // hasAcquiredBadge(7, 3) returns.
            shareable = shareChecker.hasAcquiredBadge(userId, secondTypeId);
        } else {
            shareable = false;
        }
        // GONE rather than INVISIBLE, so a non-shareable header leaves no empty space for the
        // icon.
        iv_share.setVisibility(shareable ? View.VISIBLE : View.GONE);
    }

    @OnClick(R2.id.ll_badge_line_top)
    public void onLineTopClick(View view) {
        //只能分享自己的
        if (userId == LoginUserHolder.getInstance().getUid()) {
            if (shareable) {
                // The query carries the sub-type id and group name recorded by the last bind().
                GRouter.getInstance().startActivity(view.getContext(), "priradex://badge_second_type?second_type=" + secondTypeId+"&badgeTypeName="+badgeTypeName);
            }
        }
    }
}
