/*
 * Renders one recommended-talent card in a feed list and routes its taps. convert fills in the
 * avatar, VIP badge, cover, nickname and follow button. It then shows either a brand line or
 * distance plus fan count, followed by up to three post thumbnails. onViewHolderCreated registers
 * the child views whose taps reach onChildClick, where profile areas log a click event and open
 * the user's page. Follow taps pass through runIfPermitted before calling the lazily fetched user
 * provider.
 */
package co.evterix.feed.ui.adapter.recommend

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import app.upload.ImageUrlUtils
import app.format.formatCount
import app.middleware.provider.ProviderRegistry
import app.util2.DistanceUtils
import app.util2.ScreenUtils
import co.evterix.app.helper.*
import co.evterix.app.lisenter.UserOnClickListener
import co.evterix.app.util.analytics.AnalyticsManager
import co.evterix.app.util.analytics.AnalyticsProperty
import co.evterix.base.privacy.*
import co.evterix.base.widget.RoundedCornersTransformation
import co.evterix.base.widget.VipUserNickNameView
import co.evterix.feed.R
import co.evterix.feed.bean.api.PriradexStar
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import feed.ui.applyFollowState

/**
 * 推荐达人feed item渲染
 */
public class RecommendTalentsItemProvider : BaseItemProvider<PriradexStar, BaseViewHolder>() {

    /**
     * Post thumbnails are center-cropped first and then given 3dp rounded corners, converted to
     * pixels; one default drawable serves as both placeholder and error image.
     */
    private val feedImgOptions: RequestOptions = RequestOptions.bitmapTransform(MultiTransformation(CenterCrop(), RoundedCornersTransformation(
        ScreenUtils.dpToPx(3f)
    )))
        .placeholder(R.drawable.icon_recomment_feed_default)
        .error(R.drawable.icon_recomment_feed_default)

    private val coverOptions: RequestOptions = RequestOptions().placeholder(R.drawable.cover).error(R.drawable.cover)

    /**
     * The action runs only when checkVisitorLogin returns false and checkFuncPrivacyDialog grants
     * "func_feed"; if either check stops it, the tap does nothing.
     */
    private fun runIfPermitted(function: () -> Unit) {
        if (checkVisitorLogin(mContext)) {
            return
        }
        if (!checkFuncPrivacyDialog(mContext, "func_feed")) {
            return
        }
        function.invoke()
    }

    override fun convert(helper: BaseViewHolder, item: PriradexStar, position: Int) {
        val user = item.toUser()
        Glide.with(mContext).load(ImageUrlUtils.avatarThumbUrl(item.faceUrl, item.gender, "!/both/350x350/compress/true/rotate/auto/format/webp/quality/90")).into(helper.getView<ImageView>(R.id.iv_avatar))
        // In this adapter library setGone(id, true) makes the view visible and false hides it, so
        // the badge drawable is set only when the badge is shown.
        if (user.isVip) {
            helper.setGone(R.id.iv_vip, true)
            helper.getView<ImageView>(R.id.iv_vip).setImageResource(user.vipDrawableRes)
        } else {
            helper.setGone(R.id.iv_vip, false)

        }
        Glide.with(mContext).load(item.headerUrl).apply(coverOptions).into(helper.getView<ImageView>(R.id.cover_image_view))
        helper.getView<VipUserNickNameView>(R.id.tv_name).setUser(user, ScreenUtils.dpToPx(16f))

        applyFollowState(helper.getView<Button>(R.id.btn_follow), item.followStatus)



        // A verType of 1 or 2 marks a brand account: it shows the fixed brand text in place of
        // distance and fans. Any other value shows distance and fans and hides the introduction.
        if (item.verType == 2 || item.verType == 1) {
            helper.setGone(R.id.tv_distance, false)
            helper.setGone(R.id.tv_fans, false)
            helper.setGone(R.id.tv_introduction, true)
            helper.setText(R.id.tv_introduction, mContext.getString(R.string.feed_brand_info))
        } else {
            // Distances above 99,999,000 meters display a fixed "99999km". Smaller ones are
            // converted and truncated by toInt, so a fractional kilometer value such as 1.9 shows
            // as "1km".
            if (item.allMeter > 99999000) {
                helper.setText(R.id.tv_distance, "99999km")
            } else {
                helper.setText(R.id.tv_distance, DistanceUtils.toKilometers(item.allMeter.toDouble()).toInt().toString() + "km")
            }
            helper.setText(R.id.tv_fans, formatCount(item.fansTotal))

            helper.setGone(R.id.tv_distance, true)
            helper.setGone(R.id.tv_fans, true)
            helper.setGone(R.id.tv_introduction, false)
        }

        //动态图片
        if (item.imgs != null) {
            // Each of the three slots loads its image when imgs has that index, otherwise it loads
            // an empty string so the placeholder drawable replaces whatever a reused view held.
            // When imgs is null, none of the three slots is loaded.
            if (item.imgs.size > 0) {
                Glide.with(mContext).load(ImageUrlUtils.appendThumbVersion(item.imgs[0].imgUrl, "!/both/200x200/compress/true/rotate/auto/format/webp/quality/90")).apply(feedImgOptions).into(helper.getView<ImageView>(R.id.iv_feed_img1))
            } else {
                Glide.with(mContext).load("").apply(feedImgOptions).into(helper.getView<ImageView>(R.id.iv_feed_img1))
            }

            if (item.imgs.size > 1) {
                Glide.with(mContext).load(ImageUrlUtils.appendThumbVersion(item.imgs[1].imgUrl, "!/both/200x200/compress/true/rotate/auto/format/webp/quality/90")).apply(feedImgOptions).into(helper.getView<ImageView>(R.id.iv_feed_img2))
            } else {
                Glide.with(mContext).load("").apply(feedImgOptions).into(helper.getView<ImageView>(R.id.iv_feed_img2))
            }

            if (item.imgs.size > 2) {
                Glide.with(mContext).load(ImageUrlUtils.appendThumbVersion(item.imgs[2].imgUrl, "!/both/200x200/compress/true/rotate/auto/format/webp/quality/90")).apply(feedImgOptions).into(helper.getView<ImageView>(R.id.iv_feed_img3))
            } else {
                Glide.with(mContext).load("").apply(feedImgOptions).into(helper.getView<ImageView>(R.id.iv_feed_img3))
            }
        }
    }

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, parent: ViewGroup, viewType: Int) {
        // Taps on these four views go to onChildClick; taps elsewhere on the row go to
        // onItemClick.
        viewHolder.addOnClickListener(R.id.iv_avatar).addOnClickListener(R.id.btn_follow).addOnClickListener(R.id.tv_name).addOnClickListener(R.id.cover_image_view)
    }

    /**
     * 1004 is the type number the multi-type adapter uses to match rows of this kind with this
     * provider and its layout.
     */
    override fun viewType(): Int = 1004

    override fun layout(): Int {
        return R.layout.item_community_water_user
    }


    /**
     * A tap on the row body logs the same portrait-click event as the avatar, name and cover taps
     * and opens the same user page.
     */
    override fun onItemClick(helper: BaseViewHolder, data: PriradexStar, position: Int) {
        AnalyticsManager.Builder(AnalyticsProperty.USERPORTRAIT_CLICK("社区推荐页-推荐达人", data.uid)).buildTrackV2("userportrait_click")

        UserOnClickListener(data.uid).onClick(helper.itemView)
    }

    override fun onChildClick(helper: BaseViewHolder, data: PriradexStar, position: Int, view: View) {
        when (view.id) {
            R.id.iv_avatar, R.id.tv_name, R.id.cover_image_view -> {
                AnalyticsManager.Builder(AnalyticsProperty.USERPORTRAIT_CLICK("社区推荐页-推荐达人", data.uid)).buildTrackV2("userportrait_click")
                UserOnClickListener(data.uid).onClick(view)
            }
            R.id.btn_follow -> {
                runIfPermitted {
                    // A followStatus of -1 logs a follow event and calls observeFollowStatus; any
                    // other status calls observeFansCount without logging an event.
                    if (data.followStatus == -1) {
                        AnalyticsManager.Builder(AnalyticsProperty.FOLLOW("社区推荐页-推荐达人", data.uid)).buildTrackV2("follow")
                        userProtocol.observeFollowStatus(data.uid, mContext)
                    } else {
                        userProtocol.observeFansCount(data.uid, mContext)
                    }
                }
            }
        }
    }

    /**
     * The provider is looked up on first use, which is the first permitted follow tap, and then
     * reused for later taps.
     */
    private val userProtocol by lazy {
        ProviderRegistry.getUser()
    }
}
