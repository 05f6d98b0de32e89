// Stand-in for the Kotlin Android Extensions' synthetic view properties of layout
// view_shoe_contrast_matching (kotlinx.android.synthetic.main.view_shoe_contrast_matching.view), which
// the removed compiler plugin made: each property looks its view up by id under the view.
package kotlinx.android.synthetic.main.view_shoe_contrast_matching.view

import android.view.View
import android.widget.TextView
import co.evterix.equipment.R

val View.tv_shoe1_name: TextView get() = findViewById(R.id.tv_shoe1_name)
val View.tv_shoe1_score: TextView get() = findViewById(R.id.tv_shoe1_score)
val View.tv_shoe1_score_unit: TextView get() = findViewById(R.id.tv_shoe1_score_unit)
val View.tv_shoe1_score_null: TextView get() = findViewById(R.id.tv_shoe1_score_null)
val View.tv_shoe1_score_height: TextView get() = findViewById(R.id.tv_shoe1_score_height)
val View.tv_shoe2_name: TextView get() = findViewById(R.id.tv_shoe2_name)
val View.tv_shoe2_score: TextView get() = findViewById(R.id.tv_shoe2_score)
val View.tv_shoe2_score_unit: TextView get() = findViewById(R.id.tv_shoe2_score_unit)
val View.tv_shoe2_score_null: TextView get() = findViewById(R.id.tv_shoe2_score_null)
val View.tv_shoe2_score_height: TextView get() = findViewById(R.id.tv_shoe2_score_height)
val View.tv_to_perfect: TextView get() = findViewById(R.id.tv_to_perfect)
val View.tv_look_matching_detail: TextView get() = findViewById(R.id.tv_look_matching_detail)
