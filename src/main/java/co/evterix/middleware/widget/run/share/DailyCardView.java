/*
 * Daily share card that shows a quote and its source, the date, the weekday and day label, an
 * optional run distance, and a count of days since a given timestamp. bindData chooses a
 * background and mask and passes the record and background URL to bindRecord. It then wraps the
 * quote at ten characters per line and re-registers a layout listener on the quote view.
 * setRegTime builds the day-count line. The layout listener re-aligns the quote block on a later
 * frame when its top moves above the parent.
 */
package co.evterix.middleware.widget.run.share;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import co.evterix.app.domain.RunRecord;
import co.evterix.app.utils.CustomTypefaceSpan;
import co.evterix.middleware.R;
import co.evterix.middleware.R2;
import co.evterix.middleware.bean.share.DailyBean;

import app.util2.ResourceUtils;
import app.util2.FontUtils;
import app.util2.DistanceUtils;
import app.core.base.utils.time.DayUtils;

import java.util.Arrays;
import java.util.List;

import org.joda.time.LocalDate;

public class DailyCardView extends RunBaseShareView {

    @BindViews({R2.id.tv_week, R2.id.tv_week_festival_splite, R2.id.tv_festival,
            R2.id.tv_content, R2.id.tv_source,
            R2.id.tv_name,
            R2.id.tv_sub_title,
            R2.id.tv_kilo_tip,
            R2.id.tv_kilocalorie_tip,})
    public List<TextView> zhTextViews;

    @BindView(R2.id.iv_logo)
    public ImageView iv_logo;
    @BindView(R2.id.tv_date)
    public TextView tv_date;
    @BindView(R2.id.tv_week)
    public TextView tv_week;
    @BindView(R2.id.tv_festival)
    public TextView tv_festival;
    @BindView(R2.id.tv_week_festival_splite)
    public TextView tv_week_festival_splite;
    @BindView(R2.id.tv_content)
    public TextView tv_content;
    @BindView(R2.id.tv_source)
    public TextView tv_source;
    @BindView(R2.id.tv_kilo)
    public TextView tv_kilo;
    @BindView(R2.id.layout_run_record)
    public ViewGroup layout_run_record; // 跑步记录

    @BindView(R2.id.layout_daily_content)
    public LinearLayout layout_daily_content;

    public DailyCardView(Context context) {
        this(context, null);
    }

    public DailyCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DailyCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_mid_run_card_daily, this);
        ButterKnife.bind(this);
        setDefaultTypeFace(zhTextViews);
        // The numeric views get the number typeface after the default typeface is applied to
        // zhTextViews; tv_kilocalorie is inherited.
        for (TextView holder : Arrays.asList(tv_date, tv_kilo, tv_kilocalorie)) {
            holder.setTypeface(FontUtils.getNumberTypeface());
        }
        setDefaultMaskRes(R.drawable.mask_mid_run_share_daily);
    }

    /**
     * 每行最多10个字符，超过则换行。
     */
    public String wrapText(String text) {
        // startChar marks where the current line began, and a break is inserted when ten
        // characters have passed since then. Example: "ABCDEFGHIJKL" becomes "ABCDEFGHIJ", a
        // newline, then "KL": at i=10 the break is inserted, startChar becomes 11, and i moves
        // past it. text must not be null, since new StringBuilder(null) throws.
        int columnNum = 10;

        int startChar = 0;
        StringBuilder sb = new StringBuilder(text);
        for (int i = 0; i < sb.length(); i++) {
            if (sb.charAt(i) == '\n') {
                // An existing newline restarts the count at the character after it.
                i++;
                startChar = i;
                continue;
            }
            // 已经超过10个字符了。需要换行
            if (i - startChar == columnNum) {
                sb.insert(i, '\n');
                startChar = i + 1;
                i++;
            }
        }

        // A text whose length is an exact multiple of ten ends with an inserted break; a
        // 20-character text gets one after the tenth character and one at the end. This step
        // strips that trailing break.
        if (sb.length() > 0 && sb.charAt(sb.length() - 1) == '\n') {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    public DailyBean daily;
    public RunRecord runRecord;

    /**
     * tv_content's top is relative to its parent, so a change from positive to negative means it
     * was pushed above the parent's top edge. Posting defers the re-alignment until after the
     * current layout pass.
     */
    private final View.OnLayoutChangeListener contentLayoutListener = (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
        if (top < 0 && oldTop > 0 ) {
            tv_content.post(this::alignDailyContent);
        }
    };

    public void bindData(@Nullable RunRecord record, DailyBean daily, long runCoolDate) {
        this.runRecord = record;
        this.daily = daily;
        String imgUrl = daily.getImgUrl();

        // An empty URL falls back to a built-in drawable with no mask; a given image URL gets the
        // daily mask.
        if (TextUtils.isEmpty(imgUrl)) {
            imgUrl = "res://drawable/" + R.mipmap.img_mid_run_share_daily_06;
            setDefaultMaskRes(0);// 图片背景不需要mask。
        } else {
            setDefaultMaskRes(R.drawable.mask_mid_run_share_daily);
        }
        bindRecord(record, imgUrl);

        iv_logo.setImageResource(R.drawable.icon_grey_small_priradex_logo);

        String content = wrapText(daily.getContent());

        tv_content.setText(content);

        // Removing before adding keeps only one listener registered, however often bindData runs.
        tv_content.removeOnLayoutChangeListener(contentLayoutListener);
        tv_content.addOnLayoutChangeListener(contentLayoutListener);

        if (!TextUtils.isEmpty(daily.getSource())) {
            tv_source.setVisibility(VISIBLE);
            tv_source.setText(daily.getSource());
        } else {
            tv_source.setVisibility(GONE);
        }

        // With no record the distance block is hidden, which is what bindDataWithoutRecord relies
        // on.
        if (record!=null) {
            tv_kilo.setText(DistanceUtils.formatMeter(record.getMeter()));
            layout_run_record.setVisibility(VISIBLE);
        } else {
            layout_run_record.setVisibility(View.GONE);
        }

        // onlineTime is in seconds. Joda's getDayOfWeek runs from 1 for Monday to 7 for Sunday, so
        // a Monday maps to weeks[0]. The array therefore needs at least seven entries, and the
        // date uses the default time zone.
        LocalDate dateTime = new LocalDate(daily.getOnlineTime() * 1000L);
        String[] weeks = ResourceUtils.getStringArray(R.array.week_text_v2);
        String dayOfWeek = weeks[dateTime.getDayOfWeek() - 1];
        tv_week.setText(dayOfWeek);

        tv_date.setText(dateTime.toString("MM.dd"));
        tv_festival.setText(daily.getDaySituation());
        // The separator between the weekday and the day label shows only when there is a label.
        if (TextUtils.isEmpty(daily.getDaySituation())) {
            tv_week_festival_splite.setVisibility(View.GONE);
        } else {
            tv_week_festival_splite.setVisibility(View.VISIBLE);
        }

        setRegTime(runCoolDate);
        tv_date.setTypeface(FontUtils.getNumberTypeface());
    }

    public void bindDataWithoutRecord(DailyBean daily, long runCoolDate) {
        bindData(null, daily, runCoolDate);
    }
    /**
     * Centers the quote block and drops its bottom margin, then asks the parent to lay out again
     * so the change takes effect.
     */
    private void alignDailyContent() {
        layout_daily_content.setGravity(Gravity.CENTER_VERTICAL);
        ((MarginLayoutParams) layout_daily_content.getLayoutParams()).bottomMargin = 0;
        layout_daily_content.getParent().requestLayout();
    }

    public void setRegTime(long runCoolDate) {
        // Both timestamps are cast to int seconds before the day count. A runCoolDate of 0 shows
        // "-" instead of a number.
        int nowTimeStamp = (int) (System.currentTimeMillis() / 1000);
        String day = runCoolDate == 0 ? "-" : "" + DayUtils.daysBetween((int) runCoolDate, nowTimeStamp);
        /*设置使用天数文案*/
        String subTitleStr = String.format("这是我在速行的第 %s 天", day);
        SpannableString spannableString = new SpannableString(subTitleStr);

        // indexOf finds the day value because the fixed text before %s holds no digits or hyphens.
        // A count of 12, for example, gives a two-character span.
        int startIndex = spannableString.toString().indexOf(day);
        int endIndex = startIndex + day.length();

        // The day value gets a fixed color parsed from a hex string, plus the number typeface and
        // bold; the rest of tv_sub_title keeps its own color.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F7F7F7")), startIndex, endIndex,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        spannableString.setSpan(new CustomTypefaceSpan(FontUtils.getNumberTypeface()), startIndex, endIndex,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        spannableString.setSpan(new StyleSpan(Typeface.BOLD), startIndex, startIndex + day.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        tv_sub_title.setText(spannableString);
    }
}
