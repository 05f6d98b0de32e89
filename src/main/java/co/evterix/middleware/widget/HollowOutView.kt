/*
 * Draws a full-size mask with a transparent rectangle cut out around the target, and can frame
 * that rectangle with the builder's drawable. onDraw saves an offscreen layer and fills it with
 * the mask colour. It then draws the hole with a CLEAR transfer mode, which zeroes those pixels so
 * whatever lies behind the view shows through. The builder's four offsets enlarge the hole beyond
 * the target bounds.
 */
package co.evterix.middleware.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import app.base.util.density.GuideBuilder
import app.base.util.density.dpToPx

/**
 * 高亮
 */
class HollowOutView(
        context: Context,
        private val targetLeft: Int,
        private val targetTop: Int,
        private val targetWidth: Int,
        private val targetHeight: Int,
        private val builder: GuideBuilder
) : View(context) {

  private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
  private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)

  init {
    borderPaint.style = Paint.Style.STROKE
    borderPaint.isAntiAlias = true
    borderPaint.strokeWidth = dpToPx(context, 2f).toFloat()
    borderPaint.color = Color.WHITE
    borderPaint.pathEffect = DashPathEffect(floatArrayOf(4f, 4f), 0f)
    setBackgroundColor(Color.TRANSPARENT)

    fillPaint.isFilterBitmap = false
    fillPaint.style = Paint.Style.FILL
  }

  override fun onDraw(canvas: Canvas?) {
    super.onDraw(canvas)

    // The offscreen layer keeps CLEAR acting only on this layer's pixels. When the layer is
    // composited, the cleared area comes out transparent instead of erasing what is underneath.
    canvas?.saveLayerAlpha(0F, 0F, width.toFloat(), height.toFloat(), 0xFF,
            Canvas.MATRIX_SAVE_FLAG or Canvas.CLIP_SAVE_FLAG
                    or Canvas.HAS_ALPHA_LAYER_SAVE_FLAG or Canvas.FULL_COLOR_LAYER_SAVE_FLAG or Canvas.CLIP_TO_LAYER_SAVE_FLAG)

    val rf = RectF(0F, 0F, width.toFloat(), height.toFloat())
    // the mask is drawn normally; only the hole below uses CLEAR
    fillPaint.xfermode = null
    fillPaint.color = builder.getMaskColor()!!
    canvas?.drawRect(rf, fillPaint)

    // CLEAR zeroes destination pixels whatever the source colour is, so the transparent colour
    // here has no visual effect.
    fillPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    fillPaint.color = Color.TRANSPARENT

    // Example: with targetLeft 100, width 200 and left and right offsets of 10, the hole spans x
    // from 90 to 310.
    val left = (targetLeft - builder.getLeftOffset()!!).toFloat()
    val top = (targetTop - builder.getTopOffset()!!).toFloat()
    val right = (targetLeft + targetWidth + builder.getRightOffset()!!).toFloat()
    val bottom = (targetTop + targetHeight + builder.getBottomOffset()!!).toFloat()
    val holeRect = RectF(left, top, right, bottom)

    canvas?.drawRect(holeRect, fillPaint)

    // The drawable's bounds are the hole grown by 2dp on every side. At one pixel per dp, the
    // example above becomes 88 to 312.
    val rectSrc = Rect(
            targetLeft - builder.getLeftOffset()!! - dpToPx(context, 2f),
            targetTop - builder.getTopOffset()!! - dpToPx(context, 2f),
            targetLeft + targetWidth + builder.getRightOffset()!! + dpToPx(context, 2f),
            targetTop + targetHeight + builder.getBottomOffset()!! + dpToPx(context, 2f)
    )
    // The drawable is drawn after the hole is cleared and with its own paint, so it appears on top
    // of the hole's edges.
    if (builder.getDrawable() != null) {
      builder.getDrawable()?.bounds = rectSrc
      builder.getDrawable()?.draw(canvas!!)
    }

  }

}
