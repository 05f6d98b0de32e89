/*
 * Drives the recommended runners list with pull-to-refresh. refreshData turns the spinner on and
 * asks the view model for page 0 unless the adapter is already loading. The observers set up in
 * observeData stop the spinner, set the empty view, then fill the adapter on success or clear it
 * on error.
 */
package co.evterix.user.ui.friend

import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import co.evterix.user.R

/**
 * Description:推荐跑者
 */
class RecommendRunnerFragment : BaseDiscoverRunnerFragment() {
    /**
     * Looked up on every access, so it works only while the fragment has a view; requireView
     * throws otherwise.
     */
    private val swipeLayout: SwipeRefreshLayout
        get() = requireView().findViewById(R.id.swipe_layout)

    override fun refreshData() {
        if (getRunnerAdapter().isLoading) {
            return
        }
        swipeLayout.isRefreshing = true
        getViewModel().loadRecommend(0)
    }

    override fun observeData() {
        getViewModel().getRecommendData().observe(this, Observer {
            swipeLayout.isRefreshing = false
            getRunnerAdapter().setEmptyView(getEmptyView())
            getRunnerAdapter().setNewData(it)
            getRunnerAdapter().notifyDataSetChanged()
        })
        getViewModel().getRecommendData().errorData.observe(this, Observer {
            swipeLayout.isRefreshing = false
            getRunnerAdapter().setEmptyView(getEmptyView())
            getRunnerAdapter().setNewData(null)
        })
    }

    override fun getEmptyHint(): String = "咦，没有推荐用户"
}
