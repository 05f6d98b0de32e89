/*
 * Theme 9 card showing the distance and a date line, using the same cached color handling as the
 * other cards. The background color is set only when it changes, while its alpha is set on every
 * call. The text color also changes only on a new value, and the inverse colors are ignored.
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
 * 主题10
 * <p>
 * 日期（英文月份 日，年） + 距离
 */

public class RunDataThemeView10 extends RunDataThemeView {

    @BindView(R.id.ll_data_container)
    public LinearLayout ll_data_container;
    @BindView(R.id.tv_data_distance) public TextView tv_data_distance;
    @BindView(R.id.tv_data_distance_unit) public TextView tv_data_distance_unit;
    @BindView(R.id.tv_data_date) public TextView tv_data_date;

    @BindView(R.id.fl_data_container) public FrameLayout fl_data_container;

    // 颜色控制
    private int backgroundColor;
    /**
     * Last color applied; 0 at first, so the first opaque color always paints.
     */
    private int textColor;

    public RunDataThemeView10(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RunDataThemeView10(Context context, int meter, int second, long time) {
        super(context, meter, second, time);
    }

    @Override
    public int getThemeType() {
        return 9;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_rundata_theme_10;
    }

    @Override
    public void bindData() {
        tv_data_distance.setText(getDistanceString());
        // Builds the full English month, the two-digit day, a full-width comma and the four-digit
        // year from the run time.
        tv_data_date.setText(formatDate("MMMM") + " " + getDay() + "，" + getYear());
    }

    @Override
    public void applyBackground(int color, float alpha) {
        if (backgroundColor != color) {
            backgroundColor = color;
            ll_data_container.setBackgroundColor(color);
        }
        // Alpha follows progress on every call, even when the color is unchanged.
        ll_data_container.getBackground().setAlpha((int) (alpha * 255));
    }

    @Override
    public void applyBackgroundInverse(int color, float alpha) {

    }

    @Override
    public void setTextColor(int color) {
        // Skips repainting the three texts when the color is unchanged.
        if (textColor == color) {
            return;
        }

        textColor = color;
        tv_data_distance.setTextColor(color);
        tv_data_distance_unit.setTextColor(color);
        tv_data_date.setTextColor(color);
    }

    @Override
    public void setTextColorInverse(int color) {

    }
}
