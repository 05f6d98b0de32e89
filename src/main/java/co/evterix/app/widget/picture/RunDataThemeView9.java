/*
 * Shows a run's distance, duration and pace with a running icon over one colored container for
 * another picture theme. bindData writes the three figures. applyBackground recolors the
 * container, and setTextColor recolors the figures and tints the icon. Both colors are cached, so
 * a repeated value skips the updates, and the inverse calls do nothing.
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

public class RunDataThemeView9 extends RunDataThemeView {

    @BindView(R.id.fl_data_container)
    public FrameLayout fl_data_container;
    @BindView(R.id.ll_data_container)
    public LinearLayout ll_data_container;
    @BindView(R.id.tv_data_distance)
    public TextView tv_data_distance;
    @BindView(R.id.tv_data_duration)
    public TextView tv_data_duration;
    @BindView(R.id.tv_data_pace)
    public TextView tv_data_pace;
    @BindView(R.id.iv_data_running)
    public ImageView iv_data_running;

    /**
     * Both caches start at 0, so a first call with color 0 skips the view update. applyBackground
     * still applies alpha in that case.
     */
    private int backgroundColor;
    private int textColor;

    public RunDataThemeView9(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public RunDataThemeView9(Context context,
                             int distance,
                             int duration,
                             long startTime) {
        super(context, distance, duration, startTime);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_rundata_theme_9;
    }

    @Override
    public int getThemeType() {
        return 8;
    }

    @Override
    public void bindData() {
        // There is no unit view here, so km is appended to the distance.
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
            ll_data_container.setBackgroundColor(color);
        }
        // Alpha is reapplied on every call; an alpha of 0.25 gives (int) 63.75 = 63.
        ll_data_container.getBackground().setAlpha((int) (255 * alpha));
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
        // The running icon is tinted with the text color so it matches the figures.
        DrawableCompat.setTint(iv_data_running.getDrawable(), textColor);
    }

    @Override
    public void setTextColorInverse(int textColor) {

    }
}
