package co.evterix.bet.adapter

import android.widget.ImageView
import app.bet.adapter.ClassTextTipsProvider
import app.util2.ImageLoader
import co.evterix.bet.R
import co.evterix.bet.bean.BetClassListBean
import co.evterix.bet.bean.ClassTextType
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider

/**
 * The points-class list as the repository mixes it: a section header is a ClassTextType row
 * (ClassTextTipsProvider, view type 0), a class a BetClassListBean row (view type 1).
 */
class BetRunClassListAdapter : MultipleItemAdapter<Any, BaseViewHolder>() {
    init {
        addItemProvider(ClassTextTipsProvider(), ClassProvider())
    }

    override fun getViewType(item: Any): Int = if (item is ClassTextType) 0 else 1

    class ClassProvider : BaseItemProvider<BetClassListBean, BaseViewHolder>() {
        override fun viewType(): Int = 1

        override fun layout(): Int = R.layout.item_bet_run_class

        override fun convert(holder: BaseViewHolder, item: BetClassListBean, position: Int) {
            holder.setText(R.id.tv_title, item.title)
            ImageLoader.loadImage(item.coverImgUrl, holder.getView<ImageView>(R.id.iv_logo))
        }
    }
}
