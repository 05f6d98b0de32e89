/*
 * Shows a bottom sheet with a title and a date-and-time wheel, and passes the picked year, month,
 * day, hour and minute to callback as integers. onCreate configures Material's sheet frame for
 * full height, seeds the wheel with 2000-01-01 12:00 and then binds the buttons. Since the sheet
 * cannot be cancelled from outside, the cancel and confirm buttons are the only ways to close it.
 */
package co.evterix.shoe.trial.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.util2.ScreenUtils
import co.evterix.app.widget.wheel.widget.JoyDateTimeSelectView
import co.evterix.shoe.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class NXOChooseDateTimeDialog(
    mContext: Context,
    private val mTitle: String
) : BottomSheetDialog(mContext) {

    /** 回调 （年、月、日、时、分）*/
    var callback: ((Int, Int, Int, Int, Int) -> Unit)? = null

    /**
     * Assigned only if the sheet frame exists; the peek height and skip-collapsed settings below
     * depend on it.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_nxo_choose_datetime)
        // This frame belongs to BottomSheetDialog's wrapper around the inflated layout, so it is
        // looked up through the delegate.
        val layout = delegate.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        layout?.let {
            bottomSheetBehavior = BottomSheetBehavior.from(layout)
            layout.setBackgroundResource(android.R.color.transparent)
        }
        //达到全屏弹出的效果
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        //弹出高度
        bottomSheetBehavior.peekHeight = ScreenUtils.dpToPx(300f)
        //跳过折叠状态
        bottomSheetBehavior.setSkipCollapsed(true)
        //点击空白是否可以取消
        setCancelable(false)

        findViewById<TextView>(R.id.tv_title)?.text = mTitle
        findViewById<JoyDateTimeSelectView>(R.id.view_calendar)!!.setDateTime(2000, 1, 1, 12, 0)

        bindButtons()
    }

    private fun bindButtons() {
        findViewById<TextView>(R.id.tv_cancel)?.setOnClickListener { cancel() }
        findViewById<TextView>(R.id.tv_sure)?.setOnClickListener {
            // Strips each unit character before parsing, e.g. "12时" gives 12 and "0分" gives 0; any
            // other leftover text makes toInt throw.
            callback?.invoke(
                findViewById<JoyDateTimeSelectView>(R.id.view_calendar)!!.year.replace("年", "").toInt(),
                findViewById<JoyDateTimeSelectView>(R.id.view_calendar)!!.month.replace("月", "").toInt(),
                findViewById<JoyDateTimeSelectView>(R.id.view_calendar)!!.day.replace("日", "").toInt(),
                findViewById<JoyDateTimeSelectView>(R.id.view_calendar)!!.hour.replace("时", "").toInt(),
                findViewById<JoyDateTimeSelectView>(R.id.view_calendar)!!.minute.replace("分", "").toInt(),
            )
            // Closes the sheet only after the callback has returned.
            cancel()
        }
    }
}
