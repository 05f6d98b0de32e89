/*
 * Binds a section title row on the shoe detail page. On tap it opens the list screen chosen by the
 * row's numeric id, passing the shoe id along.
 */
package app.shoe.detail.provider

import app.util2.ResourceUtils
import co.evterix.app.util.analytics.AnalyticsManager
import co.evterix.shoe.R
import co.evterix.shoe.bean.TitleInfo
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.grouter.GActivityCenter

/**
 * File description:标题跳转
 */
class TitleSkipProvider : BaseItemProvider<TitleInfo, BaseViewHolder>() {
    override fun convert(helper: BaseViewHolder, data: TitleInfo, position: Int) {
        helper.setText(R.id.tv_text, data.text)
        // The flag passed to setGone is true only when the id is not 3 and shoeArrow is set; id 3,
        // or any row with shoeArrow false, passes false.
        if (data.id != 3 && data.shoeArrow) {
            helper.setGone(R.id.iv_arrow, true)
        } else {
            helper.setGone(R.id.iv_arrow, false)
        }
    }

    override fun onItemClick(holder: BaseViewHolder, data: TitleInfo, position: Int) {
        when {
            // Id 2 navigates only when shoeArrow is set. The analytics event is picked by text: a
            // prefix match for the best-comment label and an exact match for view-all. Text
            // matching neither still navigates, with no event.
            data.id == 2 && data.shoeArrow -> {
                if (data.text.startsWith(ResourceUtils.getString(R.string.shoe_add_best_comment))){
                    AnalyticsManager.appClick("跑鞋详情页-更多精选口碑");
                }else if (data.text == (ResourceUtils.getString(R.string.shoe_add_view_all))){
                    AnalyticsManager.appClick("跑鞋详情页-查看全部口碑");
                }
                GActivityCenter.ShoeCommentListActivityV2()
                    .shoeid(data.shoeId)
                    .start(mContext)

            }
            // Ids 1 and 4 navigate regardless of shoeArrow; any other id, such as 3, does nothing
            // on tap.
            data.id == 1 -> {
                GActivityCenter.ShoeArticleListActivityV2()
                    .shoeid(data.shoeId)
                    .start(mContext)
            }
            data.id == 4 -> {
                GActivityCenter.ShoeWearPhotoListActivity()
                    .mShoeId(data.shoeId)
                    .start(mContext)
            }
        }
    }

    /**
     * Code 1003 must stay distinct from the article provider's 1005.
     */
    override fun viewType(): Int = 1003

    override fun layout(): Int = R.layout.shoe_title_skip_item
}
