/*
 * Shows the signed-in user's locally stored routes in a paged list with swipe-to-delete, and
 * uploads a chosen route to the server. Each page read from LocalRouteInfoDao goes into both
 * mLists and the adapter, so one list position points to the same route in both. An upload runs in
 * order: the route file is uploaded, then each marker image in its benchmark JSON, then
 * RouteUploadViewModel sends the request and observeUploadResult applies the result at
 * uploadPosition. isUploading and the loading views are set when an upload starts and reset by
 * showMessage when it finishes or stops early. Event-bus messages either mark a viewed route as
 * uploaded or reload the list from page zero.
 */
package co.evterix.app.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.LoginUserHolder
import app.cache.LocalRouteInfoDao
import app.util2.ToastUtils
import app.net.result.Result2
import co.evterix.app.R
import co.evterix.app.activity.route.MineRouteActivity
import co.evterix.app.adapter.LocalRouteAdapter
import co.evterix.app.bean.LocalRouteInfo
import co.evterix.app.bean.RouteDetailJson
import co.evterix.app.bean.RouteUploadReq
import co.evterix.app.bean.RouteUploadResult
import co.evterix.app.ui.BaseFragment
import co.evterix.app.upyun.ImageUploaderV2
import co.evterix.app.utils.MapUtil
import co.evterix.app.viewmodel.RouteUploadViewModel
import co.evterix.app.widget.MyMaterialDialog
import co.evterix.app.widget.SwipeRecyclerView
import co.evterix.bet.widget.dialog.BetDialog
import com.alibaba.fastjson.JSON
import com.baidu.mapapi.model.LatLng
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.grouter.GActivityCenter
import com.grouter.GRouter
import com.jeremyliao.liveeventbus.LiveEventBus
import java.io.File
import kotlinx.coroutines.launch

class LocalRouteFragment : BaseFragment() {
    /**
     * True from the start of uploadRoute until showMessage runs; other classes can read it, but
     * only this fragment changes it.
     */
    var isUploading: Boolean = false
        private set

    /**
     * The host must be a MineRouteActivity, or the cast throws on first use; its loading indicator
     * is switched together with llLoadingLayout.
     */
    private val mParentActivity by lazy { requireActivity() as MineRouteActivity }
    private lateinit var mRcyRoute: SwipeRecyclerView
    private lateinit var tvImportRoute: TextView
    private var mLocalPageNum = 0   //本地分页查询页码
    private lateinit var llLoadingLayout: LinearLayout
    /**
     * Tells queryLocalData whether to append the next page to the adapter or replace the adapter's
     * data.
     */
    private var isLoadMore: Boolean = false

    //设置Adapter
    private val mAdapter by lazy { LocalRouteAdapter() }
    //创建Adapter数据集合
    private val mLists: MutableList<LocalRouteInfo> = ArrayList()
    //初始化数据库查询
    private val mLocalRouteInfoDao by lazy { LocalRouteInfoDao() }
    /**
     * Position of the route being uploaded; it is read again when the server result arrives and
     * indexes both mLists and the adapter.
     */
    private var uploadPosition = -1
    private var mCurrentPosition = -1 //当前点击之后的position在刷新item使用

    //初始化ViewModel
    val mUploadViewModel by lazy { ViewModelProvider(this).get(RouteUploadViewModel::class.java) }

    companion object {
        @JvmStatic
        fun newInstance(): LocalRouteFragment = LocalRouteFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_mine_route, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //初始化控件
        llLoadingLayout = view.findViewById(R.id.llLoadingLayout)
        tvImportRoute = view.findViewById(R.id.tvImportRoute)
        tvImportRoute.setOnClickListener {
            GRouter.getInstance().activityBuilder("ImportRouteActivity").start(requireActivity())
        }

        initRecyclerView(view)
        //首页第一次加载
        queryLocalData(mLocalPageNum)

        //数据上传观察者
        observeUploadResult()
        //事件监听
        observeEvents()
    }

    /**
     * Both subscriptions use viewLifecycleOwner, so they stop when the view is destroyed and are
     * registered again for the next view; the refresh_all_route handler relies on mCurrentPosition
     * having been set by an item click before the detail screen opened.
     */
    private fun observeEvents() {
        // Observed with the fragment view's lifecycle.
        LiveEventBus.get("refresh_all_route", Boolean::class.java).observe(viewLifecycleOwner, {
            //标记该item已上传
            mLists[mCurrentPosition].isUpload = true
            mAdapter.notifyItemChanged(mCurrentPosition)
        })

        LiveEventBus.get("refresh_local_route", Boolean::class.java).observe(viewLifecycleOwner, {
            //清空mLists，全局变量，初始化页码，重新从第一页进行查询
            mLists.clear()
            // Resetting the page number and isLoadMore makes the reload replace the adapter data
            // instead of appending to it.
            mLocalPageNum = 0
            isLoadMore = false
            queryLocalData(mLocalPageNum)
        })
    }

    private fun initRecyclerView(view: View) {
        //初始化控件
        mRcyRoute = view.findViewById(R.id.rcyRoute)
        //初始化RecycleView , SwipeRecyclerView支持左滑
        mRcyRoute.layoutManager = LinearLayoutManager(requireActivity())
        mRcyRoute.adapter = mAdapter
        mRcyRoute.setStateCallback { }
        // The empty view appears when setNewData receives an empty first page.
        mAdapter.setEmptyView(R.layout.view_empty_route, mRcyRoute)

        //左滑删除
        mAdapter.setOnDeleteClickListener { position, id ->
            MyMaterialDialog.Builder(requireActivity())
                .title(R.string.hint)
                .content("确定删除该路线吗？")
                .positiveText("确定")
                .negativeText("取消")
                .onPositive { _, _ ->
                    mLocalRouteInfoDao.delete(id)
                    // The row is deleted from the DAO by id, then removed from mLists and the
                    // adapter at the same position so later positions stay aligned.
                    mLists.removeAt(position)
                    mAdapter.remove(position)
                    ToastUtils.show(requireActivity(), "删除成功")
                }
                .show()
        }

        //跳转详情
        mAdapter.setOnItemClickListener { id, position ->
            mCurrentPosition = position
            // Stores the position so refresh_all_route can flag this row if the detail screen
            // reports an upload.
            GActivityCenter.MineRouteDetailActivity().localId(id).start(this)
        }

        //上传
        mAdapter.setOnUploadClickListener { position: Int ->
            uploadPosition = position
            uploadRoute()
        }

        //加载更多
        mAdapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            // Each load-more request reads the next page; for example, after pages 0 and 1, page 2
            // is queried and appended.
            isLoadMore = true
            mLocalPageNum += 1
            queryLocalData(mLocalPageNum)
        })
    }

    /**
     * 观察上传结果
     */
    private fun observeUploadResult() {
        mUploadViewModel.getUploadResult().observe(viewLifecycleOwner, Observer<Result2<RouteUploadResult>> {
            if (it is Result2.Success) {
                // The result is applied at uploadPosition, so the row chosen when the upload began
                // gets the server routeId; a missing routeId is stored as -1 both in the DAO and
                // in memory.
                val id = mLists[uploadPosition].id
                // 更新本地缓存
                mLocalRouteInfoDao.updateRouteId(id, it.data?.routeId ?: -1)
                //标记该item已上传
                mLists[uploadPosition].isUpload = true
                mLists[uploadPosition].routeId = it.data?.routeId ?: -1
                mAdapter.notifyItemChanged(uploadPosition)
                //刷新云端路线页
                LiveEventBus.get("refresh_cloud_route", Boolean::class.java).post(true)
                showMessage("上传路线成功")
            } else if (it is Result2.Error) {
                // For this one error code a dialog also explains the rejection; every error then
                // calls showMessage with no text, which only clears the upload state.
                if (it.error.code == "520101") {
                    BetDialog.Builder2(requireActivity())
                        .title("上传失败")
                        .content("路线存在敏感词，请修改后再上传")
                        .positiveText(R.string.bet_got_it)
                        .show()
                }
                showMessage()
            }
        })
    }

    /**
     * Ends an upload by clearing isUploading and hiding both loading indicators; a toast appears
     * only when msg is non-empty.
     */
    private fun showMessage(msg: String = "") {
        isUploading = false
        hideLoading()
        if (msg.isNotEmpty()) {
            ToastUtils.show(requireActivity(), msg)
        }
        mParentActivity.setLoadingVisibility(View.GONE)
    }

    /**
     * 查询某页的本地数据
     */
    private fun queryLocalData(num: Int) {
        // launchWhenResumed holds the query until the fragment is resumed; each call reads one
        // page for the current user's uid.
        lifecycleScope.launchWhenResumed {
            val sportList = mLocalRouteInfoDao.query(num, LoginUserHolder.getInstance().uid)
            //主线程更新UI
            if (sportList.isNotEmpty()) {
                mLists.addAll(sportList)
                // The first page replaces the adapter contents and later pages are appended;
                // loadMoreComplete lets the next load-more request fire.
                if (isLoadMore.not()) {
                    mAdapter.setNewData(sportList)
                } else {
                    mAdapter.addData(sportList)
                }
                mAdapter.loadMoreComplete()
            } else {
                // An empty page ends load-more; on the first page it also clears the adapter so
                // the empty view shows.
                if (isLoadMore.not()) {
                    mAdapter.setNewData(sportList)
                }
                mAdapter.loadMoreEnd()
            }
        }
    }

    //显示loading效果
    private fun showLoading() {
        llLoadingLayout.visibility = View.VISIBLE
    }

    //隐藏loading效果
    fun hideLoading() {
        llLoadingLayout.visibility = View.GONE
    }

    /**
     * Uploads the file in a coroutine and passes the returned remote path to callback, with no
     * progress reporting.
     */
    private fun uploadFileWithoutProgress(file: File, suffix: String, callback: (String) -> Unit) {
        lifecycleScope.launch {
            val path = ImageUploaderV2.getInstance("route").uploadFile(file, suffix)
            callback(path)
        }
    }

    private fun uploadRoute() {
        showLoading()
        isUploading = true
        mParentActivity.setLoadingVisibility(View.VISIBLE)
        val localRouteInfo = mLists[uploadPosition]
        // A route file whose name ends in .kmz is marked through the request's isKml field.
        val isKmzRoute = localRouteInfo.fileUrl.endsWith(".kmz")
        val file = File(localRouteInfo.fileUrl)
        if (!file.exists()) {
            showMessage("文件不存在或已被删除")
            return
        }
        // The last four characters of the path become the upload suffix; for example,
        // "/sdcard/r1.gpx" gives ".gpx".
        val fileName = localRouteInfo.fileUrl.substring(localRouteInfo.fileUrl.length - 4)
        uploadFileWithoutProgress(file, fileName,
            uploadRouteCallback@{ path: String ->
                lifecycleScope.launch {
                    // The stored start point is converted to Baidu coordinates, with startY used
                    // as latitude and startX as longitude.
                    val r = MapUtil.converSystemToBaidu(
                        LatLng(
                            localRouteInfo.startY.toDouble(),
                            localRouteInfo.startX.toDouble()
                        )
                    )
                    val benchmark = createMarkerUpload(localRouteInfo.benchmarkStr)
                    // createMarkerUpload calls showMessage when an image file is missing, which
                    // clears isUploading, so this check skips sending the request.
                    if (!isUploading) return@launch
                    //上传路线到服务器
                    val routeReq = RouteUploadReq(
                        id = -1,
                        name = localRouteInfo.name ?: "",
                        length = localRouteInfo.kilometre,
                        utime = localRouteInfo.utime,
                        updateTime = localRouteInfo.upTime,
                        startX = r.longitude,
                        startY = r.latitude,
                        startAddr = localRouteInfo.startPointName ?: "",
                        descr = localRouteInfo.routeDescr ?: "",
                        fileUrl = path,
                        benchmarkStr = benchmark,
                        isKml = isKmzRoute,
                        routeType = localRouteInfo.routeType
                    )

                    // The response arrives through getUploadResult and is handled in
                    // observeUploadResult.
                    mUploadViewModel.uploadRoute(routeReq)
                }
            })

    }

    /**
     * Replaces each local image path in placeMark with its uploaded path, one image at a time. A
     * missing image stops further uploads and ends the upload, so the route is not sent.
     */
    private suspend fun createMarkerUpload(benchmarkStr: String): String {
        // If parsing gives null, the fastjson serialization of null is returned, and the caller
        // still sends the request with it.
        val routeDetailJson: RouteDetailJson = Gson().fromJson(
            benchmarkStr,
            RouteDetailJson::class.java
        ) ?: return JSON.toJSONString(null)
        // Images are uploaded one after another inside the loop, and each imgArr entry is
        // overwritten in place, so the serialized JSON holds remote paths.
        val jobs = routeDetailJson.placeMark.map {
            if (it.imgArr.isNotEmpty()) {
                //文件是否存在
                for (i in it.imgArr.indices) {
                    val bigFile = File(it.imgArr[i])
                    if (!bigFile.exists()) {
                        showMessage("文件不存在或已被删除")
                        return JSON.toJSONString(routeDetailJson)
                    }
                    it.imgArr[i] = ImageUploaderV2.getInstance("route").uploadImage(it.imgArr[i])
                }
            }
        }
        // Once every image is replaced, the whole structure is written back out with fastjson
        // rather than Gson.
        return JSON.toJSONString(routeDetailJson)
    }


    /**
     * Only calls through to the superclass.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
