/*
 * Binds each search result row by hiding the birthday label and showing an avatar built from a
 * bare User that holds only the result's image and, if present, gender, next to the result's name.
 */
package co.evterix.member.adapter

import app.util2.ScreenUtils
import co.evterix.app.bean.User
import co.evterix.base.widget.VipUserHeadViewV2
import co.evterix.other.search.bean.SearchBean
import co.evterix.user.R
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class SearchResultListAdapter : BaseQuickAdapter<SearchBean, BaseViewHolder>(R.layout.item_vip_search_user) {
    override fun convert(holder: BaseViewHolder, item: SearchBean, position: Int) {
        holder.getView<TextView>(R.id.tv_birthday).visibility = View.GONE
        val user = User().also { it.faceurl = item.image }
        if (item.extra != null) {
            // A non-null extra is cast to the search-package User, so any other extra type throws
            // ClassCastException here.
            user.gender = (item.extra as co.evterix.other.search.bean.extra.User).gender
        }
        holder.getView<VipUserHeadViewV2>(R.id.iv_avatar).setUser(user, ScreenUtils.dpToPx(64f))
        holder.setText(R.id.tv_nick, item.name)
    }
}
