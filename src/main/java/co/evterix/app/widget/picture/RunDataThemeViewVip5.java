/*
 * Renders the VIP run-data theme with a weather icon, a second icon and a date beside the distance
 * and its unit. When built with a weather string, the constructor reads a code from that JSON and
 * shows the icon WeatherIconMapper returns for it. The other constructors leave the watermark
 * image as the layout defines it. bindData writes the distance and a month, day and year date, and
 * applyBackground paints and fades the container. setTextColor recolours the texts and tints both
 * icons. Colours are cached, so identical repeat calls do nothing.
 */
package co.evterix.app.widget.picture;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.drawable.DrawableCompat;

import butterknife.BindView;

import co.evterix.app.R;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import app.core.weather.WeatherIconMapper;

/**
 * VIP 样式，带天气图标和日期
 */
public class RunDataThemeViewVip5 extends RunDataThemeView {

    @BindView(R.id.fl_data_container)
    public FrameLayout fl_data_container;
    @BindView(R.id.ll_data_container)
    public ConstraintLayout ll_data_container;
    @BindView(R.id.tv_data_distance)
    public TextView tv_data_distance;
    @BindView(R.id.tv_data_distance_unit)
    public TextView tv_data_distance_unit;
    @BindView(R.id.tv_data_date)
    public TextView tv_data_date;
    @BindView(R.id.iv_watermark)
    public ImageView iv_watermark;
    @BindView(R.id.iv_natural)
    public ImageView iv_natural;

    private int textColor;
    private int backgroundColor;
    /**
     * Raw weather JSON passed to the five-argument constructor. It is null when the other
     * constructors are used.
     */
    private String weather;

    public RunDataThemeViewVip5(Context context, int distance, int duration, long time, String weather) {
        super(context, distance, duration, time);
        this.weather = weather;
        // Runs after super returns, so iv_watermark must already be bound by then. The icon is set
        // once here and never refreshed later.
        updateWeatherIcon();
    }

    public RunDataThemeViewVip5(Context context, int distance, int duration, long time) {
        super(context, distance, duration, time);
    }

    public RunDataThemeViewVip5(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {

        return R.layout.view_rundata_theme_vip5;
    }

    @Override
    public int getThemeType() {
        return 14;
    }

    private String parseWeatherCode(String weatherJSON) {
        // Null or empty input returns "" without any parsing.
        if (TextUtils.isEmpty(weatherJSON)) {
            return  "";
        }
        try {
            JSONObject jsonObject = JSON.parseObject(weatherJSON);
            // Returns the string under the "weatherCodeV4" key, or null if the object has no such
            // key. For example, {"weatherCodeV4":"X"} gives "X".
            return jsonObject.getString("weatherCodeV4");
        } catch (Exception e) {
            // Any parse or access failure is printed and falls through to return "", so a
            // malformed string never reaches the caller as an exception.
            e.printStackTrace();
        }
        return  "";
    }

    private void updateWeatherIcon() {
        String weatherCode = parseWeatherCode(weather);
        // The code is passed through unchanged, even if it is "" or null; the mapper alone decides
        // which icon that gives.
        int iconResId = WeatherIconMapper.getIconResId(weatherCode);
        iv_watermark.setImageResource(iconResId);
    }

    @Override
    public void bindData() {
        tv_data_distance.setText(getDistanceString());
        // Joins formatDate("MMM"), a space, getDay(), a full-width comma and getYear(); all three
        // are base-class methods.
        tv_data_date.setText(formatDate("MMM") + " " + getDay() + "，" + getYear());
    }

    @Override
    public void applyBackgroundInverse(int backgroundColor, float backgroundAlpha) {
    }

    @Override
    public void applyBackground(int backgroundColor, float backgroundAlpha) {
        if (this.backgroundColor != backgroundColor) {
            this.backgroundColor = backgroundColor;
            ll_data_container.setBackgroundColor(backgroundColor);
        }
        ll_data_container.getBackground().setAlpha((int) (backgroundAlpha * 255));
    }

    @Override
    public void setTextColorInverse(int textColor) {
    }

    @Override
    public void setTextColor(int textColor) {
        if (this.textColor == textColor) {
            return;
        }
        this.textColor = textColor;
        tv_data_distance.setTextColor(textColor);
        tv_data_distance_unit.setTextColor(textColor);
        tv_data_date.setTextColor(textColor);

        // Tints the watermark's current drawable, including the weather icon set in the
        // constructor. Because of the early return above, a changed icon would not be re-tinted
        // until the colour changes.
        DrawableCompat.setTint(iv_watermark.getDrawable(), textColor);

        DrawableCompat.setTint(iv_natural.getDrawable(), textColor);
    }
}
