/*
 * Builds the header of the equipment recommend page: an advert banner, up to three module cards
 * and a four-column grid of secondary categories. Each section is hidden when its data is null or
 * empty. The owner fills it through setBannerData, setCardData and setNavSite, and drives the
 * banner with startPlay and stopPlay. The list stored by setBannerData is shared with the
 * page-change listener set up in init, which reports an impression for the selected page. Banner
 * clicks open the advert's jumpUrl in a web view and report a click with the same properties,
 * while taps on cards and categories are tracked and routed to other screens.
 */
package co.evterix.equipment.mvvm.view

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.annotation.AttrRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager.widget.ViewPager
import common.base.framework.core.ext.unsafeLazy
import app.util2.ScreenUtils
import co.evterix.app.bean.FindingModule
import co.evterix.app.bean.PublicAdvert
import co.evterix.app.util.analytics.AnalyticsManager
import co.evterix.base.utils.regionDesc
import co.evterix.base.utils.regionName
import co.evterix.equipment.R
import co.evterix.equipment.bean.NavSite
import co.evterix.equipment.databinding.RecommendCategoryHeaderViewBinding
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.grouter.GActivityCenter
import com.grouter.GRouter
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * 装备推荐分类头部
 */
class RecommendCategoryHeaderView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        @AttrRes defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Kept so the lambdas registered in init can load images and start activities with the view's
     * context.
     */
    private val mContext: Context = context
    private val secondaryCategoryAdapter by unsafeLazy { SecondaryCategoryAdapter() }
    private val binding: RecommendCategoryHeaderViewBinding
    /**
     * Last list passed to setBannerData and read by the page-change listener; it stays null until
     * then, so no impression is tracked before data arrives.
     */
    private var adverts: List<PublicAdvert>? = null

    init {
        binding = RecommendCategoryHeaderViewBinding.b(LayoutInflater.from(context), this)
        // Animates children when the setters below switch sections between GONE and VISIBLE.
        layoutTransition = LayoutTransition()

        // Four categories per row.
        binding.recyclerView.layoutManager = GridLayoutManager(context, 4)
        binding.recyclerView.adapter = secondaryCategoryAdapter

        binding.banner.setBannerLoadAdapter { banner, item, itemView, position ->
            val item = item as PublicAdvert
            // Each banner page is an ImageView that is filled with the advert's image.
            Glide.with(mContext).load(item.imgUrl).into(itemView as ImageView)
        }
        binding.banner.setOnBannerItemClickListener { banner, item, itemView, position ->
            val item = item as PublicAdvert
            GActivityCenter.WebViewActivity().url(item.jumpUrl).start(mContext)
            // ad_frame is 1-based: a click on page index 0 reports "1".
            AnalyticsManager.Builder()
                    .property("ad_type", "装备-推荐-广告轮播图")
                    .property("ad_way", "banner")
                    .property("ad_id", item.adId.toString())
                    .property("ad_title", item.adTitle)
                    .property("ad_frame", (position + 1).toString())
                    .buildTrackV2("ad_click")
        }
        binding.banner.setOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Looks up the selected page's advert in adverts, the same list handed to the
                // banner in setBannerData.
                adverts?.get(position)?.let { item ->
                    AnalyticsManager.Builder()
                            .property("ad_type", "装备-推荐-广告轮播图")
                            .property("ad_way", "banner")
                            .property("ad_id", item.adId.toString())
                            .property("ad_title", item.adTitle)
                            .property("ad_frame", (position + 1).toString())
                            .buildTrackV2("ad_impressions")
                }
            }
        })
    }

    /**
     * 开始轮播
     */
    fun startPlay() {
        binding.banner.startPlay()
    }

    /**
     * 结束轮播
     */
    fun stopPlay() {
        binding.banner.stopPlay()
    }

    /**
     * 轮播广告
     */
    fun setBannerData(data: List<PublicAdvert>?) {
        adverts = data
        // Null and empty both hide the banner, and the banner keeps the data it was last given.
        if (data.isNullOrEmpty()) {
            binding.banner.visibility = View.GONE
        } else {
            binding.banner.visibility = View.VISIBLE
            binding.banner.setBannerData(data)
        }
    }

    /**
     * 卡片数据
     */
    fun setCardData(list: List<FindingModule>?) {
        // The group and all three card slots share one visibility, so a non-empty list shows all
        // three slots even when fewer modules fill them.
        if (list.isNullOrEmpty()) {
            binding.cardGroup.visibility = View.GONE
            binding.cardStart.visibility = View.GONE
            binding.cardCenter.visibility = View.GONE
            binding.cardEnd.visibility = View.GONE
        } else {
            binding.cardGroup.visibility = View.VISIBLE
            binding.cardStart.visibility = View.VISIBLE
            binding.cardCenter.visibility = View.VISIBLE
            binding.cardEnd.visibility = View.VISIBLE
            // Parallel lists: index 0, 1 and 2 map to the start, center and end card's container,
            // title, description and icon.
            val viewGroups = listOf(binding.cardStart, binding.cardCenter, binding.cardEnd)
            val titles = listOf(binding.cardTitleStart, binding.cardTitleCenter, binding.cardTitleEnd)
            val descs = listOf(binding.cardDescStart, binding.cardDescCenter, binding.cardDescEnd)
            val imgs = listOf(binding.cardIconStart, binding.cardIconCenter, binding.cardIconEnd)
            list.forEachIndexed { index, module ->
                if (index >= viewGroups.size)
                    // Because forEachIndexed is inline, this return leaves setCardData itself; a
                    // list of five modules fills the three slots and never reaches modules 3 and
                    // 4.
                    return
                else if (index > (viewGroups.size - 1))
                    return@forEachIndexed
                // Each click tracks the module's findName, routes to module.link, then passes the
                // clicked view to the Sensors auto-tracker.
                viewGroups[index].setOnClickListener {
                    AnalyticsManager.appClick("装备-${module.findName}")
                    GRouter.getInstance().startActivity(mContext, module.link)
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
                titles[index].text = module.regionName
                descs[index].text = module.regionDesc
                Glide.with(mContext).load(module.staticIconUrl).into(imgs[index])
            }
        }
    }

    /**
     * 次级分类触点数据
     */
    fun setNavSite(list: List<NavSite>?) {
        // Null or empty hides the grid without clearing the adapter's old items.
        if (list.isNullOrEmpty()) {
            binding.recyclerView.visibility = View.GONE
        } else {
            binding.recyclerView.visibility = View.VISIBLE
            secondaryCategoryAdapter.setNewData(list)
        }
    }

    // <editor-fold defaultstate="collapsed" desc="二级分类数据适配器">
    class SecondaryCategoryAdapter : BaseQuickAdapter<NavSite, BaseViewHolder>(R.layout.secondary_category_adapter_item) {
        override fun convert(helper: BaseViewHolder, item: NavSite, position: Int) {
            val imageView = helper.getView<ImageView>(R.id.iv_secondary_category)
            // An id of -1 marks the entry for all goods, which shows a local drawable inset by
            // 14dp instead of a remote icon.
            if (item.id == -1) {
                val padding = ScreenUtils.dpToPx(14f)
                imageView.setPadding(padding, padding, padding, padding)
                imageView.setImageResource(R.drawable.ic_all_commodity)
            } else {
                // Padding is reset because rows are recycled, and a row that last showed the -1
                // entry would otherwise keep its 14dp inset.
                imageView.setPadding(0, 0, 0, 0)
                // mContext here is the adapter's own, because this nested class cannot reach the
                // header view's field.
                Glide.with(mContext).load(item.icon).into(imageView)
            }
            helper.setText(R.id.tv_secondary_category, item.name)
        }

        override fun onItemClick(holder: BaseViewHolder, item: NavSite, position: Int) {
            AnalyticsManager.Builder()
                    .property("click_element_name", "装备-推荐-${item.name}")
                    .buildTrackV2("app_click")
            // The -1 entry opens the contrast goods screen, matching its special icon in convert.
            if (item.id == -1) {
                // 全部
                GActivityCenter.ContrastGoodsActivity().start(mContext)
            } else {
                // bindType 1 or 2 routes by bindLink, and 3 opens the commodity list for this nav
                // site by name and id; any other value only records the click.
                when (item.bindType) {
                    1, 2 -> {
                        GRouter.getInstance().startActivity(mContext, item.bindLink)
                    }
                    3 -> {
                        // 商品列表页
                        GActivityCenter.NavSiteCommodityActivity()
                                .navSiteName(item.name)
                                .navSiteId(item.id)
                                .start(mContext)
                    }
                }
            }
        }
    }
}
// </editor-fold>
