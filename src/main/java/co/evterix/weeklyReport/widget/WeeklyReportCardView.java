/*
 * Renders one weekly report as a card, in either an in-app form or a share form chosen on each
 * bind call. The constructor inflates the layout into this view, binds the child fields and sets
 * fonts. bind fills the fields from the report and from the current user supplied by
 * ProviderRegistry, and toggles sections, margins and background by mode. showRaceList builds the
 * marathon rows, and onDetail opens the report's url using the report kept by the last bind.
 */
package co.evterix.weeklyReport.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.core.UserInfo2;
import app.upload.ImageUrlUtils;
import app.middleware.provider.ProviderRegistry;
import app.util2.DistanceUtils;
import app.util2.FontUtils;
import app.util2.ResourceUtils;
import app.util2.ScreenUtils;
import app.util2.TimeFormatter;
import app.base.weekly.util.UserDaysUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.other.R;
import co.evterix.other.R2;
import co.evterix.weeklyReport.bean.WeeklyReport;

import com.facebook.drawee.view.SimpleDraweeView;
import com.grouter.GActivityCenter;

import java.util.List;

import org.joda.time.DateTimeConstants;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;

/**
 * 周报卡片的 view
 */

public class WeeklyReportCardView extends RelativeLayout {

    @BindView(R2.id.itemView)
    public View itemView;
    @BindView(R2.id.layout_child_card)
    public ViewGroup layout_child_card;
    @BindView(R2.id.iv_avatar)
    public SimpleDraweeView iv_avatar;
    @BindView(R2.id.tv_name)
    public TextView tv_name;
    @BindView(R2.id.tv_desc)
    public TextView tv_desc;
    @BindView(R2.id.layout_distance_and_pace)
    public ViewGroup layout_distance_and_pace;
    @BindView(R2.id.tv_date)
    public TextView tv_date;
    @BindView(R2.id.tv_distance)
    public TextView tv_distance;
    @BindView(R2.id.tv_km)
    public TextView tv_km;
    @BindView(R2.id.tv_pace)
    public TextView tv_pace;
    @BindView(R2.id.tv_badge_count)
    public TextView tv_badge_count;
    @BindView(R2.id.layout_race)
    public LinearLayout layout_race;
    @BindView(R2.id.layout_race_wrapper)
    public ViewGroup layout_race_wrapper;
    @BindView(R2.id.layout_badge_wrapper)
    public ViewGroup layout_badge_wrapper;
    @BindView(R2.id.layout_daily)
    public ViewGroup layout_daily;
    @BindView(R2.id.tv_daily_content)
    public TextView tv_daily_content;
    @BindView(R2.id.tv_daily_source)
    public TextView tv_daily_source;
    @BindView(R2.id.btn_detail)
    public Button btn_detail;

    public WeeklyReport report;

    public WeeklyReportCardView(Context context) {
        this(context, null);
    }

    public WeeklyReportCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Fields are null until ButterKnife.bind runs, so the typeface calls must come after it.
     */
    public WeeklyReportCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_weekly_card, this);
        ButterKnife.bind(this);
        tv_date.setTypeface(FontUtils.getTextTypeface());
        tv_distance.setTypeface(FontUtils.getNumberTypeface());
        tv_pace.setTypeface(FontUtils.getNumberTypeface());
        tv_badge_count.setTypeface(FontUtils.getNumberTypeface());
        tv_km.setTypeface(FontUtils.getNumberTypeface());
    }

    /**
     * Share mode shows the date range, avatar, bare nickname and days since registration, and
     * hides the detail button. In-app mode prefixes the nickname with a greeting and shows the
     * button. weekDate must match yyyyMMdd; otherwise Joda's parse throws before anything is set.
     */
    public void bind(WeeklyReport report, boolean isShareType) {
        this.report = report;
        // 时间
        LocalDate localDate = LocalDate.parse(report.getWeekDate(), DateTimeFormat.forPattern("yyyyMMdd"));
        if (isShareType) {
            // Joda's withDayOfWeek(SUNDAY) stays in the same Monday-to-Sunday week. The label
            // therefore runs from weekDate to that Sunday, formatted as month without padding and
            // two-digit day. If weekDate is itself a Sunday, both ends are the same day.
            String dateStr = localDate.toString("M.dd") + "-" + localDate.withDayOfWeek(DateTimeConstants.SUNDAY).toString("M.dd");
            tv_date.setText(dateStr);
            tv_date.setVisibility(View.VISIBLE);
        } else {
            tv_date.setVisibility(View.GONE);
        }
        // 跑者头像和注册天数
        UserInfo2 user = ProviderRegistry.getUser().getMyInfo();
        if (isShareType) {
            iv_avatar.setVisibility(View.VISIBLE);
            iv_avatar.setImageURI(ImageUrlUtils.avatarThumbUrl(user.getFaceurl(), user.getGender(),
                    "!/both/200x200/compress/true/rotate/auto/format/webp/quality/90"));
        } else {
            iv_avatar.setVisibility(View.GONE);
        }

        if (isShareType) {
            tv_name.setText(user.getNick());
        } else {
            tv_name.setText("Hi，" + user.getNick());
        }

        if (isShareType) {
            // Both values are whole seconds cast to int, matching the int cast of the registration
            // time passed alongside.
            int timeNow = (int) (System.currentTimeMillis() / 1000);
            // tv_desc is written only in share mode; in-app mode leaves whatever text it already
            // had.
            tv_desc.setText("已经在Acme" + UserDaysUtils.daysSince((int) user.getRegtime(), timeNow) + "天了");
        }

        // 跑步距离与最好配速等
        // 分享布局调整marginTop
        if (isShareType) {
            ViewGroup.MarginLayoutParams layoutParams = (MarginLayoutParams) layout_distance_and_pace.getLayoutParams();
            // The layout params object is changed in place, so the change only takes effect after
            // the requestLayout at the end of bind.
            layoutParams.topMargin = dpToPx(28);
        }

        // 跑步距离和配速
        tv_distance.setText(DistanceUtils.formatDistance(report.getMeter()));
        // The raw bestPace is not shown directly; it passes through calculatePace with 1000 and is
        // then formatted as a pace string.
        String pace = TimeFormatter.formatPace(DistanceUtils.calculatePace(report.getBestPace(), 1000));
        tv_pace.setText(pace);
        // 奖牌与马拉松
        if (report.getBadgeCount() > 0 || report.getCompletedMarathon().size() > 0) {
            // 勋章
            if (report.getBadgeCount() > 0) {
                layout_badge_wrapper.setVisibility(View.VISIBLE);
                // Concatenating with an empty string makes this the CharSequence overload.
                // setText(int) would treat the count as a string resource id.
                tv_badge_count.setText(report.getBadgeCount() + "");
            } else {
                layout_badge_wrapper.setVisibility(View.GONE);
            }
            // 马拉松
            if (report.getCompletedMarathon().size() > 0) {
                // For example, badgeCount 0 with two marathons hides the badge block above, shows
                // both race names here and hides the daily text below.
                layout_race_wrapper.setVisibility(View.VISIBLE);
                showRaceList(report.getCompletedMarathon());
            } else {
                layout_race_wrapper.setVisibility(View.GONE);
            }
            // daily布局
            layout_daily.setVisibility(View.GONE);
        } else {
            // Reached when badgeCount is zero or less and no marathons were completed; the
            // report's content and source fill the card instead.
            layout_daily.setVisibility(View.VISIBLE);
            tv_daily_content.setText(report.getContent());
            tv_daily_source.setText(report.getSource());
            // Each branch sets all three sections' visibility, so rebinding a reused card never
            // leaves a stale section showing.
            layout_badge_wrapper.setVisibility(View.GONE);
            layout_race_wrapper.setVisibility(View.GONE);
        }
        // 详情
        if (isShareType) {
            btn_detail.setVisibility(View.GONE);
        } else {
            btn_detail.setVisibility(View.VISIBLE);
        }

        // 背景图片
        if (isShareType) {
            // Share mode adds 8dp side padding and pushes the inner card down 52dp, against 0
            // padding and 24dp in-app. Both branches set all three values, so switching modes on
            // rebind resets them.
            itemView.setBackgroundResource(R.drawable.pic_weekly_report_card_share_bg);
            setPadding(dpToPx(8), 0, dpToPx(8), 0);
            ViewGroup.MarginLayoutParams layoutParams = (MarginLayoutParams) layout_child_card.getLayoutParams();
            layoutParams.topMargin = dpToPx(52);
        } else {
            itemView.setBackgroundResource(R.drawable.pic_weekly_report_card_bg);
            setPadding(0, 0, 0, 0);
            ViewGroup.MarginLayoutParams layoutParams = (MarginLayoutParams) layout_child_card.getLayoutParams();
            layoutParams.topMargin = dpToPx(24);
        }
        // The margins above were changed on existing params objects without setLayoutParams, so a
        // new layout pass has to be requested here.
        requestLayout();
    }

    /**
     * Clears rows from any earlier bind before adding new ones, so rebinding does not stack
     * duplicates.
     */
    private void showRaceList(List<String> completedMarathonList) {
        layout_race.removeAllViews();
        // At most the first three names are shown; with five names, rows are built only for
        // entries 0 to 2.
        List<String> showList = completedMarathonList.size() > 3 ? completedMarathonList.subList(0, 3) : completedMarathonList;

        for (String s : showList) {
            TextView textView = new TextView(getContext());
            textView.setTextColor(ResourceUtils.getColor(R.color.TextPrimaryInverse));
            textView.setTextSize(16);
            textView.setText(s);
            textView.setIncludeFontPadding(false);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            // Each name stays on one line and is cut with an ellipsis at the end when too long.
            textView.setSingleLine(true);
            textView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
            LinearLayout.LayoutParams layoutParams = new LinearLayout
                    .LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = ScreenUtils.dpToPx(10);
            textView.setLayoutParams(layoutParams);
            layout_race.addView(textView);
        }

    }

    private int dpToPx(float dp) {
        return ScreenUtils.dpToPx(dp);
    }

    /**
     * Relies on report having been set by bind before the button can be clicked.
     */
    @OnClick(R2.id.btn_detail)
    public void onDetail(View v) {
        // WebView, Url为空时不处理
        if (TextUtils.isEmpty(report.getUrl())) {
            return;
        }
        GActivityCenter.WebViewActivity().url(report.getUrl())
                .fromActivity("WeeklyReportActivity").start(v.getContext());

        // Logged only after the web view has been started for a non-empty url.
        AnalyticsManager.appClick("悦跑周报-查看详情","","",0,"");
    }
}
