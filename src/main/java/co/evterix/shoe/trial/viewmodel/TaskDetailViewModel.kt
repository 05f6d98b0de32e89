/*
 * Backs the trial task detail screen. Every public method except uploadImages starts work through
 * launchMainPriradex, passing one of three things: a block object built with this view model, the
 * result of a request helper handed to run, or an inline onRequest/onSuccess/onError chain.
 * Results reach the UI through one LiveData holder of Result2 per request, which screens read
 * through the getters at the bottom. uploadImages is the only suspend member; it rewrites the
 * image fields of a ResearchReq in place and returns that same object.
 */
package co.evterix.shoe.trial.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import co.evterix.app.upyun.ImageUploaderV2
import co.evterix.base.coroutine.base.BaseViewModel
import co.evterix.shoe.bean.AnimationJumpInfo
import co.evterix.shoe.bean.CompleteShareInfo
import co.evterix.shoe.bean.ShoeShareInfo
import co.evterix.shoe.trial.bean.CheckProof
import co.evterix.shoe.trial.bean.DeliveryInfo
import co.evterix.shoe.trial.bean.ResearchInfo
import co.evterix.shoe.trial.bean.ResearchReq
import co.evterix.shoe.trial.bean.ResearchValue
import co.evterix.shoe.trial.bean.ReturnGoods
import co.evterix.shoe.trial.bean.TaskDetail

import app.core.shoe.remote.api.TaskApi
import app.net.result.Result2

class TaskDetailViewModel : BaseViewModel() {

    /**
     * Created on first access and reused after that. It is public and also reachable through
     * getTaskApiFrom.
     */
    val taskApi: TaskApi by lazy { TaskApiProvider() }
    /**
     * Lazily created and private, so only uploadImages uses it.
     */
    private val imageUploader: ImageUploaderV2 by lazy { TaskDetailViewModelImageUploader2() }

    companion object {
        /**
         * Reading taskApi here creates it on the first call if nothing has touched it yet.
         */
        fun getTaskApiFrom(viewModel: TaskDetailViewModel) = viewModel.taskApi
    }

    /**
     * Each request has its own holder, so observers of one call never receive another call's
     * result. The holder is only built when its getter is first read.
     */
    private val _taskDetailResult: MutableLiveData<Result2<TaskDetail>> by lazy { MutableLiveData<Result2<TaskDetail>>() }
    private val _confirmReceiptResult: MutableLiveData<Result2<String>> by lazy { MutableLiveData<Result2<String>>() }
    private val _uploadProofResult: MutableLiveData<Result2<String>> by lazy { MutableLiveData<Result2<String>>() }
    private val _checkProofResult: MutableLiveData<Result2<CheckProof>> by lazy { MutableLiveData<Result2<CheckProof>>() }
    private val _waitReturnGoodsResult: MutableLiveData<Result2<ReturnGoods>> by lazy { MutableLiveData<Result2<ReturnGoods>>() }
    private val _submitDeliveryNumResult: MutableLiveData<Result2<String>> by lazy { MutableLiveData<Result2<String>>() }
    private val _convertResult: MutableLiveData<Result2<String>> by lazy { MutableLiveData<Result2<String>>() }
    private val _researchFormParamResult: MutableLiveData<Result2<ResearchInfo>> by lazy { MutableLiveData<Result2<ResearchInfo>>() }
    private val _completeShareResult: MutableLiveData<Result2<CompleteShareInfo>> by lazy { MutableLiveData<Result2<CompleteShareInfo>>() }
    private val _loadAnimationJumpResult: MutableLiveData<Result2<AnimationJumpInfo>> by lazy { MutableLiveData<Result2<AnimationJumpInfo>>() }
    private val _addShortUrlResult: MutableLiveData<Result2<ShoeShareInfo>> by lazy { MutableLiveData<Result2<ShoeShareInfo>>() }
    private val _researchSubmitResult: MutableLiveData<Result2<Any>> by lazy { MutableLiveData<Result2<Any>>() }
    /**
     * Not lazy and internal, unlike the others, so code elsewhere in the module can set it.
     * Screens see it only as read-only LiveData through deliveryInfoData.
     */
    internal val _deliveryInfoData = MutableLiveData<Result2<DeliveryInfo>>()


    // 加载调研表单参数
    fun loadResearchForm(bizCode: String, bizId: String) = launchMainPriradex(ResearchFormParamBlock(this, bizCode, bizId))

    // 调研表单提交
    fun submitResearch(researchReq: ResearchReq) = launchMainPriradex<Any> { it.run {
        // Inside it.run, plain this is the receiver of run. The qualified this@TaskDetailViewModel
        // hands the view model itself to the request and result handlers.
        onRequest(ResearchSubmitRequest(this@TaskDetailViewModel, researchReq))
            .onSuccess(ResearchSubmitSuccess(this@TaskDetailViewModel))
            .onError(ResearchSubmitError(this@TaskDetailViewModel))
    } }

    // 提交快递单号
    fun submitDeliveryNum(activityId: String, goodsId: String, deliveryNum: String) =
            launchMainPriradex(SubmitDeliveryNumBlock(this, activityId, goodsId, deliveryNum))

    // 上传图片
    suspend fun uploadImages(researchReq: ResearchReq): ResearchReq {
        // 获取是图片类型的索引
        val imgPostionList = ArrayList<Int>()
        // Collects the positions of image fields first. For example, field types [text, img, img]
        // give positions [1, 2].
        for (i in 0 until researchReq.researchFormValList.size) {
            if (researchReq.researchFormValList[i].type == "img") {
                imgPostionList.add(i)
            }
        }

        // 遍历list, 得到图片url的字符串列表
        for (i in imgPostionList) {
            val imageValueList = ArrayList<String>()
            researchReq.researchFormValList[i].value.forEach {
                // "add_img" entries are skipped. For example, values ["a.jpg", "add_img"] leave
                // ["a.jpg"] to upload.
                if (it.text != "add_img") {
                    imageValueList.add(it.text)
                }
            }

            // A field that holds only "add_img" entries skips the upload and keeps its original
            // value list. Fields are uploaded one after another, in position order.
            if (imageValueList.size > 0) {
                // 上传图片到upyun
                val imageUrlList = imageUploader.uploadImagesAsync(imageValueList)
                // 将字符串图片地址列表拼成字符串
                val imageUrlSB = StringBuilder()
                for (imageUrl in imageUrlList) {
                    imageUrlSB.append(imageUrl).append(",")
                }
                // Drops the trailing comma. For example, uploaded URLs [u1, u2] build "u1,u2," and
                // end as "u1,u2". If the uploader returns no URLs, the builder stays empty and the
                // field gets a single value with empty text.
                if (imageUrlSB.isNotEmpty()) {
                    imageUrlSB.deleteCharAt(imageUrlSB.length - 1)
                }

                val researchValueList = ArrayList<ResearchValue>()
                researchValueList.add(ResearchValue("", imageUrlSB.toString()))
                // The field's whole value list is replaced by one entry holding the joined URLs,
                // so the per-image entries are gone after this.
                researchReq.researchFormValList[i].value = researchValueList
            }
        }
        // The same ResearchReq that was passed in is returned; its image fields have been changed
        // in place.
        return researchReq
    }

    // 上传任务凭证
    fun uploadProof(activityId: String, goodsId: String, missionId: String, missionProofUrl: String, operationType: String) =
            launchMainPriradex(UploadProofBlock(this, activityId, goodsId, missionId, missionProofUrl, operationType))

    // 等待退货
    fun waitReturnGoods(activityId: String, goodsId: String) = launchMainPriradex<ReturnGoods> { it.run {
        // Inside onSuccess and onError, it is the lambda's own argument, the response or the
        // error, not the outer it. The result is stored as Result2.Success or Result2.Error.
        onRequest { taskApi.waitReturnGoods(activityId, goodsId) }
            .onSuccess { waitReturnGoodsResult.value = Result2.Success(it) }
            .onError { waitReturnGoodsResult.value = Result2.Error(it) }
    } }

    // 生成长链接对应的短网址
    fun addShortUrl(realUrl: String) = launchMainPriradex<ShoeShareInfo> { it.run(addShortUrlRequest(realUrl)) }

    // 检查任务凭证
    fun checkProof(activityId: String, goodsId: String, missionId: String) =
            launchMainPriradex<CheckProof> { it.run(checkProofRequest(activityId, goodsId, missionId)) }

    // 点击其他任务
    fun clickOtherMission(activityId: String, goodsId: String, missionId: String) =
            launchMainPriradex<Any> { it.run(clickOtherMissionRequest(activityId, goodsId, missionId)) }

    // 完成分享
    fun completeShare(activityId: String, goodsId: String) = launchMainPriradex(CompleteShareBlock(this, activityId, goodsId))

    // 确认收货
    fun confirmReceipt(activityId: String, goodsId: String) = launchMainPriradex(ConfirmReceiptBlock(this, activityId, goodsId))

    // 兑换
    fun convert(activityId: String, goodsId: String) = launchMainPriradex(ConvertBlock(this, activityId, goodsId))

    // 获取快递信息
    fun getDelivery(activityId: Int) = launchMainPriradex(TaskDetailViewModelGetDelivery1(this, activityId))
    /**
     * Returns the same object as _deliveryInfoData, typed as LiveData so callers of this getter
     * cannot set values through it.
     */
    val deliveryInfoData: LiveData<Result2<DeliveryInfo>>
        get() = _deliveryInfoData

    // 获取任务详情
    fun getTaskDetail(activityId: String, goodsId: String) = launchMainPriradex(TaskDetailViewModelGetTaskDetail1(this, activityId, goodsId))

    // 获取动画条目
    fun loadAnimationJump(activityId: String) = launchMainPriradex(LoadAnimationJumpBlock(this, activityId))


    /**
     * This getter and the ones below return MutableLiveData, so anything holding the view model
     * can also set these values. Reading a getter first creates its lazy holder.
     */
    val taskDetailResult: MutableLiveData<Result2<TaskDetail>>
        get() = _taskDetailResult

    val confirmReceiptResult: MutableLiveData<Result2<String>>
        get() = _confirmReceiptResult
    val uploadProofResult: MutableLiveData<Result2<String>>
        get() = _uploadProofResult
    val checkProofResult: MutableLiveData<Result2<CheckProof>>
        get() = _checkProofResult
    val waitReturnGoodsResult: MutableLiveData<Result2<ReturnGoods>>
        get() = _waitReturnGoodsResult
    val submitDeliveryNumResult: MutableLiveData<Result2<String>>
        get() = _submitDeliveryNumResult
    val convertResult: MutableLiveData<Result2<String>>
        get() = _convertResult
    val researchFormParamResult: MutableLiveData<Result2<ResearchInfo>>
        get() = _researchFormParamResult
    val completeShareResult: MutableLiveData<Result2<CompleteShareInfo>>
        get() = _completeShareResult
    val loadAnimationJumpResult: MutableLiveData<Result2<AnimationJumpInfo>>
        get() = _loadAnimationJumpResult
    val addShortUrlResult: MutableLiveData<Result2<ShoeShareInfo>>
        get() = _addShortUrlResult
    val researchSubmitResult: MutableLiveData<Result2<Any>>
        get() = _researchSubmitResult
}
