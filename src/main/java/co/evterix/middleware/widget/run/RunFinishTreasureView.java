/*
 * Shows the counts a finished run unlocked, taken from an UnLockResult. The view starts hidden,
 * and setUnLockResult decides whether it appears. That method shows or hides the treasure row and
 * the patch row independently and fills each visible row with up to five icons, cycling through
 * three drawables. Taps on either "more" button, or on any icon, open the result's link URL
 * through the router. Each visible row is cleared before it is refilled, so the method can be
 * called again with a new result.
 */
package co.evterix.middleware.widget.run;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.middleware.R;
import co.evterix.middleware.R2;
import co.evterix.record.bean.UnLockResult;

import com.grouter.GRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util2.ScreenUtils;

public class RunFinishTreasureView extends FrameLayout {

    /**
     * Null until setUnLockResult runs; the click handlers read the link URL from it.
     */
    private UnLockResult unLockResult;
    /**
     * Indexed with i % 3, so the fourth and fifth icons reuse the first two drawables.
     */
    private final static int[] eggIcons = {R.drawable.icon_egg1, R.drawable.icon_egg2, R.drawable.icon_egg3};
    private final static int[] debrisIcons = {R.drawable.icon_shard_eggs1, R.drawable.icon_shard_eggs2, R.drawable.icon_shard_eggs3};
    @BindView(R2.id.tv_egg_number)
    public TextView tvEggNumber;
    @BindView(R2.id.layout_easter_egg)
    public LinearLayout layoutEasterEgg;
    @BindView(R2.id.layout_easter_egg_image)
    public LinearLayout layoutEasterEggImage;
    @BindView(R2.id.tv_debris_number)
    public TextView tvDebrisNumber;
    @BindView(R2.id.btn_more_debris)
    public TextView btnMoreDebris;
    @BindView(R2.id.layout_debris)
    public LinearLayout layoutDebris;
    @BindView(R2.id.layout_debris_image)
    public LinearLayout layoutDebrisImage;

    public RunFinishTreasureView(@NonNull Context context) {
        this(context, null);
    }

    public RunFinishTreasureView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RunFinishTreasureView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is false, so the inflated root is added explicitly as this frame's child.
        addView(LayoutInflater.from(context).inflate(R.layout.view_finish_treasure, this, false));
        ButterKnife.bind(this, this);

        // Stays hidden until setUnLockResult supplies a result that has a nonzero count.
        setVisibility(View.GONE);
    }

    @OnClick({R2.id.btn_more_debris, R2.id.btn_more})
    public void onViewClicked(View view) {
        // Ignores taps that arrive before any result has been set.
        if (unLockResult == null) {
            return;
        }
        GRouter.getInstance().startActivity(view.getContext(), unLockResult.getLinkUrl());
    }

    @SensorsDataInstrumented
    private void openLink(View view) {
        GRouter.getInstance().startActivity(view.getContext(), unLockResult.getLinkUrl());
        // Reports the icon click to the Sensors Data SDK after navigation has started.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void addIcon(@DrawableRes int icon, LinearLayout container, int number) {
        ImageView imageView = new ImageView(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // number is the row's total icon count, not this icon's index, and it is at most 5. A full
        // row of five shares the width by equal weight. With fewer icons, each one wraps its
        // content and gets a 14dp right margin.
        if (number >= 5) {
            layoutParams.weight = 1;
        } else {
            layoutParams.rightMargin = ScreenUtils.dpToPx(14f);
        }

        imageView.setImageResource(icon);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // Icons open the link as well, not only the two buttons.
        imageView.setOnClickListener(view -> openLink(view));
        container.addView(imageView, layoutParams);
    }

    public void setUnLockResult(UnLockResult unLockResult) {
        this.unLockResult = unLockResult;
        // A null result, or one where both counts are zero, hides the whole view and returns
        // before the rows are touched, so their old icons stay in place.
        if (unLockResult == null || (this.unLockResult.getLockPatchNum() == 0 && this.unLockResult.getLockTreasureNum() == 0)) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        if (this.unLockResult.getLockTreasureNum() > 0) {
            layoutEasterEgg.setVisibility(View.VISIBLE);
            layoutEasterEggImage.setVisibility(View.VISIBLE);
            layoutEasterEggImage.removeAllViews();
            // The btn_more_debris button is hidden when the treasure row shows and visible when it
            // does not.
            btnMoreDebris.setVisibility(View.GONE);

            // The label shows the full count even when fewer icons are drawn.
            tvEggNumber.setText(this.unLockResult.getLockTreasureNum() + "枚");

            // Caps the icons at five; for example, a count of 7 draws 5 icons using drawables 0,
            // 1, 2, 0, 1, and each icon gets weight 1.
            int eggMaxSize = this.unLockResult.getLockTreasureNum() > 5 ? 5 : this.unLockResult.getLockTreasureNum();
            for (int i = 0; i < eggMaxSize; i++) {
                addIcon(eggIcons[i % 3], layoutEasterEggImage, eggMaxSize);
            }

        } else {
            layoutEasterEgg.setVisibility(View.GONE);
            layoutEasterEggImage.setVisibility(View.GONE);
            btnMoreDebris.setVisibility(View.VISIBLE);
        }
        // The patch row is decided independently of the treasure row, so both rows can be visible
        // together.
        if (this.unLockResult.getLockPatchNum() > 0) {
            layoutDebris.setVisibility(View.VISIBLE);
            layoutDebrisImage.setVisibility(View.VISIBLE);
            layoutDebrisImage.removeAllViews();

            tvDebrisNumber.setText(this.unLockResult.getLockPatchNum() + "种");
            int patchMaxSize = this.unLockResult.getLockPatchNum() > 5 ? 5 : this.unLockResult.getLockPatchNum();
            for (int i = 0; i < patchMaxSize; i++) {
                addIcon(debrisIcons[i % 3], layoutDebrisImage, patchMaxSize);
            }
        } else {
            layoutDebris.setVisibility(View.GONE);
            layoutDebrisImage.setVisibility(View.GONE);
        }
    }
}
