/*
 * Theme 16 card: an icon, the distance and an indoor label. It fills in the distance in bindData
 * and follows the base class's color flow. A text color change also tints the icon, so the icon
 * flips along with the text. The background color is set only when it changes and its alpha on
 * every call; the inverse colors are ignored.
 */
package co.evterix.app.widget.picture;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import butterknife.BindView;

import co.evterix.app.R;

/**
 * 主题11：
 * -------------------------
 * 图标 + 距离 + 室内
 */

public class RunDataThemeView11 extends RunDataThemeView {

    @BindView(R.id.ll_data_container)
    public LinearLayout ll_data_container;
    @BindView(R.id.iv_pic) public ImageView iv_pic;
    @BindView(R.id.tv_data_distance) public TextView tv_data_distance;
    @BindView(R.id.tv_indoor)
    public TextView tv_indoor;
    @BindView(R.id.tv_data_distance_unit) public TextView tv_data_distance_unit;

    // 颜色控制
    private int backgroundColor;
    private int textColor;

    public RunDataThemeView11(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RunDataThemeView11(Context context, int meter, int second, long time) {
        super(context, meter, second, time);
    }

    @Override
    public int getThemeType() {
        return 16;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_rundata_theme_11;
    }

    @Override
    public void bindData() {
        tv_data_distance.setText(getDistanceString());
    }

    @Override
    public void applyBackground(int color, float alpha) {
        // The background is replaced only when the color changes; alpha is set below on every
        // call.
        if (backgroundColor != color) {
            backgroundColor = color;
            ll_data_container.setBackgroundColor(color);
        }
        ll_data_container.getBackground().setAlpha((int) (alpha * 255));
    }

    @Override
    public void applyBackgroundInverse(int color, float alpha) {

    }

    @Override
    public void setTextColor(int color) {
        // An unchanged color skips both the text updates and the icon tint.
        if (textColor == color) {
            return;
        }

        textColor = color;
        tv_data_distance.setTextColor(color);
        tv_indoor.setTextColor(color);
        tv_data_distance_unit.setTextColor(color);

        // Tints the icon's current drawable with the text color, so during the swap it turns black
        // or white along with the words.
        Drawable drawable = iv_pic.getDrawable();
        DrawableCompat.setTint(drawable, color);
    }

    @Override
    public void setTextColorInverse(int color) {

    }
}
