/*
 * Binds a CommodityInfo to a product card. Glide loads the primary image and shows a default
 * drawable if loading fails, and the name joins brand and model with a space.
 */
package co.evterix.equipment.adapter

import android.widget.ImageView
import co.evterix.equipment.R
import co.evterix.equipment.bean.CommodityInfo
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class ShoeProductListAdapter : BaseQuickAdapter<CommodityInfo, BaseViewHolder>(R.layout.item_shoeproduct_list){
    override fun convert(holder: BaseViewHolder, item: CommodityInfo, position: Int) {
        Glide.with(mContext).load(item.primaryImg).error(R.drawable.bg_eq_adapter_default).into(holder.getView(R.id.iv_shoe) as ImageView)
        holder.setText(R.id.tv_shoe_name,item.brandName+" "+item.name)
        // The score is shown doubled, so a shoeScore of 4.5 prints as 9.0.
        holder.setText(R.id.tv_shoe_score,(item.shoeScore *2).toString())
        // setGone gets true for the comment count only when commentCount > 0. For the score it
        // gets true only when the score is above 0 and there are at least 5 comments. Below 5
        // comments, the star rating is forced to 0.
        holder.setText(R.id.tv_shoe_comment, item.commentCount.toString()+"条评价")
                .setGone(R.id.tv_shoe_comment, item.commentCount > 0)
                .setRating(R.id.rating_shoe_comment, if (item.commentCount < 5) 0F else item.shoeScore)
                .setGone(R.id.tv_shoe_score, !(item.shoeScore <= 0 || item.commentCount < 5))
    }
}
