// Stand-in for the Kotlin Android Extensions' synthetic view properties of layout
// shoe_card_header_2 (kotlinx.android.synthetic.main.shoe_card_header_2.view), which the removed
// compiler plugin made: each property looks its view up by id inside the view.
package kotlinx.android.synthetic.main.shoe_card_header_2.view

import android.view.View
import android.widget.TextView
import com.imin.sport.R

val View.tv_title: TextView get() = findViewById(R.id.tv_title)
val View.tv_subtilte: TextView get() = findViewById(R.id.tv_subtilte)
val View.tv_title_perfect: TextView get() = findViewById(R.id.tv_title_perfect)
val View.tv_look_shoe_card: TextView get() = findViewById(R.id.tv_look_shoe_card)
