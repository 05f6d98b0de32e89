package co.evterix.bet.adapter

import app.bet.adapter.ClassTextTipsProvider
import app.bet.adapter.JoinClassProvider
import co.evterix.bet.bean.ClassTextType

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemAdapter

/**
 * The classes the user runs in, each group under its header ("我的参与", "历史参与"): a header is a
 * ClassTextType row (ClassTextTipsProvider, view type 0), a class a JoinClassProvider row (view type 1).
 */
class BetActivityListAdapter : MultipleItemAdapter<Any, BaseViewHolder>() {
    init {
        addItemProvider(ClassTextTipsProvider(), JoinClassProvider())
    }

    override fun getViewType(item: Any): Int {
        return if (item is ClassTextType) 0 else 1
    }
}
