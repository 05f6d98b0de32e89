package app.base.util.density

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import co.evterix.middleware.widget.GuideView

/**
 * Builds the guide overlay (co.evterix.middleware.widget.GuideView) that dims the screen and
 * leaves the target view lit, widened by the margins (dp) on each side. With a drawable the lit
 * area shows it and the tip guides; without one, the training guide.
 */
class GuideBuilder {
    private var rootView: View? = null
    private var targetView: View? = null
    private var drawable: Drawable? = null
    private var maskColor: Int = Color.parseColor("#B3000000")
    private var marginLeft = 0
    private var marginTop = 0
    private var marginRight = 0
    private var marginBottom = 0

    fun setRootView(rootView: View): GuideBuilder = apply { this.rootView = rootView }

    fun setTargetView(targetView: View): GuideBuilder = apply { this.targetView = targetView }

    fun setMarginLeft(dp: Int): GuideBuilder = apply { marginLeft = dp }

    fun setMarginTop(dp: Int): GuideBuilder = apply { marginTop = dp }

    fun setMarginRight(dp: Int): GuideBuilder = apply { marginRight = dp }

    fun setMarginBottom(dp: Int): GuideBuilder = apply { marginBottom = dp }

    fun getTargetView(): View? = targetView

    fun getDrawable(): Drawable? = drawable

    fun getMaskColor(): Int? = maskColor

    fun getLeftOffset(): Int? = targetView?.let { dpToPx(it.context, marginLeft.toFloat()) }

    fun getTopOffset(): Int? = targetView?.let { dpToPx(it.context, marginTop.toFloat()) }

    fun getRightOffset(): Int? = targetView?.let { dpToPx(it.context, marginRight.toFloat()) }

    fun getBottomOffset(): Int? = targetView?.let { dpToPx(it.context, marginBottom.toFloat()) }

    /**
     * Adds the overlay over the root view (the activity's decor view when none was set) and
     * returns it, so the caller can hide it.
     */
    fun show(activity: Activity, anchor: View): View {
        val root = (rootView ?: activity.window.decorView) as ViewGroup
        val guide = GuideView(activity, this)
        root.addView(guide, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return guide
    }
}
