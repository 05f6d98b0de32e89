/*
 * Builds a full-screen guide overlay that points at a target view supplied by a GuideBuilder. The
 * target's size and window position are read once, at construction. A HollowOutView is added first
 * so it shows a dimmed mask with a hole, and a confirm button goes near the bottom. Then either a
 * tip text, a badge, an arrow and a centred image are added (when the builder has a drawable), or
 * a single train image is added. Every child except the button and the centred image is placed by
 * margins relative to the target's top-left corner. Tapping the overlay or the button hides it,
 * stores "jiran_train" as true and posts an AdvertStub on the EventBus.
 */
package co.evterix.middleware.widget

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.base.util.density.GuideBuilder
import app.base.util.density.dpToPx
import advert.config.AdvertStub
import app.util2.PreferenceStore
import app.util2.ResourceUtils
import app.util2.ScreenUtils
import co.evterix.middleware.R
import org.greenrobot.eventbus.EventBus

/**
 * 蒙层+气泡
 */
class GuideView(context: Context, private val builder: GuideBuilder) : FrameLayout(context) {

  /**
   * The target must be non-null and already laid out; before layout, Android reports width and
   * height as 0, so every margin below would collapse onto the target's origin.
   */
  private val targetWidth: Int = builder.getTargetView()!!.width
  private val targetHeight: Int = builder.getTargetView()!!.height
  private val targetTop: Int
  private val targetLeft: Int

  init {
    // getLocationInWindow fills x into index 0 and y into index 1. These window coordinates are
    // then used directly as margins inside this layout.
    val location = IntArray(2)
    builder.getTargetView()?.getLocationInWindow(location)
    targetTop = location[1]
    targetLeft = location[0]
    // Added first, so it sits lowest in the child order and every later child draws on top of the
    // mask.
    addHollowOutView()
    addConfirmButton()
    // HollowOutView makes the same drawable check to decide whether to frame the hole, so the two
    // views stay consistent.
    if (builder.getDrawable() != null) {
      addTipText()
      addNewBadge()
      addArrowGuide()
      addJiranGuide()
    } else {
      addTrainGuide()
    }


    // Does the same three steps as the confirm button. GONE hides the overlay but leaves it
    // attached to its parent.
    setOnClickListener {
      visibility = GONE
      PreferenceStore.getInstance().putBoolean("jiran_train", true)
      EventBus.getDefault().post(AdvertStub())
    }
  }


  private fun addArrowGuide() {
    val width = dpToPx(context, 50f)
    val height = dpToPx(context, 100f)
    val params = LayoutParams(width, height)
    // Worked example: the arrow is 100dp tall and starts 95dp above the target top, so its bottom
    // ends 5dp below the target top. It starts 70dp left of the target.
    params.topMargin = targetTop - dpToPx(context, 95f)
    params.leftMargin = targetLeft - dpToPx(context, 70f)
    val imgView = ImageView(context)
    imgView.setImageResource(R.drawable.ic_guide_arrow)
    imgView.scaleType = ImageView.ScaleType.FIT_XY
    addView(imgView, params)
  }

  private fun addTipText() {
    val params = LayoutParams(
            targetWidth,
            LayoutParams.WRAP_CONTENT)
    // The text is as wide as the target, left-aligned with it and placed 8dp below its bottom
    // edge.
    params.topMargin = targetTop + targetHeight + dpToPx(context, 8f)
    params.leftMargin = targetLeft
    val tv = TextView(context)
    tv.setTextColor(Color.parseColor("#CCFFFFFF"))
    tv.textSize = 12f
    tv.gravity = Gravity.CENTER
    tv.text = "原训练计划现已移至广场"
    addView(tv, params)
  }

  private fun addConfirmButton() {
    val width = dpToPx(context, 150f)
    val height = dpToPx(context, 45f)
    val params = LayoutParams(width, height)
    params.gravity = Gravity.CENTER_HORIZONTAL
    // The 45dp-tall button starts 60dp above the screen height, so it ends 15dp above that line,
    // measured from this layout's top.
    params.topMargin = ScreenUtils.getScreenHeight(context) - dpToPx(context, 60f)
    val btn = TextView(context)
    btn.setTextColor(ResourceUtils.getColor(R.color.white))
    btn.gravity = Gravity.CENTER
    btn.text = ResourceUtils.getString(R.string.linked_shoes_ok)
    btn.setBackgroundResource(R.drawable.bg_confirm_btn)
    btn.textSize = 16f
    addView(btn, params)

    btn.setOnClickListener {
      visibility = GONE
      PreferenceStore.getInstance().putBoolean("jiran_train", true)
      EventBus.getDefault().post(AdvertStub())
    }
  }

  /**
   * 添加训练引导图
   */
  private fun addTrainGuide() {
    val width = dpToPx(context, 166f)
    val height = dpToPx(context, 58f)
    val params = LayoutParams(width, height)
    params.topMargin = targetTop - dpToPx(context, 65f)
    // The image's right edge lines up with the target's right edge, since left = targetLeft +
    // targetWidth - 166dp and the width is 166dp. With a 58dp height and a 65dp lift, it ends 7dp
    // above the target.
    params.leftMargin = targetLeft + targetWidth - dpToPx(context, 166f)
    val imgView = ImageView(context)
    imgView.setImageResource(R.drawable.ic_guide_train)
    imgView.scaleType = ImageView.ScaleType.FIT_XY
    addView(imgView, params)
  }

  /**
   * 添加高亮背景
   */
  private fun addHollowOutView() {
    val mHollowOutView = HollowOutView(context, targetLeft, targetTop, targetWidth, targetHeight, builder)
    addView(mHollowOutView)
  }

  /**
   * 添加jiran引导图
   */
  private fun addJiranGuide() {
    val params = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT)
    // Uses the image's intrinsic size, centred horizontally and starting 400dp above the target
    // top.
    params.topMargin = targetTop - dpToPx(context, 400f)
    params.gravity = Gravity.CENTER_HORIZONTAL
    val imgView = ImageView(context)
    imgView.setImageResource(R.drawable.ic_guide_jiran)
    imgView.scaleType = ImageView.ScaleType.FIT_XY
    addView(imgView, params)
  }

  /**
   * 添加new标志
   */
  private fun addNewBadge() {
    val width = dpToPx(context, 30f)
    val height = dpToPx(context, 30f)
    val params = LayoutParams(width, height)
    // The 30dp badge spans from 20dp before to 10dp after the target's top-left corner on each
    // axis, so its centre sits 5dp up and left of that corner.
    params.topMargin = targetTop - dpToPx(context, 20f)
    params.leftMargin = targetLeft - dpToPx(context, 20f)
    val btn = TextView(context)
    btn.setTextColor(ResourceUtils.getColor(R.color.white))
    btn.gravity = Gravity.CENTER
    btn.text = "New"
    btn.setBackgroundResource(R.drawable.bg_circle_red)
    btn.textSize = 13f
    addView(btn, params)
  }


}
