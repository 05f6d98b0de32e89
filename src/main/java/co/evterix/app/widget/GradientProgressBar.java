/*
 * A RelativeLayout that inflates a layout holding a ProgressBar and a StageCoverView, and binds
 * both with ButterKnife. setMax gives the cover one stage ratio per inner step of the bar, so the
 * cover can mark each step boundary in coverColor. setProgress forwards straight to the bar.
 */
package co.evterix.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.evterix.app.base.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 渐变进度条
 */
public class GradientProgressBar extends RelativeLayout {
    @BindView(R.id.pbCover)
    public StageCoverView pbCover;

    @BindView(R.id.pb)
    public ProgressBar pb;

    @ColorInt
    public int coverColor = Color.parseColor("#28282E");

    public GradientProgressBar(Context context) {
        this(context, null);
    }

    public GradientProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradientProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        RelativeLayout.inflate(context, R.layout.view_gradient_progress_view, this);
        // Binding has to follow the inflate, because the bound views are found among the children
        // just added.
        ButterKnife.bind(this);
    }

    public ProgressBar getRealProgressBar() {
        return pb;
    }

    public void setCoverColor(@ColorInt int color) {
        coverColor = color;
        pbCover.setStageColor(color);
    }

    public void setMax(int max) {
        pb.setMax(max);
        List<Double> ratios = new ArrayList<>();
        // The ratios are i / max for i from 1 to max - 1, so max 4 gives 0.25, 0.5 and 0.75, and a
        // max of 1 or less gives an empty list. pb.getMax is read back so the value the bar
        // actually kept is used.
        for (int i = 1; i < pb.getMax(); i++) {
            ratios.add(((double) i) / pb.getMax());
        }
        pbCover.setStageColor(coverColor);
        pbCover.setStageRatios(ratios);
    }

    public void setProgress(int progress) {
        pb.setProgress(progress);
    }
}
