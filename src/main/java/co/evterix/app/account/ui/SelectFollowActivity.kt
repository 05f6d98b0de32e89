/*
 * Shows a list of suggested users to follow during a registration flow and sends the chosen ones
 * to RegisterProgressModel. Route parameters are injected by GRouter first; then the list is
 * requested and the LiveData observers and click handlers are bound. mAllData holds the current
 * list: the suggestion observer and the adapter's selection callback both replace it, and the next
 * button reads it. A non-null follow result, or a tap on tv_goto_menu, opens the tick_package
 * route with formType and utm_source as query parameters.
 */
package co.evterix.app.account.ui

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.core.util.NavigationUtils
import app.util2.ResourceUtils as ResourceHelper
import app.util2.UrlParamsBuilder as QueryBuilder
import co.evterix.app.R
import co.evterix.app.activity.base.AppCompactBaseActivity
import co.evterix.app.adapter.ItemOffsetDecoration
import co.evterix.app.adapter.SelectFollowAdapter
import co.evterix.app.util.analytics.AnalyticsManager
import co.evterix.user.bean.SuggestFollows
import co.evterix.user.viewmodel.RegisterProgressModel
import com.grouter.GRouter
import com.grouter.RouterActivity
import com.grouter.RouterField
import kotlinx.android.synthetic.main.activity_select_follow.*

@RouterActivity("select_follow")
class SelectFollowActivity : AppCompactBaseActivity()  {

    // Filled by GRouter.inject and passed to loadSuggestFollows, so injection must happen before
    // that call in onCreate.
    @RouterField("sportIds")
    var sportIds = ""

    // Defaults to 2. Only the value 1 selects the first set of empty-view texts, and the value is
    // also forwarded to the next screen.
    @RouterField("formType")
    private var formType = 2

    @RouterField("utm_source")
    var utm_source: String? = ""
        set(value) {
            field = value
        }
    private val mRegisterProgressModel: RegisterProgressModel by lazy {
        ViewModelProviders.of(this).get(RegisterProgressModel::class.java)
    }

    private val mAdapter: SelectFollowAdapter by lazy {
        SelectFollowAdapter()
    }
    // Replaced wholesale rather than edited. Both the suggestion observer and the adapter callback
    // assign a new list reference here.
    private var mAllData: MutableList<SuggestFollows> = mutableListOf()

    // Reads formType, so it only gives the routed result when called after GRouter.inject.
    private fun refreshEmptyView() {
        if (formType == 1) {
            tv_dear_friend.visibility = View.VISIBLE
            tv_goto_menu.visibility = View.VISIBLE
            tv_content1.text = "非常开心和你在悦跑圈相遇"
            tv_content2.text = "请开启你的悦跑之旅吧~"
            btn_empty_next.text = "开启悦跑之旅"
        } else {
            tv_dear_friend.visibility = View.INVISIBLE
            tv_goto_menu.visibility = View.GONE
            tv_content1.text = "网络出问题了"
            tv_content2.text = "暂时无法显示此页面内容"
            btn_empty_next.text = ResourceHelper.getString(R.string.ok)
        }
    }

    private fun bindListeners() {
        tv_goto_menu.setOnClickListener {
            var build = QueryBuilder().put("formType", this.formType).put("utm_source", utm_source)
            GRouter.getInstance().startActivity(this, "priradex://tick_package?${build.build()}")
        }

        btn_empty_next.setOnClickListener {
            NavigationUtils.goNext(this, utm_source)
        }

        // Selecting the tick clears every adapter selection, so a following next tap sends an
        // empty uid string. Deselecting it does not bring the earlier selections back.
        iv_tick_selector.setOnClickListener {
            if (!iv_tick_selector.isSelected) {
                //暂不关注
                AnalyticsManager.appClick("推荐关注-暂不关注")
                iv_tick_selector.isSelected = true
                mAdapter.unselectAll()
            } else {
                iv_tick_selector.isSelected = false
            }
        }

        //跳转下一步
        btn_next.setOnClickListener {
            // Joins the uids of selected items with commas and drops the trailing comma. For
            // example, selected uids 5 and 9 give "5,9,", which becomes "5,9". With nothing
            // selected, an empty string is sent.
            val builder = StringBuilder()
            for (i in mAllData.indices) {
                if (mAllData[i].isSelect!!) {
                    builder.append(mAllData[i].uid).append(",")
                }
            }
            if (builder.isNotEmpty()) {
                builder.deleteCharAt(builder.length - 1)
            }
            mRegisterProgressModel.followUsers(builder.toString())
        }

        //关注列表加载完成
        mRegisterProgressModel.suggestFollowsLiveData().observe(this, Observer {
            if (it != null) {
                // An empty list hides the content and shows ll_empty with the texts set in
                // refreshEmptyView.
                ll_content.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
                ll_empty.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
                mAllData = it as MutableList<SuggestFollows>
                mAdapter.setData(mAllData)
                refreshRecyclerView()
            }
        })

        //监听关注数目变化
        mAdapter.setOnSelectChangeListener(object : SelectFollowAdapter.OnSelectChangeListener {
            override fun onSelectChanged(data: List<SuggestFollows>) {
               mAllData = data as MutableList<SuggestFollows>
            }
        })


        //下一步
        mRegisterProgressModel.followResultLiveData().observe(this, Observer {
            if (it != null) {
                var build = QueryBuilder().put("formType", this.formType).put("utm_source", utm_source)
                GRouter.getInstance().startActivity(this, "priradex://tick_package?${build.build()}")
            }
        })

        mRegisterProgressModel.toastLiveData().observe(this, Observer {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        })
    }

    // Resets the layout animation and schedules it, so each data load replays the bottom-up entry
    // animation.
    private fun refreshRecyclerView(): RecyclerView {
        return recyclerView.apply {
            layoutAnimation = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_from_bottom)
            adapter?.notifyDataSetChanged()
            scheduleLayoutAnimation()
        }
    }

    // Each call adds another ItemOffsetDecoration, so this is meant to run once, from onCreate.
    private fun initRecyclerView(): RecyclerView = recyclerView.apply {
        layoutManager = LinearLayoutManager(context)
        adapter = mAdapter
        addItemDecoration(ItemOffsetDecoration(context, false))
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_follow)
        GRouter.inject(this)
        toolbar.setBackgroundColor(Color.TRANSPARENT)
        initRecyclerView()
        mRegisterProgressModel.loadSuggestFollows(sportIds)
        refreshEmptyView()
        bindListeners()
    }

}
