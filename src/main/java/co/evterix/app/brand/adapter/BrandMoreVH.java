/*
 * Holder for a "more" row. bindBrandMore stores the BrandMore and toggles the divider, and a tap
 * on the button routes to that item's jump URL through GRouter.
 */
package co.evterix.app.brand.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.R;
import co.evterix.app.brand.bean.BrandMore;

import com.grouter.GRouter;
import com.thejoyrun.pullupswiperefreshlayout.recycler.ListRecyclerViewAdapter;

public class BrandMoreVH extends ListRecyclerViewAdapter.BaseViewHolder {

    @BindView(R.id.btn_more)
    public TextView btnMore;

    @BindView(R.id.dividingLine)
    public View dividingLine;

    private BrandMore brandMore;

    public BrandMoreVH(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * brandMore must be non-null here and must be bound before any click, since both this method
     * and onViewClicked read it directly.
     */
    public void bindBrandMore(BrandMore brandMore) {
        this.brandMore = brandMore;
        dividingLine.setVisibility(brandMore.getDividerVisibility() ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.btn_more)
    public void onViewClicked() {
        GRouter.getInstance().startActivity(itemView.getContext(), brandMore.getJumpUrl());
    }
}
