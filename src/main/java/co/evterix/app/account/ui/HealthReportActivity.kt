/*
 * Shows a body report computed from route parameters and sends the user on to a sport preference
 * route. GRouter fills the annotated fields in onCreate, then zero height or weight fall back to
 * 170 and 50. BMI and a body-fat estimate are derived from those fields, and BmiCalculator
 * supplies the state texts and the left margins that place both numbers.
 */
package co.evterix.app.account.ui

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import co.evterix.app.R
import co.evterix.app.activity.base.AppCompactBaseActivity
import co.evterix.app.util.analytics.AnalyticsManager
import co.evterix.app.util.analytics.AnalyticsProperty
import app.util2.BmiCalculator
import app.util2.DistanceUtils
import app.util2.NumberFormatter
import app.util2.UrlParamsBuilder
import com.grouter.GRouter
import com.grouter.RouterActivity
import com.grouter.RouterField

@RouterActivity("health_report")
class HealthReportActivity : AppCompactBaseActivity() {

    @RouterField("weight")
    var weight: Int = 50
    @RouterField("height")
    var height: Int =170
    @RouterField("gender")
    var gender: Int = 0
    @RouterField("age")
    var age: Int = 0
    @RouterField("utm_source")
    var utm_source: String? = ""

    private var mHeight: Double = 0.0

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_health_report)
        // Injection overwrites the field defaults with route values, so it must run before the
        // zero checks and every calculation below.
        GRouter.inject(this)
        toolbar.setBackgroundColor(Color.TRANSPARENT)
        // Replacing 0 keeps the BMI divisor from being zero.
        if (height == 0)
            height = 170
        if (weight == 0)
            weight = 50

        // The click forwards utm_source with formType 1 to the next route and records an analytics
        // event.
        findViewById<Button>(R.id.btn_next).setOnClickListener {
            val build = UrlParamsBuilder()
                    .put("formType", 1)
                    .put("utm_source", utm_source)
            GRouter.getInstance().startActivity(this,
                                                "priradex://sport_preference?" + build.build())

            val registerSports = AnalyticsProperty.REGISTER_SPORTS(false,"","","",
                    "健康监测报告-下一步")
            AnalyticsManager.Builder(registerSports).buildTrackV2("register_sports")

        }

        // The body-fat row is hidden for users under 18, but its value is still computed and set.
        findViewById<LinearLayout>(R.id.ll_bfp).visibility = if (age < 18) View.GONE else
            View.VISIBLE
        mHeight = DistanceUtils.cmToMeter(height).toFloat().toDouble()
        val bmi = weight.toDouble() / mHeight / mHeight
        // Subtracts 10.8 unless gender is 2; for example, mHeight 1.7 and weight 50 give a bmi of
        // about 17.30, and with age 30 and gender 1 bp is 20.76 + 6.9 - 5.4 - 10.8 = 11.46.
        val bp = 1.2 * bmi + age * 0.23 - 5.4 - (if (gender == 2) 0 else 1) * 10.8
        findViewById<TextView>(R.id.tv_bmi).text = NumberFormatter
                .trimZeroAndOneDecimal(
                        bmi).toString()
        findViewById<TextView>(R.id.tv_bfp).text = NumberFormatter
                .trimZeroAndOneDecimal(
                        bp).toString()
        // The !! throws if calculateResult returns null, so onCreate does not finish.
        val calculator = BmiCalculator.calculateResult(this, bp, bmi, gender, age)!!

        findViewById<TextView>(R.id.tv_body_state_str).text = calculator.getStateText()
        findViewById<TextView>(R.id.tv_body_stete_tips_str).text = calculator.getTipsText()
        // Copying the existing params keeps width and height; only the left margin is replaced by
        // the calculator's offset.
        findViewById<TextView>(R.id.tv_bmi).layoutParams = LinearLayout.LayoutParams(findViewById<TextView>(R.id
                                                                                       .tv_bmi).layoutParams).apply {
            setMargins(calculator.getBmiOffset().toInt(), 0, 0, 0)
        }
        findViewById<TextView>(R.id.tv_bfp).layoutParams = LinearLayout.LayoutParams(findViewById<TextView>(R.id.tv_bfp)
                .layoutParams).apply {
            setMargins(calculator.getBfpOffset().toInt(), 0, 0, 0)
        }
    }
}
