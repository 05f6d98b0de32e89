// Stand-in for the Kotlin Android Extensions' synthetic view properties of layout
// activity_run_permission (kotlinx.android.synthetic.main.activity_run_permission), which the
// removed compiler plugin made: each property looks its view up by id.
package kotlinx.android.synthetic.main.activity_run_permission

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.imin.sport.R

val Activity.backImg: ImageView get() = findViewById(R.id.backImg)
val Activity.tv_permission_floating_window: TextView get() = findViewById(R.id.tv_permission_floating_window)
val Activity.tv_permission_battery: TextView get() = findViewById(R.id.tv_permission_battery)
val Activity.tv_permission_miui: TextView get() = findViewById(R.id.tv_permission_miui)
val Activity.tv_permission_vivo: TextView get() = findViewById(R.id.tv_permission_vivo)
val Activity.tv_permission_location: TextView get() = findViewById(R.id.tv_permission_location)
val Activity.tv_permission_background: TextView get() = findViewById(R.id.tv_permission_background)
