/*
 * Draws a premium picture theme: distance, a date line, a weather watermark, a city label and a
 * badge whose colors follow the progress value. The six-argument constructor stores a weather JSON
 * string and a city name, then sets the watermark icon and the city text. The other constructors
 * leave both fields null and set neither. bindData fills the distance and the date,
 * applyBackground and setTextColor repaint the container and foreground, and setProgress recolors
 * the badge.
 */
package co.evterix.app.widget.picture;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.drawable.DrawableCompat;

import butterknife.BindView;

import co.evterix.app.R;

import com.alibaba.fastjson.JSON;

import app.core.weather.WeatherIconMapper;

public class RunDataThemeViewVip1 extends RunDataThemeView {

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
    @BindView(R.id.view_line)
    public View view_line;
    @BindView(R.id.iv_watermark)
    public ImageView iv_watermark;
    @BindView(R.id.iv_location)
    public ImageView iv_location;
    @BindView(R.id.tv_location)
    public TextView tv_location;
    @BindView(R.id.iv_lecibupi)
    public ImageView iv_lecibupi;
    @BindView(R.id.tv_vip_label)
    public TextView tv_vip_label;

    private int backgroundColor;
    private int textColor;
    /**
     * Raw weather JSON; only updateWatermark reads it.
     */
    private String weather;
    /**
     * Public so callers can change it and then call updateLocation again.
     */
    public String cityName;

    public RunDataThemeViewVip1(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public RunDataThemeViewVip1(Context context,
                                int distance,
                                int duration,
                                long startTime) {
        super(context, distance, duration, startTime);
    }

    public RunDataThemeViewVip1(Context context,
                                int distance,
                                int duration,
                                long startTime,
                                String weather,
                                String cityName) {
        super(context, distance, duration, startTime);
        this.weather = weather;
        this.cityName = cityName;
        // Both calls write to bound views, so they rely on the views being bound by the time
        // super(...) returns.
        updateWatermark();
        updateLocation();
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_rundata_theme_vip1;
    }

    @Override
    public int getThemeType() {
        return 10;
    }

    /**
     * 解析weather字符串，获取其中的weatherCodeV4字段
     */
    private String parseWeatherCode(String weather) {
        if (TextUtils.isEmpty(weather)) {
            return "";
        }
        try {
            // A missing weatherCodeV4 key gives null from getString. Malformed or non-object JSON
            // throws and falls through to the catch, which logs the error and returns an empty
            // code.
            return JSON.parseObject(weather).getString("weatherCodeV4");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private void updateWatermark() {
        // This local shadows the field and holds the parsed code, not the JSON.
        String weather = parseWeatherCode(this.weather);
        int watermarkResId = WeatherIconMapper.getIconResId(weather);
        iv_watermark.setImageResource(watermarkResId);
    }

    @Override
    public void bindData() {
        tv_data_distance.setText(getDistanceString());
        // Builds the month from the MMM pattern, a space, the day, a full-width comma, then the
        // year.
        tv_data_date.setText(formatDate("MMM") + " " + getDay() + "，" + getYear());
    }

    @Override
    public void applyBackgroundInverse(int color, float alpha) {

    }

    @Override
    public void applyBackground(int color, float alpha) {
        if (backgroundColor != color) {
            backgroundColor = color;
            ll_data_container.setBackgroundColor(color);
        }
        // Alpha is reapplied on every call; an alpha of 1.0 gives 255, fully opaque.
        ll_data_container.getBackground().setAlpha((int) (255 * alpha));
    }

    public void updateLocation() {
        tv_location.setText(cityName);
    }

    @Override
    public void setProgress(int progress) {
        super.setProgress(progress);
        // The checks run in order, so each range excludes the ones before it. Values 0 and 51 to
        // 99 give a white badge with a black icon. Values 1 to 50 and 100 give a black badge with
        // a white icon. For example, 30 turns it black and 53 turns it white. A negative value
        // passes the 50 check and turns black. A value above 100 matches no branch and leaves the
        // badge unchanged.
        if (progress == 0){
            // 黑白片，起始位置
            iv_lecibupi.setBackgroundColor(Color.WHITE);
            DrawableCompat.setTint(iv_lecibupi.getDrawable(), Color.BLACK);
        }else if (progress == 100){
            // 黑白片，结束位置（黑色）
            iv_lecibupi.setBackgroundColor(Color.BLACK);
            DrawableCompat.setTint(iv_lecibupi.getDrawable(), Color.WHITE);
        }else if (progress > 0 &&  progress <= 45){
            iv_lecibupi.setBackgroundColor(Color.BLACK);
            DrawableCompat.setTint(iv_lecibupi.getDrawable(), Color.WHITE);
        }else if (progress <= 50){
            // 图片从黑色标志, 中间位置
            iv_lecibupi.setBackgroundColor(Color.BLACK);
            DrawableCompat.setTint(iv_lecibupi.getDrawable(), Color.WHITE);
        }else if (progress <= 55){
            // 图片从黑色变成白色，中间位置
            iv_lecibupi.setBackgroundColor(Color.WHITE);
            DrawableCompat.setTint(iv_lecibupi.getDrawable(), Color.BLACK);
        } else if (progress < 100){
            iv_lecibupi.setBackgroundColor(Color.WHITE);
            DrawableCompat.setTint(iv_lecibupi.getDrawable(), Color.BLACK);
        }
    }

    @Override
    public void setTextColor(int textColor) {
        if (this.textColor == textColor) {
            return;
        }

        this.textColor = textColor;

        // The text color reaches the location, distance, unit, date, both icons and the line. The
        // badge keeps the colors from setProgress.
        tv_location.setTextColor(textColor);
        tv_data_distance.setTextColor(textColor);
        tv_data_distance_unit.setTextColor(textColor);
        tv_data_date.setTextColor(textColor);
        DrawableCompat.setTint(iv_watermark.getDrawable(), textColor);
        DrawableCompat.setTint(iv_location.getDrawable(), textColor);
        view_line.setBackgroundColor(textColor);
    }

    @Override
    public void setTextColorInverse(int textColor) {

    }
}
