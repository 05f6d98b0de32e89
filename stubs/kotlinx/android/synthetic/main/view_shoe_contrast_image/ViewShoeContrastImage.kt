// Stand-in for the Kotlin Android Extensions' synthetic view properties of layout
// view_shoe_contrast_image (kotlinx.android.synthetic.main.view_shoe_contrast_image), which the
// removed compiler plugin made: each property looks its view up by id inside the custom view.
package kotlinx.android.synthetic.main.view_shoe_contrast_image

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.imin.sport.R

val View.recyclerView: RecyclerView get() = findViewById(R.id.recyclerView)
