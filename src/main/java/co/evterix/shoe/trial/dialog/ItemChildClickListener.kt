/*
 * Opens the picker dialog that matches the tapped child view of a research list row, then routes
 * the chosen value back into that row. The clicked position picks both the adapter item and the
 * dialog title from the owner's researchTypeInfoList. Each dialog is stored on the owner and given
 * a callback built from this listener, the item and the position. That callback later writes the
 * item's value and hint and refreshes the row.
 */
package co.evterix.shoe.trial.dialog

import android.view.View
import co.evterix.shoe.R
import co.evterix.shoe.trial.bean.ResearchValueData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson

class ItemChildClickListener(val owner: ActivityResearchDialog) : BaseQuickAdapter.OnItemChildClickListener {

	override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
		// The non-null assertion throws if getItem returns null for this position.
		val item = owner.mAdapter.getItem(position)!!
		when (view.id) {
			R.id.rl_date -> {//选择日期
				// A dialog is built for each click with this item's title and kept on the owner;
				// its callback writes the result to the current item and position.
				val dialog = owner.run {
					context?.let { NXOChooseDateDialog(it, researchTypeInfoList[position].name) }
				}.also { owner.chooseResearchDateDialog = it }
				dialog!!.callback = ResearchDateCallback(this, item, position)
				dialog.show()
			}
			R.id.rl_datetime -> {//选择时间
				val dialog = owner.run {
					context?.let { NXOChooseDateTimeDialog(it, researchTypeInfoList[position].name) }
				}.also { owner.chooseResearchDateTimeDialog = it }
				dialog!!.callback = ResearchDateTimeCallback(this, item, position)
				dialog.show()
			}
			R.id.rl_select -> {//单选
				// A null or empty data string opens nothing, and the safe calls below skip the
				// dialog when the owner has no context.
				if (!item.data.isNullOrEmpty()) {
					val valueData: ResearchValueData = Gson().fromJson(item.data, ResearchValueData::class.java)
					val dialog = owner.run {
						context?.let { ResearchChooseDialog(it, item.type, item.name, valueData.data) }
					}.also { owner.researchSingleDialog = it }
					dialog?.callback = ResearchSingleValueCallback(this, item, position)
					dialog?.show()
					// Applies this item's current value on every open.
					dialog?.setCheckedItems(item.value)
				}
			}
			R.id.rl_checkbox -> {//多选
				// Data is parsed here without an emptiness check, and a null parse result ends the
				// handler before any dialog is built.
				val valueData: ResearchValueData = Gson().fromJson(item.data, ResearchValueData::class.java) ?: return
				val dialog = owner.run {
					context?.let { ResearchChooseDialog(it, item.type, item.name, valueData.data) }
				}.also { owner.researchMultiDialog = it }
				dialog?.callback = ResearchMultiValueCallback(this, item, position)
				dialog?.show()
				dialog?.setCheckedItems(item.value)
			}
		}
	}
}
