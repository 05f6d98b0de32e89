package co.evterix.shoe.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment

/**
 * The shoe videos' tab. Its list (ShoeVideoAdapter) waits on the video player view, so the page is
 * empty and no video ever plays full screen: back is never taken here.
 */
class ShoeVideoFragment : Fragment() {
    var refreshInteractBlock: (() -> Unit)? = null
    var onScrollListener: ((Int) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FrameLayout(inflater.context)
    }

    /** true when the fragment took the back press (to leave a full-screen video). */
    fun onBackPressed(): Boolean = false
}
