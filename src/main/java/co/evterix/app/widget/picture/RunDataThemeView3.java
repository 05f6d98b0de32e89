/*
 * Shows a run's distance and a date-and-time line on a share picture, with a watermark that takes
 * the text color. Unlike version 2, it has no weather data or divider, and its date line adds
 * getTimeString. The background and text colors are cached, so repeated values do no work, and the
 * inverse methods are empty. getThemeType reports 2.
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
 * 分享图片跑步数据版本 3 界面
 */
public class RunDataThemeView3 extends RunDataThemeView {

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

    public RunDataThemeView3(Context context, AttributeSet attributeset) {
        super(context, attributeset);
    }

    public RunDataThemeView3(android.content.Context context, int meter, int second, long time) {
        super(context, meter, second, time);
    }


    @Override
    public int getLayoutId() {
        return R.layout.view_rundata_theme_3;
    }

    @Override
    public void bindData() {
        tv_data_distance.setText(getDistanceString());
        // Abbreviated month, space, day, full-width comma and year, then a space and the time
        // text.
        tv_data_date.setText(formatDate("MMM") + " " + getDay() + "，" + getYear() + " " + getTimeString());
    }

    private int backgroundColor;

    @Override
    public void applyBackground(int color, float alpha) {
        // A first call with color 0 matches the field's initial value and leaves the background as
        // inflated.
        if (backgroundColor != color) {
            backgroundColor = color;
            ll_data_container.setBackgroundColor(color);
        }
        // Alpha is reapplied after the color step on each call. The float is scaled to 0 to 255
        // and truncated, so 0.25 gives 63.
        ll_data_container.getBackground().setAlpha((int) (alpha * 255));
    }

    @Override
    public void applyBackgroundInverse(int color, float alpha) {
        // 没有反转主题
    }

    private int textColor;

    @Override
    public void setTextColor(int color) {
        // Uses the same 0-initialized cache as the background, so a repeated color returns at
        // once.
        if (textColor == color) {
            return;
        }
        textColor = color;
        tv_data_distance.setTextColor(color);
        tv_data_distance_unit.setTextColor(color);
        tv_data_date.setTextColor(color);
        // The watermark's drawable is tinted to match the text.
        DrawableCompat.setTint(iv_watermark.getDrawable(), color);
    }

    @Override
    public void setTextColorInverse(int color) {

    }

    @Override
    public int getThemeType() {
        return 2;
    }

}
