/*
 * Decides whether a birthday advert may show. Today's MM-dd must equal the month and day of the
 * logged-in user's eight-digit birthday, and a counter stored per date in the preference store
 * must not exceed 3. recordBirthdayShown raises that counter by one after each display.
 */
package advert.birthday

import android.text.TextUtils
import app.core.LoginUserHolder
import app.util2.DateFormatter
import app.util2.PreferenceStore

class BirthdayAdGate(var sharedPrefs: PreferenceStore) {

    constructor() : this(PreferenceStore.getPersonal())

    private fun getTodayDate(): String {
        return DateFormatter.getDateFormat("MM-dd").format(System.currentTimeMillis())
    }

    fun shouldShowBirthdayAd(): Boolean {
        val userInfo = LoginUserHolder.getInstance()
        val birthday = userInfo.birthday
        // Birthday is stored as eight digits: year, month, day
        if (TextUtils.isEmpty(birthday) || birthday.length != 8) {
            return false
        }
        // For "19900215", substring(4, 6) gives "02" and substring(6, 8) gives "15", forming
        // "02-15".
        val month = birthday.substring(4, 6)
        val day = birthday.substring(6, 8)
        val monthDay = "$month-$day"
        val today = getTodayDate()
        if (today != monthDay) {
            return false
        }
        return sharedPrefs.getInt("birthday_" + today, 0) <= 3
    }

    fun recordBirthdayShown() {
        val today = getTodayDate()
        val showTime = sharedPrefs.getInt("birthday_" + today, 0)
        sharedPrefs.putInt("birthday_" + today, showTime + 1)
    }
}
