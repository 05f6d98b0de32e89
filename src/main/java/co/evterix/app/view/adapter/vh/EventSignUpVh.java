/*
 * Binds one event entity into a list row in one of two modes, fixed when the holder is built. In
 * sign-up mode the row shows the score and the race types whose registration window contains the
 * current time, and the delete tap is not forwarded. In the other mode the row shows a countdown
 * or finished tip and forwards delete taps to the adapter's listener. bindData stores the entity
 * and analytics index, and onItemClick later reads them to report the tap and open the race page.
 * So a tap is handled correctly only after a bindData call with a non-null entity.
 */
package co.evterix.app.view.adapter.vh;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.R;
import co.evterix.app.util.RxJavaPluginUtils;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.app.view.adapter.EventSignUpAdapter;
import co.evterix.talk.bean.GlobalEventEntity;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.thejoyrun.pullupswiperefreshlayout.recycler.ListRecyclerViewAdapter;

import app.upload.ImageUrlUtils;
import app.util2.DateFormatter;
import app.util2.ImageLoader;
import app.util2.ScreenUtils;
import app.util2.TimeFormatter;
import lib.shared.common.util.TimeUtils;
import app.talk.util.RaceWebLauncher;
import app.talk.util.RatingConverter;

import java.text.ParseException;
import java.util.Date;

public class EventSignUpVh extends ListRecyclerViewAdapter.BaseViewHolder {
    @BindView(R.id.iv_event_cover)
    public SimpleDraweeView iv_event_cover;
    @BindView(R.id.tv_event_title)
    public TextView tv_event_title;
    @BindView(R.id.tv_event_date)
    public TextView tv_event_date;
    @BindView(R.id.rc_event_score)
    public RatingBar rc_event_score;
    @BindView(R.id.tv_event_score)
    public TextView tv_event_score;
    @BindView(R.id.tv_place)
    public TextView tv_address;
    @BindView(R.id.tv_race_date_date_tips)
    public TextView tv_race_date_date_tips;
    @BindView(R.id.tv_to_score)
    public TextView tv_to_score;
    @BindView(R.id.tv_delete)
    public TextView tv_delete;
    @BindView(R.id.tv_event_project)
    public TextView tv_event_project;
    @BindView(R.id.ll_event_score)
    public LinearLayout ll_event_score;
    @BindView(R.id.rl_race_date_tip)
    public RelativeLayout rl_race_date_tip;

    /**
     * Taken from the parent at construction and used for the screen width, colors, strings and
     * launching the race page.
     */
    private Context context;
    /**
     * Set only by bindData; onItemClick dereferences it, so it stays null until a non-null entity
     * has been bound.
     */
    private GlobalEventEntity eventEntity;
    /**
     * An empty value makes onItemClick skip the analytics report but still open the race page.
     */
    private String analyticsName = "";
    // 是否是报名比赛
    private boolean signUpMode;
    /**
     * The position reported with the click analytics, stored per bind and passed by the caller
     * separately from the adapter position.
     */
    private int analyticsIndex;

    /**
     * isSignUp selects the mode for the holder's whole life. The layout is inflated without a
     * parent, so its root gets no layout params from the parent; bindData sets them explicitly.
     */
    public EventSignUpVh(ViewGroup parent, boolean isSignUp, String analyticsName) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sign_up_race, null));
        context = parent.getContext();
        signUpMode = isSignUp;
        this.analyticsName = analyticsName;
        ButterKnife.bind(this, itemView);
    }

    /**
     * A null entity returns before anything is touched, so the row keeps whatever an earlier bind
     * left, including the old delete listener and stored entity.
     */
    public void bindData(final int position, GlobalEventEntity entity, final EventSignUpAdapter.DeleteClickListener listener, int index) {
        if (entity == null) {
            return;
        }
        eventEntity = entity;
        analyticsIndex = index;
        // Gives the row the full screen width and a content height, making up for the parentless
        // inflation in the constructor.
        itemView.setLayoutParams(new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(context), RelativeLayout.LayoutParams.WRAP_CONTENT));

        if (!TextUtils.isEmpty(entity.getCover())) {
            // Passed to ImageUrlUtils.appendThumbVersion together with the cover URL; a cover that is null
            // or empty gets the local placeholder instead.
            final String replaceStr = "!/compress/true/rotate/auto/format/webp/quality/90";

            ImageLoader.displayImage(ImageUrlUtils.appendThumbVersion(entity.getCover(), replaceStr), iv_event_cover);
        } else {
            iv_event_cover.setImageResource(R.drawable.icon_sign_up_races_normal);
        }

        tv_event_title.setText(entity.getCnName() + "");
        tv_event_date.setText(DateFormatter.formatDate(entity.getRaceDate()) + " 开跑");

        // The average score drives both the star bar, through the converter, and the plain text
        // beside it.
        rc_event_score.setRating(RatingConverter.toStarRating((float) entity.getAvgScore()));

        tv_event_score.setText(entity.getAvgScore() + "");

        updateRaceDateTip(entity);

        // The score row and the date-tip block are mutually exclusive: sign-up mode shows only the
        // score, the other mode only the tip.
        ll_event_score.setVisibility(signUpMode ? View.VISIBLE : View.GONE);
        rl_race_date_tip.setVisibility(signUpMode ? View.GONE : View.VISIBLE);

        // Both names empty hides the address. Otherwise the dash appears only when both are
        // present: country "Japan" and city "Osaka" give "Japan-Osaka", and only "Osaka" gives
        // "Osaka".
        if (TextUtils.isEmpty(entity.getCountryName()) && TextUtils.isEmpty(entity.getCityName())) {
            tv_address.setVisibility(View.GONE);
        } else {
            tv_address.setVisibility(View.VISIBLE);
            String country = TextUtils.isEmpty(entity.getCountryName()) ? "" : entity.getCountryName();
            String city = TextUtils.isEmpty(entity.getCityName()) ? "" : entity.getCityName();
            tv_address.setText(
                    country +
                            (country.isEmpty() || city.isEmpty() ? "" : "-") + city);
        }

        StringBuilder s = new StringBuilder();
        // The project line is filled only in sign-up mode, with at least one category and a
        // non-null registration list; every other case hides it.
        if (entity.getEventCategories() != null && entity.getEventCategories().size() >= 1 && entity.getEventRegs() != null && signUpMode) {
            // Used as a flag: once one registration has matched, each later match is preceded by
            // the separator. Matching types "Full" and "Half" produce "Full / Half".
            int HAS_REGS = 0;
            for (int i = 0; i  < entity.getEventRegs().size(); i++) {
                GlobalEventEntity.EventRegsBean bean = entity.getEventRegs().get(i);
                // A zero start or end time skips the registration, as does a window that does not
                // contain the current time.
                if (bean.getRegStartTime() != 0 && bean.getRegEndTime() != 0 &&
                        TimeFormatter.isNowInRange(bean.getRegStartTime(), bean.getRegEndTime())){
                    if (HAS_REGS != 0) {
                        s.append(" / ");
                    }
                    s.append(entity.getEventRegs().get(i).getRaceType());
                    HAS_REGS = 1;
                }
            }
            if (HAS_REGS != 0) {
                tv_event_project.setVisibility(View.VISIBLE);
                tv_event_project.setText(s.toString());
            } else {
                tv_event_project.setVisibility(View.GONE);
            }
        } else {
            tv_event_project.setVisibility(View.GONE);
        }

        // Reassigned on every bind so the lambda carries this bind's position and listener rather
        // than those of a recycled earlier item.
        tv_delete.setOnClickListener(view -> notifyDeleteClick(listener, position, view));
    }

    @OnClick(R.id.ll_content)
    public void onItemClick() {
        if (!TextUtils.isEmpty(analyticsName)) {
            AnalyticsManager.appClick(analyticsName, eventEntity.getId() + "", eventEntity.getCnName(), analyticsIndex, "https://activity.racing.example/activity/app/match-detail?race_id=" + eventEntity.getId());
        }
        RaceWebLauncher.openRaceWebView(context, eventEntity.getId());
    }

    @SensorsDataInstrumented
    private void notifyDeleteClick(EventSignUpAdapter.DeleteClickListener listener, final int position, View view) {
        if (listener != null && !signUpMode) {
            listener.onDeleteClick(view, position);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Sign-up mode hides both the tip and the to-score label. Otherwise the tip is always shown
     * and its text depends on whether the race has expired.
     */
    private void updateRaceDateTip(GlobalEventEntity entity) {
        if (signUpMode) {
            tv_race_date_date_tips.setVisibility(View.GONE);
            tv_to_score.setVisibility(View.GONE);
        } else {
            tv_race_date_date_tips.setVisibility(View.VISIBLE);
            // Resetting the color first matters for recycled rows: an expired entity switches it
            // to the secondary color, and without this reset a later non-expired entity would keep
            // it.
            tv_race_date_date_tips.setTextColor(ContextCompat.getColor(context, R.color.OtherTag));
            if (entity.isExpired()) {
                tv_race_date_date_tips.setText("已完赛");
                tv_race_date_date_tips.setTextColor(ContextCompat.getColor(context, R.color.TextSecondary));
                tv_to_score.setVisibility(View.VISIBLE);
            } else {
                tv_to_score.setVisibility(View.GONE);
                try {
                    // A day count of 0 shows the in-progress text; any other count is formatted
                    // into the race_date_tip string. On a ParseException the error goes to the
                    // RxJava handler and the tip keeps its earlier text.
                    int countDay = TimeUtils.daysBetween(new Date(System.currentTimeMillis()), new Date(entity.getRaceDate()));
                    if (countDay == 0) {
                        tv_race_date_date_tips.setText("正在进行中");
                    } else {
                        tv_race_date_date_tips.setText(context.getString(R.string.race_date_tip, countDay));
                    }
                } catch (ParseException e) {
                    RxJavaPluginUtils.handleError(e);
                }
            }
        }
    }
}
