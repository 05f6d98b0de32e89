/*
 * Shows an update prompt screen, registered with the router under "not_found", whose single button
 * hands off to the app market through MarketLauncher.
 */
package co.evterix.app.activity

import android.os.Bundle
import android.widget.Button
import co.evterix.app.activity.base.AppCompactBaseActivity
import co.evterix.app.base.R
import com.grouter.RouterActivity
import app.util2.MarketLauncher

/**
 * 升级提示
 */
@RouterActivity("not_found")
class NotFoundActivity : AppCompactBaseActivity() {
    private lateinit var btnUpdateApp: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_not_found)
        title = "版本更新"
        btnUpdateApp = findViewById(R.id.btn_update_app)
        // The activity itself is passed as the context for opening the market listing.
        btnUpdateApp.setOnClickListener {
            MarketLauncher.openMarket(this)
        }
    }
}
