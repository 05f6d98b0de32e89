// Stand-in for the Kotlin Android Extensions' synthetic view properties of layout
// activity_select_follow (kotlinx.android.synthetic.main.activity_select_follow), which the
// removed compiler plugin made: each property looks its view up by id.
package kotlinx.android.synthetic.main.activity_select_follow

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.imin.sport.R

val Activity.tv_dear_friend: TextView get() = findViewById(R.id.tv_dear_friend)
val Activity.tv_goto_menu: TextView get() = findViewById(R.id.tv_goto_menu)
val Activity.tv_content1: TextView get() = findViewById(R.id.tv_content1)
val Activity.tv_content2: TextView get() = findViewById(R.id.tv_content2)
val Activity.btn_empty_next: Button get() = findViewById(R.id.btn_empty_next)
val Activity.iv_tick_selector: ImageView get() = findViewById(R.id.iv_tick_selector)
val Activity.btn_next: Button get() = findViewById(R.id.btn_next)
val Activity.ll_content: LinearLayout get() = findViewById(R.id.ll_content)
val Activity.ll_empty: LinearLayout get() = findViewById(R.id.ll_empty)
val Activity.recyclerView: RecyclerView get() = findViewById(R.id.recyclerView)
