/*
 * Draws a radar chart of up to three overlaid data series as a custom View. In init,
 * readAttributes loads colors, enable flags and text size, and initPaints then builds one Paint
 * per drawn element from them. Each paint copies its color when it is built, so later field
 * changes don't reach it. onSizeChanged fixes the center and radius, and the setXSeries methods
 * replace titles and data and recompute count and angle. onDraw then layers a background polygon,
 * grid, axes, titles and series 3, 2 and 1, with axis i pointing angle * i clockwise from straight
 * up.
 */
package co.evterix.equipment.widget

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import co.evterix.equipment.R
import app.util2.ScreenUtils
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * 装备信息雷达图
 *
 */
class EquipmentRadarView  @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {
    // 雷达图内部各个点的坐标
    private var endX = 0f
    /**
     * endX and endY are written and read only by drawMainRegion; the series drawers use locals of
     * the same names.
     */
    private var endY = 0f
    /**
     * Color fields start at 0, which as an ARGB color int is fully transparent, and keep that
     * value unless readAttributes finds the attribute.
     */
    private var textColor = 0
    private var mainRegionColor = 0
    private var mainFrameColor = 0
    private var region1Color = 0
    private var actualFrame1Color = 0
    /**
     * When set, drawRegion1 fills series 1 with a vertical gradient from region1StartColor to
     * region1EndColor instead of a flat region1Color.
     */
    private var region1GradientEnable = false
    private var region1StartColor = 0
    private var region1EndColor = 0
    private var region2Color = 0
    private var actualFrame2Color = 0
    private var region3Color = 0
    private var actualFrame3Color = 0
    private var mainRegionEnable = false
    /**
     * Replaced with a new shader on every drawRegion1 pass while the gradient is on.
     */
    private var gradient: LinearGradient? = null
    private var centerX = 0 // view中心x坐标
    private var centerY = 0 // view中心y坐标
    /**
     * Set only in onSizeChanged, so it is 0 before the first layout and every shape collapses to
     * the center.
     */
    private var radius = 0f // 雷达图半径
    // 雷达图主框架画笔
    private var mainFramePaint: Paint? = null
    private var mainRegionPaint: Paint? = null
    private var textPaint: Paint? = null
    private var regionPaint1: Paint? = null
    private var actualFramePaint1: Paint? = null
    private var regionPaint2: Paint? = null
    private var actualFramePaint2: Paint? = null
    private var regionPaint3: Paint? = null
    private var actualFramePaint3: Paint? = null
    /**
     * Series 1 and 2 start on and series 3 off; readAttributes applies the same defaults, and the
     * setters below change them at runtime.
     */
    private var region1Enable = true
    private var actualFrame1Enable = true
    private var region2Enable = true
    private var actualFrame2Enable = true
    private var region3Enable = false
    private var actualFrame3Enable = false
    /**
     * Always replaced by readAttributes, and it must hold its final value before initPaints copies
     * it into textPaint.
     */
    private var fontSize = 32f
    private var count = 6 // 数据个数
    /**
     * count and angle must change together: angle is one full turn split into count parts, e.g.
     * six axes give π/3, or 60°, each.
     */
    private var angle = Math.PI / count * 2 // 每份所占弧度
    private var titles = arrayOf("轻量", "美观", "抓地", "耐磨", "缓震", "透气") // 雷达图标题项
    /**
     * The defaults hold eight values against six titles, so only the first count values of each
     * series are drawn.
     */
    private var data1 = doubleArrayOf(100.0, 65.0, 45.0, 70.0, 80.0, 100.0, 90.0, 80.0) // 雷达图数据项
    private var data2 = doubleArrayOf(80.0, 90.0, 95.0, 80.0, 95.0, 40.0, 90.0, 100.0) // 雷达图数据项
    private var data3 = doubleArrayOf(90.0, 80.0, 65.0, 100.0, 65.0, 70.0, 50.0, 60.0) // 雷达图数据项

    /**
     * Each value is divided by this, so 100 reaches the outer ring, 50 lands halfway and anything
     * above 100 reaches past the grid.
     */
    private val maxValue = 100f // 数据最大值

    // 绘制雷达图主框架网格
    private fun drawGridCircles(canvas: Canvas) {
        // 雷达图网格连线
        canvas.drawCircle(centerX.toFloat(), centerY.toFloat(), radius / 1f, mainFramePaint!!)
        // The three rings sit at r, 2r/3 (r / 1.5) and r/3, the same spacing as the polygon rings
        // used from four axes up.
        canvas.drawCircle(centerX.toFloat(), centerY.toFloat(), radius / 1.5f, mainFramePaint!!)
        canvas.drawCircle(centerX.toFloat(), centerY.toFloat(), radius / 3, mainFramePaint!!)
    }

    // 绘制雷达图主框架网格
    private fun drawGridPolygons(canvas: Canvas) {
        // 表示蜘蛛网线的数量- 3
        val webNumber = 3
        // Rings are at radius * i / 3 for i = 1..3, e.g. a radius of 150 gives rings at 50, 100
        // and 150.
        val path = Path()
        // 雷达图网格连线
        for (i in 1 until webNumber + 1) {
            // 当前蜘蛛网的半径
            val curR = radius / webNumber * i
            // 清空绘制轨迹 重新绘制
            path.reset() // 丢弃路径
            // The start point equals vertex 0 (sin 0 = 0, cos 0 = 1), so the first lineTo adds a
            // zero-length segment and close() joins the last vertex back to the top.
            path.moveTo(centerX.toFloat(), centerY - curR)
            for (j in 0 until count) {
                // x adds sin and y subtracts cos because screen y grows downward, so index 0
                // points up and indices go clockwise; with six axes, index 1 sits at 60°, upper
                // right.
                path.lineTo(
                    (centerX + curR * sin(angle * j)).toFloat(),
                    (centerY - curR * cos(angle * j)).toFloat()
                )
            }
            // 闭合路径
            path.close()
            // 绘制路径
            canvas.drawPath(path, mainFramePaint!!)
        }
    }

    // 绘制雷达图轴线
    private fun drawAxisLines(canvas: Canvas) {
        // Draws one spoke per axis from the center to the full radius, each as its own path with
        // the grid paint.
        val path = Path()
        // 雷达图轴线
        for (i in 0 until count) {
            // 清空轨迹 丢弃路径
            path.reset()
            // 移动绘图点
            path.moveTo(centerX.toFloat(), centerY.toFloat())
            path.lineTo(
                (centerX + radius * sin(angle * i)).toFloat(),
                (centerY - radius * cos(angle * i)).toFloat()
            )
            canvas.drawPath(path, mainFramePaint!!)
        }
    }

    // 绘制雷达图标题
    private fun drawTitles(canvas: Canvas) {
        val fontMetrics = textPaint!!.fontMetrics
        // 文字高
        val fontHeight = fontMetrics.descent - fontMetrics.ascent
        // fontHeight is descent minus ascent (ascent is negative), and each title is anchored half
        // that distance beyond the rim along its axis.
        for (i in 0 until count) {
            // 文字长度
            val textWidth = textPaint!!.measureText(titles[i])
            val x = (centerX + (radius + fontHeight / 2) * sin(angle * i)).toFloat()
            val y = (centerY - (radius + fontHeight / 2) * cos(angle * i)).toFloat()
            // 注意边距 适量进行调节
            when (i) {
                // drawText takes a left x and a baseline y, so each index is aligned by hand:
                // index 0 and 3 are centered, 1 starts at x, and 4 and above end at x.
                0 -> canvas.drawText(titles[i], x - textWidth / 2, y, textPaint!!)
                // These 20, 30 and 50 offsets are raw pixels and are not scaled by screen density.
                1 -> canvas.drawText(titles[i], x, y + 20, textPaint!!)
                // With three axes, index 2 points lower left, so it moves left by a fixed 30 or 50
                // px, the larger step once fontSize reaches 20 px, rather than by its measured
                // width.
                2 -> if (count == 3) {
                    if (fontSize < 20) {
                        canvas.drawText(titles[i], x - 30, y + 20, textPaint!!)
                    } else {
                        canvas.drawText(titles[i], x - 50, y + 30, textPaint!!)
                    }
                } else {
                    canvas.drawText(titles[i], x, y, textPaint!!)
                }
                3 -> canvas.drawText(titles[i], x - textWidth / 2, y + 20, textPaint!!)
                4 -> canvas.drawText(titles[i], x - textWidth, y, textPaint!!)
                else -> canvas.drawText(titles[i], x - textWidth, y + 20, textPaint!!)
            }
        }
    }

    // 绘制区域1
    private fun drawRegion1(canvas: Canvas) {
        val path = Path()
        // 渐变 Shader
        if (region1GradientEnable) {
            // The gradient runs from y = 0 to y = 2 * radius in view coordinates, not over the
            // polygon's own bounds; beyond that range CLAMP repeats the end colors.
            gradient = LinearGradient(
                0f, 0f, 0f,
                radius * 2, region1StartColor, region1EndColor, Shader.TileMode.CLAMP
            )

            // Once set, the shader stays on regionPaint1, and while a shader is set only the
            // paint's alpha, not its RGB color, affects the fill.
            regionPaint1!!.shader = gradient
            regionPaint1!!.alpha = 127
        } else {
            regionPaint1!!.alpha = 255
        }
        // 清空轨迹 重新绘制
        path.reset()
        for (i in 0 until count) {
            // 数据占最大值的比例
            val ratio = data1[i] / maxValue
            // With six axes, a value of 65 at index 1 gives ratio 0.65 and the point (cx + 0.563r,
            // cy - 0.325r).
            val endX1 = (centerX + radius * sin(angle * i) * ratio).toFloat()
            val endY1 = (centerY - radius * cos(angle * i) * ratio).toFloat()
            if (i == 0) {
                // moveTo uses centerX because vertex 0 always has x equal to centerX; the path is
                // left open, and filling closes it implicitly.
                path.moveTo(centerX.toFloat(), endY1)
            }
            path.lineTo(endX1, endY1)
        }
        // Alpha ends at 127, about half opacity, whichever branch ran above, so the grid and lower
        // series show through the fill.
        regionPaint1!!.alpha = 127
        regionPaint1!!.style = Paint.Style.FILL_AND_STROKE
        canvas.drawPath(path, regionPaint1!!)
    }

    // 绘制实际边框1
    private fun drawActualFrame1(canvas: Canvas) {
        val path = Path()

        // The outline paint is reset to full opacity before every draw.
        actualFramePaint1!!.alpha = 255
        // 清空轨迹 重新绘制
        path.reset()
        for (i in 0 until count) {
            // 数据占最大值的比例
            val ratio = data1[i] / maxValue
            val endX = (centerX + radius * sin(angle * i) * ratio).toFloat()
            val endY = (centerY - radius * cos(angle * i) * ratio).toFloat()
            if (i == 0) {
                path.moveTo(centerX.toFloat(), endY)
            }
            path.lineTo(endX, endY)
            // The vertex dots use each series' region paint, so here they take region 1's color,
            // shader and whatever alpha that paint last had.
            canvas.drawCircle(
                endX,
                endY,
                1f,
                regionPaint1!!
            )
        }
        // A strokeWidth of 0 from initPaints draws a hairline, one pixel wide at any canvas scale.
        actualFramePaint1!!.style = Paint.Style.STROKE
        // Unlike the region fill, the outline is closed explicitly so the last vertex joins back
        // to vertex 0.
        path.close()
        canvas.drawPath(path, actualFramePaint1!!)
    }

    // 绘制中间区域
    private fun drawMainRegion(canvas: Canvas, radius: Float) {
        // The radius parameter shadows the field; onDraw passes the field, so the background
        // always fills the full outer polygon, even when fewer than four axes get circular rings.
        val path = Path()
        path.moveTo(centerX.toFloat(), centerY - radius)
        for (i in 0 until count) {
            endX = (centerX + radius * sin(angle * i)).toFloat()
            endY = (centerY - radius * cos(angle * i)).toFloat()
            path.lineTo(endX, endY)
        }
        path.close()
        canvas.drawPath(path, mainRegionPaint!!)
    }

    /**
     * The arrays are kept by reference, so later changes to the caller's arrays show on the next
     * redraw; series 3 flags are left as they were.
     */
    fun setSingleSeries(titles: Array<String>, data1: DoubleArray) {
        this.titles = titles
        this.data1 = data1
        // Only this series is drawn: series 2 would still hold its built-in values.
        region2Enable = false
        actualFrame2Enable = false
        count = min(titles.size, data1.size) //  多边形个数为标题长度和数据长度中较小的,避免出现越界.(如:两边不相等exception:ArrayOutOfBounds,null...)
        // Empty input makes count 0 and angle Infinity, but every per-axis loop then runs zero
        // times, so of the chart only the grid circles are drawn.
        angle = Math.PI / count * 2
        invalidate()
    }

    /**
     *
     * @param titles 标题说明
     * @param data1    第一组数据
     */
    fun setDoubleSeries(
        titles: Array<String>,
        data1: DoubleArray,
        data2: DoubleArray
    ) {
        this.titles = titles
        this.data1 = data1
        this.data2 = data2
        // count also takes data2's length into account, so drawRegion2 and drawActualFrame2 stay
        // within its end.
        count = min(titles.size, min(data1.size, data2.size)) //  多边形个数为标题长度和数据长度中较小的,避免出现越界.(如:两边不相等exception:ArrayOutOfBounds,null...)
        // Enable flags are untouched, so series 2 shows again after setSingleSeries only once
        // setRegion2Enable or setActualframe2Enable turns it back on.
        angle = Math.PI / count * 2
        invalidate()
    }

    fun setTripleSeries(
        titles: Array<String>,
        data1: DoubleArray,
        data2: DoubleArray,
        data3: DoubleArray
    ) {
        // Series 3 stays hidden unless setRegion3Enable or setActualframe3Enable turns it on,
        // since both start off by default.
        this.titles = titles
        this.data1 = data1
        this.data2 = data2
        this.data3 = data3
        // count comes from titles alone: a series that is switched off may come empty, and each
        // one drawn must hold at least titles.size values.
        count = titles.size
        angle = Math.PI / count * 2
        invalidate()
    }

    /**
     * Each enable setter calls invalidate, so a change is redrawn right away.
     */
    fun setActualframe1Enable(mEnable: Boolean) {
        actualFrame1Enable = mEnable
        invalidate()
    }

    fun setActualframe2Enable(mEnable: Boolean) {
        actualFrame2Enable = mEnable
        invalidate()
    }

    fun setActualframe3Enable(mEnable: Boolean) {
        actualFrame3Enable = mEnable
        invalidate()
    }

    fun setRegion1Enable(mEnable: Boolean) {
        region1Enable = mEnable
        invalidate()
    }

    /**
     * Re-enabling series 2 draws whatever data2 holds against the current count, so it must have
     * at least count values.
     */
    fun setRegion2Enable(mEnable: Boolean) {
        region2Enable = mEnable
        invalidate()
    }

    /**
     * Turning series 3 on needs data3 to hold at least count values, or drawRegion3 indexes past
     * its end.
     */
    fun setRegion3Enable(mEnable: Boolean) {
        region3Enable = mEnable
        invalidate()
    }

    // 绘制区域2
    private fun drawRegion2(canvas: Canvas) {
        val path = Path()

        // Same steps as drawRegion1 without the gradient: the alpha of 255 is replaced by 127
        // before the fill.
        regionPaint2!!.alpha = 255
        // 清空轨迹 重新绘制
        path.reset()
        for (i in 0 until count) {
            // 数据占最大值的比例
            val ratio = data2[i] / maxValue
            // onDraw draws series 2 before series 1, so where they overlap, series 1 lies on top.
            val endX = (centerX + radius * sin(angle * i) * ratio).toFloat()
            val endY = (centerY - radius * cos(angle * i) * ratio).toFloat()
            if (i == 0) {
                path.moveTo(centerX.toFloat(), endY)
            }
            path.lineTo(endX, endY)
        }
        regionPaint2!!.alpha = 127
        regionPaint2!!.style = Paint.Style.FILL_AND_STROKE
        canvas.drawPath(path, regionPaint2!!)
    }

    // 绘制实际边框2
    private fun drawActualFrame2(canvas: Canvas) {
        val path = Path()
        actualFramePaint2!!.alpha = 255
        // 清空轨迹 重新绘制
        path.reset()
        for (i in 0 until count) {
            // 数据占最大值的比例
            val ratio = data2[i] / maxValue
            val endX = (centerX + radius * sin(angle * i) * ratio).toFloat()
            val endY = (centerY - radius * cos(angle * i) * ratio).toFloat()
            if (i == 0) {
                path.moveTo(centerX.toFloat(), endY)
            }
            path.lineTo(endX, endY)
            // The dots use regionPaint2, which keeps whatever alpha it last had, 127 once
            // drawRegion2 has run.
            canvas.drawCircle(
                endX,
                endY,
                1f,
                regionPaint2!!
            )
        }
        actualFramePaint2!!.style = Paint.Style.STROKE
        path.close()
        canvas.drawPath(path, actualFramePaint2!!)
    }

    // 绘制区域3
    private fun drawRegion3(canvas: Canvas) {
        val path = Path()

        regionPaint3!!.alpha = 255
        // 清空轨迹 重新绘制
        path.reset()
        for (i in 0 until count) {
            // 数据占最大值的比例
            val ratio = data3[i] / maxValue
            val endX = (centerX + radius * sin(angle * i) * ratio).toFloat()
            val endY = (centerY - radius * cos(angle * i) * ratio).toFloat()
            if (i == 0) {
                path.moveTo(centerX.toFloat(), endY)
            }
            path.lineTo(endX, endY)
        }
        // Half-opaque like the other fills; series 3 is drawn first, so it lies beneath both other
        // series.
        regionPaint3!!.alpha = 127
        regionPaint3!!.style = Paint.Style.FILL_AND_STROKE
        canvas.drawPath(path, regionPaint3!!)
    }

    // 绘制实际边框3
    private fun drawActualFrame3(canvas: Canvas) {
        val path = Path()

        actualFramePaint3!!.alpha = 255
        // 清空轨迹 重新绘制
        path.reset()
        for (i in 0 until count) {
            // 数据占最大值的比例
            val ratio = data3[i] / maxValue
            val endX = (centerX + radius * sin(angle * i) * ratio).toFloat()
            val endY = (centerY - radius * cos(angle * i) * ratio).toFloat()
            if (i == 0) {
                path.moveTo(centerX.toFloat(), endY)
            }
            path.lineTo(endX, endY)
            canvas.drawCircle(
                endX,
                endY,
                1f,
                regionPaint3!!
            )
        }
        actualFramePaint3!!.style = Paint.Style.STROKE
        path.close()
        canvas.drawPath(path, actualFramePaint3!!)
    }

    /**
     * Must run after readAttributes, since each paint copies its color, and textPaint its size,
     * when it is built.
     */
    private fun initPaints() {
        // 主框架画笔
        mainFramePaint = Paint().apply {
            color = mainFrameColor
            isAntiAlias = true
            // The grid rings and axis spokes share this 4 px stroke.
            strokeWidth = 4f
            style = Paint.Style.STROKE
        }
        // 中间区域画笔
        mainRegionPaint = Paint().apply {
            // The background fill is the only paint here without anti-aliasing.
            style = Paint.Style.FILL
            color = mainRegionColor
        }
        // 标题画笔
        textPaint = Paint().apply {
            color = textColor
            isAntiAlias = true
            textSize = fontSize
            style = Paint.Style.FILL
        }
        regionPaint1 = Paint().apply {
            style = Paint.Style.FILL_AND_STROKE
            color = region1Color
            isAntiAlias = true
        }
        actualFramePaint1 = Paint().apply {
            color = actualFrame1Color
            isAntiAlias = true
            strokeWidth = 0f
            style = Paint.Style.STROKE
        }
        regionPaint2 = Paint().apply {
            style = Paint.Style.FILL_AND_STROKE
            color = region2Color
            isAntiAlias = true
        }
        actualFramePaint2 = Paint().apply {
            color = actualFrame2Color
            isAntiAlias = true
            strokeWidth = 0f
            style = Paint.Style.STROKE
        }
        regionPaint3 = Paint().apply {
            style = Paint.Style.FILL_AND_STROKE
            color = region3Color
            isAntiAlias = true
        }
        actualFramePaint3 = Paint().apply {
            color = actualFrame3Color
            isAntiAlias = true
            strokeWidth = 0f
            style = Paint.Style.STROKE
        }
    }

    private fun readAttributes(attrs: AttributeSet?) {
        // Each unset attribute falls back to the field's current value or to the literal given, so
        // colors default to transparent.
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.EquipmentRadar
        )
        textColor = typedArray.getColor(
            R.styleable.EquipmentRadar_color_text,
            textColor
        )
        mainRegionColor = typedArray.getColor(
            R.styleable.EquipmentRadar_color_main_region,
            mainRegionColor
        )
        mainFrameColor = typedArray.getColor(
            R.styleable.EquipmentRadar_color_main_frame,
            mainFrameColor
        )
        region1Color = typedArray.getColor(
            R.styleable.EquipmentRadar_color_region1,
            region1Color
        )
        actualFrame1Color = typedArray.getColor(
            R.styleable.EquipmentRadar_color_actual_frame1,
            actualFrame1Color
        )
        region2Color = typedArray.getColor(
            R.styleable.EquipmentRadar_color_region2,
            region2Color
        )
        actualFrame2Color = typedArray.getColor(
            R.styleable.EquipmentRadar_color_actual_frame2,
            actualFrame2Color
        )
        region3Color = typedArray.getColor(
            R.styleable.EquipmentRadar_color_region3,
            region3Color
        )
        actualFrame3Color = typedArray.getColor(
            R.styleable.EquipmentRadar_color_actual_frame3,
            actualFrame3Color
        )
        region1GradientEnable = typedArray.getBoolean(
            R.styleable.EquipmentRadar_region1_gradient_enable,
            false
        )
        region1StartColor = typedArray.getColor(
            R.styleable.EquipmentRadar_color_region1_start,
            region1StartColor
        )
        region1EndColor = typedArray.getColor(
            R.styleable.EquipmentRadar_color_region1_end,
            region1EndColor
        )
        mainRegionEnable = typedArray.getBoolean(
            R.styleable.EquipmentRadar_main_region_enable,
            false
        )
        region1Enable = typedArray.getBoolean(
            R.styleable.EquipmentRadar_region1_enable,
            true
        )
        actualFrame1Enable = typedArray.getBoolean(
            R.styleable.EquipmentRadar_ractual_frame1_enable,
            true
        )
        region2Enable = typedArray.getBoolean(
            R.styleable.EquipmentRadar_region2_enable,
            true
        )
        actualFrame2Enable = typedArray.getBoolean(
            R.styleable.EquipmentRadar_ractual_frame2_enable,
            true
        )
        region3Enable = typedArray.getBoolean(
            R.styleable.EquipmentRadar_region3_enable,
            false
        )
        actualFrame3Enable = typedArray.getBoolean(
            R.styleable.EquipmentRadar_ractual_frame3_enable,
            false
        )
        // getDimension returns pixels already scaled for density; without the attribute, 14dp
        // converted by ScreenUtils.dpToPx is used.
        fontSize = typedArray.getDimension(
            R.styleable.EquipmentRadar_textSize,
            ScreenUtils.dpToPx(14f).toFloat()
        )
        // recycle must come after the last read; the TypedArray must not be used after it.
        typedArray.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Layers go back to front: background polygon, grid, axes, titles, then series 3, 2 and 1,
        // each fill before its outline.
        if (mainRegionEnable) {
            drawMainRegion(canvas, radius)
        }

        // Below four axes the grid is three circles; from four up it is polygons with one corner
        // per axis.
        if (count < 4) {
            drawGridCircles(canvas)
        } else {
            drawGridPolygons(canvas)
        }
        drawAxisLines(canvas)
        drawTitles(canvas)
        if (region3Enable) {
            drawRegion3(canvas)
        }
        if (actualFrame3Enable) drawActualFrame3(canvas)
        if (region2Enable) drawRegion2(canvas)
        if (actualFrame2Enable) drawActualFrame2(canvas)
        if (region1Enable) drawRegion1(canvas)
        if (actualFrame1Enable) drawActualFrame1(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // 坐标系中心点
        centerX = w / 2
        centerY = h / 2
        // 半径为宽高中较小值的一半，再减去第一个标题的文字宽度
        val centerOffset = h.coerceAtMost(w) / 2
        // titles must be non-empty and textPaint built; only the first title's width is
        // subtracted, and it isn't re-measured when a setter replaces titles.
        radius = centerOffset - textPaint!!.measureText(titles[0])
        invalidate()
        super.onSizeChanged(w, h, oldw, oldh)
    }

    companion object DpConverter {
        // 尺寸转换
        fun toPx(dp: Float): Int {
            // Uses the system display density rather than this view's context; adding 0.5 before
            // truncating rounds to nearest, e.g. 14dp at density 2.75 gives 38.5 + 0.5 = 39.
            val scale = Resources.getSystem().displayMetrics.density
            return (dp * scale + 0.5f).toInt()
        }
    }

    /**
     * Kotlin runs property initializers and init blocks in textual order, so placing this last
     * lets readAttributes overwrite the defaults above instead of being overwritten by them.
     */
    init {
        readAttributes(attrs)
        initPaints()
    }
}
