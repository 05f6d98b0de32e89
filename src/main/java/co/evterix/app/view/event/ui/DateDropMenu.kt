/*
 * A full-width drop-down in which the user picks a year, then a month, from two four-column grids,
 * and the choice is reported through dateBlock only when confirm is pressed. Each grid item is a
 * label/value pair, and both grids start with "全部" at position 0. Item clicks and reset only move
 * each adapter's selectedPosition. Confirm dismisses the menu and turns the two selected positions
 * into the three callback arguments.
 */
package co.evterix.app.view.event.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.core.widget.drop.menu.BaseDropMenu
import app.util2.ScreenUtils
import co.evterix.app.R
import co.evterix.app.view.adapter.DropMenuAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import java.util.Calendar

/**
 * 日期筛选下拉菜单：提供年份与月份的选择，支持重置/确认
 *
 * @param dateBlock 三个参数：年份显示文本、年月（yyyy-MM）、按年全选时的年份
 */
class DateDropMenu(
    context: Context,
    private val dateBlock: (String, String, String) -> Unit
) : BaseDropMenu(
    LayoutInflater.from(context).inflate(R.layout.date_drop_menu, null),
    ScreenUtils.getScreenWidth(context),
    ViewGroup.LayoutParams.WRAP_CONTENT
) {

    private val recyclerViewYear: RecyclerView = contentView.findViewById(R.id.recycler_view_year)
    private val recyclerViewMonth: RecyclerView = contentView.findViewById(R.id.recycler_view_month)
    private val layoutMonth: LinearLayout = contentView.findViewById(R.id.ll_month)
    private val btnReset: Button = contentView.findViewById(R.id.btn_reset)
    private val btnConfirm: Button = contentView.findViewById(R.id.btn_confirm)

    // 年份适配器
    private val yearAdapter: DropMenuAdapter by lazy {
        DropMenuAdapter()
    }

    // 月份适配器
    private val monthAdapter: DropMenuAdapter by lazy {
        DropMenuAdapter()
    }

    init {
        // Four columns: the five year items fill two rows (4 + 1), and the thirteen month items
        // fill four rows (4, 4, 4, 1).
        recyclerViewYear.layoutManager = GridLayoutManager(context, 4)
        recyclerViewYear.adapter = yearAdapter
        recyclerViewMonth.layoutManager = GridLayoutManager(context, 4)
        recyclerViewMonth.adapter = monthAdapter

        // 1. 初始化年份
        val yearList = mutableListOf<Pair<String, String>>()
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        // Position 0 has an empty value. Positions 1 to 4 run from the current year on the device
        // calendar up to three years ahead, with label and value the same.
        yearList.add("全部" to "")
        yearList.add(year.toString() to year.toString())
        yearList.add((year + 1).toString() to (year + 1).toString())
        yearList.add((year + 2).toString() to (year + 2).toString())
        yearList.add((year + 3).toString() to (year + 3).toString())
        yearAdapter.setNewData(yearList)

        // 2. 初始化月份
        val monthList = mutableListOf<Pair<String, String>>()
        monthList.add("全部" to "")
        for (i in 1..12) {
            // The position equals the month number, and values are zero-padded, so 9 gives "09"
            // and 10 gives "10".
            monthList.add("${i}月" to if (i < 10) "0${i}" else i.toString())
        }
        monthAdapter.setNewData(monthList)

        yearAdapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Clicking the item that is already selected does nothing, so a selection cannot
                // be cleared by tapping it again.
                if (position == yearAdapter.selectedPosition) return
                // Only a real year at positions 1 to 4 reveals the month row; choosing "全部" leaves
                // its visibility as it is.
                if (position > 0) {
                    layoutMonth.visibility = View.VISIBLE
                }
                yearAdapter.selectedPosition = position
            }
        }
        monthAdapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                if (position == monthAdapter.selectedPosition) return
                monthAdapter.selectedPosition = position
            }
        }

        // Only moves both grids back to "全部"; nothing is reported until confirm is pressed.
        btnReset.setOnClickListener {
            yearAdapter.selectedPosition = 0
            monthAdapter.selectedPosition = 0
        }

        btnConfirm.setOnClickListener {
            dismiss()
            // The year label is read rather than its value, so the "全部" check below matches
            // position 0.
            val yearStr = yearAdapter.getItem(yearAdapter.selectedPosition).let {
                it.first
            }
            if (yearStr == "全部") {
                dateBlock(yearStr, "", "")
            } else {
                // 按月点击，返回的是选中年月
                if (monthAdapter.getItem(monthAdapter.selectedPosition).first == "全部") {
                    // 所选为按年全选
                    dateBlock(yearStr, "", yearStr)
                } else {
                    // Example: with the current year plus one selected and month position 3 (value
                    // "03"), this yields that year's digits followed by "-03".
                    val mothList = yearAdapter.getItem(yearAdapter.selectedPosition).first + "-" +
                        monthAdapter.getItem(monthAdapter.selectedPosition).second
                    dateBlock(yearStr, mothList, "")
                }
            }
        }
    }
}
