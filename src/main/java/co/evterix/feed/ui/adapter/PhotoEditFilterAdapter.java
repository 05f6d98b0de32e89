/*
 * Lists image filters, each with its sample picture and name, and marks one position as chosen
 * with a mask over it.
 */
package co.evterix.feed.ui.adapter;

import android.view.View;

import co.evterix.feed.R;
import co.evterix.feed.bean.ImageFilterBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * The photo editor's filter row: each filter's sample and name, the chosen one marked.
 */
public class PhotoEditFilterAdapter extends BaseQuickAdapter<ImageFilterBean, BaseViewHolder> {
    /**
     * Starts at 0, so the first filter is marked before any choice. It is a position, so after the
     * data changes it points at whatever item is at that index.
     */
    private int selectedPosition;

    public PhotoEditFilterAdapter() {
        super(R.layout.item_picture_edit_filter);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Redraws every row because the previously marked row has to lose its mask too.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageFilterBean item, int position) {
        helper.setImageResource(R.id.iv_filter, item.getRes());
        helper.setText(R.id.tv_name, item.getName());
        // INVISIBLE rather than GONE keeps the mask's space, so a row has the same size whether it
        // is marked or not.
        helper.getView(R.id.iv_mask).setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
    }
}
