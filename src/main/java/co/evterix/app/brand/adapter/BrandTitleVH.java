/*
 * Holder for a section-title row; bindTitle copies the BrandTitle's text into the single title
 * view, and the title object must be non-null.
 */
package co.evterix.app.brand.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.evterix.app.R;
import co.evterix.app.brand.bean.BrandTitle;

import com.thejoyrun.pullupswiperefreshlayout.recycler.ListRecyclerViewAdapter;

public class BrandTitleVH extends ListRecyclerViewAdapter.BaseViewHolder {

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    private BrandTitle brandTitle;

    public BrandTitleVH(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindTitle(BrandTitle brandTitle) {
        this.brandTitle = brandTitle;
        tvTitle.setText(brandTitle.getTitle());
    }
}
