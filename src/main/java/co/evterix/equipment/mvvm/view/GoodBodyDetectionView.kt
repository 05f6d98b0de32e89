/*
 * Shows match rows in a vertical list headed by a title row, and hides itself when there are no
 * rows. Each bindMatchInfo call sets the layout manager and the shared adapter again and then
 * replaces the adapter's data.
 */
package co.evterix.equipment.mvvm.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.constraintlayout.widget.ConstraintLayout
import co.evterix.equipment.R
import co.evterix.equipment.adapter.GoodDetectionAdapter
import co.evterix.equipment.bean.GoodMatchBean
import co.evterix.equipment.bean.GoodMatchInfo

class GoodBodyDetectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Created lazily on first bind, then the one instance is reused by every later call.
     */
    private val mAdapter: GoodDetectionAdapter by lazy { GoodDetectionAdapter() }

    init {
        View.inflate(context, R.layout.view_shoe_body_detection, this)
    }
    fun bindMatchInfo(data: GoodMatchInfo){
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
        // Null or empty data clears the list and hides the view; non-empty data makes it
        // visible again.
        if (data.soma.isNullOrEmpty()){
            mAdapter.setNewData(null)
            visibility = View.GONE
        } else {
            val list = ArrayList<GoodMatchBean>()
            // The header row is built from the same bean type and placed first, so n match items
            // show as n + 1 rows.
            list.add(GoodMatchBean("", "适用范围", "匹配情况", 0))
            list.addAll(data.soma)
            mAdapter.setNewData(list)
            visibility = View.VISIBLE
        }
    }
}
