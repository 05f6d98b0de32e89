/*
 * Shows crews in a pull-up refresh list, one NearbyCrewEventVh row per crew. setCrews swaps in a
 * copy with repeated crew ids removed. Every row reads the adapter's hot flag and crewState. On a
 * tap, crewState decides between the user's own crew page and the general crew page, and hot
 * chooses the analytics event name.
 */
package co.evterix.crew.widget.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.crew.R;
import co.evterix.crew.bean.crew.CrewStateV2;
import co.evterix.crew.domain.CrewV2;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.grouter.GRouter;
import com.thejoyrun.pullupswiperefreshlayout.FooterView;
import com.thejoyrun.pullupswiperefreshlayout.recycler.ListRecyclerViewAdapter;

import app.util2.ImageLoader;
import app.util2.UrlParamsBuilder;
import app.util2.AddressFormatter;
import app.util2.ScreenUtils;
import crew.cache.CrewStateCache;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class CrewAdapter extends ListRecyclerViewAdapter<CrewAdapter.NearbyCrewEventVh, FooterView> {

    private List<CrewV2> crews = new ArrayList<>();
    //是否热门跑团列表
    private boolean hot = false;
    /**
     * Dereferenced in onItemClick with no null check, so it must be non-null before any row is
     * tapped.
     */
    private CrewStateV2 crewState;

    public CrewAdapter(Context context,  boolean hot) {
        super(context);
        this.hot= hot;
        // A new CrewStateCache is made only to read the current state once; later state reaches
        // the adapter only through setCrewState.
        CrewStateCache crewStateCache = new CrewStateCache();
        crewState =  crewStateCache.getCurrentState();
    }


    /**
     * 去重
     */
    private ArrayList<CrewV2> dedupeCrews(List<CrewV2> list) {
        // Keeps the first crew for each id in input order and drops later repeats; ids are
        // compared as strings. Example: ids 7, 3, 7, 5 give 7, 3, 5.
        HashSet<String> hashSet = new HashSet<>();
        ArrayList<CrewV2> result = new ArrayList<>();
        for (CrewV2 crewModel : list) {
            boolean isAdd = hashSet.add(String.valueOf(crewModel.getCrewid()));
            if (isAdd) {
                result.add(crewModel);
            }
        }
        return result;
    }

    public Object getItem(int i) {
        return this.crews.get(i);
    }

    @Override
    public int getListCount() {
        return this.crews.size();
    }

    @Override
    public void onBindViewContentHolder(NearbyCrewEventVh nearbyCrewEventVh, int i) {
        CrewV2 crewModel = (CrewV2) getItem(i);
        nearbyCrewEventVh.bindCrew(crewModel,i);
    }

    @Override
    public NearbyCrewEventVh onCreateViewContentHolder(ViewGroup viewGroup, int i) {
        return new NearbyCrewEventVh(viewGroup);
    }

    public void setCrewState(CrewStateV2 crewState) {
        this.crewState = crewState;
    }

    /**
     * Replaces the list with a new deduplicated copy, so later changes to the caller's list are
     * not seen, then redraws every row.
     */
    public synchronized void setCrews(List<CrewV2> list) {
        this.crews = dedupeCrews(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemType(int i) {
        return 1;
    }

    public class NearbyCrewEventVh extends ListRecyclerViewAdapter.BaseViewHolder {

        /**
         * Set by bindCrew: 1 means the recommend reason is shown. onItemClick reports it as yes
         * for any non-zero value.
         */
        private int recommendState;//是否推荐
        private int position;

        public NearbyCrewEventVh(ViewGroup viewGroup) {
            // Inflated without a parent, so the root element's layout_ attributes are not applied
            // to the row.
            super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_discover_crew, null));
            ButterKnife.bind(this, itemView);
        }

        @BindView(R.id.iv_cover)
        public SimpleDraweeView iv_cover;
        @BindView(R.id.iv_crew_certificate)
        public ImageView iv_crew_certificate;

        @BindView(R.id.tv_name)
        public TextView tv_name;
        @BindView(R.id.tv_location)
        public TextView tv_location;

        @BindView(R.id.tv_remark)
        public TextView tv_remark;

        @BindView(R.id.iv_discover_crew_icon)
        public ImageView iv_v_icon;

        @BindView(R.id.bottom_line)
        public View bottom_line;

        @BindView(R.id.tv_recommend)
        public TextView tv_recommend;

        @BindView(R.id.ll_desc)
        public LinearLayout ll_desc;


        public void bindCrew(CrewV2 crewModel, int position) {
            // Any exception while binding, such as a non-numeric is_recommend, is printed and
            // swallowed, leaving the row partly filled.
            try {
                this.position = position;
                int resid = R.drawable.ico_crew_default;
                iv_cover.getHierarchy().setRoundingParams(RoundingParams.fromCornersRadius(ScreenUtils.dpToPx(10.0F)));
                iv_cover.getHierarchy().setPlaceholderImage(resid);

                iv_crew_certificate.setVisibility(crewModel.getCertList() != null && crewModel.getCertList().size() > 0 ? View.VISIBLE : View.GONE);
                if (TextUtils.isEmpty(crewModel.faceurl)) {
                    iv_cover.setImageURI(Uri.parse("res://drawable-xhdpi/" + resid));
                } else {
                    ImageLoader.getInstance().display(crewModel.faceurl+"!/both/200x200/compress/true/rotate/auto/format/webp/quality/90", iv_cover);
                }
                tv_location.setText(AddressFormatter.format(crewModel.province, crewModel.city, "") + "\t\t" + crewModel.totalmember + "人");

                // Parses is_recommend, with empty giving 0. An empty reason forces 0; otherwise a
                // 0 falls back to getIsRecommend(). Example: is_recommend "", a non-empty reason
                // and isRecommend 1 give 1; is_recommend "1" with an empty reason gives 0.
                recommendState = TextUtils.isEmpty(crewModel.getIs_recommend()) ? 0 : Integer.parseInt(crewModel.getIs_recommend());
                if (TextUtils.isEmpty(crewModel.getReason())) {
                    recommendState = 0;
                } else if (recommendState == 0) {
                    recommendState = crewModel.getIsRecommend();
                }


                // Only state 1 shows the reason; every other value, including non-zero values
                // other than 1, shows remark.
                if (recommendState == 1) {
                    tv_remark.setText(crewModel.getReason());
                } else {
                    tv_remark.setText(crewModel.remark);
                }

                // The recommend tag appears only in the non-hot list; the hot list instead marks
                // the remark text as selected.
                tv_recommend.setVisibility(recommendState == 1&&!hot ? View.VISIBLE : View.GONE);
                tv_remark.setSelected(hot ? true : false);

                // The description block hides only when recommendState is 0 and remark is empty;
                // any other state keeps it visible.
                ll_desc.setVisibility(recommendState == 0 && TextUtils.isEmpty(crewModel.remark) ? View.GONE : View.VISIBLE);


                tv_name.setText(crewModel.crewname);
                ///隐藏认证icon
                iv_v_icon.setVisibility(View.GONE);
                ///隐藏分割线
                bottom_line.setVisibility(View.GONE);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @OnClick(R.id.itemView)
        public void onItemClick(View view) {
            // A negative adapter position means the row has no current position, for example while
            // it is being removed, so the tap is ignored.
            int adapterPosition = getAdapterPosition();
            if (adapterPosition < 0) {
                return;
            }
            CrewV2 crewModel = (CrewV2) CrewAdapter.this.getItem(adapterPosition);

            String url;
            // A crew whose id matches the cached state with ret 0 opens the mycrew route; any
            // other crew opens the crew route. Both routes carry crewid and nodeid.
            if (crewModel.getCrewid() == crewState.crewid && crewState.ret == 0) {
                url = new UrlParamsBuilder().put("crewid", crewModel.getCrewid()).put("nodeid", crewModel.getNodeId()).build();
                GRouter.getInstance().startActivity(view.getContext(), "priradex://mycrew?" + url);
            } else {
                url = new UrlParamsBuilder().put("crewid", crewModel.getCrewid()).put("nodeid", crewModel.getNodeId()).build();
                GRouter.getInstance().startActivity(view.getContext(), "priradex://crew?" + url);
            }
            // The first row reports position 1, since the bind-time index is offset by one.
            new AnalyticsManager.Builder().property("跑团名称", crewModel.crewname)
                    .property("是否推荐", String.valueOf(recommendState== 0 ? "否" : "是"))
                    .property("位置", position+1)
                    .buildTrack(!hot ? "发现跑团-同城跑团列表" : "发现跑团-热门跑团列表");
        }
    }



}
