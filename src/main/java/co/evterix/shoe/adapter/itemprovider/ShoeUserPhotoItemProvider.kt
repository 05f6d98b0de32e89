package co.evterix.shoe.adapter.itemprovider

import android.view.View
import android.widget.ImageView
import app.util2.ImageLoader
import co.evterix.shoe.R
import co.evterix.shoe.bean.ShoeWearPhotos
import co.evterix.shoe.bean.UserWearPhotoInfo
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider

/**
 * A row of up to three wear photos (ShoeWearPhotoGrouper's groups). ShoeDetailAdapterV2 gives no
 * type of its own to ShoeWearPhotos, so its rows take type 0, the one this provider answers.
 */
class ShoeUserPhotoItemProvider : BaseItemProvider<ShoeWearPhotos, BaseViewHolder>() {
    override fun viewType(): Int = 0

    override fun layout(): Int = R.layout.shoe_user_photo_item

    override fun convert(helper: BaseViewHolder, data: ShoeWearPhotos, position: Int) {
        show(helper.getView(R.id.iv_img1), data.photo1)
        show(helper.getView(R.id.iv_img2), data.photo2)
        show(helper.getView(R.id.iv_img3), data.photo3)
    }

    private fun show(view: ImageView, photo: UserWearPhotoInfo?) {
        view.visibility = if (photo == null) View.INVISIBLE else View.VISIBLE
        photo?.let { ImageLoader.loadImage(it.imgUrl, view) }
    }
}
