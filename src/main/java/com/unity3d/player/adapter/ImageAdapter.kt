/*
 * Backs an add-media grid where the string "add_img" marks the add-button cell and other entries
 * are media paths. Tapping the add cell opens the Matisse picker for result 104; tapping media
 * asks for confirmation before removing it and restoring an add cell.
 */
package com.unity3d.player.adapter

import android.view.View
import android.widget.ImageView
import app.util2.ScreenUtils
import co.evterix.app.widget.MyMaterialDialog
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralrafen.Matisse
import com.unity3d.player.PeriodNodeActivity
import com.unity3d.player.R

class ImageAdapter : BaseQuickAdapter<String,BaseViewHolder>(R.layout.item_add_image) {
    /**
     * Built once and shared by every thumbnail: center crop first, then 4 dp rounded corners.
     */
    private val transformation: RequestOptions = RequestOptions.bitmapTransform(MultiTransformation(CenterCrop(),
        RoundedCorners(ScreenUtils.dpToPx(4f))))

    override fun convert(helper: BaseViewHolder, item: String, position: Int) {
        val imageview = helper.getView<ImageView>(R.id.iv_img)
        val addImage = helper.getView<ImageView>(R.id.iv_add)
        if(item == "add_img"){
            imageview.visibility = View.GONE
            addImage.visibility = View.VISIBLE
        }else{
            imageview.visibility = View.VISIBLE
            addImage.visibility = View.GONE
            Glide.with(mContext).load(item).apply(transformation).into(imageview)
        }
    }

    override fun onItemClick(holder: BaseViewHolder, item: String, position: Int) {
        if(item == "add_img"){
            //剩余可选数量，占位的 add_img 不计入
            var maxChooseNum = 9 -mData.size + 1
            // The context must be a PeriodNodeActivity or this cast throws. Video is offered only
            // while every entry is an add cell, that is before any media is picked.
            Matisse.from(mContext as PeriodNodeActivity)
                .choose()
                .maxSelectable(maxChooseNum)
                .isEdit(false)
                .isEnableVideo(mData.all { it == "add_img" })
                .forResult(104)
        }else {
            // A path counts as video when it contains ".mp4"; this only changes the dialog
            // wording.
            val isVideo = item.contains(".mp4")
            val str = if (isVideo) "视频" else "张图片"
            MyMaterialDialog.Builder(mContext)
                .title(R.string.tips)
                .content("是否删除该$str")
                .positiveText(R.string.ok)
                .negativeText(R.string.cancel)
                .onPositive(MaterialDialog.SingleButtonCallback { dialog, _ ->
                    kotlin.run {
                        if (mData.all { it == "add_img" }) {
                            mData.clear()
                            addData("add_img")
                        } else {
                            mData.removeAt(position)
                            notifyItemRemoved(position)
                            // Appends an add cell when none is left after the removal, so the
                            // picker can be reached again.
                            if (!mData.contains("add_img")) {
                                addData("add_img")
                            }
                        }
                    }
                    dialog!!.dismiss()
                }).show()
        }
    }
}
