package co.evterix.track.mvvm.view.fragment

import androidx.fragment.app.Fragment

/**
 * The track levels' fight page (page 1 of TrackLevelActivity). Fights are not open yet: their
 * button only says so and keeps the classic page, so this page holds nothing.
 */
class FightLevelFragment : Fragment() {

    companion object {
        @JvmStatic
        fun newInstance(): FightLevelFragment {
            return FightLevelFragment()
        }
    }
}
