/*
 * Card holder for one live race. bindMatch fills in the name, city and formatted start time, loads
 * the cover or clears it, and rounds the image corners. It also keeps the MatchLive and its race
 * id for clicks. onEventClick logs analytics when a match has been bound and opens a web view on
 * the live page for that race id. ServerConfig decides whether the test host or the production
 * host is used.
 */
package co.evterix.app.view.adapter.vh;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.R;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.middleware.bean.MatchLive;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.grouter.GActivityCenter;
import com.thejoyrun.pullupswiperefreshlayout.recycler.ListRecyclerViewAdapter;

import app.upload.ImageUrlUtils;
import app.util2.ImageLoader;
import app.util2.ScreenUtils;
import app.util2.ServerConfig;

import java.text.SimpleDateFormat;

public class EventMatchLiveVh extends ListRecyclerViewAdapter.BaseViewHolder {

    private Context context;
    private int raceId;

    @BindView(R.id.iv_event_recent)
    public SimpleDraweeView mIvEventRecent;

    @BindView(R.id.tv_event_name)
    public TextView mTvEventName;

    @BindView(R.id.tv_city_name)
    public TextView mTvCityName;

    @BindView(R.id.tv_event_time)
    public TextView mTvEventTime;
    private MatchLive matchLive;

    public EventMatchLiveVh(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_event_match_live, null));
        context = parent.getContext();
        ButterKnife.bind(this, itemView);

    }

    public void bindMatch(MatchLive mEventLive) {
        // A null item leaves the previous binding in place, including the matchLive and raceId
        // that clicks use.
        if (mEventLive == null) {
            return;
        }
        matchLive = mEventLive;
        raceId = mEventLive.getRaceId();
        mTvEventName.setText(mEventLive.getLiveName());
        mTvCityName.setText(mEventLive.getCityName());
        // A new formatter is created per bind. It uses the default locale and time zone, pads
        // month and day to two digits, and uses a 24-hour clock.
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日 HH:mm");
        mTvEventTime.setText(format.format(mEventLive.getCalendarDate()) + " 开跑");
        // When the cover URL is empty the image is cleared instead of loaded.
        if(!TextUtils.isEmpty(mEventLive.getCoverUrl())){
            // When the cover URL is empty, the image is cleared so a recycled card does not keep
            // the previous cover.
            ImageLoader.getInstance().loadImage(ImageUrlUtils.appendThumbVersion(mEventLive.getCoverUrl(), "!/compress/true/rotate/auto/format/webp/quality/90"),mIvEventRecent);
        } else {
            mIvEventRecent.setImageURI((Uri) null);
        }
        // Rounding is reapplied on each bind with an 8dp corner radius converted to pixels.
        mIvEventRecent.getHierarchy().setRoundingParams(RoundingParams.fromCornersRadius(ScreenUtils.dpToPx(8.0F)));
    }


    @OnClick(R.id.itemView)
    public void onEventClick() {
        // Analytics needs a bound MatchLive. Without one the click still navigates, using raceId's
        // default of 0.
        if(matchLive != null){
            AnalyticsManager.appClick("赛事-赛事实况", "" + matchLive.getRaceId(),
                    matchLive.getRaceName(), getAdapterPosition() + 1,
                    "https://activity.racehub.example/activity/racelive?raceId=" + raceId
            );
        }
        // The analytics URL always names the production host, even when navigation goes to the
        // test host.
        if (ServerConfig.getInstance().isTestServer()) {
            GActivityCenter.WebViewActivity().url("https://activity-test.racehub.example/activity/racelive?raceId=" + raceId).start(context);
        } else {
            GActivityCenter.WebViewActivity().url("https://activity.racehub.example/activity/racelive?raceId=" + raceId).start(context);
        }

    }
}
