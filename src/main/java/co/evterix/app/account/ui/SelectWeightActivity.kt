/*
 * Lets the user pick a body weight on a horizontal ruler, with gender, age and height passed in as
 * router fields. onCreate injects those fields before the avatar and initViews read gender. The
 * ruler listener clamps each scale to mMin..mMax, shows it, and pushes the ruler toward the
 * default until it settles. Next sends height and weight through the view model, and a successful
 * user-info result opens the health report with all values as query parameters. Skip opens the
 * same report with weight 0 and skips the view model.
 */
package co.evterix.app.account.ui

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.base.core.resource.Resource
import app.util2.UrlParamsBuilder
import co.evterix.app.R
import co.evterix.app.account.viewmodel.AccountViewModel
import co.evterix.app.activity.base.AppCompactBaseActivity
import co.evterix.app.bean.user.IMyInfo
import co.evterix.app.util.analytics.AnalyticsManager
import co.evterix.app.util.analytics.AnalyticsProperty
import co.evterix.app.widget.HorizontalRulerScrollView
import com.grouter.GRouter
import com.grouter.RouterActivity
import com.grouter.RouterField

@RouterActivity("select_weight")
class SelectWeightActivity : AppCompactBaseActivity() {
    private lateinit var accountViewModel: AccountViewModel

    @RouterField("gender")
    internal var gender       : Int     = 0
    @RouterField("age")
    internal var age          : Int     = 0
    @RouterField("height")
    internal var height       : Int     = 170
    var weight       : Int     = 0
    private var initCurScale : Int     = 0L.toInt()
    private var mUnit        : Float   = 1.0F
    private var mMin         : Int     = 30
    private var mMax         : Int     = 210
    private var defaultValue : Float   = 60.0F
    @RouterField("utm_source")
    internal var utm_source  : String? = ""

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_weight)
        // Must run before the avatar choice and initViews, which both read gender; before
        // injection gender is 0.
        GRouter.inject(this)

        toolbar.setBackgroundColor(Color.TRANSPARENT)
        val viewModel = ViewModelProviders.of(this).get(AccountViewModel::class.java)
        accountViewModel = viewModel
        // Only gender 2 gets the woman icon; 0, 1 or any other value shows the man icon.
        findViewById<ImageView>(R.id.iv_avatar).setImageResource(if (gender == 2)
            R.drawable.icon_body_woman
        else
            R.drawable.icon_body_man)
        initViews()
    }

    private fun initViews() {
        // Gender 1 defaults to 60 and any other value to 50.
        defaultValue = if (gender == 1) 60.0F
        else 50.0F
        // With a 0.1 step the ruler works in tenths above the minimum
        if (mUnit == 0.1F) {
            // For example, with mMin 30 and mMax 210, mMax becomes 30 + 180 * 10 = 1830 and a
            // default of 60 becomes 30 + 30 * 10 = 330. With the mUnit of 1.0 set above, this
            // block is skipped.
            mMax = mMin + (mMax - mMin) * 10
            if (mMin != 0) {
                defaultValue = mMin + (defaultValue - mMin) * 10
            }
        }
        findViewById<HorizontalRulerScrollView>(R.id.horizontalScale)!!.setOnScrollListener(object : HorizontalRulerScrollView.OnScrollListener {
            override fun onScaleChanged(scale: Int) {
                // weight keeps the ruler's units, so in tenths mode it holds the scaled value and
                // not the number shown.
                weight = scale
                if (weight < mMin) {
                    weight = mMin
                } else if (weight > mMax) {
                    weight = mMax
                }
                if (mUnit == 0.1F) {
                    // For example, weight 335 with mMin 30 shows 30 + 305 / 10 = 60.5.
                    findViewById<TextView>(R.id.horizontalScaleValue)!!.setText("" + (mMin + (weight - mMin) / 10f))
                } else {
                    if (weight.toString().contains(".")) {
                        val parts = weight.toString().split(".")
                        findViewById<TextView>(R.id.horizontalScaleValue)!!.setText(parts[0])
                    } else {
                        findViewById<TextView>(R.id.horizontalScaleValue)!!.setText("" + weight)
                    }
                }
                // Keep pushing the ruler to the default value until it has settled there
                if (initCurScale != 20) {
                    if (weight.toFloat() == defaultValue) {
                        initCurScale = 20
                    } else if (weight.toFloat() == mMin.toFloat()) {
                        findViewById<HorizontalRulerScrollView>(R.id.horizontalScale)!!.setCurScale(defaultValue.toInt())
                    } else {
                        initCurScale++
                        findViewById<HorizontalRulerScrollView>(R.id.horizontalScale)!!.setCurScale(defaultValue.toInt())
                    }
                }
            }
        })
        findViewById<Button>(R.id.btn_next).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Navigation does not happen here; it waits for the user-info result observed
                // below.
                accountViewModel.updateHeightWeight(height, weight)
            }
        })
        accountViewModel.getUserInfoResult().observe(this, object : Observer<Resource<IMyInfo>> {
            override fun onChanged(resource: Resource<IMyInfo>?) {
                // A null emission is ignored and leaves the screen unchanged.
                if (resource == null) return
                if (resource.isSuccess()) {
                    // weight is the last clamped ruler value, or 0 if the listener has not fired
                    // yet.
                    val params = UrlParamsBuilder().put("height", height).put("weight", weight).put("gender", gender).put("age", age)
                            .put("utm_source", utm_source)
                    GRouter.getInstance().startActivity(this@SelectWeightActivity,
                            "priradex://health_report?" + params.build())
                    // The analytics event is sent only on success, after navigation starts.
                    val property = AnalyticsProperty.REGISTER_SPORTS(false, "", "", "", "补充信息-体重-下一步")
                    AnalyticsManager.Builder(property).buildTrackV2("register_sports")
                } else {
                    showToast(resource.message)
                }
            }
        })
        findViewById<TextView>(R.id.tv_skip).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                try {
                    // Weight is always sent as 0 here, whatever the ruler shows. Any exception
                    // from building or routing is printed, and the screen stays open.
                    val params = UrlParamsBuilder().put("height", height).put("weight", 0).put("gender", gender).put("age", age)
                            .put("utm_source", utm_source)
                    GRouter.getInstance().startActivity(this@SelectWeightActivity,
                            "priradex://health_report?" + params.build())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }
}
