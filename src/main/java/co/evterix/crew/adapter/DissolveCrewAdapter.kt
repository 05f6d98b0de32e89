/*
 * Fills each row from a CrewStatusBean in BaseQuickAdapter's convert: the nick, a verified or
 * not-verified label, and the avatar loaded as a thumbnail. Only isVerified equal to 0 counts as
 * not verified; any other value shows as verified.
 */
package co.evterix.crew.adapter

import app.upload.ImageUrlUtils
import app.util2.ImageLoader
import co.evterix.crew.R
import co.evterix.crew.bean.crew.CrewStatusBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView

/**
 * The members the crew's dissolving check lists: avatar, name, and whether their real name is
 * verified.
 */
class DissolveCrewAdapter : BaseQuickAdapter<CrewStatusBean, BaseViewHolder>(R.layout.item_dissolve_crew_member) {
    override fun convert(helper: BaseViewHolder, item: CrewStatusBean, position: Int) {
        helper.setText(R.id.tv_user_name, item.nick)
        helper.setText(R.id.tv_verified, if (item.isVerified == 0) R.string.crew_member_not_verified else R.string.crew_member_verified)
        // The suffix asks for a 100x100 compressed, auto-rotated webp at quality 90.
        ImageLoader.display(ImageUrlUtils.appendThumbVersion(item.faceurl, "!/both/100x100/compress/true/rotate/auto/format/webp/quality/90"),
            helper.getView<SimpleDraweeView>(R.id.iv_user_photo))
    }
}
