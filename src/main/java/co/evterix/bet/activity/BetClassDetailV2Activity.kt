/*
 * Builds the class page from the route's class id. Three lists are set up, and LiveData observers
 * fill two of them from the view model. The ranking comes through this activity's BetRankListener
 * callbacks from a presenter. The detail's run count goes to the rank adapter, while the user's
 * place and the page of ranks arrive separately and are merged each time either lands.
 */
package co.evterix.bet.activity

import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bet.callback.BetRankListener
import app.net.result.Result2
import app.progress.DialogMessenger
import co.evterix.base.coroutine.base.BaseViewModelActivity
import co.evterix.bet.R
import co.evterix.bet.bean.BetRank
import co.evterix.bet.ui.adapter.BetRankAdapterV2
import co.evterix.bet.ui.adapter.PersonalSponsorAdapter
import co.evterix.bet.viewmodel.BetClassDetailViewModel
import com.grouter.GRouter
import com.grouter.RouterActivity
import com.grouter.RouterField
import lib.base.bet.presenter.BetRankPresenterImpl

/**
 * A points class's page (class kinds other than 1; kind 1 opens "bet_class_detail"): the class
 * (BetClassDetailViewModel), its ranking (BetRankAdapterV2, the user's own place first, out of the
 * class's runs), the runners who joined and the sponsors (PersonalSponsorAdapter).
 */
@RouterActivity("BetClassDetailV2Activity")
class BetClassDetailV2Activity : BaseViewModelActivity<BetClassDetailViewModel>(), BetRankListener {

    /**
     * Filled by GRouter.inject from the route's class_id. It stays 0 if the route lacks it, and
     * every load in onCreate sends this value.
     */
    @RouterField("class_id")
    var classId: Int = 0

    private val rankAdapter = BetRankAdapterV2()
    private val userAdapter = PersonalSponsorAdapter(1)
    private val sponsorAdapter = PersonalSponsorAdapter(0)
    /**
     * Last results of the two rank callbacks, kept so that either one can rebuild the whole list
     * alone.
     */
    private var myRank: BetRank? = null
    private var ranks: List<BetRank> = emptyList()

    override fun getViewModelClass(): Class<BetClassDetailViewModel> = BetClassDetailViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the loads below, which read classId.
        GRouter.inject(this)
        setContentView(R.layout.activity_bet_class_detail_v2)
        setTitle(R.string.bet_class_detail)
        list(R.id.rv_class_rank, rankAdapter)
        list(R.id.rv_class_users, userAdapter)
        list(R.id.rv_class_sponsors, sponsorAdapter)

        viewModel.detailResult.observe(this, Observer { result ->
            when (result) {
                is Result2.Success -> result.data?.let {
                    findViewById<TextView>(R.id.tv_class_title).text = it.title
                    // The rows are redrawn after the total changes so that they show it. A success
                    // with null data leaves the page as it is.
                    rankAdapter.totalNum = it.runNum
                    rankAdapter.notifyDataSetChanged()
                }
                is Result2.Error -> showToast(result.error.message)
                else -> {}
            }
        })
        viewModel.userListResult.observe(this, Observer { result ->
            if (result is Result2.Success) userAdapter.setNewData(result.data)
        })
        viewModel.sponsorListLiveData.observe(this, Observer { result ->
            if (result is Result2.Success) sponsorAdapter.setNewData(result.data?.toMutableList())
        })
        viewModel.loadDetail(classId)
        viewModel.loadUsers(classId, 1)
        viewModel.loadSponsors(classId, 1)
        // Whichever order the presenter answers in, showRanks merges the latest of both answers.
        BetRankPresenterImpl(this, DialogMessenger(this)).apply {
            loadRanks(classId, 1)
            loadMyRank(classId)
        }
    }

    private fun list(id: Int, adapter: RecyclerView.Adapter<*>) {
        findViewById<RecyclerView>(id).apply {
            layoutManager = LinearLayoutManager(this@BetClassDetailV2Activity)
            this.adapter = adapter
        }
    }

    override fun onRank(betRank: BetRank?) {
        myRank = betRank
        showRanks()
    }

    override fun onRankList(list: List<BetRank>?) {
        // A null list counts as no ranks, so the user's own row can still show alone.
        ranks = list ?: emptyList()
        showRanks()
    }

    /** The user's own place, when the class ranks them, comes first. */
    private fun showRanks() {
        // E.g. no own place and three ranks gives three rows; once onRank brings the user's row,
        // there are four rows with it on top.
        rankAdapter.setNewData((listOfNotNull(myRank) + ranks).toMutableList())
    }
}
