// Stand-in for the Kotlin Android Extensions' synthetic view properties of layout
// shoe_comment_detail_header (kotlinx.android.synthetic.main.shoe_comment_detail_header.view), which
// the removed compiler plugin made: each property looks its view up by id under the view.
package kotlinx.android.synthetic.main.shoe_comment_detail_header.view

import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.evterix.shoe.R
import co.evterix.topic.widget.DotLayout

val View.recyclerView: RecyclerView get() = findViewById(R.id.recyclerView)
val View.dotLayout: DotLayout get() = findViewById(R.id.dotLayout)
val View.tv_comment_title: TextView get() = findViewById(R.id.tv_comment_title)
val View.tv_comment_content: TextView get() = findViewById(R.id.tv_comment_content)
val View.cl_shoe_card: View get() = findViewById(R.id.cl_shoe_card)
val View.iv_shoe: ImageView get() = findViewById(R.id.iv_shoe)
val View.tv_shoe_name: TextView get() = findViewById(R.id.tv_shoe_name)
val View.rb_shoe: RatingBar get() = findViewById(R.id.rb_shoe)
val View.tv_shoe_sourve: TextView get() = findViewById(R.id.tv_shoe_sourve)
val View.tv_comment_count: TextView get() = findViewById(R.id.tv_comment_count)
val View.tv_time: TextView get() = findViewById(R.id.tv_time)
val View.tv_like_count: TextView get() = findViewById(R.id.tv_like_count)
val View.btn_like: ImageView get() = findViewById(R.id.btn_like)
val View.tv_comment_more: TextView get() = findViewById(R.id.tv_comment_more)
