/*
 * Binds each VipPrivilege to one item_vip_privilege row. convert writes the privilege's name into
 * the name view and loads its icon URL into the icon view with Glide.
 */
package co.evterix.member.adapter

import android.widget.ImageView
import co.evterix.member.bean.VipPrivilege
import co.evterix.user.R
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/** The member privileges of one page (VipPrivilegeFrament): each one's icon and name. */
class VipPrivilegeListAdapter : BaseQuickAdapter<VipPrivilege, BaseViewHolder>(R.layout.item_vip_privilege) {

    override fun convert(holder: BaseViewHolder, item: VipPrivilege, position: Int) {
        holder.setText(R.id.tv_privilege_name, item.name)
        // Glide is tied to the row's view rather than the activity, so the load follows that view.
        Glide.with(holder.itemView).load(item.icon).into(holder.getView<ImageView>(R.id.iv_privilege_icon))
    }
}
