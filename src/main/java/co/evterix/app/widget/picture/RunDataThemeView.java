/*
 * Base class for run-summary cards. Each subclass supplies a layout, binds its own views and
 * decides how text and background colors are painted. This class holds the distance in meters, the
 * duration in seconds and the start time in epoch seconds, and turns them into display strings.
 * The data constructor inflates through the attribute constructor, then stores the values and
 * calls bindData. setProgress maps a value from 0 to 100 onto a swap from white-on-black to
 * black-on-white, and the "inverse" callbacks receive the opposite colors.
 */
package co.evterix.app.widget.picture;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;

import butterknife.ButterKnife;

import app.util2.TimeFormatter;
import app.util2.DistanceUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * <pre>
 * 跑步数据base view
 * Base：
 *      1、初始化代入参数：米、秒、时间 => 午后3点 : EEEE + / 6.68公里
 *      2、关键性控件，改变可渐变 => setProgress
 *          标题
 *          距离
 *      3、渐变：变为白色
 * </pre>
 */

/**
 * 反白：
 * 【45%双 => 50%单 => 55%单 => 100%双】
 */

public abstract class RunDataThemeView extends FrameLayout {

    public int meter;
    public int second;
    public long time;

    public int progress;

    public RunDataThemeView(Context context, int meter, int second, long time) {
        this(context, null);

        this.meter = meter;
        this.second = second;
        this.time = time;

        // Runs inside the super constructor, before any subclass constructor body, so data that a
        // subclass stores afterwards must be bound separately.
        bindData();
    }

    public RunDataThemeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Called before the subclass is constructed, so getLayoutId must return a fixed id.
        int layoutId = getLayoutId();
        inflate(context, layoutId, this);
        ButterKnife.bind(this);

        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centres the card when its parent is a FrameLayout.
        layoutParams.gravity = Gravity.CENTER;
        setLayoutParams(layoutParams);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setElevation(1);
        }
    }

    public abstract int getThemeType();

    public abstract int getLayoutId();

    public abstract void bindData();

    public void setProgress(int progress) {

        this.progress = progress;

        // 动画主页50%时候灰，然后切换
        if (progress <= 45) { // 45%白
            // Up to 45: white text on black while the background fades out; t = 1 − p/45, so p = 9
            // gives 0.8 and p = 45 gives 0.
            setTextColor(0xFFFFFFFF);
            setTextColorInverse(0xFF000000);
            float t = 1 - (float) progress / 45;
            applyBackground(0xFF000000, t);
            applyBackgroundInverse(0xFFFFFFFF, t);
        } else if (progress <= 50) { // 45%~50%白 => 50%灰
            // 46 to 50: text stays white and the background is fully transparent.
            setTextColor(0xFFFFFFFF);
            setTextColorInverse(0xFF000000);

            applyBackground(0xFF000000, 0f);
            applyBackgroundInverse(0xFFFFFFFF, 0f);
        } else if (progress <= 55) { // 50%灰 => 55%黑
            // 51 to 55: colors swap to black text, with a white background that is still fully
            // transparent.
            setTextColor(0xFF000000);
            setTextColorInverse(0xFFFFFFFF);
            applyBackground(0xFFFFFFFF, 0f);
            applyBackgroundInverse(0xFF000000, 0f);
        } else if (progress <= 100) { // 55%黑 => 100%
            setTextColor(0xFF000000);
            setTextColorInverse(0xFFFFFFFF);
            // 56 to 100: the white background fades back in; t = 1 − (100 − p)/45, so p = 55 gives
            // 0, p = 91 gives 0.8 and p = 100 gives 1. Values above 100 only update the stored
            // progress.
            float t = 1 - (100 - progress) / 45f;
            applyBackground(0xFFFFFFFF, t);
            applyBackgroundInverse(0xFF000000, t);
        }
    }

    public abstract void applyBackground(@ColorInt int color, float alpha);

    public abstract void applyBackgroundInverse(@ColorInt int color, float alpha);

    public abstract void setTextColor(@ColorInt int color);

    public abstract void setTextColorInverse(@ColorInt int color);

    public int getMeter() {
        return meter;
    }

    public int getSecond() {
        return second;
    }

    public long getTime() {
        return time;
    }

    public int getProgress() {
        return progress;
    }

    public String formatDate(String pattern) {
        // time is in seconds and is scaled to milliseconds; the English locale gives names such as
        // "Monday" for EEEE whatever the device language, and the default time zone applies.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.ENGLISH);
        return sdf.format(new Date(time * 1000));
    }

    public String getTimeString() {
        return formatDate("HH:mm");
    }

    public String getYear() {
        return formatDate("yyyy");
    }

    public String getDay() {
        return formatDate("dd");
    }

    public String getWeek() {
        return formatDate("EEEE");
    }

    public String getDistanceString() {
        // Distance, duration and pace formatting are handed to the shared utilities.
        return DistanceUtils.formatDistance(meter);
    }

    public String getDurationString() {
        return TimeFormatter.formatDuration(second);
    }

    public String getPaceString() {
        return DistanceUtils.formatPace(meter, second);
    }

}
