/*
 * Binds each unread feed notification to a list row, showing the sender, the feed item it refers
 * to and an action label. convert builds and caches a User from the sender fields if needed, then
 * fills the shared text and picks a thumbnail for the feed item. It then applies a baseline
 * visibility and click setup, colours the name by verType, and lets the item.type branch adjust
 * that baseline. The type branch must run last because it overrides the baseline. Type 8 and
 * unmatched types keep the baseline as it is.
 */
package co.evterix.middleware.fragment.adapter

import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.middleware.provider.ProviderRegistry
import app.util2.ResourceUtils
import app.util2.ScreenUtils
import app.util2.TimeFormatter
import co.evterix.app.bean.User
import co.evterix.base.utils.*
import co.evterix.base.widget.VipUserHeadViewV2
import co.evterix.middleware.R
import co.evterix.middleware.bean.message.UnreadMsg
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 动态消息 adapter
 * **/
class FeedMsgAdapter : BaseQuickAdapter<UnreadMsg, BaseViewHolder>(R.layout.item_feed_unread_msg) {

    override fun convert(holder: BaseViewHolder, item: UnreadMsg, position: Int) {

        // The built User is stored back on the item, so later binds of the same item reuse it.
        // fromuid must parse as an Int, or toInt throws.
        if (item.user == null){
            val user = User()
            user.uid = item.fromuid.toInt()
            user.nick = item.fromuidNick
            user.faceurl = item.fromuidFaceUrl
            user.verType = item.verType
            item.user = user
        }

        (holder.getView(R.id.iv_advert) as VipUserHeadViewV2).setUser(item.user, ScreenUtils.dpToPx(32f))
        // dateline is in milliseconds and formatTime is given seconds; for example, 5000 becomes
        // 5.
        holder.setText(R.id.tv_reply_time, TimeFormatter.formatTime(item.dateline / 1000)//毫秒转秒
        ).setText(R.id.tv_user_name, item.fromuidNick
        ).setText(R.id.tv_reply_content, item.content
        )
        // The title is always filled here, but it is hidden further down when feedStatus is 1.
        holder.setText(R.id.tv_my_title, "@" + item.feedNick + ": " + item.feedTitle
        )

        //如果动态是被删除的  status == 1
        if (item.feedStatus == 1) {

            // Clearing cancels any Glide load still pending on this recycled ImageView, so an
            // image from an earlier row cannot replace the placeholder.
            Glide.with(mContext).clear(holder.getView<ImageView>(R.id.iv_my_content))
            holder.setImageResource(R.id.iv_my_content, R.drawable.rc_image_default
            ).setGone(R.id.tv_my_contenttext, true
            ).setText(R.id.tv_my_contenttext,"抱歉，此动态已被删除"
            )

        } else {

            // The thumbnail is chosen in order: feedImg, then feedFaceurl, then a default avatar,
            // which is the female one when feedGender is 2.
            if (item.feedImg?.isNotEmpty() == true){
                Glide.with(mContext).load(item.feedImg?.let { item.feedImg }).into(holder.getView<ImageView>(R.id.iv_my_content))
            } else if (item.feedFaceurl?.isNotEmpty() == true){
                Glide.with(mContext).load(if (item.feedFaceurl?.isNotEmpty() == true){item.feedFaceurl }else{ "" }).into(holder.getView<ImageView>(R.id.iv_my_content))
            } else {
                Glide.with(mContext).clear(holder.getView<ImageView>(R.id.iv_my_content))
                holder.setImageResource(R.id.iv_my_content, if (item.feedGender == 2) R.drawable.avatar_female_100x100 else R.drawable.avatar_default_square
                )
            }

            // The memo line is shown only when feedMemo is non-empty, and it is hidden when
            // feedMemo is null or empty.
            holder.setGone(R.id.tv_my_contenttext,item.feedMemo?.isNotEmpty()==true
            ).setText(R.id.tv_my_contenttext, item.feedMemo
            )

        }

        // This is the baseline for every type: the feed block and reply button are shown, while
        // the follow button, quoted reply and reply text are hidden. It is set on every bind, so a
        // recycled row does not keep a previous type's layout.
        holder.setGone(R.id.layout_news,true
        ).setGone(R.id.btn_reply,true
        ).setGone(R.id.btn_attention,false
        ).setGone(R.id.ll_my_content,false
        ).setGone(R.id.tv_reply_content,false
        ).setGone(R.id.iv_icon_vip, item.vipState == 1
        ).setGone(R.id.tv_my_title, item.feedStatus != 1
        ).addOnClickListener(R.id.layout_msg
        ).addOnClickListener(R.id.iv_advert  //头像
        ).addOnClickListener(R.id.tv_user_name  //昵称
        ).addOnClickListener(R.id.btn_reply  //回复按钮
        ).addOnClickListener(R.id.btn_attention  //关注按钮
        ).addOnClickListener(R.id.layout_msg  //整个条目
        ).addOnClickListener(R.id.tv_reply_content
        ).addOnClickListener(R.id.layout_news //动态
        )

        // Every branch, including else, sets a colour, so a recycled name view never keeps the
        // previous row's colour.
        when (item.verType) {
            1 -> holder.getView<TextView>(R.id.tv_user_name).setTextColor(ResourceUtils.getColor(R.color.ThemePrimaryRed))
            2 -> holder.getView<TextView>(R.id.tv_user_name).setTextColor(ResourceUtils.getColor(R.color.TextLink))
            3 -> holder.getView<TextView>(R.id.tv_user_name).setTextColor(ResourceUtils.getColor(R.color.OtherTips))
            else -> holder.getView<TextView>(R.id.tv_user_name).setTextColor(mContext.getAttrColor(R.attr.TextPrimary))
        }

        when (item.type) {
            3 -> {
                var textContent: String
                // The item's content is used when extra is null or when both commentId and replyId
                // are 0 or below. Otherwise a non-empty replyContent wins; for example, commentId
                // 5 with an empty replyContent falls back to content.
                textContent = when {
                    null == item.extra -> item.content
                    item.extra.commentId <= 0 && item.extra.replyId <= 0 -> item.content
                    null != item.extra -> if (item.replyContent.isNotEmpty()) item.replyContent else item.content
                    else -> item.content
                }
                // Any positive commentId or replyId turns the label into a like on a comment.
                holder.setText(R.id.tv_user_reply, when {
                    item.extra == null -> "赞了你的动态"
                    item.extra.commentId > 0 -> "赞了你的评论"
                    item.extra.replyId > 0 -> "赞了你的评论"
                    else -> "赞了你的动态"
                }).setText(R.id.tv_reply_content, textContent)
                val commentIsNotEmpty = textContent.isNotEmpty()
                // Likes hide the reply button, and the text line is shown only when the chosen
                // text is non-empty.
                holder.setGone(R.id.btn_reply, false).setGone(R.id.tv_reply_content, commentIsNotEmpty)
            }
            4 -> {
                // commentType 1 means someone replied to the current user, so the reply text is
                // shown instead of the comment text.
                val textContent = if (item.commentType == 1) item.replyContent else item.content //如果是回复我的，则显示回复的内容，否则显示评论内容
                holder.setText(R.id.tv_user_reply, if (item.commentType == 1) "回复了你" else "评论了你").setText(R.id.tv_reply_content, textContent)
                // The quoted block under the row is shown only for replies. It holds the current
                // user's nick followed by item.content.
                holder.setGone(R.id.ll_my_content, item.commentType == 1
                ).setGone(R.id.tv_reply_content, textContent.isNotEmpty() || false)
                //回复我的显示
                if (item.commentType == 1) {
                    // The current user's nick is read from ProviderRegistry on every bind of a
                    // reply row.
                    holder.setText(R.id.tv_my_name, ProviderRegistry.getUser().getMyInfo().nick+":"
                    ).setText(R.id.tv_my_content, item.content
                    )
                }
            }
            // Mentions change only the label and keep the baseline visibility.
            8 -> holder.setText(R.id.tv_user_reply, "@了你")
            // Follow rows hide the feed block, reply text and reply button, and they show the
            // follow button instead.
            9 -> {
                holder.setText(R.id.tv_user_reply, "关注了你"
                ).setGone(R.id.tv_reply_content, false
                ).setGone(R.id.layout_news, false  //隐藏动态item
                ).setGone(R.id.btn_reply, false  //隐藏回复按钮
                ).setGone(R.id.btn_attention, true)

                // A followStatus of -1 styles the button as "follow", and 1 styles it as mutual
                // follow.
                if (item.followStatus == -1){
                    holder.setText(R.id.btn_attention, "关注")
                    (holder.getView(R.id.btn_attention) as Button).setBackgroundResource(R.drawable.sl_feed_follow_red_round)
                    (holder.getView(R.id.btn_attention) as Button).setTextColor(ResourceUtils.getColor(R.color.white))
                } else if (item.followStatus == 1){
                    holder.setText(R.id.btn_attention, "互相关注")
                    (holder.getView(R.id.btn_attention) as Button).setBackgroundResource(R.drawable.bg_tran_stroke_circle_50p_left_right)
                    (holder.getView(R.id.btn_attention) as Button).setTextColor(ResourceUtils.getColor(R.color.TextSecondary))
                }

            }
        }
    }

}
