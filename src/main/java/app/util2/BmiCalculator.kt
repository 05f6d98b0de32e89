/*
 * Maps a body-fat percentage and a BMI onto horizontal pixel offsets for two four-segment scale
 * bars, and picks a status label and a matching advice line. Each scale splits the usable screen
 * width into four equal segments separated by a 1dp gap, and a value lands inside its band's
 * segment by linear interpolation. The body-fat thresholds depend on gender and age bracket. For
 * ages under 18 the BMI band replaces the body-fat label. The calculator holds no state, so every
 * call measures the screen again through ScreenUtils and the supplied context.
 */
package app.util2

import android.content.Context
import app.core.model.BmiResult

object BmiCalculator {

    /**
     * Returns the advice line for a status label. Every label that calculateResult can assign has
     * an entry here, and any other string gets an empty advice.
     */
    private fun adviceFor(status: String): String = when (status) {
        "体重偏低" -> "需要适当增加体重啦，否则容易影响健康！"
        "体重正常" -> "你的体重在正常范围内，保持住！"
        "体重偏高" -> "可能要稍微注意一下体重了哦！"
        "体重过高" -> "体重过高易增加心脏负担，赶快运动起来吧！"
        "偏瘦" -> "太瘦也会影响健康，切勿一切已瘦为美！"
        "健康" -> "你的身材很标准，加油加油，保持住！"
        "肥胖" -> "赶紧减肥啦，跟着小悦悦一起动起来吧！"
        "超重" -> "可能要稍微注意一下体重了哦！"
        else -> ""
    }

    /**
     * Runs in order: clamp the inputs, choose the body-fat band, choose the BMI band, look up the
     * advice, then shift and clamp both offsets. Any exception is only printed, so the caller
     * still gets the same BmiResult object, possibly with none of its setters called.
     */
    fun calculateResult(context: Context?, bfp: Double, bmi: Double, gender: Int, age: Int): BmiResult? {
        var bodyfatScreen = bfp
        var bmiScreen = bmi
        val result = BmiResult()
        try {
            // Body fat is held to 5..45 so the last segment's interpolation stays bounded. BMI has
            // only an upper cap, so a negative BMI yields a negative offset that the final clamp
            // lifts to the minimum.
            if (bodyfatScreen < 5) bodyfatScreen = 5.0
            else if (bodyfatScreen > 45) bodyfatScreen = 45.0

            if (bmiScreen > 100) bmiScreen = 100.0

            // Serves as the label for each third band, because those branches set only the
            // position and keep this default.
            var bodyStatus = "超重"
            var bodyfatPosition = 0.0
            var bmiPosition = 0.0
            var advice = ""

            val px1 = ScreenUtils.dpToPx(1f)
            val screenWidth = ScreenUtils.getScreenWidth(context)
            val wideWidth = ScreenUtils.dpToPx(73f)
            // Example: a 1080px-wide screen with 73dp equal to 219px gives width = (1080 - 219) /
            // 4 = 215.25px for each of the four segments.
            val width = (screenWidth - wideWidth).toFloat() / 4

            // True only when age is below 18. Only then do the BMI branches below overwrite the
            // body-fat label.
            val isAdultForWeight = age < 18

            // 体脂位置计算
            if (gender == 1) {
                // Age brackets are under 40, under 60, and all other ages. Each bracket moves the
                // band thresholds upward, and gender 1 uses lower thresholds than every other
                // gender value.
                when {
                    age < 40 -> when {
                        // The first segment starts at 0, so the offset is simply the value times
                        // width per unit. For example, bfp 5 with width 215.25 gives 215.25 / 10.9
                        // * 5 ≈ 98.7px.
                        bodyfatScreen < 11 -> {
                            bodyStatus = "偏瘦"
                            bodyfatPosition = width / 10.9 * bodyfatScreen
                        }
                        bodyfatScreen < 22 -> {
                            bodyStatus = "健康"
                            // Each later segment starts after the full widths and 1px gaps before
                            // it. For example, bfp 16 gives 215.25 / 10.9 * 5 + 215.25 + px1 ≈ 314
                            // + px1.
                            bodyfatPosition = width / 10.899999999999999 * (bodyfatScreen - 11) + width + px1
                        }
                        // Third band: only the position is set, and the label stays at its
                        // default.
                        bodyfatScreen < 27 -> {
                            bodyfatPosition = width / 4.899999999999999 * (bodyfatScreen - 22) + width + px1 + width + px1
                        }
                        else -> {
                            bodyStatus = "肥胖"
                            // The fourth segment divides by a large constant, so even the capped
                            // value of 45 fills only part of this segment (18 / 73 of width here).
                            bodyfatPosition = width / 73f * (bodyfatScreen - 27) + width + px1 + width + px1 + width + px1
                        }
                    }
                    age < 60 -> when {
                        bodyfatScreen < 12 -> {
                            bodyStatus = "偏瘦"
                            bodyfatPosition = width / 11.9 * bodyfatScreen
                        }
                        bodyfatScreen < 23 -> {
                            bodyStatus = "健康"
                            bodyfatPosition = width / 10.899999999999999 * (bodyfatScreen - 12) + width + px1
                        }
                        bodyfatScreen < 28 -> {
                            bodyfatPosition = width / 4.899999999999999 * (bodyfatScreen - 23) + width + px1 + width + px1
                        }
                        else -> {
                            bodyStatus = "肥胖"
                            bodyfatPosition = width / 72f * (bodyfatScreen - 28) + width + px1 + width + px1 + width + px1
                        }
                    }
                    else -> when {
                        bodyfatScreen < 14 -> {
                            bodyStatus = "偏瘦"
                            bodyfatPosition = width / 13.9 * bodyfatScreen
                        }
                        bodyfatScreen < 25 -> {
                            bodyStatus = "健康"
                            bodyfatPosition = width / 10.899999999999999 * (bodyfatScreen - 14) + width + px1
                        }
                        bodyfatScreen < 30 -> {
                            bodyfatPosition = width / 4.899999999999999 * (bodyfatScreen - 25) + width + px1 + width + px1
                        }
                        else -> {
                            bodyStatus = "肥胖"
                            bodyfatPosition = width / 70f * (bodyfatScreen - 30) + width + px1 + width + px1 + width + px1
                        }
                    }
                }
            } else {
                // This path has the same four-band structure with higher thresholds. Note the
                // divisor of the second segment is 13.9 instead of 10.9.
                when {
                    age < 40 -> when {
                        bodyfatScreen < 21 -> {
                            bodyStatus = "偏瘦"
                            bodyfatPosition = width / 20.9 * bodyfatScreen
                        }
                        bodyfatScreen < 35 -> {
                            bodyStatus = "健康"
                            bodyfatPosition = width / 13.899999999999999 * (bodyfatScreen - 21) + width + px1
                        }
                        bodyfatScreen < 40 -> {
                            bodyfatPosition = width / 4.899999999999999 * (bodyfatScreen - 35) + width + px1 + width + px1
                        }
                        else -> {
                            bodyStatus = "肥胖"
                            bodyfatPosition = width / 60f * (bodyfatScreen - 40) + width + px1 + width + px1 + width + px1
                        }
                    }
                    age < 60 -> when {
                        bodyfatScreen < 22 -> {
                            bodyStatus = "偏瘦"
                            bodyfatPosition = width / 21.9 * bodyfatScreen
                        }
                        bodyfatScreen < 36 -> {
                            bodyStatus = "健康"
                            bodyfatPosition = width / 13.899999999999999 * (bodyfatScreen - 22) + width + px1
                        }
                        bodyfatScreen < 41 -> {
                            bodyfatPosition = width / 4.899999999999999 * (bodyfatScreen - 36) + width + px1 + width + px1
                        }
                        else -> {
                            bodyStatus = "肥胖"
                            bodyfatPosition = width / 59f * (bodyfatScreen - 41) + width + px1 + width + px1 + width + px1
                        }
                    }
                    else -> when {
                        bodyfatScreen < 23 -> {
                            bodyStatus = "偏瘦"
                            bodyfatPosition = width / 22.9 * bodyfatScreen
                        }
                        bodyfatScreen < 37 -> {
                            bodyStatus = "健康"
                            bodyfatPosition = width / 13.899999999999999 * (bodyfatScreen - 23) + width + px1
                        }
                        bodyfatScreen < 42 -> {
                            bodyfatPosition = width / 4.899999999999999 * (bodyfatScreen - 37) + width + px1 + width + px1
                        }
                        else -> {
                            bodyStatus = "肥胖"
                            bodyfatPosition = width / 58f * (bodyfatScreen - 42) + width + px1 + width + px1 + width + px1
                        }
                    }
                }
            }

            // BMI 位置计算
            when {
                // BMI bands are fixed: below 18.5, 18.5 to 24, 24 to 28, and above that, with no
                // dependence on age or gender. Only the label override depends on age.
                bmiScreen < 18.5 -> {
                    if (isAdultForWeight) bodyStatus = "体重偏低"
                    bmiPosition = width / 18.4 * bmiScreen
                }
                bmiScreen >= 18.5 && bmiScreen < 24 -> {
                    if (isAdultForWeight) bodyStatus = "体重正常"
                    // Example: BMI 21 with width 215.25 gives 215.25 / 5.4 * 2.5 + 215.25 + px1 ≈
                    // 314.9 + px1.
                    bmiPosition = width / 5.399999999999999 * (bmiScreen - 18.5) + width + px1
                }
                bmiScreen >= 24 && bmiScreen < 28 -> {
                    if (isAdultForWeight) bodyStatus = "体重偏高"
                    bmiPosition = width / 3.8999999999999986 * (bmiScreen - 24) + width + px1 + width + px1
                }
                else -> {
                    if (isAdultForWeight) bodyStatus = "体重过高"
                    bmiPosition = width / 72f * (bmiScreen - 28) + width + px1 + width + px1 + width + px1
                }
            }

            // The advice is looked up only after the BMI step, so it matches the final label,
            // which may be the BMI one.
            advice = adviceFor(bodyStatus)

            // 加上偏移，并限制在屏幕范围内
            bodyfatPosition = bodyfatPosition + ScreenUtils.dpToPx(35f) - ScreenUtils.dpToPx(19f)
            // Both offsets get the same net shift of 16dp (35dp minus 19dp).
            bmiPosition = bmiPosition + ScreenUtils.dpToPx(35f) - ScreenUtils.dpToPx(19f)
            // Both offsets are kept within 18.5dp of either screen edge. The screen width is read
            // a second time here through the same context.
            val minPosition = ScreenUtils.dpToPx(18.5f)
            val maxPosition = ScreenUtils.getScreenWidth(context) - minPosition
            if (bodyfatPosition < minPosition) bodyfatPosition = minPosition.toDouble()
            else if (bodyfatPosition > maxPosition) bodyfatPosition = maxPosition.toDouble()
            if (bmiPosition < minPosition) bmiPosition = minPosition.toDouble()
            else if (bmiPosition > maxPosition) bmiPosition = maxPosition.toDouble()

            result.setStatus(bodyStatus)
            result.setAdvice(advice)
            result.setBfpPosition(bodyfatPosition.toFloat())
            result.setBmiPosition(bmiPosition.toFloat())
        } catch (e: Exception) {
            // Errors are only printed. The method still returns the result object, so callers
            // cannot tell whether the calculation failed.
            e.printStackTrace()
        }
        return result
    }
}
