/*
 * Deprecated placeholder row holding a stub view of adjustable height and an optional progress
 * bar.
 */
package co.evterix.feed.ui.vh;

import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.evterix.feed.R;
import co.evterix.feed.R2;
import co.evterix.feed.bean.feed.item.EmptyItem;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

@Deprecated
public class EmptyVH extends IVH {
    @BindView(R2.id.stubView)
    public View stubView;
    @BindView(R2.id.mpb)
    public MaterialProgressBar mpb;

    private final int stubLayoutHeight;

    public EmptyVH(LayoutInflater inflater) {
        super(inflater.inflate(R.layout.feed_blank, null), null);
        ButterKnife.bind(this, itemView);
        // The layout's own height is kept so that updateItem can restore it.
        stubLayoutHeight = stubView.getLayoutParams().height;
    }

    public void updateItem(EmptyItem item) {
        // A recycled holder must undo an earlier custom height: a positive item height, such as
        // 200, is used, while 0 or less restores the layout's height.
        if (item.getHeight() > 0) {
            stubView.getLayoutParams().height = item.getHeight();
        } else {
            stubView.getLayoutParams().height = stubLayoutHeight;
        }

        boolean showProgressBar = item.isShowProgressBar();
        mpb.setVisibility(showProgressBar ? View.VISIBLE : View.GONE);
    }
}
