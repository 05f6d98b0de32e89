// Stand-in for the Kotlin Android Extensions' synthetic view properties of layout
// view_goods_shoe_detection (kotlinx.android.synthetic.main.view_goods_shoe_detection), which the
// removed compiler plugin made: each property looks its view up by id.
package kotlinx.android.synthetic.main.view_goods_shoe_detection

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import co.evterix.equipment.R
import co.evterix.equipment.widget.EquipmentRadarView

val View.view_radar: EquipmentRadarView get() = findViewById(R.id.view_radar)
val View.cl_radar: ConstraintLayout get() = findViewById(R.id.cl_radar)
val View.tv_shoe_name: TextView get() = findViewById(R.id.tv_shoe_name)
val View.tv_nick: TextView get() = findViewById(R.id.tv_nick)
val View.tv_shoe_detection: TextView get() = findViewById(R.id.tv_shoe_detection)
val View.tv_shoe_detection_tip: TextView get() = findViewById(R.id.tv_shoe_detection_tip)
val View.tv_to_edit: TextView get() = findViewById(R.id.tv_to_edit)
