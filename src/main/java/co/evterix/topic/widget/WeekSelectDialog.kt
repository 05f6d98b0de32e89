/*
 * Shows a bottom-anchored dialog with a wheel listing each week in weekList as a range from its
 * monday to its sunday value. onCreate sets the layout, window size, gravity and animation, styles
 * the wheel and gives it an adapter that reads weekList by index. showAtPosition calls
 * super.show() before touching the wheel, because the wheel only exists once the dialog has been
 * created. The OK button closes the dialog and passes the chosen week and its index to callback.
 */
package co.evterix.topic.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.util2.ScreenUtils
import co.evterix.feed.R
import co.evterix.topic.bean.TopicWeek
import com.contrarywind.adapter.WheelAdapter
import com.contrarywind.view.WheelView

class WeekSelectDialog(private val weekList: List<TopicWeek>, context: Context) : Dialog(context, R.style.Dialog) {

    /**
     * Set by the caller before OK is pressed; if it is null, OK only closes the dialog.
     */
    var callback: ((selectWeek: TopicWeek, position: Int) -> Unit)? = null


    fun showAtPosition(position: Int) {
        super.show()
        // When the dialog is shown for the first time, show() runs onCreate, so the wheel is
        // already inflated here and can take the requested index.
        if (findViewById<WheelView>(R.id.wheelview) != null) {
            findViewById<WheelView>(R.id.wheelview).currentItem = position
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.week_select_dialog)

        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.shareDialogWindowAnim)

        findViewById<WheelView>(R.id.wheelview)?.apply {
            //设置条目间颜色
            setDividerColor(ContextCompat.getColor(this@WeekSelectDialog.context, R.color.CardCellBackground))
            //设置分割线宽度
            setDividerWidth(ScreenUtils.dpToPx(1f))
            //设置被选中条目的字体色
            setTextColorCenter(ContextCompat.getColor(this@WeekSelectDialog.context, R.color.white))
            //设置除被选中条目之外item字体色
            setTextColorOut(ContextCompat.getColor(this@WeekSelectDialog.context, R.color.TextSecondary))
            //设置滚轮是否可无限滚动
            setCyclic(false)
            //设置item间的间隔系数
            setLineSpacingMultiplier(2f)
            //设置文本的相对标准位置的x偏移
            setTextXOffset(0)
            //设置初始值
            currentItem = 0
            setAlphaGradient(true)
            adapter = object : WheelAdapter<String> {
                // Reports -1 for any value, so nothing can be looked up by its label.
                override fun indexOf(o: String?): Int = -1

                override fun getItem(index: Int): String {
                    // Builds the label by replacing every dash inside monday and sunday with a
                    // dot, then joining the two with a dash; for example monday "1-2" and sunday
                    // "1-8" give "1.2-1.8".
                    return "${weekList[index].monday.replace("-", ".")}-${weekList[index].sunday.replace("-", ".")}"
                }

                override fun getItemsCount(): Int = weekList.size

            }
        }
        findViewById<TextView>(R.id.btn_ok)?.apply {
            setOnClickListener {
                dismiss()
                // Reads the wheel's current index after dismiss(). It passes both that index and
                // the week at that index in weekList.
                callback?.invoke(weekList[this@WeekSelectDialog.findViewById<WheelView>(R.id.wheelview).currentItem], this@WeekSelectDialog.findViewById<WheelView>(R.id.wheelview).currentItem)
            }
        }
    }
}
