/*
 * Shows a GoodMatchInfo's dataMatch entries as a list under a header row, and hides the whole view
 * when there are no entries. The constructor only inflates the layout. bindData then attaches a
 * linear layout manager and the shared adapter before filling the list.
 */
package co.evterix.equipment.mvvm.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.AttrRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import co.evterix.equipment.R
import co.evterix.equipment.adapter.GoodDetectionAdapter
import co.evterix.equipment.bean.GoodMatchBean
import co.evterix.equipment.bean.GoodMatchInfo
import kotlinx.android.synthetic.main.view_shoe_data_detection.*
import java.util.ArrayList

class GoodDataDetectionView : ConstraintLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attr: AttributeSet?) : this(context, attr, 0)
    constructor(context: Context, attr: AttributeSet?, @AttrRes defStyleAttr: Int) : super(
        context, attr, defStyleAttr
    ) {
        inflate(getContext(), R.layout.view_shoe_data_detection, this)
    }

    /**
     * Created on first use in bindData and reused on every later call, so rebinding swaps the
     * adapter's rows rather than the adapter.
     */
    private val mAdapter by lazy { GoodDetectionAdapter() }

    fun bindData(data: GoodMatchInfo) {
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = mAdapter
        // A null list and an empty list are treated alike: the adapter is given null and the view
        // is set to GONE, so it takes no layout space.
        if (data.dataMatch == null || data.dataMatch!!.isEmpty()) {
            mAdapter.setNewData(null)
            this.visibility = View.GONE
        } else {
            // A new list is built so the header can come first. With two matching entries, the
            // adapter gets three rows: the header, then both entries in their original order.
            val dataMatch = ArrayList<GoodMatchBean>()
            // header row shown above the matching entries
            dataMatch.add(GoodMatchBean("", "适用范围", "匹配情况", 0))
            dataMatch.addAll(data.dataMatch!!)
            mAdapter.setNewData(dataMatch)
            this.visibility = View.VISIBLE
        }
    }
}
