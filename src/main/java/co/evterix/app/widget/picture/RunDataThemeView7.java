/*
 * Shows a run's distance and a running icon over a colored container for one picture theme. The
 * base class supplies the data strings and the color calls. This theme fills only the distance,
 * and repaints the container background, the two text views and two icons. Both colors are cached
 * in fields, so a repeated call with the same value skips the view updates.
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

public class RunDataThemeView7 extends RunDataThemeView {

    @BindView(R.id.fl_data_container)
    public FrameLayout fl_data_container;
    @BindView(R.id.ll_data_container)
    public LinearLayout ll_data_container;
    @BindView(R.id.tv_data_distance)
    public TextView tv_data_distance;
    @BindView(R.id.tv_data_distance_unit)
    public TextView tv_data_distance_unit;
    @BindView(R.id.iv_data_running)
    public ImageView iv_data_running;
    @BindView(R.id.iv_data_running_arrow)
    public ImageView iv_data_running_arrow;

    /**
     * Last color passed to applyBackground. It starts at 0, so a first call with color 0 keeps the
     * layout's own background and changes only its alpha.
     */
    private int backgroundColor;
    private int textColor;

    public RunDataThemeView7(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public RunDataThemeView7(Context context,
                             int distance,
                             int duration,
                             long startTime) {
        super(context, distance, duration, startTime);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_rundata_theme_7;
    }

    @Override
    public int getThemeType() {
        return 6;
    }

    @Override
    public void bindData() {
        // Sets only the number, because the unit has its own view.
        tv_data_distance.setText(getDistanceString());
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
        // Runs on every call, even when the color is unchanged; an alpha of 0.5 gives (int) 127.5
        // = 127.
        ll_data_container.getBackground().setAlpha((int) (255 * alpha));
    }

    @Override
    public void setTextColor(int textColor) {
        if (this.textColor == textColor) {
            return;
        }
        this.textColor = textColor;
        tv_data_distance.setTextColor(textColor);
        tv_data_distance_unit.setTextColor(textColor);
        DrawableCompat.setTint(iv_data_running.getDrawable(), textColor);
        DrawableCompat.setTint(iv_data_running_arrow.getDrawable(), textColor);
    }

    /**
     * Left empty: every text view and icon in this theme takes the color passed to setTextColor.
     */
    @Override
    public void setTextColorInverse(int textColor) {

    }
}
