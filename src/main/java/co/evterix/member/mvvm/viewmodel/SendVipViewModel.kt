/*
 * Backs the send-VIP screen: each public request method asks the lazily created repository for one
 * kind of data and posts the outcome into its own LiveData as Result2.Success or Result2.Error,
 * which the view observes. The user search differs in two ways: it starts through launchMainOther,
 * and it tags both outcomes with the caller's requestType. markSelectedGoods works only on the
 * gift list that getSendGoodsList has already posted.
 */
package co.evterix.member.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import app.net.result.Result2
import co.evterix.app.bean.RequestType
import co.evterix.base.coroutine.base.BaseViewModel
import co.evterix.member.bean.SearchBirthday
import co.evterix.member.bean.SensitiveWords
import co.evterix.member.bean.VipSendCard
import co.evterix.member.bean.VipSendGoods
import co.evterix.member.mvvm.repository.SendVipRepository
import co.evterix.other.search.bean.SearchBean

class SendVipViewModel: BaseViewModel() {

    companion object {
        /** The view model's repository, as the request blocks reach it. */
        fun repositoryOf(viewModel: SendVipViewModel) = viewModel.sendVipRepository
    }

    /**
     * Built on first use, so a view model that never sends a request never creates a repository.
     */
    private val sendVipRepository by lazy {
        SendVipRepository()
    }

    val birthdayUserListResult = MutableLiveData<Result2<List<SearchBirthday>>>()
    var searchUserListResult = MutableLiveData<Result2<List<SearchBean>>>()
    val vipSendCardResult = MutableLiveData<Result2<VipSendCard>>()
    val goodsListResult = MutableLiveData<Result2<List<VipSendGoods>>>()
    val sensitiveWordsResult = MutableLiveData<Result2<SensitiveWords>>()

    /**
     * 检查留言内容
     */
    fun checkSensitiveWords(giveWords:String) {
        launchMainPriradex<SensitiveWords> { it.run {
            onRequest {
                sendVipRepository.checkSensitiveWords(giveWords)
            }.onSuccess {
                // The same LiveData carries both outcomes, so an observer must check whether it
                // got Success or Error.
                sensitiveWordsResult.value = Result2.Success(it)
            }.onError {
                sensitiveWordsResult.value = Result2.Error(it)
            }
        } }
    }

    /**
     * 获取赠送vip的卡片
     */
    fun getSendCard() {
        launchMainPriradex<VipSendCard> { it.run {
            onRequest {
                sendVipRepository.getSendCard()
            }.onSuccess {
                vipSendCardResult.value = Result2.Success(it)
            }.onError {
                vipSendCardResult.value = Result2.Error(it)
            }
        } }
    }

    /**
     * 赠送vip的礼物列表
     */
    fun getSendGoodsList() {
        launchMainPriradex<List<VipSendGoods>> { it.run {
            onRequest {
                sendVipRepository.getSendGoodsList()
            }.onSuccess {
                goodsListResult.value = Result2.Success(it)
            }.onError {
                goodsListResult.value = Result2.Error(it)
            }
        } }
    }

    /**
     * 生日祝福的用户列表
     */
    fun searchBirthdayUser() {
        launchMainPriradex<List<SearchBirthday>> { it.run {
            onRequest {
                sendVipRepository.searchBirthdayUser()
            }.onSuccess {
                // 回调生日祝福的用户列表
                birthdayUserListResult.value = Result2.Success(it)
            }.onError {
                birthdayUserListResult.value = Result2.Error(it)
            }
        } }
    }

    /**
     * 搜索用户
     * @param keyword 关键字
     * @param page 页数
     * @param size 行数
     * @param types 搜索类型
     * @param requestType 请求类型
     */
    fun searchCommonUser(
        keyword: String,
        page: Int,
        size: Int,
        types: String,
        requestType: RequestType
    ) {
        launchMainOther<List<SearchBean>> { it.run {
            onRequest {
                sendVipRepository.searchCommonUser(keyword, page, size, types, requestType)
            }.onSuccess {
                // 回调用户列表
                val value = Result2.Success(it, requestType)
                searchUserListResult.value = value
            }.onError {
                // The error carries the same tag, so a failure can be matched to its request.
                searchUserListResult.value = Result2.Error(it, requestType)
            }
        } }
    }

    /**
     * 标记选中的礼物
     */
    fun markSelectedGoods(goods: VipSendGoods) {
        // Reads the list already posted to goodsListResult rather than fetching a new one.
        val goodsList = goodsListResult.value as Result2<List<VipSendGoods>>
        // If the last outcome was an Error, no item changes.
        if(goodsList is Result2.Success){
            goodsList.data?.forEach {
                // Every item whose goodsId matches is selected and all others are cleared, e.g.
                // ids 1, 2, 3 with goods 2 give false, true, false. The LiveData is not set again,
                // so observers are not notified.
                it.select = it.goodsId == goods.goodsId
            }
        }
    }
}
