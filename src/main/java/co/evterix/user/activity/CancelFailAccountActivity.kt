package co.evterix.user.activity

import android.os.Bundle
import android.widget.Button
import co.evterix.app.activity.base.AppCompactBaseActivity
import co.evterix.user.R
import com.grouter.GActivityCenter
import com.grouter.GRouter

/**
 * 注销账号失败页面
 */
class CancelFailAccountActivity : AppCompactBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.cancel_account_fail_activity)
        title = "注销账号"
        // 重试按钮：重新进入发起注销流程
        findViewById<Button>(R.id.btn_retry).setOnClickListener {
            // The cancel screen is in no file: the router is asked for it by name.
            GRouter.getInstance().startActivity(this, "priradex://cancel_account")
            // Finishing removes this page from the back stack, so Back from the retry flow never
            // returns to the failure page.
            finish()
        }
        // 返回首页按钮
        findViewById<Button>(R.id.btn_go_home).setOnClickListener {
            // This page is also closed after going home.
            GActivityCenter.HomeActivityV5().start(this)
            finish()
        }
    }

}
