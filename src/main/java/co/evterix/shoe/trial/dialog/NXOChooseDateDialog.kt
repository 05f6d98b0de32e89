/*
 * Shows a bottom sheet with a title and a date wheel, and hands the picked year, month and day to
 * callback as integers. onCreate sets the layout, configures Material's sheet frame, seeds the
 * wheel with 2000-01-01 and then wires the buttons. Because the dialog is not cancelable, only
 * these buttons close it.
 */
package co.evterix.shoe.trial.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.util2.ScreenUtils
import co.evterix.app.widget.wheel.widget.JoyDateSelectView
import co.evterix.shoe.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class NXOChooseDateDialog(
    mContext: Context,
    private val mTitle: String
) : BottomSheetDialog(mContext) {

    /** 回调 （年、月、日）*/
    var callback: ((Int, Int, Int) -> Unit)? = null

    /**
     * Set in onCreate only when the sheet frame is found; the lines after read it, so onCreate
     * needs that frame present.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_nxo_choose_date)
        // The frame is part of BottomSheetDialog's wrapper, not of the inflated layout; clearing
        // its background lets the layout's own background show.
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
        findViewById<JoyDateSelectView>(R.id.view_calendar)!!.setDate(2000, 1, 1)

        bindButtons()
    }

    private fun bindButtons() {
        findViewById<TextView>(R.id.tv_cancel)?.setOnClickListener { cancel() }
        // Each wheel value is a label with a unit suffix, e.g. "2000年" becomes 2000; toInt throws
        // if anything besides digits remains.
        findViewById<TextView>(R.id.tv_sure)?.setOnClickListener {
            callback?.invoke(
                findViewById<JoyDateSelectView>(R.id.view_calendar)!!.year.replace("年", "").toInt(),
                findViewById<JoyDateSelectView>(R.id.view_calendar)!!.month.replace("月", "").toInt(),
                findViewById<JoyDateSelectView>(R.id.view_calendar)!!.day.replace("日", "").toInt()
            )
            // Runs after the callback, and also when callback is null.
            cancel()
        }
    }
}
