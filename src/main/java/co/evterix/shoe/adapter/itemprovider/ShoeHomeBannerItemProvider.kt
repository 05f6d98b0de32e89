/*
 * Draws the banner row, type 1008. When a holder is created, its banner gets a scroll duration, a
 * Glide image loader and a click handler. convert then shows the banner with at most five adverts,
 * or hides it when there are none.
 */
package co.evterix.shoe.adapter.itemprovider

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import co.evterix.app.bean.PublicAdvert
import co.evterix.app.util.analytics.AnalyticsManager
import co.evterix.shoe.R
import co.evterix.shoe.bean.BannerWrapInfo

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.grouter.GRouter
import com.priradex.banner.PriradexBanner

/**
 *   跑鞋首页-文章Adapter-Banner
 * */
class ShoeHomeBannerItemProvider : BaseItemProvider<BannerWrapInfo, BaseViewHolder>() {
    /**
     * Holds whichever holder's banner was created or bound last, since both methods reassign it.
     */
    private var banner: PriradexBanner? = null
    override fun viewType(): Int {
        return 1008
    }

    override fun layout(): Int {
        return R.layout.home_banner_item
    }

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, parent: ViewGroup, viewType: Int) {
        banner = viewHolder.getView(R.id.banner_home)
        banner!!.setScrollDuration(500)
        // Each banner item is cast to PublicAdvert and each page view to ImageView, so
        // setBannerData must receive PublicAdvert lists.
        banner!!.setBannerLoadAdapter { view, data, itemView, position ->
            val tmpAdBean = data as PublicAdvert
            Glide.with(mContext).load(tmpAdBean.imgUrl).into(itemView as ImageView)
        }
        banner!!.setOnBannerItemClickListener { view, data, itemView, position ->
            val tmpAdBean = data as PublicAdvert

            //跳转链接不为空时上报点击并跳转
            if (!TextUtils.isEmpty(tmpAdBean.jumpUrl)) {
                // The click is reported and the route opened only when jumpUrl is non-empty.
                AnalyticsManager.appClick(
                    "鞋库-Banner", tmpAdBean.adId.toString(),
                    tmpAdBean.adTitle, tmpAdBean.jumpUrl
                )
                GRouter.getInstance().startActivity(mContext, tmpAdBean.jumpUrl!!)
            }
        }
    }

    override fun convert(helper: BaseViewHolder, data: BannerWrapInfo, position: Int) {
        // The banner is fetched again from this holder because the field may point to another
        // holder's banner.
        banner = helper.getView(R.id.banner_home)
        // A null or empty advert list hides the banner.
        if (data.bannerInfos == null || data.bannerInfos.isEmpty()) {
            banner!!.visibility = View.GONE
        } else {
            banner!!.visibility = View.VISIBLE
            // With 8 adverts, subList(0, 5) passes only the first five.
            if (data.bannerInfos.size > 5) {
                banner!!.setBannerData(data.bannerInfos.subList(0, 5))
            } else {
                banner!!.setBannerData(data.bannerInfos)
            }
        }
    }
}
