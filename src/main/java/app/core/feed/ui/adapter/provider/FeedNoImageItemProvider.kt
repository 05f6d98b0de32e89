/*
 * Binds a text-only feed into the follow layout and handles its taps; the picture and video
 * providers subclass it, call its convert first and then show the cover views it hides. Avatar,
 * name and like button are registered as child clicks, so their taps reach onChildClick while a
 * tap elsewhere on the row goes to onItemClick.
 */
package app.core.feed.ui.adapter.provider

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import app.photo.FeedPage
import app.util2.ScreenUtils
import co.evterix.app.domain.Feed
import co.evterix.app.helper.checkVisitorLogin
import co.evterix.app.lisenter.UserOnClickListener
import co.evterix.base.widget.VipUserHeadViewV2
import co.evterix.base.widget.VipUserNickNameView
import co.evterix.feed.R
import co.evterix.feed.ui.adapter.follow.FeedsAdapterV2
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.grouter.GRouter
import feed.ui.bindLikeState

/**
 * A feed row with text only: its author, its text and its likes. A tap opens the feed; the like
 * button likes or takes the like back through the page's view model, under the page's title.
 */
open class FeedNoImageItemProvider(protected val feedPage: FeedPage) : BaseItemProvider<Feed, BaseViewHolder>() {

    override fun viewType(): Int = FeedsAdapterV2.TYPE_STATUS_TEXT

    override fun layout(): Int = R.layout.feed_item_follow

    override fun convert(helper: BaseViewHolder, data: Feed, position: Int) {
        helper.getView<VipUserHeadViewV2>(R.id.iv_avatar).setUser(data.user, ScreenUtils.dpToPx(40f))
        helper.getView<VipUserNickNameView>(R.id.tv_name).setUser(data.user, ScreenUtils.dpToPx(15f))
        helper.setText(R.id.tv_memo, data.titleThenMemo)
        // The memo view is gone when titleThenMemo is empty, so a feed without text takes no space
        // for it.
        helper.setGone(R.id.tv_memo, !TextUtils.isEmpty(data.titleThenMemo))
        bindLikeState(data, helper.getView(R.id.btn_like), helper.getView(R.id.tv_feed_like_count))
        // Hides both cover views for a text row; the subclasses, which share this layout, switch
        // them back on after calling super.
        helper.setGone(R.id.iv_cover, false)
        helper.setGone(R.id.iv_video_play, false)
    }

    override fun onViewHolderCreated(holder: BaseViewHolder, parent: ViewGroup, viewType: Int) {
        holder.addOnClickListener(R.id.btn_like, R.id.iv_avatar, R.id.tv_name)
    }

    override fun onChildClick(helper: BaseViewHolder, data: Feed, position: Int, view: View) {
        if (view.id == R.id.btn_like) {
            // When checkVisitorLogin answers true the tap ends here and nothing is liked.
            if (checkVisitorLogin(mContext)) return
            // The current isLiked picks the action: a liked feed has its like cancelled, otherwise
            // it is liked with the page's title passed along.
            if (data.isLiked) {
                feedPage.feedViewModel.cancelLike(data.fid)
            } else {
                feedPage.feedViewModel.like(data.fid, feedPage.pageTitle)
            }
        } else {
            // Any other registered child, that is the avatar or the name, opens the author through
            // UserOnClickListener.
            UserOnClickListener(data.user.uid).onClick(view)
        }
    }

    override fun onItemClick(helper: BaseViewHolder, data: Feed, position: Int) {
        GRouter.getInstance().startActivity(mContext, "priradex://feed_item?fid=${data.fid}")
    }
}
