package co.evterix.user.activity

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.net.result.Result2
import co.evterix.app.activity.base.AppCompactBaseActivity
import co.evterix.user.viewmodel.CancelAccountViewModel
import com.grouter.RouterActivity

/**
 * 注销账号 (route cancel_account), from the accounts screen (BindActivity) and the failure page's
 * retry: asks the server whether the account may be cancelled (CheckAccountBlock); if so the code
 * page (VerifactionCodeActivity) goes on, else the server's message is shown on the failure page
 * (CancelFailAccountActivity).
 */
@RouterActivity("cancel_account")
class CancelAccountActivity : AppCompactBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "注销账号"
        val viewModel = ViewModelProvider(this).get(CancelAccountViewModel::class.java)
        viewModel.accountResult.observe(this) {
            if (it is Result2.Error) {
                showToast(it.error.message)
                startActivity(Intent(this, CancelFailAccountActivity::class.java))
            } else {
                startActivity(Intent(this, VerifactionCodeActivity::class.java))
            }
            finish()
        }
        viewModel.checkAccount()
    }
}
