package co.evterix.feed.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.misc.ApiFactory
import app.net.result.RequestError
import app.net.result.Result2
import app.solnolio.api.SolnoLioApi
import co.evterix.app.bean.RequestType
import co.evterix.app.domain.RunRecord
import co.evterix.app.domain.RunRecord_Table
import co.evterix.feed.bean.FeedSolnoLioInfo
import com.raizlabs.android.dbflow.sql.language.SQLite
import rx.android.schedulers.AndroidSchedulers

/**
 * The runs a feed can be posted with (the user's uploaded records on this phone, newest first, a
 * page at a time before a record's lasttime) and the domain a chosen run was run in.
 */
class RecordDataViewModel : ViewModel() {
    val recordsResult = MutableLiveData<Result2<List<RunRecord>>>()
    val solnoLioResult = MutableLiveData<Result2<FeedSolnoLioInfo>>()

    /** lastTime 0 asks for the first page; uid is the signed-in user, whose runs the table holds. */
    fun loadRecords(lastTime: Long, uid: Int, requestType: RequestType) {
        var where = SQLite.select().from(RunRecord::class.java).where(RunRecord_Table.fid.greaterThan(0))
        if (lastTime > 0) {
            where = where.and(RunRecord_Table.lasttime.lessThan(lastTime))
        }
        val records = where.orderBy(RunRecord_Table.lasttime, false).queryList().take(PAGE_SIZE)
        recordsResult.value = Result2.Success(records, requestType)
    }

    fun loadSolnoLio(postRunId: Int) {
        ApiFactory.create(SolnoLioApi::class.java).getByRun(postRunId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ domain ->
                solnoLioResult.value = Result2.Success(domain?.let { FeedSolnoLioInfo(it.name, it.domainId) })
            }, { e ->
                solnoLioResult.value = Result2.Error(RequestError("-1", e.message, e))
            })
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
