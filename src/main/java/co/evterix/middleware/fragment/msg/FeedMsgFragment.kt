/*
 * Shows one category of interaction notifications, picked by the integer type from the fragment
 * arguments, as a list with pull-to-refresh and paging. initView wires the views, adapter and
 * listeners and then starts the first load. observeViewModels sends each loaded page through
 * processUnreadMsgs, which attaches cached or freshly fetched user profiles before refreshMsgList
 * either replaces or appends adapter data. lastMsgTime is the shared paging cursor: refresh resets
 * it to 0, and each non-empty page moves it to the last item's dateline. For type 9 the list is a
 * header of at most three fans with paging off, and a recommendation child fragment fills the
 * rest.
 */
package co.evterix.middleware.fragment.msg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.middleware.provider.ProviderRegistry
import follow.model.UserFollowState
import app.util2.UrlParamsBuilder
import co.evterix.app.bean.User
import co.evterix.app.ui.BaseFragment
import co.evterix.app.util.analytics.AnalyticsManager
import co.evterix.app.util.analytics.AnalyticsProperty
import co.evterix.app.widget.MyMaterialDialog
import co.evterix.base.widget.PriradexSwipeLayout
import co.evterix.base.widget.dialog.BasicIOSListDialog
import co.evterix.middleware.R
import co.evterix.middleware.bean.message.UnreadMsg
import co.evterix.middleware.fragment.adapter.FeedMsgAdapter
import co.evterix.middleware.viewmodel.UnreadMsdViewModel
import co.evterix.user.ui.friend.BaseDiscoverRunnerFragment
import co.evterix.user.ui.friend.RecommendRunnerFragment
import co.evterix.user.viewmodel.FollowViewModel

import com.afollestad.materialdialogs.DialogAction
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.appbar.AppBarLayout
import com.grouter.GActivityCenter
import com.grouter.GRouter
import com.jeremyliao.liveeventbus.LiveEventBus

import kotlinx.android.synthetic.main.fragment_feed_msg.*
import kotlinx.android.synthetic.main.view_empty_feed_msg.view.*

class FeedMsgFragment : BaseFragment() {

    companion object {
        @JvmStatic
        fun newInstance(type: Int, msgLasttTime: Long): FeedMsgFragment {
            val fragment = FeedMsgFragment()

            // onViewCreated reads msg_type back from these arguments into type.
            val args = Bundle()
            args.putInt("msg_type", type)
            args.putLong("msg_lasttime", msgLasttTime)
            fragment.arguments = args

            return fragment
        }
    }

    private var emptyView: View? = null
    private var tvEmpty: TextView? = null
    private var ivEmpty: ImageView? = null

    // Besides choosing what to load, type picks the empty-state image and text in initView, and 9
    // switches to the fans layout.
    private var type = 0 // 3、点赞；4、评论；9、粉丝；8、@我
    // 0 means the next result replaces the whole list; any other value means it is appended as a
    // further page.
    private var lastMsgTime = 0L// 上次请求的最大消息时间

    private var transition: FragmentTransaction? = null

    // These view models are built directly on first access rather than through a provider, so each
    // lives as long as this fragment instance.
    private val unreadMsdViewModel by lazy { UnreadMsdViewModel() }
    private val mFollowViewModel by lazy { FollowViewModel() }
    private val userProtocol by lazy { ProviderRegistry.getUser() }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_feed_msg, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            type = it.getInt("msg_type")
        }
        initView()
        observeViewModels()
    }

    private fun observeViewModels() {
        // Each page the view model posts lands here; only type 9 trims it before rendering.
        unreadMsdViewModel.unreadMsgs.observe(viewLifecycleOwner) { unreadMsgs ->
            if (type == 9) {
                (ll_my_fans_top as LinearLayout).visibility = View.VISIBLE
                // The fans header shows at most maxFans rows, so paging is switched off and a list
                // of, say, 5 is cut by subList to its first 3.
                msgAdapter.setEnableLoadMore(false)
                val maxFans = 3

                if (unreadMsgs!!.size > maxFans) {
                    processUnreadMsgs(unreadMsgs.subList(0, maxFans))
                } else {
                    processUnreadMsgs(unreadMsgs)
                }
            } else {
                processUnreadMsgs(unreadMsgs)
            }
        }

        // Any emission on navStream stops the refresh spinner and shows the empty view, hiding the
        // fans header.
        unreadMsdViewModel.unreadMsgs.navStream.observe(viewLifecycleOwner) {
            (swipelayout as PriradexSwipeLayout).isRefreshing = false
            msgAdapter.emptyView = emptyView
            ll_my_fans_top.visibility = View.GONE
        }

        // pushReadState carries the position given to markMessageRead; negative values are
        // ignored, otherwise that row is removed from the adapter's list and the whole list is
        // redrawn.
        unreadMsdViewModel.pushReadState.observe(viewLifecycleOwner) { position ->
            position?.let {
                if (it >= 0) {
                    msgAdapter.data.removeAt(it)
                    msgAdapter.notifyDataSetChanged()
                }
            }
        }

        // The row is updated only if the entry at the event's position still belongs to the same
        // uid, so an event whose position no longer matches that user changes nothing.
        LiveEventBus.get("user_follow", UserFollowState::class.java)
                .observe(this, Observer {
                    msgAdapter.data.let { data ->
                        val unreadMsg: UnreadMsg = data.getOrNull(it.position) ?: return@let
                        if (unreadMsg.getUser().uid == it.uid) {
                            unreadMsg.followStatus = it.followStatus
                            msgAdapter.notifyItemChanged(it.position)
                        }
                    }
                })
    }

    private val msgAdapter: FeedMsgAdapter by lazy { FeedMsgAdapter() }

    // A followStatus of -1 follows at once and records the analytics event; any other value first
    // asks for confirmation before unfollowing. The uid and row position go to the view model in
    // both cases.
    private fun toggleFollow(followStatus: Int, uid: Int, position: Int) {
        if (followStatus == -1) {
            mFollowViewModel.follow(uid, position)
            AnalyticsManager.Builder(AnalyticsProperty.FOLLOW("互动通知-我的粉丝", uid)).buildTrackV2("follow")
        } else {
            activity?.let {
                MyMaterialDialog.Builder(it).content("确定取消关注吗？")
                        .positiveText(R.string.ok).negativeText(R.string.cancel)
                        .onPositive { dialog, which ->
                            mFollowViewModel.unfollow(uid, position)
                        }
                        .show()
            }
        }
    }

    // The adapter and every listener are attached before the first load at the end, so the first
    // page already has somewhere to render.
    private fun initView() {
        val inflater = LayoutInflater.from(context)
        emptyView = inflater.inflate(R.layout.view_empty_feed_msg, null)
        tvEmpty = emptyView?.tv_tips
        ivEmpty = emptyView?.iv_empty

        when (type) {
            3 -> {
                ivEmpty?.setImageResource(R.drawable.ic_empty_like)
                tvEmpty?.text = "暂无点赞"
            }
            4 -> {
                ivEmpty?.setImageResource(R.drawable.ic_empty_comment)
                tvEmpty?.text = "暂无评论"
            }
            9 -> {
                ivEmpty?.setImageResource(R.drawable.ic_empty_fans)
                tvEmpty?.text = "暂无粉丝"
            }
            8 -> {
                ivEmpty?.setImageResource(R.drawable.ic_empty_atme)
                tvEmpty?.text = "暂无@我"
            }
        }

        // The fans mode hides the main list and shows the fans block, which uses rv_fans with the
        // same adapter, plus the recommendation container.
        if (type == 9) {
            ll_my_fans.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
            fl_fans_recommend.visibility = View.VISIBLE

            tv_fans_more.setOnClickListener {
                GActivityCenter.MyFriendsActivity().type(2).start(this@FeedMsgFragment)
                //统计
                AnalyticsManager.appClick("互动通知-粉丝-我的粉丝-查看更多")
            }
            rv_fans.layoutManager = LinearLayoutManager(context)
            rv_fans.adapter = msgAdapter

            // The recommendation fragment is placed in fl_fans_recommend and given
            // DisableSwipeListener, which turns off a swipe layout it is handed.
            transition = childFragmentManager.beginTransaction()
            transition?.replace(R.id.fl_fans_recommend, recommendFragment)?.commit()
            recommendFragment.setSwipeLayoutCallback(DisableSwipeListener(), true)
        } else {
            ll_my_fans.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
            fl_fans_recommend.visibility = View.GONE
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = msgAdapter
        }
        // Pull-to-refresh is enabled only when the app bar is fully expanded (offset 0); once it
        // collapses the offset goes negative, so a downward drag scrolls instead of refreshing.
        appbarlayout.addOnOffsetChangedListener(object : AppBarLayout.BaseOnOffsetChangedListener<AppBarLayout> {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                swipelayout.isEnabled = verticalOffset >= 0
            }
        })

        // Resetting the cursor first makes refreshMsgList treat the result as a fresh first page.
        swipelayout.setOnRefreshListener {
            lastMsgTime = 0L
            unreadMsdViewModel.loadUnreadMessages(0L, type)
        }

        // The next page is requested from the dateline of the last item already shown.
        msgAdapter.setOnLoadMoreListener({
            unreadMsdViewModel.loadUnreadMessages(lastMsgTime, type)
        })

        msgAdapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                // Every item in this adapter is read as an UnreadMsg.
                val item = adapter.getItem(position) as UnreadMsg

                when (view.id) {
                    // Tapping the avatar or name opens the sender's profile.
                    R.id.iv_advert,
                    R.id.tv_user_name -> {
                        val uri = "priradex://user?uid=" + item.fromuid
                        GRouter.getInstance().startActivity(context, uri)
                    }

                    // Fan notifications (type 9) open the follower's profile; others open the feed
                    // item, identified by its commentId and fid.
                    R.id.layout_msg,
                    R.id.tv_reply_content,
                    R.id.layout_news -> {
                        //点击消息内容跳转逻辑
                        val intent = if (item.type == 9) {
                            //粉丝跳转至用户详情
                            "priradex://user?uid=" + item.fromuid
                        } else {
                            "priradex://feed_item?" + UrlParamsBuilder()
                                    .add("commentId", item.extra?.commentId)
                                    .add("fid", item.extra?.fid)
                                    .build()
                        }
                        GRouter.getInstance().startActivity(context, intent)
                    }
                    R.id.btn_reply -> {
                        // For commentType 1 the reply also carries toUid, so it is addressed to
                        // the sender; otherwise only the comment and feed ids are passed.
                        val intent = if (item.commentType == 1) {
                            "priradex://feed_item?" + UrlParamsBuilder()
                                    .add("commentId", item.extra?.commentId)
                                    .add("fid", item.extra?.fid)
                                    .add("isReply", true)
                                    .add("toUid", item.fromuid).build()
                        } else {
                            "priradex://feed_item?" + UrlParamsBuilder()
                                    .add("commentId", item.extra?.commentId)
                                    .add("fid", item.extra?.fid)
                                    .add("isReply", true)
                                    .build()
                        }
                        GRouter.getInstance().startActivity(context, intent)

                        //统计
                        when (type) {
                            4 -> {//评论
                                AnalyticsManager.appClick("互动通知-评论-回复")
                            }
                            8 -> {//@我
                                AnalyticsManager.appClick("互动通知-@我-回复")
                            }
                        }

                    }
                    // The adapter position is passed so the follow result can be matched back to
                    // this row.
                    R.id.btn_attention -> {
                        toggleFollow(item.followStatus, item.getUser().uid, position)
                    }
                }
            }
        })

        // A long press offers a single delete entry; choosing it marks the message read with its
        // position, and the pushReadState observer then removes the row.
        msgAdapter.setOnItemLongClickListener(object : BaseQuickAdapter.OnItemLongClickListener {
            override fun onItemLongClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int): Boolean {

                val data = adapter.getItem(position) as UnreadMsg
                BasicIOSListDialog.Builder2(context)
                        .itemsArray(getString(co.evterix.feed.R.string.delete))
                        .itemCallback(object : BasicIOSListDialog.ItemClickListener<BasicIOSListDialog> {
                            override fun onItemSelected(dialog: BasicIOSListDialog, view: View, which: Int, text: CharSequence) {
                                unreadMsdViewModel.markMessageRead(data.mid, position)
                            }
                        })
                        .confirmText(getString(co.evterix.feed.R.string.cancel))
                        .show()
                return false
            }

        })

        // Initial load with the cursor at 0, so the result fills an empty list.
        lastMsgTime = 0L
        unreadMsdViewModel.loadUnreadMessages(0, type)
    }

    // Resolves each message's sender from the user cache and fetches only the missing ones before
    // anything is rendered.
    private fun processUnreadMsgs(unreadMsgs: List<UnreadMsg>?) {
        (swipelayout as PriradexSwipeLayout).isRefreshing = false

        // A null page still goes through refreshMsgList so the empty view or the load-more end
        // state is shown.
        if (unreadMsgs == null) {
            refreshMsgList(null)
            return
        }

        // Missing uids are deduplicated: three messages from uid 42 and one from uid 7 give [42,
        // 7].
        val needRequestUids = arrayListOf<Int>()
        for (unreadMsg: UnreadMsg in unreadMsgs) {
            val user = userProtocol.getCachedUserById(unreadMsg.fromuid.toInt())
            if (user == null) {
                if (!needRequestUids.contains(unreadMsg.fromuid.toInt())) {
                    needRequestUids.add(unreadMsg.fromuid.toInt())
                }
            } else {
                unreadMsg.setUser(user)
            }
        }

        // When every sender was cached, the list renders at once without a network round trip.
        if (needRequestUids.size <= 0) {
            refreshMsgList(unreadMsgs)
            return
        }

        // Otherwise rendering waits for the fetched users; each non-null emission assigns users by
        // uid and re-renders, and a message whose uid is not returned keeps no user.
        userProtocol.observeUsersLive(needRequestUids).observe(viewLifecycleOwner) {
            if (it != null) {
                for (user: User in it) {
                    for (unreadMsg: UnreadMsg in unreadMsgs) {
                        if (unreadMsg.fromuid == user.uid.toLong()) {
                            unreadMsg.setUser(user)
                        }
                    }
                }
                refreshMsgList(unreadMsgs)
            }
        }
    }

    // Chooses replace or append from lastMsgTime, so the cursor must still hold the value used for
    // the request when this runs.
    private fun refreshMsgList(list: List<UnreadMsg>?) {
        if (lastMsgTime == 0L) {
            msgAdapter.data.clear()

            if (list == null || list.isEmpty()) {
                msgAdapter.emptyView = emptyView
                ll_my_fans_top.visibility = View.GONE
            } else {
                msgAdapter.setNewData(list)
                // If the first page does not fill the screen, load-more is turned off so it cannot
                // fire at once.
                msgAdapter.disableLoadMoreIfNotFullPage()
            }
        } else {
            if (list == null || list.isEmpty()) {
                // An empty later page tells the adapter there is no more data to load.
                msgAdapter.loadMoreEnd()
            } else {
                msgAdapter.addData(list)
                msgAdapter.loadMoreComplete()
            }
        }

        // The cursor advances only on non-empty pages: if the last item's dateline is 5000, the
        // next load-more asks from 5000, while an empty page leaves it unchanged.
        if (list != null && list.isNotEmpty()) {
            lastMsgTime = list[list.size - 1].dateline
        }
    }

    // Created once per fragment instance and shown only in the fans layout.
    private val recommendFragment: RecommendRunnerFragment by lazy {
        RecommendRunnerFragment()
    }

    // Turns off the swipe layout it receives; handed to the recommendation fragment in initView.
    class DisableSwipeListener : BaseDiscoverRunnerFragment.SwipeLayoutCallback {
        override fun disableSwipe(swipeLayout: SwipeRefreshLayout) {
            swipeLayout.isEnabled = false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
