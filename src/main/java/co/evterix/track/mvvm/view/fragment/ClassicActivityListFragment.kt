/*
 * Shows a user's activity levels in a three-column grid. The list is held in mList, replaced
 * through updateList, and handed to the adapter again in onViewCreated. Tapping an item whose
 * level is not expired sends an analytics event and opens the level selection screen with that
 * level's id.
 */
package co.evterix.track.mvvm.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager

import co.evterix.app.util.analytics.AnalyticsManager
import co.evterix.app.util.analytics.AnalyticsProperty
import co.evterix.track.R
import co.evterix.track.adapter.UserScenesTrackAdapter
import co.evterix.track.bean.TrackLevel

import com.grouter.GActivityCenter

import kotlinx.android.synthetic.main.fragment_classic_list.*

import java.util.ArrayList

class ClassicActivityListFragment() : Fragment() {

    private val scenesClassicAdapter by lazy { UserScenesTrackAdapter() }
    /**
     * Click handling reads mList[position], so mList must hold the same items the adapter was last
     * given.
     */
    private var mList: List<TrackLevel> = ArrayList()

    companion object {
        @JvmStatic
        fun newInstance(): ClassicActivityListFragment {
            return ClassicActivityListFragment()
        }
    }

    private fun initRecyclerView() {
        rv_track_classic.layoutManager = GridLayoutManager(context, 3)
        rv_track_classic.adapter = scenesClassicAdapter
    }

    private fun initItemClick() {
        scenesClassicAdapter.setOnItemClickListener { _, _, position ->
            val level = mList[position]
            // Only levels whose isExpired is 0 respond to a tap, and any other value ignores the
            // click.
            if (level.isExpired == 0) {
                AnalyticsManager.Builder(
                    AnalyticsProperty.FAST_TRACK_CLICK(
                        "个人信息-活动关卡列表",
                        position,
                        level.levelTitle,
                        "",
                        ""
                    )
                )
                    .buildTrackV2("fast_track_click")

                GActivityCenter.TrackSelectLevelActivity()
                    .level_id(level.levelId)
                    .fromActivity("TrackLevelActivity")
                    .start(context)
            }
        }
    }

    /**
     * This writes to the synthetic views tv_error and layout_error, so it needs the fragment's
     * view to exist when called.
     */
    fun updateList(list: List<TrackLevel>){
        mList = list
        scenesClassicAdapter.setNewData(mList)

        // An empty list shows the error layout with a prompt and hides the grid's footer path. A
        // non-empty list hides the error layout and sets the end-of-list footer.
        if(mList.isEmpty()){
            tv_error.text = "还没有参加的活动信息哦~"
            layout_error.visibility = View.VISIBLE
        }else{
            layout_error.visibility = View.GONE
            scenesClassicAdapter.setFooterView(layoutInflater.inflate(R.layout.user_track_list_adapter_footer, null))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_classic_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        initItemClick()
        // The adapter is lazy and outlives the view, so passing mList here refills the grid when
        // the view is recreated.
        scenesClassicAdapter.setNewData(mList)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
