/*
 * Shows one domain's check-in ranking, with the domain id passed in through the fragment arguments
 * by newInstance. onViewCreated binds the list and the empty text and registers both observers
 * before asking the shared view model to load. Each list delivery either shows the empty text or
 * refills the reused adapter. When the user's own rank is present, a highlighted header row for it
 * is placed above the list. Any reported error switches to the empty text.
 */
package co.evterix.solnolio.ui.detail

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.net.result.RequestError
import app.util2.DistanceUtils
import app.util2.ScreenUtils
import co.evterix.app.bean.User
import co.evterix.base.coroutine.base.BaseViewModelFragment
import co.evterix.base.widget.VipUserHeadViewV2
import co.evterix.solnolio.R
import co.evterix.solnolio.bean.MonthCheckInListBean
import co.evterix.solnolio.viewmodel.SolnolioViewModel

class YesterdayRankFragment : BaseViewModelFragment<SolnolioViewModel>() {

    /**
     * Created once per fragment and kept across every delivery, so header views added to it stay
     * until cleared explicitly.
     */
    private val mAdapter by lazy {
        YesterdayRankAdapter()
    }
    private lateinit var recyclerView: RecyclerView
    private lateinit var emptyView: TextView

    companion object {
        /**
         * Key under which newInstance stores the id; onViewCreated reads the same key back.
         */
        const val PARAM = "domainId"

        @JvmStatic
        fun newInstance(domainId: String): YesterdayRankFragment {
            val args = Bundle()
            args.putString(PARAM, domainId)

            val fragment = YesterdayRankFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getViewModelClass(): Class<SolnolioViewModel> {
        return SolnolioViewModel::class.java
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_solnolio_rank, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.rv_domain_rank)
        emptyView = view.findViewById(R.id.tv_domain_rank_empty)
        recyclerView.layoutManager = LinearLayoutManager(context)
        observeViewModel()
        // Without this argument nothing is requested, and both views keep the visibility set by
        // the layout.
        val domainId = arguments?.getString(PARAM)
        domainId?.let {
            loadDomain(it)
        }
    }

    private fun loadDomain(domainId: String) {
        viewModel.loadMonthCheckInList(domainId)
    }

    private fun observeViewModel() {
        viewModel.getMonthCheckInList().observe(viewLifecycleOwner, object : Observer<MonthCheckInListBean?> {
            override fun onChanged(bean: MonthCheckInListBean?) {
                // A null bean, a null list and an empty list all lead here, and any user rank in
                // the bean is then ignored.
                if (null == bean?.rankingList || bean.rankingList.isEmpty()) {
                    emptyView.visibility = View.VISIBLE
                    recyclerView.visibility = View.GONE
                } else {
                    emptyView.visibility = View.GONE
                    recyclerView.visibility = View.VISIBLE
                    // Dropping earlier headers first keeps at most one user-rank header; otherwise
                    // each new delivery would stack another one above the list.
                    mAdapter.removeAllHeaderView()
                    bean.userRank?.let {
                        addUserRankHeader(it)
                    }
                    recyclerView.adapter = mAdapter
                    mAdapter.setNewData(bean.rankingList)
                }
            }
        })
        viewModel.error.observe(viewLifecycleOwner, object : Observer<RequestError> {
            override fun onChanged(error: RequestError?) {
                // Runs for any error, hiding the list even when data was shown before.
                emptyView.visibility = View.VISIBLE
                recyclerView.visibility = View.GONE
            }
        })
    }

    @SuppressLint("SetTextI18n")
    private fun addUserRankHeader(rank: MonthCheckInListBean.UserRank) {
        // Reuses the list row layout, recolored, with the champion icon gone and the position text
        // INVISIBLE so it still holds its space.
        val headerView: View = LayoutInflater.from(context).inflate(R.layout.item_solnolio_rank, null)
        headerView.setBackgroundResource(R.color.CardSelected)
        headerView.findViewById<ImageView>(R.id.iv_domain_champion).visibility = View.GONE
        headerView.findViewById<TextView>(R.id.tv_domain_rank).visibility = View.INVISIBLE
        // Only verType and faceurl are filled, which is what the avatar view gets here, at 40dp.
        val user = User()
        user.verType = rank.verType
        user.faceurl = rank.faceurl
        headerView.findViewById<VipUserHeadViewV2>(R.id.iv_domain_head).setUser(user, ScreenUtils.dpToPx(40f))
        headerView.findViewById<TextView>(R.id.tv_domain_name).text = rank.nick
        // Rank 5, for example, shows as "第5名".
        headerView.findViewById<TextView>(R.id.tv_domain_my_rank).text = "第${rank.rank}名"
        headerView.findViewById<TextView>(R.id.tv_domain_my_rank).visibility = View.VISIBLE
        // allMeter is formatted by DistanceUtils, and the unit label is always "km".
        headerView.findViewById<TextView>(R.id.tv_domain_checkin_count).text = DistanceUtils.formatDistance(rank.allMeter.toDouble())
        headerView.findViewById<TextView>(R.id.tv_unit).text = "km"
        mAdapter.addHeaderView(headerView)
    }
}
