/*
 * Shows the classic levels and the user's totals from one LevelViewModel. When the level list
 * arrives it is kept in levels, and the number strip is built with one entry per level. select
 * then marks the wanted entry and scrolls the card list to the same position, so strip, cards and
 * levels share one index. Card taps and the guide's gotoFirst go through openLevel, which reads
 * levels by that index. The observers follow the view's lifecycle and are attached before the two
 * requests start.
 */
package co.evterix.track.mvvm.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.net.result.Result2
import co.evterix.track.R
import co.evterix.track.bean.TrackLevel
import co.evterix.track.bean.TypeBean
import co.evterix.track.mvvm.view.activity.TrackLevelActivity
import co.evterix.track.mvvm.viewmodel.LevelViewModel
import co.evterix.track.ui.ToastHelper
import co.evterix.track.widget.TrackUserInfoView
import com.grouter.GActivityCenter

/**
 * The track levels' classic page (page 0 of TrackLevelActivity): the user's totals, a strip with a
 * number for each level (the chosen one large) and the levels' cards. The level the screen was
 * opened with ("level_id") is chosen first; a level that has not expired opens its tracks
 * (TrackSelectLevelActivity), as the user's own level list does.
 */
class ScenesClassicFragment : Fragment() {

    private val scenesClassicAdapter by lazy(ScenesClassicAdapterProvider)
    private val typeAdapter by lazy(ScenesClassicTypeAdapterProvider)
    private val viewModel by lazy { ViewModelProvider(this).get(LevelViewModel::class.java) }
    private var levels: List<TrackLevel> = emptyList()

    companion object {
        @JvmStatic
        fun getInstance(levelId: Int): ScenesClassicFragment {
            return ScenesClassicFragment().apply {
                // The level to preselect travels in the fragment arguments and is read back when
                // the level list arrives.
                arguments = Bundle().apply { putInt("level_id", levelId) }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_scenes_classic, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.rv_scenes_type).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = typeAdapter
        }
        view.findViewById<RecyclerView>(R.id.rv_scenes_classic).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = scenesClassicAdapter
        }
        // Strip and card positions both index levels, since both lists are built from it.
        typeAdapter.setOnItemClickListener { _, _, position -> select(position) }
        scenesClassicAdapter.setOnItemClickListener { _, _, position -> openLevel(position) }
        val userInfo = view.findViewById<TrackUserInfoView>(R.id.track_user_info)
        userInfo.setOnClickListener { (activity as? TrackLevelActivity)?.openUserInfo() }

        viewModel.classicLevelResult.observe(viewLifecycleOwner, Observer { result ->
            when (result) {
                is Result2.Success -> {
                    levels = result.data ?: emptyList()
                    // The names are positions counted from 1: three levels give "1", "2", "3".
                    typeAdapter.setNewData(levels.indices.map { TypeBean().apply { name = (it + 1).toString() } })
                    scenesClassicAdapter.setNewData(levels)
                    // getInt gives 0 for a missing key, and the elvis covers absent arguments, so
                    // 0 is the fallback either way.
                    val levelId = arguments?.getInt("level_id") ?: 0
                    // A level id that is not in the list gives index -1, which is raised to 0 so
                    // the first level is chosen; with no levels, select(0) returns at once.
                    select(levels.indexOfFirst { it.levelId == levelId }.coerceAtLeast(0))
                    (activity as? TrackLevelActivity)?.showGuideIfNeeded()
                }
                is Result2.Error -> ToastHelper.showToast(context, result.error.errorMessage)
            }
        })
        viewModel.userDataResult.observe(viewLifecycleOwner, Observer { result ->
            if (result is Result2.Success) {
                // A Success with null data binds nothing.
                result.data?.let { userInfo.bindData(it.allMeter, it.allCalorie, it.allPoints) }
            }
        })
        viewModel.getClassicLevel()
        viewModel.userData()
    }

    private fun select(position: Int) {
        // Guards positions past the strip's end, such as 0 on an empty list.
        if (position >= typeAdapter.data.size) {
            return
        }
        // Exactly one entry ends up selected; all others are cleared before the whole strip is
        // redrawn.
        typeAdapter.data.forEachIndexed { index, type -> type.isSelected = index == position }
        typeAdapter.notifyDataSetChanged()
        view?.findViewById<RecyclerView>(R.id.rv_scenes_classic)?.scrollToPosition(position)
    }

    private fun openLevel(position: Int) {
        val level = levels[position]
        // Only a level with isExpired 0 opens its tracks; a tap on any other level does nothing.
        if (level.isExpired == 0) {
            GActivityCenter.TrackSelectLevelActivity()
                .level_id(level.levelId)
                .fromActivity("TrackLevelActivity")
                .start(context)
        }
    }

    /** The guide's "start": opens the first level. */
    fun gotoFirst() {
        // Without this check, levels[0] would throw on an empty list.
        if (levels.isNotEmpty()) {
            openLevel(0)
        }
    }
}
