/*
 * Shows the detection match rows of a ContrastDetailBean in a RecyclerView, and hides itself when
 * there is nothing to list. bindData attaches a vertical linear layout manager and the single
 * lazily created adapter, then feeds the adapter dataMatch.
 */
package co.evterix.equipment.mvvm.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.AttrRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.evterix.equipment.R
import co.evterix.equipment.adapter.ShoeDetectionAdapter
import co.evterix.equipment.bean.ContrastDetailBean

class ShoeDataDetectionView @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null, @AttrRes defStyleAttr: Int = 0
) : ConstraintLayout(context, attr, defStyleAttr) {

    /**
     * Created on first access, then reused by every later bindData call on this view.
     */
    private val mAdapter: ShoeDetectionAdapter by lazy {
        ShoeDetectionAdapter()
    }

    init {
        inflate(context, R.layout.view_shoe_data_detection, this)

    }

    fun bindData(data: ContrastDetailBean) {
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
        // Null or empty data clears the adapter and hides the view; a later call that has rows
        // makes the view visible again.
        if (data.dataMatch.isNullOrEmpty()){
            mAdapter.setNewData(null)
            this.visibility = View.GONE
        }else{
            mAdapter.setNewData(data.dataMatch)
            this.visibility = View.VISIBLE
        }


    }
}
