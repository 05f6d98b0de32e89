/*
 * Keeps the evaluation screen's tab bar and its child list in step: on each selection it syncs the
 * owner's tab layout, logs a click and shows the matching child fragment. The video and article
 * fragments are built on first selection, stored on the owner and reused afterwards.
 */
package co.evterix.equipment.mvvm.view.fragment.good

import app.base.equipment.listener.SimpleTabSelectedListener
import co.evterix.app.util.analytics.AnalyticsManager
import co.evterix.shoe.fragment.ShoeHomeArticleListFragment
import co.evterix.shoe.fragment.ShoeVideoFragment
import com.google.android.material.tabs.TabLayout

class EvaluationTabListener(
    private val owner: EvaluationFragment
) : SimpleTabSelectedListener() {

    override fun onTabSelected(tab: TabLayout.Tab) {
        // Selects the same position on the owner's tab layout, so it matches the tab that fired
        // this callback.
        owner.tabLayout.selectTab(owner.tabLayout.getTabAt(tab.position))
        // Only positions 0 (video) and 1 (article) act; any other position does nothing after the
        // sync above.
        when (tab.position) {
            0 -> {
                AnalyticsManager.appClick("装备-好物-测评-视频")
                // Creation happens once, so the refresh hook and scroll listener are attached
                // once; later selections only show the stored fragment.
                if (owner.videoFragment == null) {
                    owner.videoFragment = ShoeVideoFragment().apply {
                        refreshInteractBlock = owner.refreshInteractBlock
                        onScrollListener = TabSelectedLambda1(this@EvaluationTabListener)
                    }
                }
                owner.videoFragment?.let { owner.showChildFragment(it) }
            }

            1 -> {
                AnalyticsManager.appClick("装备-好物-测评-文章")
                if (owner.articleFragment == null) {
                    owner.articleFragment = ShoeHomeArticleListFragment.createWithBanner(false).apply {
                        refreshInteractBlock = owner.refreshInteractBlock
                        onScrollLitener = TabSelectedLambda2(this@EvaluationTabListener)
                    }
                }
                owner.articleFragment?.let { owner.showChildFragment(it) }
            }
        }
    }
}
