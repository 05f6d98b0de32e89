/*
 * Retry for the collection error view: it turns the refresh spinner back on, then reloads the
 * owner's data.
 */
package co.evterix.equipment.mvvm.view.fragment.recommend

class CollectionRetryAction(
    private val observer: CollectionObserver
) : () -> Unit {

    override fun invoke() {
        refresh()
    }

    private fun refresh() {
        observer.owner.swipeRefreshLayout.isRefreshing = true
        observer.owner.loadData()
    }
}
