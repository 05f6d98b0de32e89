/*
 * A bottom-sheet dialog for entering a name, pre-filled with nick when that is non-empty. onCreate
 * sets up the sheet, then wires the two buttons. On confirm, the field text is checked first for
 * emptiness and then by validateName. A name that passes goes to callback and the dialog closes. A
 * rejected name shows a toast and leaves the dialog open.
 */
package co.evterix.ppscale.activity.dialog

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import app.util2.ScreenUtils
import co.evterix.ppscale.R
import com.fennetec.EmojParser
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class PPScaleModifyNameDialog(private val mContext: Context, private val nick: String) : BottomSheetDialog(mContext) {

    private lateinit var behavior: BottomSheetBehavior<View>

    /**
     * Receives the field text untrimmed, only after it passes validation. When null, confirming
     * just closes the dialog.
     */
    var callback: ((String) -> Unit)? = null

    // Returns true when the name is rejected; a toast explains why.
    private fun validateName(context: Context, ppName: String): Boolean {
        // Hand-rolled trim: st skips leading chars with code <= 32, then en steps back over
        // trailing ones. For " ab " this gives st=1, en=2, so the result is "ab". A blank-only
        // input ends with st = en+1 and an empty result.
        var st = 0
        var en = ppName.length - 1
        var startFound = false
        while (st <= en) {
            val charAt = ppName[if (!startFound) st else en]
            val isBlank = charAt.code <= 32
            if (!startFound) {
                if (!isBlank) {
                    startFound = true
                    // Re-runs the loop with startFound set, so the next pass reads from the end.
                    continue
                } else {
                    st++
                }
            } else {
                if (!isBlank) {
                    break
                } else {
                    en--
                }
            }
        }
        val trimmedName = ppName.subSequence(st, en + 1).toString()
        // Only this length check uses the trimmed text. The symbol and emoji checks below run on
        // the original ppName.
        if (trimmedName.length > 16) {
            Toast.makeText(context, "最多可输入16个字符", Toast.LENGTH_SHORT).show()
            return true
        }
        if (ppName.contains("@") || ppName.contains("#")) {
            Toast.makeText(context, "名称不能包含特殊符号和表情", Toast.LENGTH_SHORT).show()
            return true
        }
        val indexOfEmoj = EmojParser.indexOfEmoj(ppName)
        // Any index returned by EmojParser counts as a rejection.
        if (indexOfEmoj.size > 0) {
            Toast.makeText(context, "名称不能包含特殊符号和表情", Toast.LENGTH_SHORT).show()
            return true
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_ppscale_modify_name)

        delegate.findViewById<View>(R.id.design_bottom_sheet)?.let {
            behavior = BottomSheetBehavior.from(it)
            it.setBackgroundResource(android.R.color.transparent)
        }

        window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Peek height is 300 dp in pixels. skipCollapsed makes a downward drag skip the collapsed
        // state.
        val peekHeightPx = ScreenUtils.dpToPx(300f)
        behavior.peekHeight = peekHeightPx
        behavior.skipCollapsed = true
        // Back press and outside taps no longer dismiss the dialog, so only the buttons close it.
        setCancelable(false)

        if (!TextUtils.isEmpty(nick)) {
            findViewById<EditText>(R.id.et_name)!!.setText(nick)
        }

        initClickListeners()
    }

    private fun initClickListeners() {
        findViewById<TextView>(R.id.tv_cancel)?.setOnClickListener {
            cancel()
        }
        findViewById<TextView>(R.id.tv_sure)?.setOnClickListener {
            val etName = findViewById<EditText>(R.id.et_name)!!
            val nickname = etName.text
            if (TextUtils.isEmpty(nickname)) {
                Toast.makeText(context, "请设置成员名称", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // validateName returns true on rejection, so the callback runs only for accepted
            // names.
            if (!validateName(context, nickname.toString())) {
                callback?.invoke(nickname.toString())
                cancel()
            }
        }
    }
}
