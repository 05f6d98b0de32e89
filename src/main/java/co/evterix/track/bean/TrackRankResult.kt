package co.evterix.track.bean

/**
 * A track's ranking, as the track server sends it: the ranks, the user's own rank with the runners
 * near it, and the hint about it in segments (isNeedColor 1 is highlighted).
 */
class TrackRankResult {
    var ranks: List<UserRank> = emptyList()
    var myRank: UserRank? = null
    var nearUsers: List<UserRank> = emptyList()
    var hintText: List<HintText> = emptyList()

    class HintText {
        var text: String? = null
        var isNeedColor: Int = 0
    }
}
