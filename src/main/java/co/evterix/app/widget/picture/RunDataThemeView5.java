/*
 * Shows a run's distance beside a cover image on a share picture. The five-argument constructor
 * delegates to the four-argument one, stores the cover drawable and puts it into iv_record_cover.
 * applyCover can reapply it after coverDrawable changes. setTextColor tints the cover drawable
 * along with the text, so the cover takes the text color. Background and text colors are cached,
 * inverse methods are empty, and getThemeType reports 4.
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
 * 分享图片跑步数据版本 5 界面
 */
public class RunDataThemeView5 extends RunDataThemeView {

    @BindView(R.id.ll_data_container)
    public LinearLayout ll_data_container;
    @BindView(R.id.tv_data_distance)
    public TextView tv_data_distance;
    @BindView(R.id.tv_data_distance_unit)
    public TextView tv_data_distance_unit;
    @BindView(R.id.iv_record_cover)
    public ImageView iv_record_cover;

    /**
     * Public, but iv_record_cover shows it only after applyCover runs.
     */
    public Drawable coverDrawable;

    public RunDataThemeView5(Context context, AttributeSet attributeset) {
        super(context, attributeset);
    }

    public RunDataThemeView5(android.content.Context context, int meter, int second, long time) {
        super(context, meter, second, time);
    }

    public RunDataThemeView5(android.content.Context context, int meter, int second, long time, Drawable coverDrawable) {
        // Goes through the four-argument constructor, so the view is built before the cover is
        // set.
        this(context, meter, second, time);
        this.coverDrawable = coverDrawable;
        applyCover();
    }


    @Override
    public int getLayoutId() {
        return R.layout.view_rundata_theme_5;
    }

    @Override
    public void bindData() {
        tv_data_distance.setText(getDistanceString());
    }

    private int backgroundColor;

    @Override
    public void applyBackground(int color, float alpha) {
        // A first call with color 0 matches the initial cache and skips setting the color.
        if (backgroundColor != color) {
            backgroundColor = color;
            ll_data_container.setBackgroundColor(color);
        }
        // Alpha is set on every call, scaled to 0 to 255 and truncated, so 0.5 gives 127.
        ll_data_container.getBackground().setAlpha((int) (alpha * 255));
    }

    @Override
    public void applyBackgroundInverse(int color, float alpha) {
        // 没有反转主题
    }

    /**
     * 更新封面图
     */
    public void applyCover() {
        // Needs iv_record_cover to be bound. A null coverDrawable clears the image.
        iv_record_cover.setImageDrawable(coverDrawable);
    }


    private int textColor;

    @Override
    public void setTextColor(int color) {
        // A repeated color returns at once, so the cover is not tinted again.
        if (textColor == color) {
            return;
        }
        textColor = color;
        tv_data_distance.setTextColor(color);
        tv_data_distance_unit.setTextColor(color);
        // Tints whatever drawable the cover view holds, normally coverDrawable itself.
        DrawableCompat.setTint(iv_record_cover.getDrawable(), color);
    }

    @Override
    public void setTextColorInverse(int color) {

    }

    @Override
    public int getThemeType() {
        return 4;
    }

}
