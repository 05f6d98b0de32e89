/*
 * A list of shoe parameters, shown in a RecyclerView backed by one lazily created adapter.
 * bindParameters wires the list, loads the bean's parameter list into it, and hides the whole view
 * when there is nothing to show.
 */
package co.evterix.equipment.mvvm.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.AttrRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import co.evterix.equipment.R
import co.evterix.equipment.adapter.ShoeContrastParamAdapter
import co.evterix.equipment.bean.ContrastDetailBean
import kotlinx.android.synthetic.main.view_shoe_contrast_param.view.*

class ShoeContrastParamView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    @AttrRes
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attr, defStyleAttr) {

    // Created on first access and reused across binds, so each bind replaces the data in the same
    // adapter.
    private val mAdapter: ShoeContrastParamAdapter by lazy {
        ShoeContrastParamAdapter()
    }

    init {
        inflate(context, R.layout.view_shoe_contrast_param, this)
    }


    fun bindParameters(data: ContrastDetailBean) {
        // The layout manager and adapter are reassigned on each bind, so the first bind is what
        // sets up the list.
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = mAdapter
        // Null and empty parameters both clear the list and hide the view. The else branch
        // shows it again.
        if (data.parameter.isNullOrEmpty()) {
            mAdapter.setNewData(null)
            visibility = View.GONE
        } else {
            mAdapter.setNewData(data.parameter)
            visibility = View.VISIBLE
        }
    }

}
