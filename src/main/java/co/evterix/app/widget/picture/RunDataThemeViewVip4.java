/*
 * Renders the VIP run-data theme with a life icon and a date line under the distance and its unit.
 * bindData fills in the distance and a date built from the base class's time, and applyBackground
 * paints and fades the container. setTextColor recolours the three text views and tints the life
 * icon. Unlike the other VIP variants shown, setTextColorInverse does something here: it paints
 * the date view's background. Colours are cached, so identical repeat calls skip the view work.
 */
package co.evterix.app.widget.picture;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.drawable.DrawableCompat;

import butterknife.BindView;

import co.evterix.app.R;

import app.util2.TimeFormatter;

/**
 * VIP 样式，带生活图标和日期
 */
public class RunDataThemeViewVip4 extends RunDataThemeView {

    @BindView(R.id.fl_data_container)
    public FrameLayout fl_data_container;
    @BindView(R.id.ll_data_container)
    public ConstraintLayout ll_data_container;
    @BindView(R.id.tv_data_distance)
    public TextView tv_data_distance;
    @BindView(R.id.tv_data_distance_unit)
    public TextView tv_data_distance_unit;
    @BindView(R.id.iv_life)
    public ImageView iv_life;
    @BindView(R.id.tv_data_date)
    public TextView tv_data_date;

    /**
     * Cached text colour, starting at 0. An equal value makes setTextColor return at once.
     */
    private int textColor;
    private int backgroundColor;

    public RunDataThemeViewVip4(Context context, int distance, int duration, long time) {
        super(context, distance, duration, time);
    }

    public RunDataThemeViewVip4(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public int getLayoutId() {
        return R.layout.view_rundata_theme_vip4;
    }

    @Override
    public int getThemeType() {
        return 13;
    }

    @Override
    public void bindData() {
        tv_data_distance.setText(getDistanceString());
        // getTime() is scaled by 1000 in long arithmetic before formatting, so a time of 1,500
        // reaches the formatter as 1,500,000. The result is prefixed with a hyphen.
        tv_data_date.setText("-" + TimeFormatter.formatDate(getTime() * 1000L));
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
        // Set on each call, after any colour change, so opacity updates even when the colour is
        // cached. 1.0f maps to 255 and 0.0f to 0.
        ll_data_container.getBackground().setAlpha((int) (backgroundAlpha * 255));
    }


    @Override
    public void setTextColorInverse(int textColor) {
        // Not cached: every call repaints the date background, even with the same colour.
        tv_data_date.setBackgroundColor(textColor);
    }

    @Override
    public void setTextColor(int textColor) {
        if (this.textColor == textColor) {
            return;
        }
        this.textColor = textColor;
        tv_data_date.setTextColor(textColor);
        tv_data_distance.setTextColor(textColor);
        tv_data_distance_unit.setTextColor(textColor);
        DrawableCompat.setTint(iv_life.getDrawable(), textColor);
    }
}
