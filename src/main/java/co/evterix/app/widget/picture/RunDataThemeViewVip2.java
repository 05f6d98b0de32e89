/*
 * Renders one VIP run-data picture theme: the distance text and its unit, plus a watermark text
 * image, over a container whose colour and opacity can change. bindData fills the distance from
 * the base class's string. setTextColor recolours the two text views, and setProgress swaps the
 * watermark between white and black images. The background and text colours are cached, so
 * repeated calls with the same value skip the view work. Both inverse hooks leave this layout
 * unchanged.
 */
package co.evterix.app.widget.picture;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import co.evterix.app.R;

/**
 * VIP 样式，带文字水印
 */
public class RunDataThemeViewVip2 extends RunDataThemeView {

    @BindView(R.id.fl_data_container)
    public FrameLayout fl_data_container;
    @BindView(R.id.ll_data_container)
    public ConstraintLayout ll_data_container;
    @BindView(R.id.tv_data_distance)
    public TextView tv_data_distance;
    @BindView(R.id.tv_data_distance_unit)
    public TextView tv_data_distance_unit;
    @BindView(R.id.iv_text)
    public ImageView iv_text;

    /**
     * Holds the last text colour applied. It starts at 0, so a first setTextColor(0) counts as
     * unchanged and does nothing.
     */
    private int textColor;
    /**
     * Holds the last background colour painted, which applyBackground compares against. Like
     * textColor, it starts at 0.
     */
    private int backgroundColor;

    public RunDataThemeViewVip2(Context context, int distance, int duration, long time) {
        super(context, distance, duration, time);
    }

    public RunDataThemeViewVip2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public int getLayoutId() {
        return R.layout.view_rundata_theme_vip2;
    }

    @Override
    public int getThemeType() {
        // Fixed theme code for this variant. The other VIP variants shown return 12, 13 and 14.
        return 11;
    }

    @Override
    public void bindData() {
        tv_data_distance.setText(getDistanceString());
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
        // Opacity is set on every call, after any colour change, so a new alpha takes effect even
        // when the colour is cached. For example, 0.5 gives (int)127.5 = 127 and 1.0 gives 255.
        ll_data_container.getBackground().setAlpha((int) (backgroundAlpha * 255));
    }

    @Override
    public void setProgress(int progress) {
        super.setProgress(progress);
        // The threshold is inclusive: progress 50 keeps the white text image and 51 switches to
        // black. setTextColor never tints this image.
        if (progress <= 50) {
            iv_text.setImageResource(R.drawable.icon_watermark_vip_text_white);
        } else {
            iv_text.setImageResource(R.drawable.icon_watermark_vip_text_black);
        }
    }

    @Override
    public void setTextColorInverse(int textColor) {
    }

    @Override
    public void setTextColor(int textColor) {
        if (this.textColor == textColor) {
            return;
        }
        this.textColor = textColor;
        tv_data_distance.setTextColor(textColor);
        tv_data_distance_unit.setTextColor(textColor);
    }
}
