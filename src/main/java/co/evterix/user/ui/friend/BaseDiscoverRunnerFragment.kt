package co.evterix.user.ui.friend

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.middleware.provider.ProviderRegistry
import app.util2.ScreenUtils
import co.evterix.app.helper.checkVisitorLogin
import co.evterix.app.ui.BaseFragment
import co.evterix.user.R
import co.evterix.user.adapter.DiscoverUserAdapter
import com.jeremyliao.liveeventbus.LiveEventBus
import follow.model.UserFollowState

/**
 * A page of runners to discover: a pull-to-refresh list of DiscoverUserAdapter rows. Subclasses load
 * their runners (refreshData, at start and on each pull) and show what comes (observeData). A row's
 * follow button follows or unfollows its runner (a guest is asked to sign in), and the row shows
 * each follow change ("user_follow").
 */
abstract class BaseDiscoverRunnerFragment : BaseFragment() {
    private val runners by lazy { DiscoverUserAdapter() }
    private val runnerViewModel by lazy { DiscoverRunnerViewModel() }
    private var swipeLayoutCallback: SwipeLayoutCallback? = null
    private var embedded = false

    /** Lets the page that holds this one handle its pull-to-refresh. */
    interface SwipeLayoutCallback {
        fun disableSwipe(swipeLayout: SwipeRefreshLayout)
    }

    abstract fun refreshData()

    abstract fun observeData()

    abstract fun getEmptyHint(): String

    fun getRunnerAdapter(): DiscoverUserAdapter = runners

    fun getViewModel(): DiscoverRunnerViewModel = runnerViewModel

    /** The hint the list shows when it has no runner. */
    fun getEmptyView(): View = TextView(requireContext()).apply {
        text = getEmptyHint()
        gravity = Gravity.CENTER
        setPadding(0, ScreenUtils.dpToPx(40f), 0, ScreenUtils.dpToPx(40f))
    }

    /** The callback gets the list's swipe layout once it is made; an embedded list does not scroll on its own. */
    fun setSwipeLayoutCallback(callback: SwipeLayoutCallback, embedded: Boolean) {
        swipeLayoutCallback = callback
        this.embedded = embedded
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_discover_runner, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val swipeLayout = view.findViewById<SwipeRefreshLayout>(R.id.swipe_layout)
        val list = view.findViewById<RecyclerView>(R.id.recyclerView)
        list.layoutManager = LinearLayoutManager(context)
        list.isNestedScrollingEnabled = !embedded
        list.adapter = runners
        swipeLayout.setOnRefreshListener { refreshData() }
        runners.setOnItemChildClickListener { _, _, position ->
            val runner = runners.getItem(position)
            if (runner != null && !checkVisitorLogin(requireContext())) {
                if (runner.followStatus == -1) {
                    ProviderRegistry.getUser().observeFollowStatus(runner.uid, requireContext())
                } else {
                    ProviderRegistry.getUser().observeFansCount(runner.uid, requireContext())
                }
            }
        }
        LiveEventBus.get("user_follow", UserFollowState::class.java).observe(viewLifecycleOwner, Observer { state ->
            val index = runners.data.indexOfFirst { it.uid == state.uid }
            if (index >= 0) {
                runners.data[index].followStatus = state.followStatus
                runners.notifyItemChanged(index + runners.headerLayoutCount)
            }
        })
        swipeLayoutCallback?.disableSwipe(swipeLayout)
        observeData()
        refreshData()
    }
}
