/*
 * Holds the class detail's results as live data and starts each request through
 * launchMainPriradex. Every load method builds a block from this model and its arguments, so the
 * block reaches the repository and the live data through the model it was given. The model keeps
 * no paging or class state of its own; callers pass the class id and page on each call.
 */
package co.evterix.bet.viewmodel

import androidx.lifecycle.MutableLiveData
import app.net.result.Result2
import co.evterix.base.coroutine.base.BaseViewModel
import co.evterix.bet.bean.BetClassDetailInfo
import co.evterix.bet.bean.BetClassDiploma
import co.evterix.bet.bean.BetRunUserInfo

/**
 * A points class's detail: each request is one of the blocks beside this file, whose outcome
 * lands in the live data it names.
 */
class BetClassDetailViewModel : BaseViewModel() {
    /**
     * Built on first access by the lazy initializer object, not when the model is created.
     */
    val repository by lazy(BetClassDetailRepositoryInitializer)

    val detailResult = MutableLiveData<Result2<BetClassDetailInfo>>()
    val userListResult = MutableLiveData<Result2<MutableList<BetRunUserInfo>>>()
    val sponsorListLiveData = MutableLiveData<Result2<List<BetRunUserInfo>>>()
    val diplomaLiveData = MutableLiveData<Result2<BetClassDiploma>>()
    val advanceResult = MutableLiveData<Result2<String>>()
    val quitClassLiveData = MutableLiveData<Result2<String>>()

    fun loadDetail(classId: Int) = launchMainPriradex(BetClassDetailCallbacks(this, classId))

    /**
     * The page number is used as given; the caller tracks which page comes next.
     */
    fun loadUsers(classId: Int, pageNum: Int) = launchMainPriradex(ClassUserListCallbacks(this, classId, pageNum))

    fun loadSponsors(classId: Int, pageNum: Int) = launchMainPriradex(GetSponsorList(this, classId, pageNum))

    fun loadDiploma(classId: Int) = launchMainPriradex(GetDiploma(this, classId))

    fun advanceGraduate(classId: Int) = launchMainPriradex(AdvanceGraduateCallbacks(this, classId))

    fun quitClass(classId: Int) = launchMainPriradex(QuitBetRunClass(this, classId))
}
