/*
 * Shows a device's paged measurement history from a PPScaleViewModel in a RecyclerView, where a
 * tap on a row opens its record and a swipe menu deletes it. A caller must call bindViewModel,
 * which registers the observers and requests page pageNum as a refresh, and the load-more button
 * then asks for later pages. ListLoadObserver applies each list result to the adapter, advances
 * pageNum and toggles the load-more footer and end tip. The delete observer removes the row at
 * delPosition when the delete succeeds, and both paths post HasDataEvent saying whether any rows
 * remain.
 */
package co.evterix.ppscale.activity.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Toast
import androidx.annotation.AttrRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.progress.DialogMessenger
import app.net.result.Result2
import app.core.scale.db.DeviceDb
import app.core.scale.event.HasDataEvent
import lib.ppscale.placeholder.UnusedHolder
import co.evterix.app.bean.RequestType
import co.evterix.app.widget.MyMaterialDialog
import co.evterix.base.widget.swipe.EasySwipeMenuLayout
import co.evterix.ppscale.R
import co.evterix.ppscale.adapter.MainDataRecordAdapter
import co.evterix.ppscale.bean.HistoryDataVoListBean
import co.evterix.ppscale.viewmodel.PPScaleViewModel
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.grouter.GActivityCenter
import kotlinx.android.synthetic.main.view_ppscale_data_list.view.*
import org.greenrobot.eventbus.EventBus

class PPScaleDataListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, @AttrRes defStyleAttr: Int = 0)
        : androidx.constraintlayout.widget.ConstraintLayout(context, attrs, defStyleAttr) {
    private var viewModel: PPScaleViewModel? = null
    /**
     * Adapter position saved when a delete is confirmed and read back by the delete observer to
     * choose which row to remove.
     */
    private var delPosition = 0
    private val adapter: MainDataRecordAdapter by lazy { MainDataRecordAdapter() }
    /**
     * Next page to request. It starts at 1 and goes up by one after each successful load, so
     * refreshData resets it before asking for page 1 again.
     */
    private var pageNum = 1

    private var progressView: DialogMessenger

    init {
        View.inflate(context, R.layout.view_ppscale_data_list, this)
        setupRecyclerView()
        setupListeners()
        // Assigned after setupListeners, which is fine because the listeners read it only inside
        // click callbacks that run after init has finished.
        progressView = DialogMessenger(context)
    }

    fun bindViewModel(mViewModel: PPScaleViewModel) {
        viewModel = mViewModel
        observeViewModel()
        // Each call registers more observers on the same LiveData, so repeated calls would handle
        // each result more than once.
        viewModel?.loadData(DeviceDb().deviceId(), pageNum, RequestType.REFRESH)
    }

    fun refreshData() {
        pageNum = 1
        viewModel?.loadData(DeviceDb().deviceId(), pageNum, RequestType.REFRESH)
    }

    private fun setupRecyclerView() {
        rv_body_record?.layoutManager = LinearLayoutManager(context)
        rv_body_record?.adapter = adapter
    }

    private fun toggleDetailTitle() {
        if (adapter.data.size > 0) {
            tv_data_detail_title.visibility = View.VISIBLE
        } else {
            tv_data_detail_title.visibility = View.GONE
        }
    }

    private fun setupListeners() {
        // The listener's position excludes header rows, so headerLayoutCount is added to find the
        // view holder, while the item is looked up by the raw position.
        adapter.setOnItemChildClickListener { adapter, child, position ->
            val layout = adapter.getViewHolderByPosition(adapter.headerLayoutCount + position)?.itemView as EasySwipeMenuLayout?
            val model = adapter.getItem(position) as HistoryDataVoListBean
            when (child.id) {
                R.id.content -> {
                    GActivityCenter.PPScaleWeightRecordActivity()
                            .infoId(model.infoId)
                            .start(context)
                }
                R.id.btn_delete -> {
                    layout?.closeMenu()
                    MyMaterialDialog.Builder(context!!)
                            .title("删除数据")
                            .content("是否确认删除这条测量数据？")
                            .negativeText("取消")
                            .positiveText("确认")
                            .onPositive(object : MaterialDialog.SingleButtonCallback {
                                override fun onClick(dialog: MaterialDialog, which: DialogAction?) {
                                    progressView.updateProgressText("正在删除...")
                                    // Saved here for the delete observer, which removes this index
                                    // from adapter data on success.
                                    delPosition = position
                                    viewModel?.deleteItem(model.infoId)
                                }
                            })
                            .show()
                }
            }
        }

        // pageNum is not reset here, so this asks for the page after the last successful load. The
        // spinner replaces the button until ListLoadObserver restores it.
        loadmore.setOnClickListener {
            viewModel?.let {
                progressBar.visibility = View.VISIBLE
                loadmore.visibility = View.GONE
                it.loadData(DeviceDb().deviceId(), pageNum, RequestType.LOADMORE)
            }


        }

    }

    private fun observeViewModel() {
        viewModel?.let {
            // The context is cast to LifecycleOwner, so the view must be inflated with a context
            // that implements it, such as a ComponentActivity, or this throws ClassCastException.
            it.listResult().observe(context as LifecycleOwner, ListLoadObserver(it, this))
        }
        viewModel?.deleteResult()?.observe(context as LifecycleOwner, Observer { e ->
            progressView.cancel()
            when (e) {
                is Result2.Success -> {

                    // 移除某项具体的Item
                    adapter.notifyItemRemoved(adapter.headerLayoutCount + delPosition)
                    // The notification above uses the header-offset index, while the data removal
                    // uses the raw position, which matches the conversion in the click listener.
                    adapter.data.removeAt(delPosition)

                    toggleDetailTitle()

                    // Tells EventBus subscribers whether any rows remain after the removal.
                    EventBus.getDefault().post(HasDataEvent(adapter.data.size > 0))
                    EventBus.getDefault().post(UnusedHolder())
                }
                is Result2.Error -> {
                    Toast.makeText(context, e.error.msg, Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    private class ListLoadObserver(private val viewModel: PPScaleViewModel, private val view: PPScaleDataListView)
        : Observer<Result2<List<HistoryDataVoListBean>>> {

        /**
         * Every result first hides the spinner and shows the load-more controls. A short or empty
         * successful page then hides fl_loadmore again.
         */
        override fun onChanged(e: Result2<List<HistoryDataVoListBean>>) {

            view.progressBar.visibility = View.GONE
            view.loadmore.visibility = View.VISIBLE
            view.fl_loadmore.visibility = View.VISIBLE

            when (e) {
                is Result2.Success -> {

                    if (e.requestType == RequestType.REFRESH) {
                        // A refresh replaces the data and advances the page. For example, a
                        // refresh of page 1 leaves pageNum at 2, so the next load-more fetches
                        // page 2.
                        view.pageNum++
                        view.adapter.setNewData(e.data)
                        if (e.data.isNullOrEmpty()) {
                            view.adapter.loadMoreEnd(true)
                        }
                    } else {
                        view.pageNum++
                        if (e.data.isNullOrEmpty()) {
                            view.adapter.loadMoreEnd(true)
                        } else {
                            view.adapter.addData(e.data!!)
                            view.adapter.loadMoreComplete()
                        }
                    }

                    // A page shorter than pageSize counts as the last one. With pageSize 20, a
                    // page of 7 rows hides the footer and shows the end tip, while exactly 20 rows
                    // keeps the footer so that a later empty page ends the list.
                    if (e.data.isNullOrEmpty() || e.data!!.size < viewModel.pageSize()) {
                        view.fl_loadmore.visibility = View.GONE
                        view.tv_data_detail_tip.visibility = View.VISIBLE
                    } else {
                        view.fl_loadmore.visibility = View.VISIBLE
                        view.tv_data_detail_tip.visibility = View.GONE
                    }
                }
                is Result2.Error -> {
                    // Refresh errors show a toast, while load-more errors only mark the adapter's
                    // load-more as failed. pageNum is left unchanged, so a retry asks for the same
                    // page.
                    if (e.requestType == RequestType.REFRESH) {
                        Toast.makeText(view.context, e.error.msg, Toast.LENGTH_SHORT).show()
                    } else {
                        view.adapter.loadMoreFail()
                    }
                }
            }

            view.toggleDetailTitle()

            // Posted after every list result, success or error, using the adapter's current row
            // count.
            EventBus.getDefault().post(HasDataEvent(if (view.adapter.data.size > 0) {
                true
            } else {
                false
            }))
        }
    }
}
