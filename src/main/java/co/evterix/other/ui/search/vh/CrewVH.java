/*
 * Binds one crew search result into a list row: title, cover image, certificate icon, location and
 * heat line, description or recommendation reason, and a click that opens a crew page. The
 * constructor inflates the row and binds the annotated view fields, and bind() then fills them
 * from a SearchBean. The bean's extra info is a JSON string that is parsed once for display and
 * again when the row is clicked. The click target is chosen by comparing the resolved crew id with
 * the optional current crew.
 */
package co.evterix.other.ui.search.vh;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.evterix.app.bean.CrewBean;
import co.evterix.other.R;
import co.evterix.other.R2;
import co.evterix.other.search.bean.SearchBean;

import app.upload.ImageUrlUtils;
import app.util2.UrlParamsBuilder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.grouter.GRouter;

import org.json.JSONException;
import org.json.JSONObject;

public class CrewVH extends SearchBaseVH {

    @BindView(R2.id.ll_desc)
    public LinearLayout ll_desc;
    @BindView(R2.id.iv_crew_cover)
    public SimpleDraweeView ivCrewCover;
    @BindView(R2.id.iv_crew_certificate)
    public ImageView iv_crew_certificate;
    @BindView(R2.id.tv_crew_members)
    public TextView tvCrewMembers;
    @BindView(R2.id.tv_crew_title)
    public TextView tvCrewTitle;
    @BindView(R2.id.tv_item_desc)
    public TextView tvItemDesc;
    @BindView(R2.id.tv_recommend)
    public TextView tv_recommend;
    @BindView(R2.id.layout_bet_class)
    public View layout_bet_class;
    @BindView(R2.id.view_line2)
    public View view_line2;

    public CrewVH(LayoutInflater inflater, ViewGroup parent) {
        super(inflater.inflate(R.layout.item_search_result_crew, parent, false));
        ButterKnife.bind(this, itemView);
    }

    @SuppressLint("SetTextI18n")
    public void bind(SearchBean searchBean, boolean isShowBottomLine, boolean useExtraInfo, CrewBean currentCrew) {
        tvCrewTitle.setText(searchBean.getName());
        // The processing suffix is passed to ImageUrlUtils.appendThumbVersion to be added to the cover
        // URL before loading.
        ivCrewCover.setImageURI(ImageUrlUtils.appendThumbVersion(searchBean.getImage(), "!/compress/true/rotate/auto/format/webp/quality/90"));
        // The certificate icon shows only when the certificate list is non-null and non-empty.
        iv_crew_certificate.setVisibility(searchBean.getCertList() != null && searchBean.getCertList().size() > 0 ? View.VISIBLE : View.GONE);
        view_line2.setVisibility(isShowBottomLine ? View.VISIBLE : View.GONE);
        try {
            // If extra info is not valid JSON, the exception is caught below, and the members
            // line, description, badge and ll_desc keep whatever they showed before this call.
            JSONObject object = new JSONObject(searchBean.getExtraInfo());
            tvCrewMembers.setText(object.optString("province") + object.optString("city") + "\t\t" + searchBean.getShowHeat() + "人");

            String reason = object.optString("reason");
            // An empty reason forces 0, so the badge never shows without text to go with it;
            // optInt gives 0 when the key is absent.
            int isRecommend = TextUtils.isEmpty(reason) ? 0 : object.optInt("isRecommend");
            tvItemDesc.setText(isRecommend == 1 ? reason : searchBean.getItemDesc());
            tv_recommend.setVisibility(isRecommend == 1 ? View.VISIBLE : View.GONE);
            // ll_desc hides only when there is no recommendation and the item description is
            // empty. For example, reason "" with item desc "" gives GONE, while reason "x" with
            // isRecommend 1 stays VISIBLE and shows "x".
            ll_desc.setVisibility(isRecommend == 0 && TextUtils.isEmpty(searchBean.getItemDesc()) ? View.GONE : View.VISIBLE);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Each bind replaces this listener, which captures this call's bean, flag and current
        // crew; the extra info is parsed again at click time.
        layout_bet_class.setOnClickListener(v -> {
            try {
                int crewId;
                int nodeid = 0;
                // With useExtraInfo, the crew id comes from the JSON "crewId" and the item id
                // becomes the node id; otherwise the item id is the crew id and the node id stays
                // 0.
                if (useExtraInfo) {
                    JSONObject object = new JSONObject(searchBean.getExtraInfo());
                    crewId = object.optInt("crewId");
                    nodeid = searchBean.getItemId();
                } else {
                    crewId = searchBean.getItemId();
                }
                // Example: useExtraInfo false, item id 42 and a current crew whose id is 42 open
                // the mycrew route with crewid 42 and nodeid 0. Any other id, or no current crew,
                // opens the crew route.
                if (currentCrew == null || crewId != currentCrew.getCrewid()) {
                    String url = new UrlParamsBuilder().put("crewid", crewId).put("nodeid", nodeid).build();
                    GRouter.getInstance().startActivity(v.getContext(), "priradex://crew?" + url);
                } else {
                    String url = new UrlParamsBuilder().put("crewid", crewId).put("nodeid", nodeid).build();
                    GRouter.getInstance().startActivity(v.getContext(), "priradex://mycrew?" + url);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

}
