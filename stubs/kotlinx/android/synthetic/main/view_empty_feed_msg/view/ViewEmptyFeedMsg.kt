// Stand-in for the Kotlin Android Extensions' synthetic view properties of layout
// view_empty_feed_msg (kotlinx.android.synthetic.main.view_empty_feed_msg.view), which the removed
// compiler plugin made: each property looks its view up by id inside the view.
package kotlinx.android.synthetic.main.view_empty_feed_msg.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.imin.sport.R

val View.tv_tips: TextView get() = findViewById(R.id.tv_tips)
val View.iv_empty: ImageView get() = findViewById(R.id.iv_empty)
