/*
 * Handles a tap on an option in one of a product's spec lists and recomputes selection and
 * availability across every list. A click toggles the tapped adapter's selected position and
 * rebuilds the selected items from all adapters. It then marks each option 0 or 1, depending on
 * whether the combination that option would form with the current selection has stock in the
 * result table. Results go out on three LiveEventBus channels: the tapped image spec, the whole
 * SkuData, and the SKU for the full selection.
 */
package app.equipment.spec

import android.view.View
import co.evterix.equipment.adapter.BaseSpecAdapter
import co.evterix.equipment.adapter.SpecItemImgAdapter
import co.evterix.equipment.bean.SkuData
import co.evterix.equipment.bean.SkuItem
import co.evterix.equipment.bean.SpecItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jeremyliao.liveeventbus.LiveEventBus
import app.util2.Logger

class SpecItemClickListener : BaseQuickAdapter.OnItemClickListener {

    /**
     * Shared SKU state: its adapters, selectedSpecItems and result are read and rewritten on every
     * click.
     */
    private val skuData: SkuData

    constructor(skuData: SkuData) {
        this.skuData = skuData
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

        val baseSpecAdapter = adapter as BaseSpecAdapter
        // Tapping the option that is already selected deselects it, using -1 as the no-selection
        // marker that the loops below skip.
        if(baseSpecAdapter.selectedPosotion == position) {
            baseSpecAdapter.selectedPosotion = -1
        } else {
            baseSpecAdapter.selectedPosotion = position
        }

        // Only the image spec list reports its choice on sku_spec_img, and a deselect posts null
        // instead of an item.
        if(baseSpecAdapter is SpecItemImgAdapter) {
            if (baseSpecAdapter.selectedPosotion == -1) {
                LiveEventBus.get("sku_spec_img", SpecItem::class.java).post(null)
            } else {
                val specItem = baseSpecAdapter.getItem(position)
                LiveEventBus.get("sku_spec_img", SpecItem::class.java).post(specItem)
            }
        }

        // Selected items are rebuilt from scratch in adapter order. Adapters with no selection, or
        // with a position outside their data, are left out.
        skuData.selectedSpecItems.clear()
        for(specAdapter in skuData.adapters) {

            // -1 表示没有选择该项
            if(specAdapter.selectedPosotion < 0 || specAdapter.selectedPosotion >= specAdapter.data.size) {
                continue
            }
            Logger.log("SpecItemClickListener" + specAdapter.selectedPosotion)
            skuData.selectedSpecItems.add(specAdapter.getItem(specAdapter.selectedPosotion))
        }

        for(specAdapter in skuData.adapters) {
            for(spec in specAdapter.data) {
                // 如果不存在 | 加了这个item 没有库存，则改状态
                if(skuData.result[spec.valueId.toString()] != null) {
                    val skuItem = skuData.result[spec.valueId.toString()]
                    if(skuItem == null || skuItem.hasStock) {
                        spec.status = 0
                    } else {
                        spec.status = 1
                    }
                } else {
                    spec.status = 1
                }

                // Builds the combination this option would make: the option itself, followed by
                // the current selection.
                val list: ArrayList<SpecItem> = ArrayList()
                list.add(spec)
                list.addAll(skuData.selectedSpecItems)

                // This bubble sort by specIndex swaps only when an entry is strictly greater.
                // Equal specIndex values therefore keep their order, and the option stays ahead of
                // the selected item from its own list.
                for (i in 0 until list.size - 1) {
                    for (j in 0 until list.size - 1 - i) {
                        if (list[j].specIndex > list[j + 1].specIndex) {
                            val temp = list[j]
                            list[j] = list[j + 1]
                            list[j + 1] = temp
                        }
                    }
                }

                // Adjacent entries with the same specIndex are collapsed by dropping the later
                // one, so the option replaces the selection in its own dimension. Example: red
                // (valueId 11, specIndex 0) and size 21 (specIndex 1) are selected. For blue (12,
                // specIndex 0), [12,11,21] keeps that order after sorting and becomes [12,21].
                for (i in 0 until list.size - 1) {
                    for (j in 0 until list.size - 1 - i) {
                        if (j < list.size - 1 - i) {
                            if (list[j].specIndex == list[j + 1].specIndex) {
                                list.removeAt(j + 1)
                            }
                        }
                    }
                }

                // The comma-joined valueIds form the lookup key, "12,21" in the example. Status
                // becomes 0 only when result holds an entry for that key with hasStock true, and 1
                // otherwise.
                val newPath = list.map { it.valueId }.joinToString(",")
                if(skuData.result[newPath] != null) {
                    val skuItem = skuData.result[newPath]
                    if(skuItem != null && skuItem.hasStock) {
                        spec.status = 0
                    } else {
                        spec.status = 1
                    }
                } else {
                    spec.status = 1
                }
            }
            // Each list is redrawn once all of its options have new statuses.
            specAdapter.notifyDataSetChanged()
        }

        // Listeners on sku_spec receive the same mutated SkuData object after every click.
        LiveEventBus.get("sku_spec", SkuData::class.java).post(skuData)

        // The price channel gets the entry for the selection's valueIds, joined in adapter order.
        // That entry may be null when result holds nothing for the key.
        val newPath = skuData.selectedSpecItems.map { it.valueId }.joinToString(",")
        LiveEventBus.get("sku_spec_price", SkuItem::class.java).post(skuData.result[newPath])
    }
}
