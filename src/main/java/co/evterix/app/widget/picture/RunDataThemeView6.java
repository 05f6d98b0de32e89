/*
 * Shows a run's distance, duration and pace with unit labels and a running label on a share
 * picture, with no watermark or image. bindData fills the three values from the base class's
 * formatted strings. setTextColor recolors all seven text views, and applyBackground colors the
 * data container. Both cache the last color and skip repeats. Inverse methods are empty, and
 * getThemeType reports 5.
 */
package co.evterix.app.widget.picture;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import co.evterix.app.R;

/**
 * 分享图片跑步数据版本 6 界面
 */
public class RunDataThemeView6 extends RunDataThemeView {
    @BindView(R.id.fl_data_container)
    public FrameLayout fl_data_container;
    @BindView(R.id.ll_data_container)
    public LinearLayout ll_data_container;
    @BindView(R.id.tv_data_distance)
    public TextView tv_data_distance;
    @BindView(R.id.tv_data_distance_unit)
    public TextView tv_data_distance_unit;
    @BindView(R.id.tv_data_duration)
    public TextView tv_data_duration;
    @BindView(R.id.tv_data_duration_unit)
    public TextView tv_data_duration_unit;
    @BindView(R.id.tv_data_pace)
    public TextView tv_data_pace;
    @BindView(R.id.tv_data_pace_unit)
    public TextView tv_data_pace_unit;
    @BindView(R.id.tv_data_running)
    public TextView tv_data_running;

    public RunDataThemeView6(Context context, AttributeSet attributeset) {
        super(context, attributeset);
    }

    public RunDataThemeView6(android.content.Context context, int meter, int second, long time) {
        super(context, meter, second, time);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_rundata_theme_6;
    }

    @Override
    public void bindData() {
        // Appends "km" to the distance text, while tv_data_distance_unit keeps whatever the layout
        // gives it.
        tv_data_distance.setText(getDistanceString() + "km");
        // Duration and pace arrive already formatted from the base class.
        tv_data_duration.setText(getDurationString());
        tv_data_pace.setText(getPaceString());
    }

    private int backgroundColor;

    @Override
    public void applyBackground(int color, float alpha) {
        // A first call with color 0 matches the initial cache and leaves the background color as
        // inflated.
        if (backgroundColor != color) {
            backgroundColor = color;
            ll_data_container.setBackgroundColor(color);
        }
        // Reapplied on every call: alpha 0 to 1 scaled to 0 to 255 and truncated, so 0.75 gives
        // 191.
        ll_data_container.getBackground().setAlpha((int) (alpha * 255));
    }

    @Override
    public void applyBackgroundInverse(int color, float alpha) {
        // 没有反转主题
    }

    private int textColor;

    @Override
    public void setTextColor(int color) {
        // Returns early for a repeated color, starting from a cached 0.
        if (textColor == color) {
            return;
        }
        textColor = color;
        tv_data_distance.setTextColor(color);
        tv_data_distance_unit.setTextColor(color);
        tv_data_duration.setTextColor(color);
        tv_data_duration_unit.setTextColor(color);
        tv_data_pace.setTextColor(color);
        tv_data_pace_unit.setTextColor(color);
        // tv_data_running also takes the text color, although bindData never sets its text.
        tv_data_running.setTextColor(color);
    }

    @Override
    public void setTextColorInverse(int color) {

    }

    @Override
    public int getThemeType() {
        return 5;
    }

}
