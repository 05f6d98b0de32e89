/*
 * Binds each recommended star's avatar, nick and follow state, opens the user's page on a row tap,
 * and handles the follow button as a child click. A follow tap stops when checkVisitorLogin
 * returns true or checkFuncPrivacyDialog returns false. Otherwise it calls the user provider, and
 * which call it makes depends on the star's follow status.
 */
package co.evterix.feed.ui.adapter

import android.view.View
import android.widget.Button
import android.widget.ImageView
import app.middleware.provider.ProviderRegistry
import co.evterix.app.helper.checkVisitorLogin
import co.evterix.app.lisenter.UserOnClickListener
import co.evterix.base.privacy.checkFuncPrivacyDialog
import co.evterix.feed.R
import co.evterix.feed.bean.api.PriradexStar
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import feed.ui.applyFollowState

/**
 * Recommended runners: avatar, name and follow state; a tap opens the runner's page, the follow
 * button follows (or, followed, unfollows) as the recommend page's runner rows do.
 */
class PriradexStarAdapter : BaseQuickAdapter<PriradexStar, BaseViewHolder>(R.layout.item_priradex_star) {

    override fun convert(helper: BaseViewHolder, item: PriradexStar, position: Int) {
        Glide.with(mContext).load(item.faceUrl).into(helper.getView<ImageView>(R.id.iv_avatar))
        helper.setText(R.id.tv_name, item.nick)
        applyFollowState(helper.getView<Button>(R.id.btn_follow), item.followStatus)
        // Registering the button as a child view sends its taps to onChildClick instead of
        // onItemClick.
        helper.addOnClickListener(R.id.btn_follow)
    }

    override fun onItemClick(holder: BaseViewHolder, item: PriradexStar, position: Int) {
        UserOnClickListener(item.uid).onClick(holder.itemView)
    }

    override fun onChildClick(holder: BaseViewHolder, view: View, position: Int) {
        // The position may no longer hold an item when the tap arrives, and then nothing happens.
        val item = getItem(position) ?: return
        if (checkVisitorLogin(mContext) || !checkFuncPrivacyDialog(mContext, "func_feed")) {
            return
        }
        // A status of -1 goes to observeFollowStatus and any other status goes to
        // observeFansCount. No item or row is updated here.
        if (item.followStatus == -1) {
            ProviderRegistry.getUser().observeFollowStatus(item.uid, mContext)
        } else {
            ProviderRegistry.getUser().observeFansCount(item.uid, mContext)
        }
    }
}
