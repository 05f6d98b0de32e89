/*
 * Shows a paged list of match-live entries. setMatchLives replaces the backing list,
 * onCreateViewContentHolder inflates one row layout, and binding fills in the name, the city, the
 * start time and a rounded cover image. Tapping a row logs an analytics click and opens that
 * race's page in the in-app web view, with the test or production host chosen from the server
 * config. The holder is an inner class, so it reads the adapter's list directly.
 */
package co.evterix.app.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.upload.ImageUrlUtils;
import app.util2.ImageLoader;
import app.util2.ScreenUtils;
import app.util2.ServerConfig;
import co.evterix.app.R;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.middleware.bean.MatchLive;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.grouter.GActivityCenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.thejoyrun.pullupswiperefreshlayout.FooterView;
import com.thejoyrun.pullupswiperefreshlayout.recycler.ListRecyclerViewAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class MatchLiveAdapter extends ListRecyclerViewAdapter<MatchLiveAdapter.MatchLiveViewHolder, FooterView> {

    private List<MatchLive> matchLives = new ArrayList<>();
    private Context context;

    public MatchLiveAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getListCount() {
        return matchLives.size();
    }

    /**
     * Copies the given entries rather than keeping the caller's list.
     */
    public void setMatchLives(List<MatchLive> matchLives) {
        this.matchLives.clear();
        this.matchLives.addAll(matchLives);
        notifyDataSetChanged();
    }

    public class MatchLiveViewHolder extends BaseViewHolder {
        private View itemView;
        public TextView tvMatchName;
        public TextView tvMatchTime;
        public TextView tvCityName;
        public SimpleDraweeView ivMatchRecent;

        public MatchLiveViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.tvMatchName = itemView.findViewById(R.id.tv_match_name);
            this.tvMatchTime = itemView.findViewById(R.id.tv_match_time);
            this.tvCityName = itemView.findViewById(R.id.tv_city_name);
            this.ivMatchRecent = itemView.findViewById(R.id.iv_match_recent);
        }

        public View getItemView() {
            return itemView;
        }

        public void bindView(final Context mContext, final MatchLive item, final int pos) {
            // The entry is read from the adapter's list at pos.
            MatchLive matchLive = matchLives.get(pos);
            this.tvMatchName.setText(matchLive.getLiveName());
            this.tvCityName.setText(matchLive.getCityName());
            // The formatter uses the default locale and time zone and shows month, day, hour and
            // minute.
            SimpleDateFormat format = new SimpleDateFormat("MM月dd日 HH:mm");
            this.tvMatchTime.setText(format.format(matchLive.getCalendarDate()) + " 开跑");


            // No image load is started when the cover URL is null or empty.
            if (!TextUtils.isEmpty(matchLive.getCoverUrl())) {
                ImageLoader.getInstance();
                String url = ImageUrlUtils.appendThumbVersion(matchLive.getCoverUrl(), "!/compress/true/rotate/auto/format/webp/quality/90");
                ImageLoader.display(url, ivMatchRecent);
            }

            // Corner rounding is applied on every bind, whether or not an image was loaded, using
            // 8 dp converted to pixels for the screen density.
            ivMatchRecent.getHierarchy().setRoundingParams(RoundingParams.fromCornersRadius(ScreenUtils.dpToPx(8.0F)));
        }
    }

    @Override
    public void onBindViewContentHolder(final MatchLiveViewHolder matchLiveViewHolder, final int position) {
        matchLiveViewHolder.bindView(context, matchLives.get(position), position);
        // A new listener is set on each bind and captures this bind's position; the handler reads
        // the race id and name from the list at that position.
        matchLiveViewHolder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                int matchId = matchLives.get(position).getRaceId();
                String matchName = matchLives.get(position).getRaceName();
                String url = "https://activity.racing.example/activity/racelive?raceId=" + matchId;
                // The position is logged 1-based, so the first row reports 1.
                AnalyticsManager.appClick("赛事-赛事实况-最近开跑-实况详情", matchId + "", matchName, position + 1, url);
                // Only the host differs between the test and production pages; the URL sent to
                // analytics above always uses the production form.
                if (ServerConfig.getInstance().isTestServer()) {
                    GActivityCenter.WebViewActivity().url("https://activity-test.racing.example/activity/racelive?raceId=" + matchId).start(context);
                } else {
                    GActivityCenter.WebViewActivity().url("https://activity.racing.example/activity/racelive?raceId=" + matchId).start(context);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public MatchLiveViewHolder onCreateViewContentHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with no parent, so the row root's layout attributes are not resolved against
        // the RecyclerView.
        View footView = View.inflate(viewGroup.getContext(), R.layout.item_match_live, null);
        return new MatchLiveViewHolder(footView);
    }

    @Override
    public int getItemType(int position) {
        return 1;
    }
}
