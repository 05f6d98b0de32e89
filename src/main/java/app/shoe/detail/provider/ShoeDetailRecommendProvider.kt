/*
 * Binds a recommended shoe into a two-column grid cell and opens that shoe's detail page on tap.
 * The owner passes the full list through setShoeNews, so convert can find the item's position and
 * choose mirrored margins for the left or right column. The constructor flags control whether the
 * similarity label shows and which label click analytics report.
 */
package app.shoe.detail.provider

import android.text.TextUtils
import android.widget.ImageView
import android.widget.RatingBar
import androidx.recyclerview.widget.GridLayoutManager
import app.upload.ImageUrlUtils
import app.util2.ImageLoader
import app.util2.ScreenUtils
import co.evterix.app.util.analytics.AnalyticsManager
import co.evterix.shoe.R
import co.evterix.shoe.bean.ShoeNews
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.grouter.GActivityCenter

class ShoeDetailRecommendProvider(isAIShoe: Boolean, element_position: String) : BaseItemProvider<ShoeNews, BaseViewHolder>() {
    var isAIShoe = false
    var elementPosition = ""
    private var shoeNews: List<ShoeNews>? = null

    init {
        this.isAIShoe = isAIShoe
        this.elementPosition = element_position
    }

    fun setShoeNews(shoeNews: List<ShoeNews>?) {
        this.shoeNews = shoeNews
    }

    override fun viewType(): Int {
        return 1002
    }

    override fun layout(): Int {
        return R.layout.shoe_item_detail_recommend_v2
    }

    override fun convert(helper: BaseViewHolder, item: ShoeNews, i: Int) {
        // indexOf compares with equals and returns the first match. With no list set the index is
        // 0. An item missing from the list gives -1, whose remainder is non-zero, so it takes
        // right-column margins.
        val index = shoeNews?.indexOf(item) ?: 0
        val shoeImage = helper.getView<ImageView>(R.id.iv_cover)
        val scoreBar = helper.getView<RatingBar>(R.id.rc_shoe_score)
        // Items alternate between the left and right column, so the margins mirror each other
        val param = helper.itemView.layoutParams as GridLayoutManager.LayoutParams
        // The cast requires the RecyclerView to use a GridLayoutManager; any other layout manager
        // makes it throw.
        param.topMargin = ScreenUtils.dpToPx(12f)

        if (index % 2 != 0){
            param.rightMargin = ScreenUtils.dpToPx(16f)
            param.leftMargin = ScreenUtils.dpToPx(8f)
        }
        else{
            param.leftMargin = ScreenUtils.dpToPx(16f)
            param.rightMargin = ScreenUtils.dpToPx(8f)
        }
        // Assigning the params back makes the view apply the changed margins.
        helper.itemView.layoutParams = param

        if (!TextUtils.isEmpty(item.coverImg)) {
            ImageLoader.loadInto(
                    ImageUrlUtils.appendThumbVersion(item.coverImg,
                            "!/fw/1080/compress/true/rotate/auto/format/webp/quality/90"), shoeImage)
        } else {
            // Resetting to the default drawable keeps a recycled cell from showing a previous
            // shoe's cover.
            shoeImage.setImageResource(R.drawable.img_shoe_default)
        }
        helper.setText(R.id.tv_shoe_name, item.shoeName)
                .setText(R.id.tv_shoe_similarity, "相似度 " + item.recognizeScore / 100 + "%")
                .setText(R.id.tv_shoe_score, "(" + item.commentCount + ")")
                .setGone(R.id.tv_shoe_similarity, isAIShoe)
                .setGone(R.id.iv_shoe_starting, item.isStarting == 1)
        scoreBar.rating = item.avgScore.toFloat()
    }

    override fun onItemClick(helper: BaseViewHolder, data: ShoeNews, position: Int) {
        GActivityCenter.ShoeDetailActivityV2().shoeid(data.shoeId).start(mContext)
        // The reported position is 1-based, unlike the position passed in.
        AnalyticsManager.appClick(elementPosition, "" + data.shoeId, data.shoeName, position + 1, "")
    }
}
