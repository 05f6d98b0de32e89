package co.evterix.user.adapter

import co.evterix.app.bean.PublicPriradexStar
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemAdapter
import user.discover.runner.DiscoverRunnerProvider

/**
 * The discover list of runners: each recommended runner is a row of DiscoverRunnerProvider.
 */
class DiscoverUserAdapter : MultipleItemAdapter<PublicPriradexStar, BaseViewHolder>() {
    companion object {
        fun runnerViewType(): Int = 1
    }

    init {
        addItemProvider(DiscoverRunnerProvider())
    }

    override fun getViewType(item: PublicPriradexStar): Int = runnerViewType()
}
