/*
 * Holds the shared views of a task row in a recycler list and binds them by resource id when the
 * holder is built. Subclasses fill the views with their own data and call setHighlighted to switch
 * the row between its active and dimmed look.
 */
package co.evterix.middleware.fragment_v5.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.evterix.middleware.R;
import co.evterix.middleware.R2;

/**
 * 任务基类VH
 */
public abstract class BaseTaskVH extends RecyclerView.ViewHolder {
    @BindView(R2.id.iv_logo)
    public ImageView ivLogo;
    @BindView(R2.id.cv_logo)
    public CardView cv_logo;
    @BindView(R2.id.iv_train_logo)
    public ImageView iv_train_logo;
    @BindView(R2.id.tv_title)
    public TextView tvTitle;
    @BindView(R2.id.tv_content)
    public TextView tvContent;
    @BindView(R2.id.btn_run)
    public TextView btnRun;
    @BindView(R2.id.pb)
    public ProgressBar pb;

    public BaseTaskVH(@NonNull View itemView) {
        super(itemView);
        // Binding in the base constructor means every annotated view field is set before any
        // subclass constructor body runs.
        ButterKnife.bind(this, itemView);
    }

    //设置任务是否是高亮可点击
    public void setHighlighted(boolean isHighlight) {
        // The dimmed branch halves the alpha of the button, logo and both texts and clears the
        // button background; the logo card and the progress bar keep their look in both branches.
        if (isHighlight) {
            btnRun.setBackgroundResource(R.drawable.shape_19e5e5e5_stroke_4dp);
            btnRun.setAlpha(1f);
            ivLogo.setAlpha(1f);
            tvTitle.setAlpha(1f);
            tvContent.setAlpha(1f);
        } else {
            btnRun.setBackground(null);
            btnRun.setAlpha(.5f);
            ivLogo.setAlpha(.5f);
            tvTitle.setAlpha(.5f);
            tvContent.setAlpha(.5f);
        }
    }
}
