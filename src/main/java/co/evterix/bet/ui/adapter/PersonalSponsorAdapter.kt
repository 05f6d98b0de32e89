/*
 * Binds sponsor list rows with avatar, nickname, a points value and a short description; the
 * constructor's type chooses which points field and text apply.
 */
package co.evterix.bet.ui.adapter

import android.widget.ImageView
import app.util2.ImageLoader
import co.evterix.bet.R
import co.evterix.bet.bean.BetRunUserInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * type 0 shows sponsorPoints with "赞助了"; any other value shows payPoints with "加入了跑班".
 */
class PersonalSponsorAdapter(val type: Int) : BaseQuickAdapter<BetRunUserInfo, BaseViewHolder>(R.layout.item_personal_sponsor_list) {
    override fun convert(holder: BaseViewHolder, item: BetRunUserInfo, position: Int) {
        if (!item.faceUrl.isNullOrEmpty()) {
            ImageLoader.loadImage(item.faceUrl, holder.getView<ImageView>(R.id.ivAvatar))
        } else {
            // Clears the avatar so a recycled row does not keep the previous user's image.
            holder.getView<ImageView>(R.id.ivAvatar).setImageDrawable(null)
        }
        holder.setText(R.id.tvNickName, item.nick)
                .setText(R.id.tvSponsorValue, "${if (type == 0) item.sponsorPoints else item.payPoints}")
                .setText(R.id.tvDesc, if (type == 0) "赞助了" else "加入了跑班")
    }
}
