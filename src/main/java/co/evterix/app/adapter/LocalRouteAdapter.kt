package co.evterix.app.adapter

import co.evterix.app.R
import co.evterix.app.bean.LocalRouteInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * The routes kept on the phone, one row each: its name and length, and its upload button (marked
 * once uploaded); a row hands on its tap (the route's local id and the row), its upload button and
 * its delete button (opened by a left swipe on the row).
 */
class LocalRouteAdapter : BaseQuickAdapter<LocalRouteInfo, BaseViewHolder>(R.layout.item_local_route) {
    private var onItemClick: ((Int, Int) -> Unit)? = null
    private var onDeleteClick: ((Int, Int) -> Unit)? = null
    private var onUploadClick: ((Int) -> Unit)? = null

    fun setOnItemClickListener(listener: (id: Int, position: Int) -> Unit) {
        onItemClick = listener
    }

    fun setOnDeleteClickListener(listener: (position: Int, id: Int) -> Unit) {
        onDeleteClick = listener
    }

    fun setOnUploadClickListener(listener: (position: Int) -> Unit) {
        onUploadClick = listener
    }

    override fun convert(helper: BaseViewHolder, item: LocalRouteInfo, position: Int) {
        helper.setText(R.id.tvRouteName, item.name ?: "")
            .setText(R.id.tvRouteLength, String.format("%.2f公里", item.kilometre))
            .setText(R.id.tvUpload, if (item.isUpload) "已上传" else "上传")
        helper.getView<android.view.View>(R.id.tvUpload).isEnabled = !item.isUpload
        helper.getView<android.view.View>(R.id.tvDelete).visibility = android.view.View.GONE
        helper.itemView.setOnClickListener { onItemClick?.invoke(item.id, dataPosition(helper)) }
        helper.getView<android.view.View>(R.id.tvUpload).setOnClickListener { onUploadClick?.invoke(dataPosition(helper)) }
        helper.getView<android.view.View>(R.id.tvDelete).setOnClickListener { onDeleteClick?.invoke(dataPosition(helper), item.id) }
    }
}
