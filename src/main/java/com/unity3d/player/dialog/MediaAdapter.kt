/*
 * Binds each media entry into a media_item row. It draws the cover with 8 dp rounded corners
 * through Glide and toggles the mask, text and download views. The only state is selectedPosition:
 * convert compares it with the bound position to choose the mask's setGone flag, so rows must be
 * rebound before the mask follows a change. A negative mediaId marks the entry that shows the
 * default music button in place of a cover.
 */
package com.unity3d.player.dialog

import android.view.View
import android.widget.ImageView
import app.util2.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.unity3d.player.R
import com.unity3d.player.bean.MediaItem

class MediaAdapter : BaseQuickAdapter<MediaItem, BaseViewHolder>(R.layout.media_item) {
    /**
     * Starts at 0, so the first row counts as selected until this field is changed.
     */
    var selectedPosition = 0

    override fun convert(holder: BaseViewHolder, item: MediaItem, position: Int) {
        if (selectedPosition == position) {
            holder.setGone(R.id.view_mask, false)
        } else {
            holder.setGone(R.id.view_mask, true)
        }
        if (item.mediaId < 0) {
            holder.setGone(R.id.tv_text, false)
            holder.setGone(R.id.iv_download, false)
            Glide.with(mContext).load(R.drawable.btn_select_music_default)
                .apply(
                    RequestOptions.bitmapTransform(
                        RoundedCorners(
                            ScreenUtils.dpToPx(
                                8f
                            )
                        )
                    )
                )
                .into(holder.getView<View>(R.id.iv_media) as ImageView)
        } else {
            holder.setGone(R.id.tv_text, true)
            // Null and empty paths both take this branch.
            if (item.path.isNullOrEmpty()) {
                holder.setGone(R.id.iv_download, true)
            } else {
                holder.setGone(R.id.iv_download, false)
            }
            Glide.with(mContext).load(item.coverUrl)
                .apply(
                    RequestOptions.bitmapTransform(
                        RoundedCorners(
                            ScreenUtils.dpToPx(
                                8f
                            )
                        )
                    )
                )
                .into(holder.getView<View>(R.id.iv_media) as ImageView)
            holder.setText(R.id.tv_text, item.desc)
        }
    }
}
