// Stand-in for the Kotlin Android Extensions' synthetic view properties of layout
// fragment_feed_msg (kotlinx.android.synthetic.main.fragment_feed_msg), which the removed compiler
// plugin made: each property looks its view up by id in the fragment's view.
package kotlinx.android.synthetic.main.fragment_feed_msg

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout
import com.imin.sport.R

val Fragment.swipelayout: SwipeRefreshLayout get() = requireView().findViewById(R.id.swipelayout)
val Fragment.appbarlayout: AppBarLayout get() = requireView().findViewById(R.id.appbarlayout)
val Fragment.ll_my_fans: LinearLayout get() = requireView().findViewById(R.id.ll_my_fans)
val Fragment.ll_my_fans_top: View get() = requireView().findViewById(R.id.ll_my_fans_top)
val Fragment.tv_fans_more: TextView get() = requireView().findViewById(R.id.tv_fans_more)
val Fragment.rv_fans: RecyclerView get() = requireView().findViewById(R.id.rv_fans)
val Fragment.recyclerView: RecyclerView get() = requireView().findViewById(R.id.recyclerView)
val Fragment.fl_fans_recommend: FrameLayout get() = requireView().findViewById(R.id.fl_fans_recommend)
