// Stand-in for the Kotlin Android Extensions' synthetic view properties of layout
// view_ppscale_data_all (kotlinx.android.synthetic.main.view_ppscale_data_all.view), which the
// removed compiler plugin made: each property looks its view up by id under the view.
package kotlinx.android.synthetic.main.view_ppscale_data_all.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import co.evterix.ppscale.R

val View.tv_body_type: TextView get() = findViewById(R.id.tv_body_type)
val View.tv_body_score: TextView get() = findViewById(R.id.tv_body_score)
val View.tv_body_score_title: TextView get() = findViewById(R.id.tv_body_score_title)
val View.tv_body_score_empty: TextView get() = findViewById(R.id.tv_body_score_empty)
val View.tv_history_empty: TextView get() = findViewById(R.id.tv_history_empty)
val View.tv_weight_time: TextView get() = findViewById(R.id.tv_weight_time)
val View.tv_weight: TextView get() = findViewById(R.id.tv_weight)
val View.tv_weight_unit: TextView get() = findViewById(R.id.tv_weight_unit)
val View.iv_change_tip: ImageView get() = findViewById(R.id.iv_change_tip)
val View.tv_change_tip: TextView get() = findViewById(R.id.tv_change_tip)
val View.tv_user_nick: TextView get() = findViewById(R.id.tv_user_nick)
