/*
 * Shows one crew as a header row in a RecyclerView list: the constructor binds the annotated view
 * fields, bindCrew fills cover, name, info line and badge from a CrewBean, and showJoinTips picks
 * the caption from the user being viewed. bindCrew must run before the crew layout is clicked,
 * because onItemView reads the crew that bindCrew stores.
 */
package co.evterix.middleware.activity.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.bean.CrewBean;
import co.evterix.app.bean.User;
import co.evterix.middleware.R;
import co.evterix.middleware.R2;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.grouter.GRouter;

import app.core.LoginUserHolder;
import app.upload.ImageUrlUtils;
import app.util2.ImageLoader;

public class UserCrewHeaderVH extends RecyclerView.ViewHolder {

    @BindView(R2.id.iv_crew_cover)
    public SimpleDraweeView iv_crew_cover;

    @BindView(R2.id.tv_crew_name)
    public TextView tv_crew_name;

    @BindView(R2.id.tv_crew_info)
    public TextView tv_crew_info;

    @BindView(R2.id.iv_crew_cert)
    public ImageView iv_crew_cert;

    @BindView(R2.id.tv_crew_tips)
    public TextView tv_crew_tips;

    /**
     * Set by bindCrew and read later by the click handler to build the route.
     */
    public CrewBean crew;

    public UserCrewHeaderVH(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindCrew(CrewBean positiveCrew) {
        this.crew = positiveCrew;
        // The thumbnail parameters are appended to the face URL; an empty result makes the cover
        // fall back to the bundled default drawable.
        String image = ImageUrlUtils.appendThumbVersion(crew.getFaceurl(), "!/both/200x200/compress/true/rotate/auto/format/webp/quality/90");
        if (TextUtils.isEmpty(image)) {
            Glide.with(iv_crew_cover).load(R.drawable.default_crew).into(iv_crew_cover);
        } else {
            ImageLoader.loadImage(ImageUrlUtils.appendThumbVersion(crew.getFaceurl(), "!/both/200x200/compress/true/rotate/auto/format/webp/quality/90"), iv_crew_cover);
        }

        tv_crew_name.setText(crew.getCrewName());
        // For city "Paris" and 12 members this reads "Paris · 12" followed by the unit suffix.
        tv_crew_info.setText(crew.getCity() + " · " + crew.getTotalMember() + "人");
        // Any certificate at all shows the badge; GONE also frees its layout space.
        if (crew.getCertList().size() > 0) {
            iv_crew_cert.setVisibility(View.VISIBLE);
        } else {
            iv_crew_cert.setVisibility(View.GONE);
        }
    }

    public void showJoinTips(User user) {
        // The viewed user's uid is compared with the logged-in uid, so viewing one's own profile
        // gets the first-person caption.
        if (user.getUid() == LoginUserHolder.getInstance().getUid()) {
            tv_crew_tips.setText(R.string.user_the_crew_i_join);
        } else {
            // Gender value 1 selects one third-person caption; every other value, including unset
            // ones, gets the other.
            if (user.getGender() == 1) {
                tv_crew_tips.setText(R.string.user_the_crew_he_join);
            } else {
                tv_crew_tips.setText(R.string.user_the_crew_she_join);
            }
        }
    }

    @OnClick(R2.id.layout_crew)
    public void onItemView(View view) {
        // Opens the crew page by passing the stored crew's id as the crewid query parameter.
        GRouter.getInstance().startActivity(view.getContext(),"priradex://crew?crewid="+crew.getCrewid());
    }
}
