/*
 * Fills a club row from a CrewClub using view fields inherited from VH, and opens the crew_club
 * route with the club id when the row is tapped. bindClub must run before any tap, because
 * onItemClick reads the club it stores.
 */
package co.evterix.crew.widget.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import co.evterix.crew.R;
import co.evterix.crew.bean.crew.CrewClub;

import com.grouter.GRouter;

import app.util2.ImageLoader;
import app.util2.UrlParamsBuilder;
import app.util2.AddressFormatter;

public class ClubVH extends VH {

    private CrewClub club;

    public ClubVH(ViewGroup viewGroup) {
        super(viewGroup);
    }

    public void bindClub(CrewClub club){
        this.club = club;
        getAdapterPosition();

        if (TextUtils.isEmpty(club.faceurl)){
            iv_cover.setImageURI(Uri.parse("res://drawable-xhdpi/" + R.drawable.ico_crew_default));
        }else {
            ImageLoader.getInstance().display(club.faceurl + "!/both/200x200/compress/true/rotate/auto/format/webp/quality/90", iv_cover);
        }


        tv_name.setText(club.clubname);
        tv_location.setText(AddressFormatter.format(club.province, club.city,""));
        ///显示认证icon
        iv_v_icon.setVisibility(View.VISIBLE);
        ///显示分割线
        bottom_line.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.itemView)
    public void onItemClick(View view) {
        String url = new UrlParamsBuilder()
                .put("club_id",  club.clubid)
                .build();
        GRouter.getInstance().startActivity(view.getContext(), "priradex://crew_club?" + url);
    }

}
