/*
 * Supplies the follow list's recommended-users row. The row is one nested horizontal RecyclerView
 * fed by a single PriradexStarAdapter, which each bind refills with that row's stars.
 */
package co.evterix.feed.ui.adapter.follow

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.evterix.feed.R
import co.evterix.feed.bean.feed.item.PriradexStarsFeed
import co.evterix.feed.ui.adapter.PriradexStarAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider

/** The follow list's row of recommended runners, a horizontal list. */
class RecommendUserItemProvider : BaseItemProvider<PriradexStarsFeed, BaseViewHolder>() {

    /**
     * There is one adapter per provider, not per holder, so every holder this provider creates
     * shows the same adapter with the last bound row's stars.
     */
    val recommendUserAdapter = PriradexStarAdapter()
    var recyclerView: RecyclerView? = null

    override fun viewType(): Int = FeedsAdapterV2.TYPE_RECOMMENT_USER

    override fun layout(): Int = R.layout.feed_item_recommend_user

    override fun onViewHolderCreated(holder: BaseViewHolder, parent: ViewGroup, viewType: Int) {
        recyclerView = holder.getView<RecyclerView>(R.id.rv_recommend_user).apply {
            layoutManager = LinearLayoutManager(parent.context, LinearLayoutManager.HORIZONTAL, false)
            adapter = recommendUserAdapter
        }
    }

    override fun convert(helper: BaseViewHolder, data: PriradexStarsFeed, position: Int) {
        // toMutableList copies the stars, so changes made by the nested adapter don't reach the
        // feed's list. When stars is null, null is passed on.
        recommendUserAdapter.setNewData(data.stars?.toMutableList())
    }
}
