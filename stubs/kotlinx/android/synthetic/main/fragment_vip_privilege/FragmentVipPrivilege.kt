// Stand-in for the Kotlin Android Extensions' synthetic view properties of layout
// fragment_vip_privilege (kotlinx.android.synthetic.main.fragment_vip_privilege), which the
// removed compiler plugin made: each property looks its view up by id in the fragment's view.
package kotlinx.android.synthetic.main.fragment_vip_privilege

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.imin.sport.R

val Fragment.rv_vip_privilege: RecyclerView get() = requireView().findViewById(R.id.rv_vip_privilege)
