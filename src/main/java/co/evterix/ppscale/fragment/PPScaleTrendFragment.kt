/*
 * Shows three trend pages of PPScaleTrendTypeFragment, with search types 1, 2 and 3, in a view
 * pager whose tabs come from the titles array. onViewCreated gathers the pages into a list and
 * gives it, with the titles, to a FragmentAdapter on the child fragment manager. It then links the
 * pager and the tab layout. Selecting a tab calls onRefresh on the page at that position, so each
 * tab index is one less than its page's search type.
 */
package co.evterix.ppscale.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import co.evterix.app.widget.PriradexTabLayout
import co.evterix.app.widget.adapter.FragmentAdapter
import co.evterix.base.utils.getAttrColor
import co.evterix.ppscale.R
import co.evterix.app.widget.CustomViewPager as ParentViewPager
import com.google.android.material.tabs.TabLayout

/**
 * Weight trend page with day / week / month tabs.
 */
class PPScaleTrendFragment : Fragment() {

    companion object {

        @JvmStatic
        fun newInstance() = PPScaleTrendFragment()
    }

    private lateinit var mAdapter: FragmentAdapter

    private val titles = arrayOf(
        "按日", "按周", "按月"
    )

    /**
     * Lazy instances are created once, so the adapter and the tab listener refer to the same
     * fragments. After a restore they are the pages the child fragment manager brought back.
     */
    private val dayFragment by lazy { restoredPage(1) ?: PPScaleTrendTypeFragment.newInstance(1) }
    private val weekFragment by lazy { restoredPage(2) ?: PPScaleTrendTypeFragment.newInstance(2) }
    private val monthFragment by lazy { restoredPage(3) ?: PPScaleTrendTypeFragment.newInstance(3) }

    /**
     * Returns the page already held by the child fragment manager whose arguments carry the given
     * search type. It returns null when none matches or a page has no arguments, and the lazy
     * property then creates a new page.
     */
    private fun restoredPage(searchType: Int) =
        childFragmentManager.fragments.filterIsInstance<PPScaleTrendTypeFragment>()
            .firstOrNull { it.arguments?.getInt(PPScaleTrendTypeFragment.SEARCHTYPE) == searchType }

    private val fragments = arrayListOf<Fragment>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_ppscale_trend, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The fragment can outlive its view, so this list is refilled each time the view is
        // created. Without the clear, a recreated view would give the adapter six pages, because
        // the lazy properties keep returning the same three instances.
        fragments.clear()
        fragments.add(dayFragment)
        fragments.add(weekFragment)
        fragments.add(monthFragment)

        mAdapter = FragmentAdapter(childFragmentManager).apply {
            setTitles(titles.toList())
            setFragments(fragments)
        }

        val viewPager = requireView().findViewById<ParentViewPager>(R.id.view_pager)
        viewPager.setScanScroll(false)
        // The limit equals the page count, which is 3.
        viewPager.setOffscreenPageLimit(fragments.size)
        viewPager.setAdapter(mAdapter)

        val tabLayout = requireView().findViewById<PriradexTabLayout>(R.id.tab_layout)

        titles.forEachIndexed { index, _ ->
            tabLayout.addTabTitle(titles[index])
            tabLayout.setTabTipVisibility(index, View.GONE)
        }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                // Position 0 is the day page (search type 1), 1 is week and 2 is month; any other
                // position does nothing.
                when (tab.position) {
                    0 -> dayFragment.onRefresh()
                    1 -> weekFragment.onRefresh()
                    2 -> monthFragment.onRefresh()
                }
            }
        })

        tabLayout.setupWithViewPager(viewPager)

        val activity = requireActivity()

        // The colours are read from theme attributes of the activity, so the tab text follows the
        // current theme.
        val normalColor = activity.getAttrColor(R.attr.TextSecondary)
        val selectedColor = activity.getAttrColor(R.attr.TextPrimary)
        tabLayout.setTabTextColors(normalColor, selectedColor)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
