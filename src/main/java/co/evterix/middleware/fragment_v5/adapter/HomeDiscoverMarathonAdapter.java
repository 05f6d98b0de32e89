/*
 * Lists online marathons as horizontal cards, with an extra more tile. Each element's class
 * decides its view type: an instance of the inner More class maps to VIEW_TYPE_MORE and is drawn
 * by MoreVH, any other marathon maps to 0 and is drawn by MarathonVH. Both share the abstract VH,
 * so onBindViewHolder calls bind without knowing which kind it has. setMarathons strips ended
 * races before storing the list. MarathonVH fills the name, dates, apply info, medal and a status
 * badge and sets edge margins; tapping it logs analytics and opens the marathon's jump URL. The
 * more tile checks visitor login, then opens a list URL.
 */
package co.evterix.middleware.fragment_v5.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.bean.olmarathon.OLMarathonV2;
import co.evterix.app.handler.NotifyParams;
import co.evterix.app.helper.VisitorCheckHelper;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.marathon.ui.OLMStatuHelper;
import co.evterix.middleware.R;

import app.upload.ImageUrlUtils;
import app.util2.ResourceUtils;
import app.util2.ScreenUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.grouter.GRouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HomeDiscoverMarathonAdapter extends RecyclerView.Adapter<HomeDiscoverMarathonAdapter.VH> {

    /**
     * Public and replaced by setMarathons; positions index straight into it.
     */
    public List<OLMarathonV2> marathons = new ArrayList<>();

    /**
     * getItemViewType returns only this or 0, and 0 selects MarathonVH.
     */
    private static final int VIEW_TYPE_MORE = 1;

    public OLMarathonV2 getMarathon(int position) {
        return marathons.get(position);
    }

    @Override
    public int getItemCount() {
        return marathons.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from the element's class, not its position, so a More placed anywhere
        // renders as the more tile.
        return getMarathon(position) instanceof More ? VIEW_TYPE_MORE : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull HomeDiscoverMarathonAdapter.VH vh, int position) {
        OLMarathonV2 marathon = getMarathon(position);
        vh.bind(marathon);
    }

    @NonNull
    @Override
    public HomeDiscoverMarathonAdapter.VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        VH vh;
        if (viewType == VIEW_TYPE_MORE) {
            vh = new MoreVH(parent);
        } else {
            vh = new MarathonVH(parent);
        }
        return vh;
    }

    /**
     * Filters in place: ended races are removed from the caller's own list through the iterator,
     * which avoids a ConcurrentModificationException, and that same list is then kept by
     * reference. The list must support removal whenever an entry has ended. For example, [A ended,
     * B, C ended] leaves [B].
     */
    public void setMarathons(List<OLMarathonV2> marathons) {
        Iterator<OLMarathonV2> it = marathons.iterator();
        while (it.hasNext()) {
            if (it.next().isRaceEnd()) {
                it.remove();
            }
        }
        this.marathons = marathons;
        notifyDataSetChanged();
    }

    /**
     * Inner abstract base, so onBindViewHolder can bind either card kind through one call.
     */
    public abstract class VH extends RecyclerView.ViewHolder {
        public VH(View itemView) {
            super(itemView);
        }

        public abstract void bind(OLMarathonV2 marathon);
    }

    public class MarathonVH extends VH {
        @BindView(R.id.tv_name)
        public TextView tv_name;
        @BindView(R.id.tv_olmarathon_date)
        public TextView tv_olmarathon_date;
        @BindView(R.id.tv_apply_status)
        public TextView tv_apply_status;
        @BindView(R.id.layout_apply_status)
        public ViewGroup layout_apply_status;
        @BindView(R.id.tv_apply_tip)
        public TextView tv_apply_tip;
        @BindView(R.id.iv_medal)
        public SimpleDraweeView iv_medal;

        public OLMarathonV2 marathon;

        /**
         * Maps status keys to display labels; each holder builds its own copy from string
         * resources.
         */
        public Map<String, String> statusLabels = new HashMap<>();

        public MarathonVH(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_discover_marathon, parent, false));
            ButterKnife.bind(this, this.itemView);
            statusLabels.put("pre_hot", ResourceUtils.getString(R.string.marathon_status_prehot));
            statusLabels.put("applying", ResourceUtils.getString(R.string.marathon_status_applying));
            statusLabels.put("before_race", ResourceUtils.getString(R.string.marathon_status_before_race));
            statusLabels.put("racing", ResourceUtils.getString(R.string.marathon_status_racing));
            statusLabels.put("after_race", ResourceUtils.getString(R.string.marathon_status_end));
            // Card width is 343/375 of the screen width. A 1080px screen gives 1080 / 375 × 343 =
            // 987.84, which the cast truncates to 987px.
            ViewGroup.LayoutParams params = this.itemView.getLayoutParams();
            params.width = (int) (ScreenUtils.getScreenWidth(this.itemView.getContext()) * 1f / 375 * 343);
        }

        private int dpToPx(float dp) {
            return ScreenUtils.dpToPx(dp);
        }

        @Override
        public void bind(OLMarathonV2 marathon) {
            // Stored for the click handler.
            this.marathon = marathon;
            tv_name.setText(marathon.getMarathonName());
            tv_olmarathon_date.setText(OLMStatuHelper.getDateText(marathon));
            // Once applying has started, the tip shows the formatted sign-up count; before that,
            // it shows the apply window from start to end.
            if (marathon.isApplyStarted()) {
                tv_apply_tip.setText(ResourceUtils.getString(R.string.home_olm_sign_people_count, OLMStatuHelper.formatApplyCount(marathon.applyNum)));
            } else {
                // Times are multiplied by 1000L, turning seconds into milliseconds for the
                // formatter. The long literal makes the product long, so a value like
                // 1,600,000,000 × 1000 does not overflow int.
                tv_apply_tip.setText(ResourceUtils.getString(R.string.home_olm_apply_time) + OLMStatuHelper.dateFormat.format(marathon.applyStartTime * 1000L) + " - " + OLMStatuHelper.dateFormat.format(marathon.applyEndTime * 1000L));
            }

            // Clearing with a null URI when there is no icon stops a recycled card from showing
            // the previous marathon's medal.
            if (!TextUtils.isEmpty(marathon.prizeIcon)) {
                iv_medal.setImageURI(ImageUrlUtils.appendThumbVersion(marathon.prizeIcon, "!/compress/true/rotate/auto/format/webp/quality/90"));
            } else {
                iv_medal.setImageURI((String) null);
            }

            traceApplyStatus(marathon);

            // If a More element holds the last position, no marathon card gets the 16dp right
            // margin, because the more tile is last.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
            if (getAdapterPosition() == 0) {
                params.leftMargin = dpToPx(16);
            } else {
                params.leftMargin = dpToPx(12);
            }

            if (getAdapterPosition() == getItemCount() - 1) {
                params.rightMargin = dpToPx(16);
            } else {
                params.rightMargin = 0;
            }
        }

        private void traceApplyStatus(OLMarathonV2 marathon) {
            String state = marathon.getStatus();
            // An unknown or null status hides the whole badge container; a known key shows it with
            // the mapped label.
            if (statusLabels.containsKey(state)) {
                layout_apply_status.setVisibility(View.VISIBLE);
                tv_apply_status.setText(statusLabels.get(state));
            } else {
                layout_apply_status.setVisibility(View.GONE);
            }
        }

        @OnClick(R.id.itemView)
        public void onItemClick(View v) {
            if (marathon != null) {
                // Logs the 1-based position along with the id, name and jump URL.
                AnalyticsManager.appClick("广场-最新线上马拉松", String.valueOf(marathon.marathonId), marathon.marathonName, getAdapterPosition() + 1, marathon.jumpUrl);
            }
            GRouter.getInstance().startActivity(v.getContext(), marathon.getJumpUrl());
        }
    }

    public class MoreVH extends VH {
        public MoreVH(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_discover_marathon_more, parent, false));
            ButterKnife.bind(this, this.itemView);
            // Fixed 96dp width, unlike the screen-relative marathon card.
            ViewGroup.LayoutParams params = this.itemView.getLayoutParams();
            params.width = ScreenUtils.dpToPx(96);
        }

        /**
         * Nothing to fill: the tile's content is static in its layout.
         */
        @Override
        public void bind(OLMarathonV2 marathon) {
        }

        @OnClick(R.id.itemView)
        public void onItemClick(View v) {
            // Visitors are stopped before anything is logged or opened.
            if (VisitorCheckHelper.checkVisitorLogin(v.getContext())) {
                return;
            }
            AnalyticsManager.appClick("广场-最新线上马拉松-查看更多", "", "", 0, "");
            // The configured URL wins; an empty or null one falls back to the built-in marathon
            // list route.
            String url = NotifyParams.getInstance().getFinalParamsOrDefault().onlineMarathonUrl;
            if (TextUtils.isEmpty(url)) {
                url = "priradex://olMarathonList";
            }
            GRouter.getInstance().startActivity(v.getContext(), url);
        }
    }

    /**
     * Marker element: only its class matters, since getItemViewType checks instanceof More. As an
     * inner class, an instance can only be created through an adapter instance.
     */
    public class More extends OLMarathonV2 {

    }
}
