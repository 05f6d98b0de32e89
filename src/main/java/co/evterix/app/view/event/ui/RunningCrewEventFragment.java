/*
 * Shows a list of running-crew events for one province and city, taking the place from the cached
 * device location, then the logged-in user's profile, then a fixed default. onRefresh picks the
 * starting source and records it in locationState. loadEvents fetches events for that place, and
 * when the result is empty, loadDefault moves one step down the chain and fetches again. Results
 * are sorted against the requested city and handed to the base list. The inner adapter draws each
 * row with a two-line title, a compact time range and a colored status badge, and tapping a row
 * opens that event's detail route and logs an analytics event.
 */
package co.evterix.app.view.event.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import co.evterix.app.R;
import co.evterix.app.bean.JRDate;
import co.evterix.app.domain.UserExtra;
import co.evterix.app.ui.BaseListFragment;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.app.widget.PriradexEmojiTextView;
import co.evterix.crew.bean.crew.CityCrewEvent;

import com.facebook.drawee.view.SimpleDraweeView;
import com.grouter.GRouter;

import rx.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;

import app.core.LoginUserHolder;
import app.adapter.BaseListAdapter;
import app.api.misc.ApiFactory;
import app.upload.ImageUrlUtils;
import app.rx.SimpleSubscriber;
import app.user.dao.UserExtraDao;
import crew.api.CrewEventListApi;
import crew.event.CityCrewEventSorter;
import app.location.CityLocator;

public class RunningCrewEventFragment extends BaseListFragment<CityCrewEvent> {

    /**
     * Which source supplied the current province and city: NONE means the cached device location
     * (or nothing yet), LOCATED means the user's profile and DEFAULT means the fixed fallback;
     * loadDefault uses it to step down the chain.
     */
    public static final int STATE_NONE    = 0;
    public static final int STATE_LOCATED = 1;
    public static final int STATE_DEFAULT = 2;

    private UserExtraDao userHelper;
    /**
     * Profile re-read on each refresh; loadDefault reads its province and city, so onRefresh must
     * have run before any fallback.
     */
    private UserExtra       userExtra;
    private String province;
    private String city;
    private int locationState = STATE_NONE;
    private int eventType;

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    /**
     * Pads to at least two digits, so 5 becomes "05" and 12 stays "12".
     */
    private String fillZero(int x) {
        return String.format("%02d", x);
    }

    /**
     * Called when a fetch comes back empty. From NONE with both profile fields set it tries the
     * profile place; from LOCATED, or from NONE without a profile place, it switches to the
     * default. Example: a located city returns nothing, so the profile city is fetched; if that is
     * empty, the default is fetched; if that is empty too, the empty list stays.
     */
    private void loadDefault() {
        // Without this guard an empty result for the default place would start the same fetch
        // again and again.
        if (locationState == STATE_DEFAULT) {
            return;
        }
        if (locationState == STATE_NONE
                && !TextUtils.isEmpty(userExtra.getProvince())
                && !TextUtils.isEmpty(userExtra.getCity())) {
            locationState = STATE_LOCATED;
            this.province = userExtra.getProvince();
            this.city = userExtra.getCity();

        } else {
            // 默认北京
            locationState = STATE_DEFAULT;
            this.province = "北京";
            this.city = "北京";

        }

        loadEvents(province, city);
    }

    @Override
    public View createEmptyView(LayoutInflater inflater) {
        // Reuses the empty-event layout but hides its btn_leave view.
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.my_event_empty, null);
        View layoutState = v.findViewById(R.id.btn_leave);
        layoutState.setVisibility(View.GONE);
        return v;
    }

    @Override
    public BaseListAdapter<CityCrewEvent> createAdapter() {
        return new CrewEventAdapter(getContext());
    }

    @Override
    public View createHeaderView() {
        return null;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        // Paging is off, so no further pages are requested after a fetch.
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CityCrewEvent event = getListItem(position);

        // The detail route carries both the crew id and the event id as query parameters.
        String url = "priradex://crew_event_detail?crew_id=" + event.crewid + "&event_id=" + event.event_id;
        GRouter.getInstance().startActivity(view.getContext(), url);

        // Logs the crew name, the event title and the 1-based row position.
        new AnalyticsManager.Builder()
                .property("跑团名称", event.crewName)
                .property("活动名称", event.title)
                .property("位置", position + 1)
                .buildTrack("同城跑团活动列表");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRefresh() {
        // The DAO and profile are read again on every refresh, so profile changes made since the
        // last refresh are picked up.
        userHelper = new UserExtraDao();
        userExtra = userHelper.getExtra(LoginUserHolder.getInstance().getUid());
        CityLocator.LocationInfo locationInfo = CityLocator.getCachedLocation();
        // A cached device location wins; its state stays NONE so that an empty result can still
        // fall back to the profile place.
        if (locationInfo != null) {
            locationState = STATE_NONE;
            this.province = locationInfo.getAddressFirst();
            this.city = locationInfo.getAddressSecond();
        } else if (!TextUtils.isEmpty(userExtra.getProvince()) && !TextUtils.isEmpty(userExtra.getCity())) {
            // With no cached location the profile place is used and marked LOCATED, so a later
            // empty result goes straight to the default; a short toast reports that location
            // failed.
            locationState = STATE_LOCATED;
            this.province = userExtra.getProvince();
            this.city = userExtra.getCity();

            Toast.makeText(getActivity(), "定位获取失败", Toast.LENGTH_SHORT).show();
        } else {
            // 默认北京
            locationState = STATE_DEFAULT;
            this.province = "北京";
            this.city = "北京";
        }

        // The host shows the city chosen here as soon as the request starts, and a later fallback
        // does not update it; the host must be a NearbyCrewEventActivity or the cast throws.
        loadEvents(province, city);

        ((NearbyCrewEventActivity) getActivity()).showCityName(city);
    }

    /**
     * Stores the place in the fields, requests recommended events for it and handles the result on
     * the main thread.
     */
    public void loadEvents(String province, String city) {
        this.province = province;
        this.city = city;
        ApiFactory
                .create(CrewEventListApi.class)
                .getRecommendEvents(province, city)
                .doOnNext(new Consumer<List<CityCrewEvent>>() {
                    @Override
                    public void accept(List<CityCrewEvent> crewEventV3s) {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<CityCrewEvent>>() {
                    @Override
                    public void onError(Throwable e) {
                        showError(e.getMessage());
                    }

                    @Override
                    public void onNext(List<CityCrewEvent> crewEventApis) {
                        // An empty result starts the next fallback fetch, but this empty list is
                        // still set below, so the list shows empty until that fetch returns.
                        if (crewEventApis.size() == 0) {
                            loadDefault();
                        }

                        // Sorting uses the city argument captured by this call, not the field,
                        // which loadDefault may already have changed.
                        crewEventApis = CityCrewEventSorter.sortByCity(crewEventApis, city);
                        setListData(crewEventApis, true);
                    }
                })
        ;
    }

    /**
     * Binds one event row; getKey gives each item's id as its key.
     */
    public class CrewEventAdapter extends BaseListAdapter<CityCrewEvent> {

        public CrewEventAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_crew_event_v2;
        }

        @Override
        public Long getKey(CityCrewEvent crewEventV3) {
            return crewEventV3.getId();
        }

        @Override
        @SuppressLint("SetTextI18n")
        public View bindView(int position, View view, BaseViewHolder2 holder, ViewGroup parent) {
            PriradexEmojiTextView tvTitle = (PriradexEmojiTextView) holder.findViewCached(R.id.tv_title);
            TextView tvTime = (TextView) holder.findViewCached(R.id.tv_time);
            TextView tvCrewName = (TextView) holder.findViewCached(R.id.tv_crew_name);
            SimpleDraweeView ivCover = (SimpleDraweeView) holder.findViewCached(R.id.iv_cover);
            TextView tvEventStatus = (TextView) holder.findViewCached(R.id.tv_event_status);

            CityCrewEvent crewEventApi = getItem(position);
            // With no cover the image is set to null explicitly rather than left showing whatever
            // the row view displayed before.
            if (!TextUtils.isEmpty(crewEventApi.cover_img)) {
                ivCover.setImageURI(ImageUrlUtils.appendThumbVersion(crewEventApi.cover_img, "!/fw/300/compress/true/rotate/auto/format/webp/quality/90"));
            } else {
                ivCover.setImageURI((String) null);
            }

            String title = crewEventApi.title;
            // Titles over 13 characters are split into two lines. The second line holds characters
            // 13 to 24 plus "..." when the title is longer than 26, and otherwise the rest. A
            // 30-character title gives 13, a line break, 12 and "..."; a 20-character title gives
            // 13 and 7.
            if (crewEventApi.title.length() > 13) {
                title = crewEventApi.title.substring(0, 13) + "\n" + crewEventApi.title.substring(13, crewEventApi.title.length() > 26 ? 25 : crewEventApi.title.length()) + (crewEventApi.title.length() > 26 ? "..." : "");
            }
            tvTitle.setText(title);

            // Times arrive in seconds and are scaled to milliseconds.
            JRDate startTime = new JRDate(crewEventApi.start_time * 1000L, true);
            JRDate endTime = new JRDate(crewEventApi.end_time * 1000L, true);
            // startYear is 0 (hidden) only when the start is in the current year and the end is in
            // that same year.
            int startYear = startTime.getYear() == new JRDate(System.currentTimeMillis(), true).getYear()
                    && startTime.getYear() == endTime.getYear() ? 0 : startTime.getYear();
            // endYear is 0 when the end shares the start's year.
            int endYear = endTime.getYear() == startTime.getYear() ? 0 : endTime.getYear();
            // endMonth and endDay are both 0 only when the day-of-month matches and both years are
            // hidden, which means start and end fall in the current year; otherwise the end date
            // is printed.
            int endMonth = (endTime.getDayOfMonth() == startTime.getDayOfMonth() && endYear == startYear) ? 0 : endTime.getMonth() + 1;
            int endDay = (endTime.getDayOfMonth() == startTime.getDayOfMonth() && endYear == startYear && endMonth == 0) ? 0 : endTime.getDayOfMonth();

            // Same day-of-month in the current year gives "MM-dd HH:mm~HH:mm", and other
            // current-year cases give "MM-dd HH:mm ~ MM-dd HH:mm". The start gets a "yyyy-" prefix
            // unless both ends are in the current year, and the end gets one only when its year
            // differs from the start's.
            String time = (startYear == 0 ? "" : startYear) + (startYear == 0 ? "" : "-")
                    + fillZero(startTime.getMonth() + 1) + "-" + fillZero(startTime.getDayOfMonth()) + " "
                    + fillZero(startTime.getHour()) + ":" + fillZero(startTime.getMinute())
                    + (endDay != 0 ? " ~ " : "~" + fillZero(endTime.getHour()) + ":" + fillZero(endTime.getMinute()))
                    + (endYear == 0 ? "" : endYear) + (endYear == 0 ? "" : "-")
                    + (endDay == 0 ? "" : fillZero(endMonth)) + (endDay == 0 ? "" : "-")
                    + (endDay == 0 ? "" : fillZero(endDay))
                    + (endDay == 0 ? "" : (" " + fillZero(endTime.getHour()) + ":" + fillZero(endTime.getMinute())));
            tvTime.setText(time);
            tvCrewName.setText(crewEventApi.crewName);

            tvEventStatus.setText(crewEventApi.getEventStatusName());
            int bg = 0;
            // Status 1 is green and 3 is yellow; 2 and any other value fall to gray, and case 3 is
            // still matched directly although it follows default.
            switch (crewEventApi.getEventStatus()) {
                case 1:
                    bg = R.drawable.bg_green_corner;
                    break;
                case 2:
                    // fall through
                default:
                    bg = R.drawable.bg_gray_corner;
                    break;
                case 3:
                    bg = R.drawable.bg_yellow_corner;
                    break;
            }
            tvEventStatus.setBackgroundResource(bg);

            return view;
        }
    }
}
