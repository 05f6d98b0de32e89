/*
 * Builds the track page from two TrackViewModel live data: the observers are attached first, then
 * the detail and the ranking are requested by trackId. Only Success results change the screen; an
 * error or null data leaves the views as they were. The last ranking is kept in rankResult so
 * hintTexts can give its hint segments later.
 */
package co.evterix.track.mvvm.view.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.net.result.Result2
import app.util2.TimeFormatter
import co.evterix.app.activity.base.AppCompactBaseActivity
import co.evterix.track.R
import co.evterix.track.bean.TrackRankResult
import co.evterix.track.bean.UserRank
import co.evterix.track.dialog.TrackRankDialog
import co.evterix.track.dialog.TrackRankRuleDialog
import co.evterix.track.mvvm.viewmodel.TrackViewModel
import com.grouter.GRouter
import com.grouter.RouterField
import java.text.DecimalFormat

/**
 * A track's page (GActivityCenter.TrackDetailActivity, from the run screen's last track and a record's
 * track card): the track's title and length and its ranking; the user's own rank opens the rank dialog
 * with the runners near it, the rule icon the ranking's rules.
 */
class TrackDetailActivity : AppCompactBaseActivity() {

    @RouterField("track_id")
    var trackId: Int = 0

    @RouterField("fromActivity")
    var fromActivity: String? = null

    private val viewModel by lazy { ViewModelProvider(this).get(TrackViewModel::class.java) }

    private var rankResult: TrackRankResult? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills the router fields before trackId is read by the two loads at the end of this
        // method.
        GRouter.inject(this)
        setContentView(R.layout.activity_track_detail)
        val ranksView = findViewById<RecyclerView>(R.id.rv_track_detail_ranks)
        ranksView.layoutManager = LinearLayoutManager(this)
        val myRankView = findViewById<TextView>(R.id.tv_track_detail_my_rank)
        findViewById<View>(R.id.iv_track_detail_rule).setOnClickListener { TrackRankRuleDialog(this).show() }

        viewModel.getDetailLiveData().observe(this, Observer { result ->
            val detail = (result as? Result2.Success)?.data ?: return@Observer
            findViewById<TextView>(R.id.tv_track_detail_title).text = detail.trackTitle
            // trackLength is in metres and is shown in kilometres with one decimal: 5000 gives 5.0
            // and 12345 gives 12.3.
            findViewById<TextView>(R.id.tv_track_detail_length).text =
                "全长 " + DecimalFormat("0.0").format(detail.trackLength / 1000.0) + "公里"
        })
        viewModel.getRankLiveData().observe(this, Observer { result ->
            val ranks = (result as? Result2.Success)?.data ?: return@Observer
            rankResult = ranks
            val me = ranks.myRank
            // A fresh adapter is made for each ranking, given the user's own rank or an empty
            // UserRank when there is none.
            val adapter = TrackRankDialog.RankAdapter2(me ?: UserRank())
            ranksView.adapter = adapter
            adapter.setNewData(ranks.ranks)
            // Without a rank of the user's own, the rank line is hidden and gets no click
            // listener.
            myRankView.visibility = if (me == null) View.GONE else View.VISIBLE
            if (me != null) {
                myRankView.text = "第${me.rank}名"
                myRankView.setOnClickListener {
                    // The dialog gets the rank, the neighbours from the same ranking result and
                    // the best pace as formatted by TimeFormatter.
                    TrackRankDialog(this, me, ranks.nearUsers, TimeFormatter.formatSpeed(me.fastSpeed)).show()
                }
            }
        })
        viewModel.loadTrackDetail(trackId)
        viewModel.loadTrackRanks(trackId)
    }

    /** The hint of the user's rank, in segments, for the rank dialog. */
    fun hintTexts(): List<TrackRankResult.HintText>? = rankResult?.hintText
}
