package co.evterix.app.activity.route

import android.os.Bundle
import android.view.View
import co.evterix.app.R
import co.evterix.app.activity.base.AppCompactBaseActivity
import co.evterix.app.fragment.LocalRouteFragment
import com.grouter.RouterActivity

/**
 * My routes (from the me tab): the routes kept on the phone (LocalRouteFragment), with the
 * loading view that the list shows while a route uploads.
 */
@RouterActivity("MineRouteActivity")
class MineRouteActivity : AppCompactBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_route)
        setTitle(R.string.mine_route_title)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.frame, LocalRouteFragment.newInstance()).commit()
        }
    }

    fun setLoadingVisibility(visibility: Int) {
        findViewById<View>(R.id.loading).visibility = visibility
    }
}
