/*
 * Keeps BetJoin rows in the personal DbHelper database, keyed by classId. saveJoin deletes and
 * then saves, so a save never leaves two rows for one class. The update methods read the row,
 * change it and write it back through saveJoin.
 */
package bet.store

import app.db.DbHelper as CacheHelper
import co.evterix.bet.bean.BetJoin
import java.util.Calendar

class BetJoinStore(var db: CacheHelper) {

    constructor() : this(CacheHelper.getPersonal())

    /**
     * Deletes every row with this classId; if there are none, nothing happens.
     */
    fun removeJoin(classId: Int) {
        db.delete(BetJoin::class.java, "classId=$classId")
    }

    /**
     * 取已结算的,但未处理结算(弹窗提示)的
     */
    fun getTodaySettleJoin(): BetJoin? {
        // The hour, minute and second are cleared but not the milliseconds; dividing by 1000 drops
        // them anyway.
        val calendar = Calendar.getInstance()
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        val tomorrow0timeStamp = calendar.timeInMillis / 1000
        // On an ordinary day the second bound is the first plus 86400 seconds; the window includes
        // both midnights.
        calendar.add(Calendar.DAY_OF_YEAR, 1)
        val today24timeStamp = calendar.timeInMillis / 1000
        val where = "settleTime >= $tomorrow0timeStamp and settleTime <= $today24timeStamp and isPopupDiploma = 0"
        return db.findFirst(BetJoin::class.java, where)
    }

    fun saveJoin(join: BetJoin) {
        val classId = join.classId
        db.delete(BetJoin::class.java, "classId=$classId")
        db.save(join)
    }

    /**
     * If no row exists for classId, nothing is saved.
     */
    fun updatePopupState(classId: Int, hasPopuped: Boolean) {
        val join = db.findFirst(BetJoin::class.java, "classId=$classId")?.apply {
            isPopupDiploma = hasPopuped
        }
        join?.run { saveJoin(this) }
    }

    /**
     * A missing row is saved directly, with no delete first; an existing row is rewritten only
     * when the settle time differs.
     */
    fun updateSettleTime(classId: Int, settleTime: Int) {
        val join = db.findFirst(BetJoin::class.java, "classId=$classId")
        if (join == null) {
            db.save(BetJoin(classId, settleTime))
        } else if (join.settleTime != settleTime) {
            join.setSettleTime(settleTime)
            saveJoin(join)
        }
    }

}
