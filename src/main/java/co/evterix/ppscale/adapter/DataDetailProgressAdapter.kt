/*
 * Binds index-name rows to a segmented green progress bar and shapes each row's segment by its
 * position. The first segment gets a left-top corner drawable, the last a right-bottom one, and
 * middle segments a flat colour. A single row gets a fully cornered shape. setIndexList keeps its
 * own reference to the list, and convert reads that reference's size, so setIndexList must run
 * before any row binds.
 */
package co.evterix.ppscale.adapter

import androidx.core.content.ContextCompat
import co.evterix.ppscale.R
import co.evterix.ppscale.bean.ItemIndexListBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 进度条的adapter
 */
class DataDetailProgressAdapter : BaseQuickAdapter<ItemIndexListBean, BaseViewHolder>(R.layout.item_data_detial_progress) {

    /**
     * This holds the same list passed to setNewData. convert dereferences it with !!, so binding
     * before setIndexList throws.
     */
    private var indexList: MutableList<ItemIndexListBean>? = null


    override fun convert(holder: BaseViewHolder, item: ItemIndexListBean, position: Int) {
        holder.setText(R.id.tv_index_name, item.indexName)
        // The divider's state depends on whether this row is the last index in indexList.
        holder.setGone(R.id.view_line, (position != indexList!!.size - 1))

        // With 3 rows, position 0 gets the left-top shape, position 1 the plain OtherGreen colour
        // and position 2 the right-bottom shape. With exactly 1 row, the fully rounded shape is
        // used.
        if (indexList!!.size > 1) {
            if (position == 0) {
                holder.setBackgroundRes(R.id.view_progress, R.drawable.shape_corner_left_top_green)
            }else{
                if (position == indexList!!.size -1) {
                    holder.setBackgroundRes(R.id.view_progress, R.drawable.shape_corner_right_bottom_green)
                }else{
                    holder.setBackgroundColor(R.id.view_progress, ContextCompat.getColor(mContext, R.color.OtherGreen))
                }
            }
        } else {
            holder.setBackgroundRes(R.id.view_progress, R.drawable.shape_corner_green)
        }


    }

    /**
     * This stores the list reference before handing it to the base adapter, so convert compares
     * positions against the list being shown.
     */
    fun setIndexList(itemType: Int, list: MutableList<ItemIndexListBean>){
        indexList = list
        super.setNewData(list)
    }

}
