/*
 * Draws the share-picture panel for one run: distance, a date line, a divider and a watermark icon
 * picked from weather data. The five-argument constructor stores a weather JSON string, reads its
 * weatherCodeV4 field and sets the matching icon from WeatherIconMapper. The background and text
 * color setters remember the last color and skip work when it repeats. The inverse variants do
 * nothing, and getThemeType reports 1 for this layout.
 */
package co.evterix.app.widget.picture;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import butterknife.BindView;

import co.evterix.app.R;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import app.core.weather.WeatherIconMapper;

/**
 * 分享图片跑步数据版本 2 界面
 */
public class RunDataThemeView2 extends RunDataThemeView {

    /**
     * Raw weather JSON, set only by the five-argument constructor. With the other constructors it
     * stays null and this class sets no icon.
     */
    private String weather;
    @BindView(R.id.fl_data_container)
    public FrameLayout fl_data_container;
    @BindView(R.id.ll_data_container)
    public LinearLayout ll_data_container;
    @BindView(R.id.tv_data_distance)
    public TextView tv_data_distance;
    @BindView(R.id.tv_data_distance_unit)
    public TextView tv_data_distance_unit;
    @BindView(R.id.tv_data_date)
    public TextView tv_data_date;
    @BindView(R.id.iv_watermark)
    public ImageView iv_watermark;
    @BindView(R.id.view_line)
    public View view_line;

    public RunDataThemeView2(Context context, AttributeSet attributeset) {
        super(context, attributeset);
    }

    public RunDataThemeView2(android.content.Context context, int meter, int second, long time) {
        super(context, meter, second, time);
    }

    public RunDataThemeView2(android.content.Context context, int meter, int second, long time, String weather) {
        super(context, meter, second, time);
        this.weather = weather;
        // Runs after super(...) returns, so iv_watermark must already be bound by then or this
        // call throws a NullPointerException.
        bindWatermark();
    }

    private String parseWeatherCode(String weather) {
        // Null or empty input returns "" without parsing.
        if (TextUtils.isEmpty(weather)) {
            return "";
        }

        String weatherCodeV4 = "";
        // Malformed JSON is caught and logged, leaving "" as the result. Valid JSON without the
        // key makes getString return null, so the mapper can receive null too.
        try {
            JSONObject weatherJson = JSON.parseObject(weather);
            weatherCodeV4 = weatherJson.getString("weatherCodeV4");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return weatherCodeV4;
    }

    private void bindWatermark() {
        String weatherCodeV4 = parseWeatherCode(weather);
        iv_watermark.setImageResource(WeatherIconMapper.getIconResId(weatherCodeV4));
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_rundata_theme_2;
    }

    @Override
    public void bindData() {
        tv_data_distance.setText(getDistanceString());
        // Joins the abbreviated month and the day with a space, then adds a full-width comma and
        // the year.
        tv_data_date.setText(formatDate("MMM") + " " + getDay() + "，" + getYear());
    }

    private int backgroundColor;

    @Override
    public void applyBackground(int color, float alpha) {
        // backgroundColor starts at 0, so a first call with color 0 skips setBackgroundColor and
        // keeps the layout's own background.
        if (backgroundColor != color) {
            backgroundColor = color;
            ll_data_container.setBackgroundColor(color);
        }
        // Runs on every call, after any color change, and acts on the current background drawable.
        // Alpha from 0 to 1 is scaled to 0 to 255 with truncation, so 0.5 gives 127.
        ll_data_container.getBackground().setAlpha((int) (alpha * 255));
    }

    @Override
    public void applyBackgroundInverse(int color, float alpha) {
        // 没有反转主题
    }

    private int textColor;

    @Override
    public void setTextColor(int color) {
        // textColor also starts at 0, so passing 0 on the first call changes nothing.
        if (textColor == color) {
            return;
        }
        textColor = color;
        tv_data_distance.setTextColor(color);
        tv_data_distance_unit.setTextColor(color);
        tv_data_date.setTextColor(color);
        // Tints the watermark drawable so the icon matches the text.
        DrawableCompat.setTint(iv_watermark.getDrawable(), color);
        // The divider takes the same color as the text.
        view_line.setBackgroundColor(color);
    }

    @Override
    public void setTextColorInverse(int color) {

    }

    @Override
    public int getThemeType() {
        return 1;
    }

}
