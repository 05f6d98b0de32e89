/*
 * Theme 0 card: the distance plus a cover image and name passed in by the caller. The cover
 * constructor lets the base class inflate the layout and bind the distance, then stores the
 * drawable and name and binds them; the other constructors leave the cover views as the layout
 * defines them. Background and text colors are cached, so repeated setProgress calls repaint only
 * when a color changes, and the inverse colors are ignored.
 */
package co.evterix.app.widget.picture;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import co.evterix.app.R;

/**
 * 主题1（精英圈）：
 * -------------------------
 * 距离 + 头像 + 精英圈名称
 */

public class RunDataThemeView1 extends RunDataThemeView {

    @BindView(R.id.ll_data_container)
    public LinearLayout ll_data_container;
    @BindView(R.id.tv_data_distance)
    public TextView tv_data_distance;
    @BindView(R.id.tv_data_distance_unit)
    public TextView tv_data_distance_unit;
    @BindView(R.id.iv_crew_cover)
    public ImageView iv_crew_cover;
    @BindView(R.id.tv_crew_name)
    public TextView tv_crew_name;

    /**
     * Set only by the six-argument constructor.
     */
    public Drawable coverDrawable;
    public String coverName;

    //////////// 颜色控制
    private int backgroundColor;
    /**
     * Last color applied; it starts at 0, which never equals the opaque colors setProgress passes,
     * so the first call always paints.
     */
    private int textColor;

    public RunDataThemeView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RunDataThemeView1(Context context, int meter, int second, long time) {
        super(context, meter, second, time);
    }

    public RunDataThemeView1(Context context, int meter, int second, long time, Drawable coverDrawable, String coverName) {
        super(context, meter, second, time);

        this.coverDrawable = coverDrawable;
        this.coverName = coverName;

        // Can't be done in bindData, which runs inside the super constructor before these fields
        // are assigned.
        bindCover();
    }

    @Override
    public int getThemeType() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_rundata_theme_1;
    }

    @Override
    public void bindData() {
        tv_data_distance.setText(getDistanceString());
    }

    @Override
    public void applyBackground(int color, float alpha) {
        // The background is replaced only when the color changes.
        if (backgroundColor != color) {
            backgroundColor = color;
            ll_data_container.setBackgroundColor(color);
        }
        // Alpha is applied on every call because it follows progress even when the color stays the
        // same; 0.8 gives 204.
        ll_data_container.getBackground().setAlpha((int) (alpha * 255));
    }

    @Override
    public void applyBackgroundInverse(int color, float alpha) {

    }

    /**
     * 精英圈 头像、名称
     */
    public void bindCover() {
        iv_crew_cover.setImageDrawable(coverDrawable);
        tv_crew_name.setText(coverName);
    }

    @Override
    public void setTextColor(int color) {
        // Skips the three setTextColor calls when the color is unchanged, which holds for most
        // progress steps.
        if (textColor == color) {
            return;
        }

        textColor = color;
        tv_data_distance.setTextColor(color);
        tv_crew_name.setTextColor(color);
        tv_data_distance_unit.setTextColor(color);
    }

    @Override
    public void setTextColorInverse(int color) {

    }
}
