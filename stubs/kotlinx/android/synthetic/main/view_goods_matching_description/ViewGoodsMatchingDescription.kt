// Stand-in for the Kotlin Android Extensions' synthetic view properties of layout
// view_goods_matching_description (kotlinx.android.synthetic.main.view_goods_matching_description), which the removed compiler plugin made: each
// property looks its view up by id.
package kotlinx.android.synthetic.main.view_goods_matching_description

import android.view.View
import android.widget.TextView
import co.evterix.equipment.R

val View.tv_goods_score: TextView get() = findViewById(R.id.tv_goods_score)
val View.tv_goods_score_unit: TextView get() = findViewById(R.id.tv_goods_score_unit)
val View.tv_goods_name: TextView get() = findViewById(R.id.tv_goods_name)
