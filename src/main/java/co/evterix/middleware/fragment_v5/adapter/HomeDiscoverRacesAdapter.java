/*
 * Shows race events as cards with a cover image, title, country and city, a formatted date and a
 * start label, and opens a race detail web page when a card is tapped. setItems replaces the whole
 * list and redraws every row. onCreateViewHolder inflates a new VH, which ButterKnife binds, and
 * onBindViewHolder hands each holder its entity. VH keeps the bound entity so the click handler
 * can log the tap and build the detail link from its id.
 */
package co.evterix.middleware.fragment_v5.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.middleware.R;
import co.evterix.talk.bean.GlobalEventEntity;

import com.facebook.drawee.view.SimpleDraweeView;
import com.grouter.GActivityCenter;

import app.upload.ImageUrlUtils;
import app.util2.DateFormatter;
import app.util2.ResourceUtils;
import app.util2.ScreenUtils;
import app.util2.ServerConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：近期赛事适配器
 */
public class HomeDiscoverRacesAdapter extends RecyclerView.Adapter<HomeDiscoverRacesAdapter.VH> {

    /**
     * setItems replaces this by reference and does not copy it, so later changes to the caller's
     * list show only after a notify call.
     */
    public List<GlobalEventEntity> items = new ArrayList<>();

    public GlobalEventEntity getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.bind(getItem(position));
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(parent);
    }

    /**
     * notifyDataSetChanged rebinds every visible row rather than animating individual changes.
     */
    public void setItems(List<GlobalEventEntity> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public class VH extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_cover)
        public SimpleDraweeView iv_cover;
        @BindView(R.id.tv_title)
        public TextView tv_title;
        @BindView(R.id.tv_location)
        public TextView tv_location;
        @BindView(R.id.tv_date)
        public TextView tv_date;


        /**
         * Set in bind; onItemClick reads it for the analytics event and the race id.
         */
        public GlobalEventEntity item;

        public VH(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discover_race, parent, false));
            ButterKnife.bind(this, itemView);
        }

        public int dpToPx(int dp) {
            return ScreenUtils.dpToPx(dp);
        }


        /**
         * Puts the race id into the production detail URL, swaps in the test host when
         * ServerConfig reports the test server, and opens the result in the web view activity.
         */
        public void openRaceDetail(Context context, int id) {
            String url = "https://activity.races.example/activity/app/match-detail?race_id=" + id;

            if (ServerConfig.getConfig().isTestServer()) {
                url = "https://activity-test.races.example/activity/app/match-detail?race_id=" + id;
            }
            GActivityCenter.WebViewActivity()
                    .url(url)
                    .start(context);
        }


        /**
         * Rewrites every view and both margins on each call, because a recycled holder keeps the
         * text, image and layout params of the last position it showed.
         */
        public void bind(GlobalEventEntity item) {
            this.item = item;
            tv_title.setText(item.getCnName());
            tv_location.setText(item.getCountryName() + " · " + item.getCityName());
            tv_date.setText(DateFormatter.formatDate(item.getRaceDate()) + " " + ResourceUtils.getString(R.string.tab_discover_recent_races_start));
            // The suffix string is passed with the cover to ImageUrlUtils.appendThumbVersion.
            iv_cover.setImageURI(ImageUrlUtils.appendThumbVersion(item.getCover(), "!/fw/480/compress/true/rotate/auto/format/webp/quality/90"));
            // Every card gets a 16dp left margin, and only the last also gets a 16dp right margin.
            // With three races, positions 0 and 1 get a right margin of 0 and position 2 gets 16dp
            // on both sides.
            int leftMargin, rightMargin;
            leftMargin = dpToPx(16);
            if (getAdapterPosition() == getItemCount() - 1) {
                rightMargin = dpToPx(16);
            } else {
                rightMargin = 0;
            }
            ((ViewGroup.MarginLayoutParams) itemView.getLayoutParams()).leftMargin = leftMargin;
            ((ViewGroup.MarginLayoutParams) itemView.getLayoutParams()).rightMargin = rightMargin;
        }

        /**
         * The analytics event reports the adapter position plus one, so the first card is logged
         * as position 1.
         */
        @OnClick(R.id.itemView)
        public void onItemClick(View v) {
            if (item != null) {
                AnalyticsManager.appClick("广场-近期赛事",
                        String.valueOf(item.getId()),
                        item.getCnName(),
                        getAdapterPosition() + 1,
                        item.getJumpH5Url());
            }
            openRaceDetail(v.getContext(), item.getId());
        }

    }
}
