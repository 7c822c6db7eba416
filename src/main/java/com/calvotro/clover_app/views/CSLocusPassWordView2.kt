/*
 * Draws a 3×3 unlock-pattern grid and records which dots a finger joins. The first onDraw calls
 * init to lay out the nine points and load the bitmaps, because width and height are only known
 * then. Each frame then paints lines between selectedPoints and a bitmap for each dot chosen by
 * its count: 1 is selected, 2 is error, anything else is idle. onTouchEvent adds dots in visiting
 * order and follows the finger between dots. On lift it clears a single dot, marks a too-short
 * pattern as an error and schedules a reset, or stops drawing and passes the index list to the
 * listener. scheduleReset and onDetachedFromWindow share one Timer and one pending reset task.
 */
package com.calvotro.clover_app.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import com.calvotro.clover_app.R
import com.calvotro.daysmatter.cosmi.BitmapZoomUtil
import com.calvotro.daysmatter.cosmi.Coordinate
import java.lang.Math.toDegrees
import java.util.Timer
import java.util.TimerTask
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.sqrt

open class CSLocusPassWordView2 : View {

    /**
     * 获得view的宽度
     */
    private var mWidth = 0f
    private var mHeight = 0f

    /**
     * Set by init, so layout and bitmap loading run once, on the first draw.
     */
    private var isInit = false

    /**
     * Half the idle dot bitmap's height after scaling. findPointAt hit-tests against it, and
     * onDraw offsets each bitmap by it so the dot is centred on its point.
     */
    private var mPointRadius = 0f
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Filled by init in row-major order with indices 0 to 8. findPointAt skips null entries, but
     * onDraw requires all nine.
     */
    private val mPoints = Array(3) { arrayOfNulls<Coordinate>(3) }

    /**
     * Receives the selected points' indices in the order they were joined.
     */
    private var drawCompleteListener: ((List<Int>) -> Unit)? = null

    /**
     * Points in the order they were joined, each with count 1 or 2. There are no duplicates,
     * because onTouchEvent adds a point only when the list does not already contain it.
     */
    val selectedPoints = mutableListOf<Coordinate>()

    /**
     * 当前手指的位置
     */
    var moveingX = 0f
    /**
     * The last finger position away from any point. drawBitmap draws a trailing line to it while
     * movingNoPoint is true.
     */
    var moveingY = 0f

    /**
     * 当前是否落在点上
     */
    private var touching = false

    /**
     * 是否正在移动且未落在点上
     */
    var movingNoPoint = false
    /**
     * Assigned in init, which must run before onDraw reads it.
     */
    private lateinit var locus_round_original: Bitmap
    private var mClickBitmap: Bitmap? = null
    private var mLineBitmap: Bitmap? = null
    private var mLineSemicircleBitmap: Bitmap? = null
    private var mErrorBitmap: Bitmap? = null
    private var mLineErrorBitmap: Bitmap? = null
    private var mErrorSemicircleBitmap: Bitmap? = null
    /**
     * Cleared after a completed pattern is reported; onTouchEvent then ignores touches until
     * clearSelection sets it again.
     */
    private var mCanDraw = true
    /**
     * Made by the first scheduled reset and cancelled at detach. Timer tasks run on the timer's own
     * thread, which is why they post their work to the UI thread.
     */
    private var timer: Timer? = null
    /**
     * The single pending reset. A new scheduleReset, ACTION_DOWN and detach each cancel it.
     */
    private var clearPointTimerTask: TimerTask? = null
    private var mPasswordMinLength = 4
    fun getPasswordMinLength(): Int {
        return mPasswordMinLength
    }

    fun setPasswordMinLength(passwordMinLength: Int) {
        mPasswordMinLength = passwordMinLength
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    private val matrix = Matrix()
    /**
     * Alpha used for lines. scheduleReset raises it to 130. At the end of each call, drawBitmap
     * copies the paint's restored alpha back into it.
     */
    private var drawAlpha = 50

    /**
     * Scans rows, then columns, and returns the first point whose centre lies strictly within
     * mPointRadius of the touch, truncated to whole pixels. Before init it returns null. Example:
     * radius 40, point (100,100), touch (130.9,125) becomes (30,25); the distance is about 39.05,
     * so it is a hit.
     */
    private fun findPointAt(x: Float, y: Float): Coordinate? {
        //遍历所有的点,判断是在哪个点的部件上
        for (i in mPoints.indices)
            for (j in mPoints[i].indices) {
                val temp = mPoints[i][j]
                if (temp != null) {
                    val isUpInRound = sqrt(
                        ((temp.x - x.toInt()) * (temp.x - x.toInt()) + (temp.y - y.toInt()) * (temp.y - y.toInt())).toDouble()
                    ) < mPointRadius
                    if (isUpInRound) {
                        return temp
                    }
                }
            }
        return null
    }

    /**
     * Above 1 ms, any pending reset is replaced and a task clears the selection after the delay.
     * The task posts to the view so clearSelection and invalidate run on the UI thread. A delay of
     * 0 or 1 clears at once; postInvalidate may be called from any thread.
     */
    fun scheduleReset(delay: Long) {
        if (delay > 1) {
            clearPointTimerTask?.cancel()
            drawAlpha = 130
            postInvalidate()
            clearPointTimerTask = object : TimerTask() {
                override fun run() {
                    post {
                        clearSelection()
                        invalidate()
                    }
                }
            }
            (timer ?: Timer().also { timer = it }).schedule(clearPointTimerTask, delay)
        } else {
            clearSelection()
            postInvalidate()
        }
    }

    override fun onDetachedFromWindow() {
        // cancel() returns true only if the task had not yet run, so the selection is cleared here
        // in place of that run. The timer thread is then stopped and dropped, and a later
        // scheduleReset makes a new one.
        if (clearPointTimerTask?.cancel() == true) {
            clearSelection()
        }
        clearPointTimerTask = null
        timer?.cancel()
        timer = null
        super.onDetachedFromWindow()
    }

    /**
     * Rotates the canvas about start so the segment lies along +x, then stretches the line bitmap
     * to the segment length. Angles are clockwise because screen y grows downward.
     */
    private fun drawLine(canvas: Canvas, start: Coordinate, end: Coordinate) {
        /** 1.获取画线前的起始点坐标 */
        val x1 = start.x.toFloat()
        val y1 = start.y.toFloat()
        /** 2.获取画线后的终点坐标 */
        val x2 = end.x.toFloat()
        val y2 = end.y.toFloat()

        // Segment length by Pythagoras in double precision; abs does not change the squares.
        val lineLength = sqrt(
            abs(x1.toDouble() - x2) * abs(x1.toDouble() - x2) + abs(y1.toDouble() - y2) * abs(y1.toDouble() - y2)
        ).toFloat()
        val lineLengthX = abs(x2 - x1)
        val lineLengthY = abs(y2 - y1)

        // Examples from start (0,0): to (100,100) gives 45; to (-100,50) gives 90 + atan2(100,50) ≈
        // 153.4; to (-100,-50) gives 270 - 63.4 = 206.6. Coincident points give 0.
        val degrees = if (x2 == x1) {
            if (y2 > y1) {
                90f
            } else if (y2 < y1) {
                270f
            } else {
                0f
            }
        } else if (y2 == y1) {
            if (x2 > x1) {
                0f
            } else if (x2 < x1) {
                180f
            } else {
                0f
            }
        } else {
            // Diagonal cases take the angle from the nearest axis using absolute deltas, then
            // shift it. Right and below gives 0 to 90, right and above 270 to 360, left and below
            // 90 to 180, left and above 180 to 270.
            if (x2 > x1) {
                //0 ~ 90(第一视窗)
                if (y2 > y1) {
                    0f + toDegrees(
                        atan2(
                            lineLengthY.toDouble(),
                            lineLengthX.toDouble(),
                        )
                    ).toFloat()
                    //270 ~ 360(第四视窗)
                } else if (y2 < y1) {
                    360f - toDegrees(
                        atan2(
                            lineLengthY.toDouble(),
                            lineLengthX.toDouble(),
                        )
                    ).toFloat()
                } else {
                    0f
                }
            } else if (x2 < x1) {
                //180 ~ 270(第三视窗)
                if (y2 > y1) {
                    90f + toDegrees(
                        atan2(
                            lineLengthX.toDouble(),
                            lineLengthY.toDouble(),
                        )
                    ).toFloat()
                    //90 ~ 180(第二视窗)
                } else if (y2 < y1) {
                    270f - toDegrees(
                        atan2(
                            lineLengthX.toDouble(),
                            lineLengthY.toDouble(),
                        )
                    ).toFloat()
                } else {
                    0f
                }
            } else {
                0f
            }
        }

        /** 5.将要移动图像的角度移动指定角度 */
        canvas.rotate(degrees, x1, y1)
        /** 6.获取画线上的点处不同状态的位图对象 */
        val lineBitmap = if (start.count == 2) {
            mLineErrorBitmap!!
        } else {
            mLineBitmap!!
        }
        val errorLineBitmap = lineBitmap
        val errorSemicircleBitmap = mErrorSemicircleBitmap

        if (start.count == 2) {
            // Stretches the body so that the body plus its end cap span the segment. Example:
            // length 200, cap width 20, body width 10 gives scale 18. The body then covers 180 and
            // the cap runs from x1+180 to x1+200.
            val scaleX = (lineLength - errorSemicircleBitmap!!.width) / errorLineBitmap.width
            matrix.setScale(scaleX, 1f)
            // Scaling first, then translating, stretches about the origin before moving the body's
            // left edge to the start, centred vertically on the line.
            matrix.postTranslate(x1, y1 - errorLineBitmap.height / 2f)
            canvas.drawBitmap(errorLineBitmap, matrix, mPaint)
            canvas.drawBitmap(
                errorSemicircleBitmap,
                x1 + lineLength - errorSemicircleBitmap.width,
                y1 - errorLineBitmap.height / 2f,
                mPaint
            )
        } else {
            val scaleX = (lineLength - mLineSemicircleBitmap!!.width) / lineBitmap.width
            matrix.setScale(scaleX, 1f)
            matrix.postTranslate(x1, y1 - mLineBitmap!!.height / 2f)
            canvas.drawBitmap(lineBitmap, matrix, mPaint)
            canvas.drawBitmap(
                mLineSemicircleBitmap!!,
                x1 + lineLength - mLineSemicircleBitmap!!.width,
                y1 - mLineBitmap!!.height / 2f,
                mPaint
            )
        }
        /** 11.恢复画布之前的状态 */
        canvas.rotate(-degrees, x1, y1)
    }

    /**
     * Resetting count to 0 makes onDraw show the idle bitmap again. It does not invalidate;
     * callers do.
     */
    private fun clearSelection() {
        selectedPoints.forEach { it.count = 0 }
        selectedPoints.clear()
        mCanDraw = true
    }

    /**
     * Delay before a too-short pattern is cleared.
     */
    val resetDelayMs = 1000L

    /**
     * 初始化后的一些设置
     */
    private fun init() {
        // Squares the drawing area to the shorter side and centres it with left or top. Example: a
        // 1080×1200 view gives left 0, top 60 and a 1080 square.
        mWidth = width.toFloat()
        mHeight = height.toFloat()
        var left = 0f
        var top = 0f
        if (mWidth > mHeight) {
            top = 0f
            left = (mWidth - mHeight) / 2
            mWidth = mHeight
        } else {
            left = 0f
            top = (mHeight - mWidth) / 2
            mHeight = mWidth
        }
        locus_round_original = BitmapFactory.decodeResource(resources, R.drawable.lock_round_original)
        mClickBitmap = BitmapFactory.decodeResource(resources, R.drawable.lock_round_click)
        mErrorBitmap = BitmapFactory.decodeResource(resources, R.drawable.lock_round_error)
        mLineBitmap = BitmapFactory.decodeResource(resources, R.drawable.lock_line)
        mLineSemicircleBitmap =
            BitmapFactory.decodeResource(resources, R.drawable.lock_line_semicircle)
        mLineErrorBitmap = BitmapFactory.decodeResource(resources, R.drawable.lock_line_error)
        mErrorSemicircleBitmap =
            BitmapFactory.decodeResource(resources, R.drawable.locus_line_semicircle_error)
        // After the squaring above, this is the square's side.
        val w = if (mWidth > mHeight) mHeight else mWidth
        //锁圆的最大直径
        val diameter = w / 8.0f * 2
        var margin = diameter / 1.9f
        //居中部分的左上角坐标
        val offset = w % 16 / 2f
        val centerLeft = left + offset + offset
        // Bitmaps are only shrunk, never enlarged. All seven get the same scale so they keep their
        // proportions, and margin follows the scaled width.
        if (locus_round_original.width > diameter) {
            val scale = diameter * 1f / locus_round_original.width
            locus_round_original = BitmapZoomUtil.zoom(locus_round_original, scale)
            mClickBitmap = BitmapZoomUtil.zoom(mClickBitmap, scale)
            mErrorBitmap = BitmapZoomUtil.zoom(mErrorBitmap, scale)
            mLineBitmap = BitmapZoomUtil.zoom(mLineBitmap, scale)
            mLineSemicircleBitmap = BitmapZoomUtil.zoom(mLineSemicircleBitmap, scale)
            mLineErrorBitmap = BitmapZoomUtil.zoom(mLineErrorBitmap, scale)
            mErrorSemicircleBitmap = BitmapZoomUtil.zoom(mErrorSemicircleBitmap, scale)
            margin = locus_round_original.width / 1.9f
        }
        //计算锁点
        mPoints[0][0] = Coordinate(centerLeft + margin, top + margin)
        mPoints[0][1] = Coordinate(centerLeft + mWidth / 2, top + margin)
        mPoints[0][2] = Coordinate(centerLeft + mWidth - margin, top + margin)
        mPoints[1][0] = Coordinate(centerLeft + margin, top + mHeight / 2)
        mPoints[1][1] = Coordinate(centerLeft + mWidth / 2, top + mHeight / 2)
        mPoints[1][2] = Coordinate(centerLeft + mWidth - margin, top + mHeight / 2)
        mPoints[2][0] = Coordinate(centerLeft + margin, top + mHeight - margin)
        mPoints[2][1] = Coordinate(centerLeft + mWidth / 2, top + mHeight - margin)
        mPoints[2][2] = Coordinate(
            centerLeft + mWidth - margin, top + mHeight - margin
        )
        // These row-major indices (top-left 0, bottom-right 8) are what the listener receives.
        var index = 0
        for (row in mPoints) {
            for (point in row) {
                point!!.index = index++
            }
        }
        mPointRadius = (locus_round_original.height / 2).toFloat()
        isInit = true
    }

    /**
     * 图形绘制完毕的响应
     *
     * @param [listener]
     */
    fun setOnDrawCompleteListener(listener: (List<Int>) -> Unit) {
        drawCompleteListener = listener
    }

    /**
     * Lines are drawn before the dots so the dot bitmaps cover the line ends.
     */
    override fun onDraw(canvas: Canvas) {
        if (!isInit) {
            init()
        }
        //锁圆的圆心位置
        if (selectedPoints.size > 0) {
            drawBitmap(canvas)
        }
        for (i in mPoints.indices) {
            for (j in 0 until mPoints[i].size) {
                val point = mPoints[i][j]

                when (point!!.count) {
                    1 -> canvas.drawBitmap(
                        mClickBitmap!!,
                        point.x - mPointRadius,
                        point.y - mPointRadius,
                        mPaint
                    )
                    2 -> canvas.drawBitmap(
                        mErrorBitmap!!,
                        point.x - mPointRadius,
                        point.y - mPointRadius,
                        mPaint
                    )
                    else -> canvas.drawBitmap(
                        locus_round_original,
                        point.x - mPointRadius,
                        point.y - mPointRadius,
                        mPaint
                    )
                }
            }
        }
    }

    /**
     * Sets the height spec to exactly the width spec's size, so the view is measured as a square.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(
                MeasureSpec.getSize(widthMeasureSpec),
                MeasureSpec.EXACTLY
            )
        )
    }

    /**
     * 描述了触摸点处于几个视窗状态之间的切换规则
     *
     * @param [event]
     *
     * @return [Boolean]
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        //如果绘画状态为不可绘制的话,则不进行一系列的变化
        if (!mCanDraw) {
            // Returning false means the view does not take the gesture while input is locked.
            return false
        }
        // Reset on each event; it becomes true again only off a point while moving, or on a
        // revisited point.
        movingNoPoint = false
        val ex = event.x
        val ey = event.y
        var pointTouched: Coordinate? = null
        var isFinish = false
        when (event.action) {
            // A new gesture cancels any pending reset and drops the previous pattern. touching is
            // set only when the press lands on a point.
            MotionEvent.ACTION_DOWN -> {
                /** 1.将清除视窗样式的任务取消掉 */
                clearPointTimerTask?.let {
                    it.cancel()
                    clearPointTimerTask = null
                }
                //清除所有选中点的状态
                clearSelection()

                /** 2.比较当前点的位置是的视窗中那个状态 */
                pointTouched = findPointAt(ex, ey)
                /** 3.正常视窗修改标志位为true , 否则就不进行任何操作 */
                if (pointTouched != null) touching = true
            }

            /**
             * 1.事件为获取当前点位置
             *      1-1.落在视窗点上 , 则修改当前点选中状态
             *      1-2.不在视窗点上时 , 则为点与手指之间的绘画状态
             */
            MotionEvent.ACTION_MOVE -> {
                // Moves are ignored unless the gesture began on a point.
                if (touching) {
                    pointTouched = findPointAt(ex, ey)
                    if (pointTouched == null) {
                        movingNoPoint = true
                        moveingX = ex
                        moveingY = ey
                    }
                }
            }

            /**
             * 手指抬起 , 获取完成的图形(mSelectedPoints)
             */
            MotionEvent.ACTION_UP -> {
                // The point under the lift is found, but isFinish keeps the selection block below
                // from adding it.
                pointTouched = findPointAt(ex, ey)
                isFinish = true
                touching = false
            }

            else -> {}
        }

        /**
         * 一.当初次点击到视窗上 , 则points集合添加一个值 , 表示点‘选择’
         *    1.点选择之后 ,当移动到下一个点(选中) , 则移动时添加
         *    2.若移动到之前选中的点(非上一个选中的点) , 则不可回退
         * 二.不可与已选中点重复
         */
        val mSelectedPoints = selectedPoints
        if (!isFinish && touching && pointTouched != null) {
            //判断是否进行过绘图选中操作
            val having = mSelectedPoints.contains(pointTouched)
            //是否为已经选中的点(非上一个选中的点)
            var selected = false
            if (having) {
                // True only for an earlier point when more than two are selected. Example: with
                // [0,1,2], touching 0 draws a trailing line to the finger, while touching 2 does
                // not. With two selected, revisiting either adds nothing.
                selected =
                    mSelectedPoints.size > 2 && mSelectedPoints[(mSelectedPoints.size - 1)].index != pointTouched!!.index
            } else run {
                pointTouched!!.count = 1
                mSelectedPoints.add(pointTouched!!)
            }
            if (having && selected) {
                movingNoPoint = true
                moveingX = ex
                moveingY = ey
            }
        }
        /**
         * 1.只选中一个点时 , 则有一个清除状态操作
         * 2.如果长度小于最小长度 , 标记为错误并延时清除
         * 3.如果选中点的长度大于最小长度后很明显为密码选择操作
         */
        if (isFinish) {
            // A single dot is treated as a tap: it is cleared and nothing is reported.
            if (mSelectedPoints.size == 1) {
                clearSelection()
            } else if (mSelectedPoints.size < mPasswordMinLength && mSelectedPoints.size > 0) {
                selectedPoints!!.forEach { it.count = 2 }
                scheduleReset(resetDelayMs)
                Toast.makeText(context, "密码太短,请重新输入!", Toast.LENGTH_SHORT).show()
            } else if (drawCompleteListener != null && mSelectedPoints.size >= mPasswordMinLength) {
                mCanDraw = false
                drawCompleteListener!!.invoke(
                    if (mSelectedPoints.size >= mPasswordMinLength) {
                        mSelectedPoints.map { it.index }
                    } else {
                        emptyList()
                    }
                )
            }
        }
        // Redraws after every event, whether or not a point changed.
        postInvalidate()
        return true
    }

    /**
     * Joins consecutive selected points, then draws a line from the last one to the finger when
     * movingNoPoint is set. It needs a non-empty list, which onDraw checks.
     */
    private fun drawBitmap(canvas: Canvas) {
        val oldAlpha = mPaint.alpha
        mPaint.alpha = drawAlpha
        /** 3.定义起始点对象 */
        var start: Coordinate = selectedPoints.get(0)
        /** 4.遍历所有已经选中的点 , 依次进行图像绘制 */
        for (i in 1 until selectedPoints.size) {
            /** 4-1.获取终点坐标 */
            val end = selectedPoints[i]
            /** 4-2.绘画起始点与终点之间的连线 */
            drawLine(canvas, start, end)
            start = end
        }

        if (movingNoPoint)//绘制最后一个点到手指当前滑动点的线
        {
            drawLine(
                canvas,
                start,
                Coordinate(moveingX.toInt().toFloat(), moveingY.toInt().toFloat())
            )
        }

        mPaint.alpha = oldAlpha
        drawAlpha = mPaint.alpha
    }
}
