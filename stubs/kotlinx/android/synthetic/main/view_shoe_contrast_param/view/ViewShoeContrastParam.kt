// Stand-in for the Kotlin Android Extensions' synthetic view properties of layout
// view_shoe_contrast_param (kotlinx.android.synthetic.main.view_shoe_contrast_param.view), which the
// removed compiler plugin made: each property looks its view up by id under the view.
package kotlinx.android.synthetic.main.view_shoe_contrast_param.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import co.evterix.equipment.R

val View.recyclerView: RecyclerView get() = findViewById(R.id.recyclerView)
