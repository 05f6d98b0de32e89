/*
 * Shows a popup naming the phone brand reported by SystemUtils and urging basic phone setup so
 * ride tracks record steadily; its one button sends the brand to Flutter over the given
 * MethodChannel and closes the popup.
 */
package com.example.imin.view

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.widget.TextView
import co.evterix.app.record.utils.SystemUtils
import com.imin.sport.R
import io.flutter.plugin.common.MethodChannel
import razerdp.basepopup.BasePopupWindow

class SystemDialog(context: Context, channel: MethodChannel) : BasePopupWindow(context) {

    lateinit var mChannel: MethodChannel

    /**
     * mChannel is assigned before bindEvent, whose click handler reads it; unlike back press, a
     * touch outside dismisses the popup.
     */
    init {
        setContentView(onCreateContentView())
        setBackPressEnable(false)
        setAllowDismissWhenTouchOutside(true)
        mChannel = channel
        bindEvent()
    }

    fun onCreateContentView(): View {
        return createPopupById(com.imin.sport.R.layout.layout_system_dialog)
    }

    private fun bindEvent() {
        findViewById<TextView>(R.id.tvTitle).text = "检测到您使用的是[${SystemUtils.getPhoneBrand()}]手机，为了稳定记录您的骑行轨迹，请先花点时间对手机进行一些基础设置。"
        findViewById<View>(R.id.tvSetTutorial).setOnClickListener {
            // Calls the Dart-side handler "open_manual" with the brand string as its argument; no
            // result callback is passed, so any reply is ignored.
            mChannel.invokeMethod("open_manual", SystemUtils.getPhoneBrand())
            dismiss()
        }
    }

    override fun onCreateShowAnimation(): Animation {
        return razerdp.util.animation.AnimationHelper.asAnimation().withScale(razerdp.util.animation.ScaleConfig.CENTER).toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return razerdp.util.animation.AnimationHelper.asAnimation().withScale(razerdp.util.animation.ScaleConfig.CENTER).toDismiss()
    }
}
