/*
 * Holds the crew transfer and disband screens' server calls and exposes each outcome through its
 * own LiveData. Each public request method starts a coroutine and runs one repository call inside
 * it. On success or error it wraps the outcome in Result2 and assigns it to the matching field, so
 * the UI observes the field rather than a return value. Transfer info is also saved to and read
 * from PreferenceStore under a key tied to the logged-in user. transferApply first uploads any
 * local ID-card images through uploadImages.
 */
package co.evterix.crew.viewmodel

import androidx.lifecycle.MutableLiveData
import app.core.LoginUserHolder
import app.util2.PreferenceStore
import app.net.result.Result2
import co.evterix.app.upyun.ImageUploaderV2
import co.evterix.base.coroutine.base.BaseViewModel
import co.evterix.crew.bean.crew.CrewStatusBean
import co.evterix.crew.bean.crew.CrewTransferBean
import co.evterix.crew.bean.crew.CrewTransferStatusInfo
import co.evterix.crew.repository.CrewTransferRepository

class CrewTransferViewModel : BaseViewModel() {
    /**
     * Created on first use; only uploadImages uses it.
     */
    private val imageUploader by lazy { ImageUploaderV2.getInstance("crew/id_card/") }
    private val transferRepository by lazy { CrewTransferRepository() }

    /**
     * 俱乐部解散状态查询结果
     */
    val crewDisbandStatusResult by lazy {
        MutableLiveData<Result2<List<CrewStatusBean>>>()
    }

    /**
     * 俱乐部解散申请结果
     */
    val disbandApplyResult by lazy {
        MutableLiveData<Result2<Nothing>>()
    }

    /**
     * 俱乐部转让状态查询结果
     */
    val crewTransferStatusResult by lazy {
        MutableLiveData<Result2<CrewTransferStatusInfo>>()
    }

    /**
     * 俱乐部转让申请结果
     */
    val transferApplyResult by lazy {
        MutableLiveData<Result2<Any>>()
    }

    /**
     * 俱乐部申请取消结果
     */
    val cancelApplyResult by lazy {
        MutableLiveData<Result2<Nothing>>()
    }


    /**
     * 取消俱乐部申请
     */
    fun cancelApply(crewId: Int) {
        // The outcome arrives only through cancelApplyResult, so an observer must already be
        // attached to see it.
        launchMainPriradex<Nothing?> { it.run {
            onRequest {
                transferRepository.cancelApply(crewId)
            }.onSuccess {
                cancelApplyResult.value = Result2.Success(it)
            }.onError {
                cancelApplyResult.value = Result2.Error(it)
            }
        } }
    }

    /**
     * 俱乐部解散申请
     */
    fun disbandApply(crewId: Int) {
        // The outcome is published only on disbandApplyResult.
        launchMainPriradex<Nothing?> { it.run {
            onRequest {
                transferRepository.disbandApply(crewId)
            }.onSuccess {
                disbandApplyResult.value = Result2.Success(it)
            }.onError {
                disbandApplyResult.value = Result2.Error(it)
            }
        } }
    }

    /**
     * 查询俱乐部解散申请状态
     */
    fun disbandStatusQuery(crewId: Int) {
        // Fills crewDisbandStatusResult with the status list or the error.
        launchMainPriradex<List<CrewStatusBean>> { it.run {
            onRequest {
                transferRepository.disbandStatus(crewId)
            }.onSuccess {
                crewDisbandStatusResult.value = Result2.Success(it)
            }.onError {
                crewDisbandStatusResult.value = Result2.Error(it)
            }
        } }
    }

    /**
     * 获取已保存的俱乐部变更信息
     */
    fun getCrewTransferInfo(): CrewTransferBean? =
        PreferenceStore.getInstance().getObject("CrewTransferInfo${LoginUserHolder.getInstance().uid}", CrewTransferBean::class.java)

    /**
     * 保存俱乐部变更时的信息
     */
    fun saveTransferInfo(uid: Int, nick: String?, realName: String?, cellPhone: String?, email: String?) {
        CrewTransferBean().also {
            it.uid = uid
            it.nick = nick
            it.realName = realName
            it.cellPhone = cellPhone
            it.email = email
            // The key uses the logged-in user's uid, not the uid argument, so getCrewTransferInfo
            // reads back exactly this entry, and each save replaces the previous one.
            PreferenceStore.getInstance().put("CrewTransferInfo${LoginUserHolder.getInstance().uid}", it)
        }
    }

    /**
     * 俱乐部转让申请
     */
    fun transferApply(
        uid: Int, nick: String, realName: String, cellPhone: String, email: String, idcardAUrl: String, idcardBUrl: String, crewId: Int
    ) {
        launchMainPriradex<Any> { it.run {
            onRequest {
                // uploadImages is an argument, so the ID-card images finish uploading before the
                // repository call begins.
                transferRepository.transferApply(uid, nick, realName, cellPhone, email, uploadImages(idcardAUrl, idcardBUrl), crewId)
            }.onSuccess {
                transferApplyResult.value = Result2.Success(it)
            }.onError {
                transferApplyResult.value = Result2.Error(it)
            }
        } }
    }

    /**
     * 查询俱乐部转让申请状态
     */
    fun transferStatusQuery(crewId: Int) {
        // Fills crewTransferStatusResult with the status info or the error.
        launchMainPriradex<CrewTransferStatusInfo> { it.run {
            onRequest {
                transferRepository.transferStatus(crewId)
            }.onSuccess {
                crewTransferStatusResult.value = Result2.Success(it)
            }.onError {
                crewTransferStatusResult.value = Result2.Error(it)
            }
        } }
    }

    /**
     * 上传本地证件照片，返回以逗号分隔的图片地址
     */
    suspend fun uploadImages(idcardAUrl: String, idcardBUrl: String): String {
        val uploadList = ArrayList<String>()
        // A path starting with "http" counts as already remote and is kept as is; anything else is
        // queued for upload. If both are remote, an empty list is still passed to the uploader.
        if (!idcardAUrl.startsWith("http")) uploadList.add(idcardAUrl)
        if (!idcardBUrl.startsWith("http")) uploadList.add(idcardBUrl)
        val uploaded = imageUploader.uploadImagesAsync(uploadList)
        val cardImages = ArrayList<String>()
        if (idcardAUrl.startsWith("http") && idcardBUrl.startsWith("http")) {
            cardImages.add(idcardAUrl)
            cardImages.add(idcardBUrl)
        } else if (idcardAUrl.startsWith("http")) {
            cardImages.add(idcardAUrl)
            cardImages.addAll(uploaded)
        } else if (idcardBUrl.startsWith("http")) {
            cardImages.addAll(uploaded)
            cardImages.add(idcardBUrl)
        } else {
            cardImages.addAll(uploaded)
        }
        val builder = StringBuilder()
        cardImages.forEach {
            builder.append(it).append(",")
        }
        // Removes the trailing comma; if no addresses were collected, the builder stays empty and
        // an empty string is returned.
        if (builder.isNotEmpty()) {
            builder.deleteCharAt(builder.length - 1)
        }
        return builder.toString()
    }
}
