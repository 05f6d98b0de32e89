/*
 * Shows a run's distance and a city name on a share picture, with a tinted watermark. The
 * five-argument constructor stores cityName and writes it into tv_data_date. updateCityText can be
 * called again after cityName changes. bindData fills only the distance, color setters cache the
 * last value, and inverse setters do nothing. getThemeType reports 3.
 */
package co.evterix.app.widget.picture;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import butterknife.BindView;

import co.evterix.app.R;

/**
 * 分享图片跑步数据版本 4 界面
 */
public class RunDataThemeView4 extends RunDataThemeView {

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
    /**
     * Public and mutable, but the text view only changes when updateCityText runs.
     */
    public String cityName;

    public RunDataThemeView4(Context context, AttributeSet attributeset) {
        super(context, attributeset);
    }

    public RunDataThemeView4(android.content.Context context, int meter, int second, long time) {
        // Leaves cityName null and does not touch tv_data_date.
        super(context, meter, second, time);
    }

    public RunDataThemeView4(android.content.Context context, int meter, int second, long time, String cityName) {
        super(context, meter, second, time);
        this.cityName = cityName;
        // Needs tv_data_date to be bound once super(...) returns.
        updateCityText();
    }


    @Override
    public int getLayoutId() {
        return R.layout.view_rundata_theme_4;
    }

    @Override
    public void bindData() {
        tv_data_distance.setText(getDistanceString());
    }

    private int backgroundColor;

    @Override
    public void applyBackground(int color, float alpha) {
        // A first call with color 0 counts as unchanged and skips setting the color.
        if (backgroundColor != color) {
            backgroundColor = color;
            ll_data_container.setBackgroundColor(color);
        }
        // Applied on every call: alpha 0 to 1 becomes 0 to 255, so 1.0 gives 255.
        ll_data_container.getBackground().setAlpha((int) (alpha * 255));
    }

    @Override
    public void applyBackgroundInverse(int color, float alpha) {
        // 没有反转主题
    }

    public void updateCityText() {
        // tv_data_date shows the city here, not a date. A null cityName leaves the text empty.
        tv_data_date.setText(cityName);
    }

    private int textColor;

    @Override
    public void setTextColor(int color) {
        // Returns early when the color equals the cached one, which starts at 0.
        if (textColor == color) {
            return;
        }
        textColor = color;
        tv_data_distance.setTextColor(color);
        tv_data_distance_unit.setTextColor(color);
        tv_data_date.setTextColor(color);
        DrawableCompat.setTint(iv_watermark.getDrawable(), color);
    }

    @Override
    public void setTextColorInverse(int color) {

    }

    @Override
    public int getThemeType() {
        return 3;
    }

}
