// Stand-in for the Kotlin Android Extensions' synthetic view properties of layout
// view_shoe_contrast_info (kotlinx.android.synthetic.main.view_shoe_contrast_info), which the removed
// compiler plugin made: each property looks its view up by id.
package kotlinx.android.synthetic.main.view_shoe_contrast_info

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import co.evterix.equipment.R

val View.cl_shoe1: ConstraintLayout get() = findViewById(R.id.cl_shoe1)
val View.cl_shoe2: ConstraintLayout get() = findViewById(R.id.cl_shoe2)
val View.iv_shoe1_img: ImageView get() = findViewById(R.id.iv_shoe1_img)
val View.iv_shoe2_img: ImageView get() = findViewById(R.id.iv_shoe2_img)
val View.tv_shoe1_name: TextView get() = findViewById(R.id.tv_shoe1_name)
val View.tv_shoe2_name: TextView get() = findViewById(R.id.tv_shoe2_name)
val View.tv_shoe1_price: TextView get() = findViewById(R.id.tv_shoe1_price)
val View.tv_shoe2_price: TextView get() = findViewById(R.id.tv_shoe2_price)
