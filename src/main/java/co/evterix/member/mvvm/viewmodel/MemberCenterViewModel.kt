/*
 * Holds the member-centre screen state as LiveData fields that the UI reads through getter
 * methods, while fetch methods fill them from MemberCenterRepository. The advert fetch stores the
 * repository's value as it is, and the other fetches register request, success and error blocks
 * with launchMainPriradex, storing a Result.Success or Result.Error in the matching field. A
 * successful privilege fetch also splits the list into pages of up to eight and publishes them in
 * a second field. selectVipGoods works on whatever goods result was last stored, so it only
 * changes items after getVipGoodsList has produced a success.
 */
package co.evterix.member.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.evterix.base.coroutine.base.BaseViewModel
import app.net.result.Result2 as Result
import co.evterix.member.bean.Member
import co.evterix.member.bean.MemberCenterAdvert
import co.evterix.member.bean.VipGoodsData
import co.evterix.member.bean.VipPrivilege
import co.evterix.member.mvvm.repository.MemberCenterRepository

/**
 * 会员中心
 */
class MemberCenterViewModel : BaseViewModel() {
    /**
     * The repository is created through this lazy delegate only on first access, so a view model
     * that never fetches never builds one.
     */
    private val repositoryDelegate = lazy { MemberCenterRepository() }
    private val memberCenterRepository: MemberCenterRepository by repositoryDelegate

    private val memberResult = MutableLiveData<Result<Member>>()

    private val vipPrivilegeListResult = MutableLiveData<Result<List<VipPrivilege>>>()

    private var vipGoodsDataListResult = MutableLiveData<Result<List<VipGoodsData>>>()
    private val closeAutoPayResult = MutableLiveData<Result<*>>()
    private val vipPrivilegeResultList = MutableLiveData<ArrayList<ArrayList<VipPrivilege>>>()
    private val memberAdverts = MutableLiveData<MemberCenterAdvert>()

    fun getMemberAdvert() {
        launchMain {
            memberAdverts.value = memberCenterRepository.getMemberAdvert()
        }
    }

    fun getMemberAdverts(): LiveData<MemberCenterAdvert> = memberAdverts

    fun getCloseAutoPayResult(): LiveData<Result<*>> {
        return closeAutoPayResult
    }

    fun getMemberResult(): LiveData<Result<Member>> {
        return memberResult
    }

    // Splits the privileges into pages of at most 8 entries
    private fun paginatePrivileges(privilegeList: ArrayList<VipPrivilege>) {
        val privilegeResultList = ArrayList<ArrayList<VipPrivilege>>()
        if (privilegeList.size > 8) {
            // Ceiling division: with 19 entries, 19 % 8 is 3, so pageCount is 19 / 8 + 1 = 3; with
            // 16 entries it is exactly 2.
            val pageCount = if (privilegeList.size % 8 == 0) {
                privilegeList.size / 8
            } else {
                privilegeList.size / 8 + 1
            }
            val list = ArrayList<VipPrivilege>()
            var index = 0
            while (index < pageCount) {
                // Every page but the last takes a full slice of eight. The last runs to the end of
                // the list, so with 19 entries the pages cover indexes 0–7, 8–15 and 16–18.
                if (index < pageCount - 1) {
                    privilegeResultList.add(ArrayList(privilegeList.subList(index * 8, (index + 1) * 8)))
                } else {
                    privilegeResultList.add(ArrayList(privilegeList.subList(index * 8, privilegeList.size)))
                }
                index++
            }
        } else {
            privilegeResultList.add(privilegeList)
        }
        vipPrivilegeResultList.value = privilegeResultList
    }

    /**
     * 关闭自动续费
     */
    fun closeAutomaticRenewal() {
        launchMainPriradex<Nothing> { it.run {
            onRequest {
                memberCenterRepository.closeAutoPay()
            }

            onSuccess {
                closeAutoPayResult.value = Result.Success(it)
            }

            onError {
                closeAutoPayResult.value = Result.Error<Nothing>(it)
            }
        } }
    }

    /**
     * 获取会员状态
     */
    fun getMemberData() {
        launchMainPriradex<Member> { it.run {
            onRequest {
                memberCenterRepository.getMember()
            }

            onSuccess {
                memberResult.value = Result.Success(it)
            }

            onError {
                memberResult.value = Result.Error(it)
            }
        } }
    }

    /**
     * 返回会员特权信息
     */
    fun getPrivilegeList() {
        launchMainPriradex<ArrayList<VipPrivilege>> { it.run {
            onRequest {
                memberCenterRepository.getVipPrivileges()
            }

            onSuccess {
                vipPrivilegeListResult.value = Result.Success(it)
                // A null success value still reaches vipPrivilegeListResult as Success, but the
                // paged list keeps its previous value.
                it?.let {
                    paginatePrivileges(it)
                }
            }

            onError {
                vipPrivilegeListResult.value = Result.Error(it)
            }
        } }
    }

    fun getVipPrivilegeListResult(): LiveData<Result<List<VipPrivilege>>> {
        return vipPrivilegeListResult
    }

    fun getVipGoodsDataListResult(): LiveData<Result<List<VipGoodsData>>> = vipGoodsDataListResult

    fun getVipPrivilegeResultList(): LiveData<ArrayList<ArrayList<VipPrivilege>>> {
        return vipPrivilegeResultList
    }

    /**
     * 获取会员价格
     */
    fun getVipGoodsList() {
        launchMainPriradex<List<VipGoodsData>> { it.run {
            onRequest {
                memberCenterRepository.getVipGoods()
            }

            onSuccess {
                vipGoodsDataListResult.value = Result.Success(it)
            }

            onError {
                vipGoodsDataListResult.value = Result.Error(it)
            }
        } }
    }

    fun selectVipGoods(goods: VipGoodsData) {
        // Reads the value currently held, not a fresh fetch.
        val result = getVipGoodsDataListResult().value as Result<List<VipGoodsData>>
        // Exactly the item whose goodsId matches gets select = true and all others false. Null
        // data is treated as empty, and the items are changed in place without assigning a new
        // LiveData value.
        if (result is Result.Success) {
            (result.data ?: emptyList()).forEach { it.select = it.goodsId == goods.goodsId }
        }
    }
}
