/*
 * Fills a member form from the routed fields and lets the nick be changed through a name dialog.
 * On save it sends either an add or an update through the view model, chosen by memberId. Both
 * results reach the same handler: success finishes the activity, and an error shows its message
 * and leaves the form as entered for another try.
 */
package co.evterix.ppscale.activity

import android.os.Bundle
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView

import app.net.result.Result2
import co.evterix.base.coroutine.base.BaseViewModelActivity
import co.evterix.ppscale.R
import co.evterix.ppscale.activity.dialog.PPScaleModifyNameDialog
import co.evterix.ppscale.viewmodel.AddUserInfoBlock
import co.evterix.ppscale.viewmodel.PPScaleViewModel
import co.evterix.ppscale.viewmodel.UpdateUserInfoCallbacks

import com.grouter.GRouter
import com.grouter.RouterActivity
import com.grouter.RouterField

/**
 * Adds a body-scale member, or edits the member whose memberId the member list hands over
 * (memberId -1, or none, adds one). Closes once the server has taken it.
 */
@RouterActivity("PPScaleAddMemberActivity")
class PPScaleAddMemberActivity : BaseViewModelActivity<PPScaleViewModel>() {
    /**
     * Read only by save, and nothing here changes it after injection.
     */
    @RouterField("memberId")
    private var memberId: Int = -1
    @RouterField("nick")
    private var nick: String? = null
    @RouterField("birthday")
    private var birthday: String? = null
    /**
     * 2 checks female, and any other value checks male; save itself only ever sends 1 or 2.
     */
    @RouterField("gender")
    private var gender: Int = 1
    /**
     * A value of 0 or less leaves the height field empty instead of showing 0.
     */
    @RouterField("height")
    private var height: Int = 0

    override fun getViewModelClass(): Class<PPScaleViewModel> = PPScaleViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ppscale_add_member)
        // Injection must run before the views are filled just below, or they would show the
        // defaults.
        GRouter.inject(this)
        val tvNick = findViewById<TextView>(R.id.tv_nick)
        tvNick.text = nick
        findViewById<EditText>(R.id.et_birthday).setText(birthday)
        findViewById<RadioButton>(if (gender == 2) R.id.rb_female else R.id.rb_male).isChecked = true
        if (height > 0) {
            findViewById<EditText>(R.id.et_height).setText(height.toString())
        }
        tvNick.setOnClickListener {
            // The dialog starts from the text shown now rather than the routed nick, so a second
            // edit begins where the first one ended.
            val dialog = PPScaleModifyNameDialog(this, tvNick.text.toString())
            dialog.callback = { tvNick.text = it }
            dialog.show()
        }
        // Both observers are registered once; whichever request was sent posts to its own live
        // data, and both lead to onSaved.
        viewModel.addUserInfoResult.observe(this) { onSaved(it) }
        viewModel.updateResult.observe(this) { onSaved(it) }
        findViewById<TextView>(R.id.tv_save).setOnClickListener { save() }
    }

    private fun save() {
        val name = findViewById<TextView>(R.id.tv_nick).text.toString()
        // Only the name is required. The birthday is sent exactly as typed.
        if (name.isEmpty()) {
            showToast("请设置成员名称")
            return
        }
        val sex = if (findViewById<RadioButton>(R.id.rb_female).isChecked) 2 else 1
        val day = findViewById<EditText>(R.id.et_birthday).text.toString()
        // A blank height or one that is not a whole number is sent as 0; for example, 170.5 or abc
        // both become 0.
        val cm = findViewById<EditText>(R.id.et_height).text.toString().toIntOrNull() ?: 0
        if (memberId == -1) {
            viewModel.launchMainPriradex(AddUserInfoBlock(viewModel, name, sex, day, cm))
        } else {
            viewModel.launchMainPriradex(UpdateUserInfoCallbacks(viewModel, name, sex, day, cm, memberId))
        }
    }

    private fun onSaved(result: Result2<*>) {
        when (result) {
            is Result2.Success -> finish()
            is Result2.Error -> showToast(result.exception.errorMessage)
        }
    }
}
