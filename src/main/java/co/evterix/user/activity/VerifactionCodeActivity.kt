/*
 * Drives a screen where the user requests a verification code for the logged-in account's phone
 * number and then submits it to cancel the account. onCreate reads the number, attaches observers
 * to the view model, resumes any running countdown, requests a code and installs the listeners. A
 * successful send shows the masked number and starts a countdown timer held in the companion
 * object, so it outlives one activity instance; its callback is attached on creation and detached
 * in onDestroy. Confirm is enabled only while the agreement box is checked and the trimmed code
 * has six characters.
 */
package co.evterix.user.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import co.evterix.app.activity.base.AppCompactBaseActivity
import co.evterix.user.R
import co.evterix.user.viewmodel.CancelAccountViewModel

import com.jeremyliao.liveeventbus.LiveEventBus

import app.core.LoginUserHolder
import app.middleware.provider.ProviderRegistry
import app.misc.UserIdWrapper
import app.net.result.Result2
import app.user.contacts.PhoneMasker
import app.base.user.util.VerifyCountTimer
import app.util2.ResourceUtils
import app.util2.SpanBuilder

/**
 * 注销账号验证码页面。
 */
@SuppressLint("SetTextI18n")
class VerifactionCodeActivity : AppCompactBaseActivity() {

    /**
     * Phone number read from user info in onCreate; it is shown masked and sent along with the
     * confirm request.
     */
    private var cell = ""
    private lateinit var cancelAccountViewModel: CancelAccountViewModel

    /**
     * The timer lives in the companion object, so a countdown started by one instance carries over
     * to a recreated activity; null means no countdown is running.
     */
    companion object {
        private var timeCount: VerifyCountTimer? = null
    }

    /**
     * Drives the send button's label and enabled state; for example, 59500 ms left gives
     * "59s后重新获取" because the integer division truncates.
     */
    private val timerCallback = object : VerifyCountTimer.Callback {
        override fun onTick(millisUntilFinished: Long) {
            findViewById<TextView>(R.id.btn_send_verify_code).apply {
                setTextColor(ResourceUtils.getColor(R.color.TextSecondary))
                isEnabled = false
                text = "${millisUntilFinished / 1000}s后重新获取"
            }
        }

        override fun onFinish() {
            findViewById<TextView>(R.id.btn_send_verify_code).apply {
                setTextColor(ResourceUtils.getColor(R.color.ButtonPrimaryBlue))
                isEnabled = true
                text = "重新获取"
            }
            // Clearing the timer lets the next showCellAndStartTimer create a fresh one.
            timeCount = null
        }
    }

    private fun requestVerifyCode() {
        // A request is sent only when no countdown is running. It uses the number from user info.
        if (timeCount == null || !timeCount!!.isRunning) {
            // A timer that exists but is not running is dropped so that a successful send can
            // start a new one.
            timeCount = null
            cancelAccountViewModel.sendVerifyCode(ProviderRegistry.getUser().myInfo.cell)
        }
    }

    private fun showCellAndStartTimer() {
        var shown = cell
        if (!TextUtils.isEmpty(shown)) {
            // Builds the masked display form, with "+" added when the masked
            // text contains "-".
            shown = PhoneMasker.maskPhone(shown)
            if (shown.contains("-")) {
                shown = "+$shown"
            }
        }
        findViewById<TextView>(R.id.tv_phone).text = "验证码已发送至您的手机 $shown"

        // A timer is created only when none exists, so when onCreate resumes a running countdown,
        // that countdown is reused rather than restarted.
        if (timeCount == null) {
            timeCount = VerifyCountTimer(timerCallback).apply { start() }
        }
    }

    private fun setConfirmEnabled(enable: Boolean) {
        findViewById<Button>(R.id.btn_confirm_cancel).apply {
            isEnabled = enable
            if (enable) {
                setTextColor(ResourceUtils.getColor(R.color.white))
                background = ContextCompat.getDrawable(this@VerifactionCodeActivity, R.drawable.bg_theme_primary_corner_4)
            } else {
                setTextColor(ResourceUtils.getColor(R.color.ButtonDisableTextColor))
                background = ContextCompat.getDrawable(this@VerifactionCodeActivity, R.drawable.button_secondary_selected_shape)
            }
        }
    }

    private fun initListener() {
        findViewById<TextView>(R.id.btn_send_verify_code).setOnClickListener {
            requestVerifyCode()
        }

        findViewById<ImageButton>(R.id.btn_clean).setOnClickListener {
            findViewById<EditText>(R.id.edt_code).setText(SpanBuilder.of("").build())
        }

        findViewById<EditText>(R.id.edt_code).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The clear button is visible only while the field holds any text.
                findViewById<ImageButton>(R.id.btn_clean).visibility = if ((s?.length ?: 0) > 0) View.VISIBLE else View.GONE

                val checked = findViewById<CheckBox>(R.id.checkbox_agree).isChecked
                // Reads the field itself rather than s; the code must have exactly six characters
                // after trimming.
                setConfirmEnabled(checked && findViewById<EditText>(R.id.edt_code).text.toString().trim().length == 6)
            }
        })

        findViewById<CheckBox>(R.id.checkbox_agree).apply {
            setOnCheckedChangeListener { _, isChecked ->
                val enable = if (isChecked) {
                    // Applies the same rule as the text watcher, so the button state is correct
                    // whichever input changes last.
                    this@VerifactionCodeActivity.findViewById<EditText>(R.id.edt_code).text.toString().trim().length == 6
                } else false
                setConfirmEnabled(enable)
            }
        }

        findViewById<Button>(R.id.btn_confirm_cancel).apply {
            setOnClickListener {
                showProgressDialog("正在注销...")
                // Sends the stored cell and the trimmed code; the progress dialog is dismissed in
                // the cancelResult observer.
                cancelAccountViewModel.confirmCancel(cell, this@VerifactionCodeActivity.findViewById<EditText>(R.id.edt_code).text.toString().trim())
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.verifaction_code_activity)
        title = "注销账号"

        cell = ProviderRegistry.getUser().myInfo.cell

        cancelAccountViewModel = ViewModelProvider(this).get(CancelAccountViewModel::class.java)
        // A countdown left running by an earlier instance is shown again, and the callback is
        // reattached so its ticks update this instance's views.
        if (timeCount?.isRunning == true) {
            showCellAndStartTimer()
            timeCount?.setCallback(timerCallback)
            findViewById<TextView>(R.id.btn_send_verify_code).isEnabled = false
        }

        cancelAccountViewModel.verifyCodeResult.observe(this) {
            when (it) {
                is Result2.Success -> {
                    showCellAndStartTimer()
                }
                is Result2.Error -> {
                    showToast(it.error.message)
                }
            }
        }

        cancelAccountViewModel.cancelResult.observe(this) {
            dismissProgressDialog()
            when (it) {
                is Result2.Success -> {
                    // Only a data value of 1 counts as success; any other value shows the failure
                    // toast.
                    if (it.data == 1) {
                        // Clearing the timer means a later visit starts with no countdown.
                        timeCount = null
                        LiveEventBus.get("cancel_account_logout", UserIdWrapper::class.java).post(UserIdWrapper(LoginUserHolder.getInstance().uid))
                    } else {
                        showToast("注销失败")
                    }
                }
                is Result2.Error -> {
                    showToast(it.error.message)
                }
            }
        }

        // Runs after the observers are registered, so a successful send reaches the observer that
        // starts the timer; nothing is sent while a countdown is running.
        requestVerifyCode()
        initListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching the callback stops the static timer from touching a destroyed activity's
        // views, while the countdown itself keeps running.
        timeCount?.setCallback(null)
    }
}
