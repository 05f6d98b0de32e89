// Stand-in for the Kotlin Android Extensions' synthetic view properties of layout
// activity_dissolve_crew (kotlinx.android.synthetic.main.activity_dissolve_crew), which the
// removed compiler plugin made: each property looks its view up by id.
package kotlinx.android.synthetic.main.activity_dissolve_crew

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import co.evterix.crew.R

val Activity.recyclerView: RecyclerView get() = findViewById(R.id.recyclerView)
val Activity.nested_scrollview: NestedScrollView get() = findViewById(R.id.nested_scrollview)
val Activity.tv_dissolve_crew_condition: TextView get() = findViewById(R.id.tv_dissolve_crew_condition)
val Activity.tv_dissolve_crew_tip: TextView get() = findViewById(R.id.tv_dissolve_crew_tip)
val Activity.btn_next: Button get() = findViewById(R.id.btn_next)
val Activity.ll_error: View get() = findViewById(R.id.ll_error)
val Activity.iv_error: ImageView get() = findViewById(R.id.iv_error)
val Activity.tv_error: TextView get() = findViewById(R.id.tv_error)
val Activity.btn_retry: Button get() = findViewById(R.id.btn_retry)
