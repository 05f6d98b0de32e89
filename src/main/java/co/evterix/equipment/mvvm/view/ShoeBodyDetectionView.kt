/*
 * Shows the soma entries of a ContrastDetailBean as a vertical list, using a layout inflated into
 * this ConstraintLayout. Callers run bindData after construction to fill the list and set whether
 * the view is visible.
 */
package co.evterix.equipment.mvvm.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.annotation.AttrRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager

import co.evterix.equipment.R
import co.evterix.equipment.adapter.ShoeDetectionAdapter
import co.evterix.equipment.bean.ContrastDetailBean

import kotlinx.android.synthetic.main.view_shoe_body_detection.*

class ShoeBodyDetectionView @JvmOverloads constructor(
        context: Context, attr: AttributeSet? = null, @AttrRes defStyleAttr: Int = 0
) : ConstraintLayout(context, attr, defStyleAttr) {
    init {
        inflate(context, R.layout.view_shoe_body_detection, this)
    }

    // The adapter is built lazily on first use, and each later bind reuses that same instance.
    private val mAdapter: ShoeDetectionAdapter by lazy { ShoeDetectionAdapter() }
    fun bindData(data: ContrastDetailBean) {
        // A new vertical LinearLayoutManager is set on every bind, and then the shared adapter is
        // attached to the RecyclerView.
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = mAdapter
        // A null or empty soma list clears the adapter and hides the whole view; the else branch
        // shows it again.
        if (data.soma.isNullOrEmpty()) {
            mAdapter.setNewData(null)
            visibility = View.GONE
        } else {
            mAdapter.setNewData(data.soma)
            visibility = View.VISIBLE
        }
    }
}
