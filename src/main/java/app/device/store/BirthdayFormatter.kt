/*
 * Reshapes birthday strings into yyyy-MM-dd text and falls back to 1990-01-01 when the input
 * cannot be reshaped.
 */
package app.device.store

import android.text.TextUtils
import kotlin.jvm.JvmStatic

object BirthdayFormatter {

    /**
     * 格式化 生日日期
     *
     * @return yyyy-MM-dd 形式的时间
     */
    @JvmStatic
    fun normalizeBirthday(birthday: String): String {
        // Any 10-character input is returned unchecked, so 1985/03/07 stays as it is.
        if (!TextUtils.isEmpty(birthday) && 10 == birthday.length) {
            return birthday
        }

        if ("19000101" == birthday) {
            return "1990-01-01"
        }

        // Eight characters are split as year, month and day, so 19850307 becomes 1985-03-07.
        if (!TextUtils.isEmpty(birthday) && 8 == birthday.length) {
            try {
                val strY = birthday.substring(0, 4)
                val strM = birthday.substring(4, 6)
                val strD = birthday.substring(6, 8)
                return "$strY-$strM-$strD"
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return "1990-01-01"
    }
}
