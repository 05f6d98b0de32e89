/*
 * Shows a run's date, distance, duration and pace for another picture theme, with each of the
 * three figures on its own colored background. bindData writes the text. applyBackground and
 * setTextColor paint the three figure views, and setTextColorInverse paints the date and the
 * running label in a second color. Each color is cached, so an unchanged value skips the view
 * updates.
 */
package co.evterix.app.widget.picture;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import co.evterix.app.R;

public class RunDataThemeView8 extends RunDataThemeView {

    @BindView(R.id.fl_data_container)
    public FrameLayout fl_data_container;
    @BindView(R.id.tv_data_distance)
    public TextView tv_data_distance;
    @BindView(R.id.tv_data_date)
    public TextView tv_data_date;
    @BindView(R.id.tv_data_duration)
    public TextView tv_data_duration;
    @BindView(R.id.tv_data_pace)
    public TextView tv_data_pace;
    @BindView(R.id.tv_data_running)
    public TextView tv_data_running;

    private int backgroundColor;
    private int textColor;
    /**
     * Cached apart from textColor so that the two color groups change independently. Both start at
     * 0, so a first request for 0 is ignored.
     */
    private int inverseTextColor;


    public RunDataThemeView8(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public RunDataThemeView8(Context context,
                             int distance,
                             int duration,
                             long startTime) {
        super(context, distance, duration, startTime);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_rundata_theme_8;
    }

    @Override
    public int getThemeType() {
        return 7;
    }

    @Override
    public void bindData() {
        // Puts an opening quotation mark before the week text.
        tv_data_date.setText("“" + getWeek());
        // This layout has no unit view, so km is appended to the number.
        tv_data_distance.setText(getDistanceString() + "km");
        tv_data_duration.setText(getDurationString());
        tv_data_pace.setText(getPaceString());
    }

    @Override
    public void applyBackgroundInverse(int color, float alpha) {

    }

    @Override
    public void applyBackground(int color, float alpha) {

        if (backgroundColor != color) {
            backgroundColor = color;
            tv_data_distance.setBackgroundColor(color);
            tv_data_duration.setBackgroundColor(color);
            tv_data_pace.setBackgroundColor(color);
        }
        // Alpha is set on each view's own background. An alpha of 0.4 gives (int) 102.0 = 102 on
        // all three.
        tv_data_distance.getBackground().setAlpha((int) (255 * alpha));
        tv_data_duration.getBackground().setAlpha((int) (255 * alpha));
        tv_data_pace.getBackground().setAlpha((int) (255 * alpha));
    }

    @Override
    public void setTextColor(int textColor) {
        if (this.textColor == textColor) {
            return;
        }
        this.textColor = textColor;
        tv_data_distance.setTextColor(textColor);
        tv_data_duration.setTextColor(textColor);
        tv_data_pace.setTextColor(textColor);
    }

    @Override
    public void setTextColorInverse(int textColor) {
        if (this.inverseTextColor == textColor) {
            return;
        }
        this.inverseTextColor = textColor;
        // Only the date and the running label take the inverse color; the three figures follow
        // setTextColor.
        tv_data_date.setTextColor(textColor);
        tv_data_running.setTextColor(textColor);
    }
}
