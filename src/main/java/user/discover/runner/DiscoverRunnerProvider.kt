/*
 * Binds one runner row of a discover list: the provider is registered under the runner view type
 * and inflates item_discover_runner. For each PublicPriradexStar, the adapter calls convert, which
 * fills in the avatar, nickname badges, gender icon, level, mileage or brand info, location, up to
 * four album thumbnails and the follow button. The view fields are reassigned from the holder on
 * every convert call, so they point at whichever row was bound last and are only meaningful inside
 * convert. Album thumbnails are square, sized once at construction from the screen width, and
 * loaded through Glide.
 */
package user.discover.runner

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.upload.ImageUrlUtils
import app.util2.AppContext
import app.util2.ResourceUtils
import app.util2.ScreenUtils
import co.evterix.app.bean.PublicPriradexStar
import co.evterix.app.bean.User
import co.evterix.base.widget.VipUserNickNameView
import co.evterix.user.R
import co.evterix.user.adapter.DiscoverUserAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.facebook.drawee.view.RoundedCornersTransform

class DiscoverRunnerProvider : BaseItemProvider<PublicPriradexStar, BaseViewHolder>() {

    lateinit var ivAvatar: ImageView
    lateinit var tvNick: VipUserNickNameView
    lateinit var ivSex: ImageView
    lateinit var tvLevel: TextView
    lateinit var layoutAlbum: LinearLayout
    lateinit var tvLocation: TextView
    lateinit var btnFollow: Button
    lateinit var tvMileage: TextView
    /**
     * Shared across rows: cleared and refilled with the four album views at the start of each
     * convert, so index i always refers to ivAlbum(i+1) of the row being bound.
     */
    var ivAlbumList: MutableList<ImageView> = mutableListOf<ImageView>()

    var albumSize: Int


    init {
        val screenWidth = ScreenUtils.getScreenWidth(AppContext.getContext())
        // Screen width minus 37 dp of spacing, split into four columns; e.g. a 1080 px screen at
        // 3x density gives (1080 - 111) / 4 = 242 px per thumbnail.
        albumSize = (screenWidth - ScreenUtils.dpToPx(37f)) / 4
    }

    override fun viewType(): Int {
        return DiscoverUserAdapter.Companion.runnerViewType()
    }

    override fun layout(): Int {
        return R.layout.item_discover_runner
    }

    override fun onViewHolderCreated(holder: BaseViewHolder, parent: ViewGroup, viewType: Int) {
        // Registered once per created holder rather than per bind, so follow button taps reach the
        // adapter's child click listener along with the row position.
        holder.addOnClickListener(R.id.btn_follow)
    }

    override fun convert(helper: BaseViewHolder, data: PublicPriradexStar, position: Int) {
        ivAvatar = helper.getView(R.id.iv_avatar)
        tvNick = helper.getView(R.id.tv_nick)
        ivSex = helper.getView(R.id.iv_sex)
        tvLevel = helper.getView(R.id.tv_level)
        tvMileage = helper.getView(R.id.tv_mileage)
        layoutAlbum = helper.getView(R.id.layout_album)
        tvLocation = helper.getView(R.id.tv_location)
        btnFollow = helper.getView(R.id.btn_follow)
        ivAlbumList.clear()
        ivAlbumList.add(helper.getView(R.id.ivAlbum1))
        ivAlbumList.add(helper.getView(R.id.ivAlbum2))
        ivAlbumList.add(helper.getView(R.id.ivAlbum3))
        ivAlbumList.add(helper.getView(R.id.ivAlbum4))
        // Only gender 2 gets the female icon; every other value, including unknown ones, shows the
        // male icon.
        if (data.gender == 2) {
            ivSex.setImageResource(R.drawable.icon_user_female)
        } else {
            ivSex.setImageResource(R.drawable.icon_user_male)
        }
        // setGone(id, true) shows the view. verType 2 (a brand's account) hides sex, level and
        // mileage and shows the brand info instead; every other type shows them.
        if (data.verType == 2) {
            helper.setGone(R.id.iv_sex, false)
            helper.setGone(R.id.tv_level, false)
            helper.setGone(R.id.tv_mileage, false)
            helper.setGone(R.id.tv_brand_info, true)
        } else {
            helper.setGone(R.id.iv_sex, true)
            helper.setGone(R.id.tv_level, true)
            helper.setGone(R.id.tv_mileage, true)
            helper.setGone(R.id.tv_brand_info, false)
        }

        // The album row is exactly one thumbnail tall, matching the square slots below.
        layoutAlbum.layoutParams.height = albumSize
        Glide.with(helper.itemView.context)
            .load(ImageUrlUtils.avatarThumbUrl(data.faceUrl, data.gender, "!/both/200x200/compress/true/rotate/auto/format/webp/quality/90"))
            .transform(CircleCrop())
            .into(ivAvatar)
        this.tvNick.text = data.nick
        // A temporary User carries only nick, verType and VIP state so the nickname view can draw
        // its badges.
        var sexUser = User()
        sexUser.nick = data.nick
        sexUser.verType = data.verType
        sexUser.setVipMemberState(data.vipMemberState)
        tvNick.bindUser(sexUser, ScreenUtils.dpToPx(16f))
        if (data.imgs.isNotEmpty() && data.imgs.size > 0) {
            layoutAlbum.visibility = View.VISIBLE
            // Slots are reset to INVISIBLE rather than GONE so they keep their width; a recycled
            // row that previously showed four images does not leak them, and with two images slots
            // 2 and 3 remain blank space.
            for (i in 0..3) {
                ivAlbumList[i].visibility = View.INVISIBLE
                ivAlbumList[i].layoutParams.width = albumSize
                ivAlbumList[i].layoutParams.height = albumSize
            }
            // Only the first min(imgs.size, 4) slots become visible; images beyond the fourth are
            // not shown.
            for (i in 0 until  minOf(data.imgs.size, ivAlbumList.size)) {
                ivAlbumList[i].visibility = View.VISIBLE
                loadRoundedImage(helper.itemView.context, ImageUrlUtils.appendThumbVersion(data.imgs[i].imgUrl, ImageUrlUtils.FW_200), i == 0, i == data.imgs.size - 1, ivAlbumList[i])
            }
        } else {
            layoutAlbum.visibility = View.GONE
        }
        tvLevel.text = data.userRunLevel
        tvMileage.text = data.meterDescribe
        tvLocation.text = data.location
        // A followStatus of -1 gets the red Follow style; any other value shows the grey Following
        // style. Both branches set the bold flag explicitly because a recycled button keeps the
        // previous row's paint settings.
        if (data.followStatus == -1) {
            btnFollow.setBackgroundResource(R.drawable.sl_feed_red_round_v2)
            btnFollow.text = ResourceUtils.getString(R.string.feed_follow)
            btnFollow.paint.apply {
                isFakeBoldText = true
            }
            btnFollow.setTextColor(ResourceUtils.getColor(R.color.ThemePrimaryRed))
        } else {
            btnFollow.setBackgroundResource(R.drawable.sl_feed_follow_button_disable_stroke_1dp)
            btnFollow.text = ResourceUtils.getString(R.string.feed_following)
            btnFollow.paint.apply {
                isFakeBoldText = false
            }
            btnFollow.setTextColor(ResourceUtils.getColor(R.color.TextSecondary))
        }
    }

    /**
     * 加载带圆角的图片
     * 四个角均为圆角
     */
    private fun loadRoundedImage(context: Context, url: String, isStart: Boolean, isEnd: Boolean, imageView: ImageView) {


        // The radius is 4 dp converted to pixels, applied to all four corners of each thumbnail.
        val roundedCornersTransform = RoundedCornersTransform(context, ScreenUtils.dpToPx(4f).toFloat())
        roundedCornersTransform.setNeedCorner(true, true, true, true)
        Glide.with(context)
            .load(url)
            .transform(roundedCornersTransform)
            .into(imageView)
    }
}
