package co.evterix.app.util

import android.app.Activity
import com.jingdong.auth.login.JDAuthListener
import org.json.JSONObject

/**
 * Signs in with JD. The JD sign-in SDK (and the JD app it hands over to) is a sign-in service that
 * is not here, so a sign-in never succeeds: the listener is told it failed.
 */
class JDAuthHelper private constructor() {

    fun login(activity: Activity, listener: JDAuthListener) {
        listener.onError(JSONObject().put("errMsg", "京东登录不可用"))
    }

    companion object {
        private val helper by lazy { JDAuthHelper() }

        fun getInstance(): JDAuthHelper = helper
    }
}
