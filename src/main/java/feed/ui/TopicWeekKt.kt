/*
 * Computes Monday-to-Sunday week boundaries, both as epoch milliseconds for the current week and
 * as pairs of yyyy-MM-dd strings packed into TopicWeek. Every date is formatted or parsed with the
 * same date-only pattern in the default time zone, so the time of day is dropped and values land
 * on local midnight. getWeeksFrom steps forward one week at a time from a start date and calls
 * getWeekRange for each step. The current-week functions format a date and read it back through
 * parseDateMillis.
 */
package feed.ui

import co.evterix.topic.bean.TopicWeek
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

internal fun getCurrentWeekStart(): Long {
    val cal = Calendar.getInstance()
    cal.firstDayOfWeek = Calendar.MONDAY
    // With a Monday-first week set just above, this picks the Monday of the week that contains
    // today.
    cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
    // Formatting to a date-only string and then parsing it back drops the time of day, giving
    // local midnight.
    val mondayStr = SimpleDateFormat("yyyy-MM-dd", Locale.CANADA).format(cal.time)
    return parseDateMillis(mondayStr)
}

internal fun getCurrentWeekEnd(): Long {
    val cal = Calendar.getInstance()
    cal.firstDayOfWeek = Calendar.MONDAY
    cal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY)
    val sundayStr = SimpleDateFormat("yyyy-MM-dd", Locale.CANADA).format(cal.time)
    // Adds one day (86,400,000 ms), so the result is the midnight that follows Sunday rather than
    // the start of Sunday.
    return parseDateMillis(sundayStr) + 86400000
}

@Throws(ParseException::class)
internal fun getWeekRange(dataStr: String): TopicWeek {
    val cal = Calendar.getInstance()
    // If parse returns null, the calendar keeps the current date. An unparseable string throws
    // ParseException to the caller.
    SimpleDateFormat("yyyy-MM-dd", Locale.CANADA).parse(dataStr)?.let { cal.time = it }
    // Moves back to Monday. Sunday (1) moves -6, and any other day moves MONDAY (2) minus its own
    // value, so Wednesday (4) moves -2.
    cal.add(Calendar.DAY_OF_WEEK, if (cal[Calendar.DAY_OF_WEEK] == Calendar.SUNDAY) -6 else Calendar.MONDAY - cal[Calendar.DAY_OF_WEEK])
    val mondayStr = SimpleDateFormat("yyyy-MM-dd", Locale.CANADA).format(cal.time)
    // Six days after that Monday is the Sunday of the same week.
    cal.add(Calendar.DAY_OF_WEEK, 6)
    val sundayStr = SimpleDateFormat("yyyy-MM-dd", Locale.CANADA).format(cal.time)
    return TopicWeek(mondayStr, sundayStr)
}

internal fun getWeeksFrom(startDate: String): List<TopicWeek> {
    try {
        val cal = Calendar.getInstance()
        val now = Calendar.getInstance()
        // A null parse returns an empty list. An unparseable date is caught below and also gives
        // an empty list.
        cal.time = SimpleDateFormat("yyyy-MM-dd", Locale.CANADA).parse(startDate) ?: return ArrayList()
        // Moves to a Monday of the week as the default Calendar defines it. getWeekRange then
        // derives the Monday and Sunday pair from that date.
        cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
        val dates = arrayListOf<TopicWeek>()
        // Adds a week for each step that is not after the current time, so the week containing now
        // is the last one added.
        while (!cal.after(now)) {
            val dataStr = SimpleDateFormat("yyyy-MM-dd", Locale.CANADA).format(cal.time)
            dates.add(getWeekRange(dataStr))
            cal.add(Calendar.WEEK_OF_YEAR, 1)
        }
        // Removes that last week, the one containing now, so only earlier weeks remain.
        if (dates.isNotEmpty()) dates.removeAt(dates.size - 1)
        // Reverses the list so the newest week comes first.
        dates.reverse()
        return dates
    } catch (e: ParseException) {
        e.printStackTrace()
    }
    return ArrayList()
}

internal fun parseDateMillis(dateStr: String): Long {
    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CANADA)
    return try {
        // A null parse result and a ParseException both give 0, so 0 means the string could not be
        // read.
        simpleDateFormat.parse(dateStr)?.time ?: 0
    } catch (e: ParseException) {
        e.printStackTrace()
        0
    }
}
