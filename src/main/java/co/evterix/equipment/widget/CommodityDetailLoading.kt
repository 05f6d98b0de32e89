/*
 * Builds a ConstraintLayout whose whole content is the loading layout, inflated straight into this
 * view when it is constructed from code or from XML.
 */
package co.evterix.equipment.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import co.evterix.equipment.R

class CommodityDetailLoading @JvmOverloads constructor(context: Context,
                                                       attributeSet: AttributeSet? = null,
                                                       def: Int = 0)
    : ConstraintLayout(context, attributeSet, def) {
    init {
        // Passing this as the root attaches the inflated views as children of this layout.
        LayoutInflater.from(context).inflate(R.layout.commodity_detail_loading,this)
    }
}
