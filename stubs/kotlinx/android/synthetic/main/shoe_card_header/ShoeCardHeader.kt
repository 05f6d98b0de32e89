// Stand-in for the Kotlin Android Extensions' synthetic view properties of layout
// shoe_card_header (kotlinx.android.synthetic.main.shoe_card_header), which the removed compiler
// plugin made: each property looks its view up by id inside the custom view that inflated it.
package kotlinx.android.synthetic.main.shoe_card_header

import android.view.View
import com.imin.sport.R

/**
 * Every access runs findViewById on the receiver again, while the plugin's generated code, when
 * used inside a custom view class, keeps found views in a cache held by that view.
 */
val View.btn_complete: android.widget.Button get() = findViewById(R.id.btn_complete)
val View.avatar: co.evterix.base.widget.VipUserHeadViewV2 get() = findViewById(R.id.avatar)
val View.cl_perfect: androidx.constraintlayout.widget.ConstraintLayout get() = findViewById(R.id.cl_perfect)
val View.cl_to_edit: androidx.constraintlayout.widget.ConstraintLayout get() = findViewById(R.id.cl_to_edit)
val View.iv_body: android.widget.ImageView get() = findViewById(R.id.iv_body)
val View.iv_foot_type: android.widget.ImageView get() = findViewById(R.id.iv_foot_type)
val View.iv_milieu: android.widget.ImageView get() = findViewById(R.id.iv_milieu)
val View.iv_style: android.widget.ImageView get() = findViewById(R.id.iv_style)
val View.progress: co.evterix.app.widget.CircularProgressView get() = findViewById(R.id.progress)
val View.tv_body: android.widget.TextView get() = findViewById(R.id.tv_body)
val View.tv_foot_type: android.widget.TextView get() = findViewById(R.id.tv_foot_type)
val View.tv_milieu: android.widget.TextView get() = findViewById(R.id.tv_milieu)
val View.tv_nick: android.widget.TextView get() = findViewById(R.id.tv_nick)
val View.tv_perfect: android.widget.TextView get() = findViewById(R.id.tv_perfect)
val View.tv_progress: android.widget.TextView get() = findViewById(R.id.tv_progress)
val View.tv_run_info: android.widget.TextView get() = findViewById(R.id.tv_run_info)
val View.tv_style: android.widget.TextView get() = findViewById(R.id.tv_style)
val View.tv_user_info: android.widget.TextView get() = findViewById(R.id.tv_user_info)
