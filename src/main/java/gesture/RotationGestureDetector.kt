package gesture

import android.view.MotionEvent

import kotlin.math.atan2

/**
 * 旋转手势检测器
 *
 * 负责跟踪两个触摸点的旋转角度变化，通过回调接口通知旋转状态
 *
 * @param listener 旋转手势监听器（可为 null）
 */
class RotationGestureDetector(
    private val listener: OnRotationGestureListener?
) {

    /**
     * Last positions of each finger; every move measures rotation against these.
     */
    private var firstX = 0f
    private var firstY = 0f
    private var secondX = 0f
    private var secondY = 0f

    /**
     * 计算两指连线从前一次位置到当前位置的旋转角度
     *
     * @param preX1 第二个手指 前一次X坐标
     * @param preY1 第二个手指 前一次Y坐标
     * @param preX0 第一个手指 前一次X坐标
     * @param preY0 第一个手指 前一次Y坐标
     * @param curX1 第二个手指 当前X坐标
     * @param curY1 第二个手指 当前Y坐标
     * @param curX0 第一个手指 当前X坐标
     * @param curY0 第一个手指 当前Y坐标
     * @return 旋转角度
     */
    fun computeRotation(
        preX1: Float,
        preY1: Float,
        preX0: Float,
        preY0: Float,
        curX1: Float,
        curY1: Float,
        curX0: Float,
        curY0: Float
    ): Float {
        // 计算前一次和当前相对角度 atan2((y1 - y0), (x1 - x0))
        val preRadian = atan2((preY1 - preY0), (preX1 - preX0))
        // Each atan2 angle lies in (-180°, 180°], so their difference lies in (-360°, 360°) and
        // one wrap below is enough.
        val curRadian = atan2((curY1 - curY0), (curX1 - curX0))

        // 将弧度转换为角度
        val preAngle = Math.toDegrees(preRadian.toDouble()).toFloat()
        val curAngle = Math.toDegrees(curRadian.toDouble()).toFloat()

        // 计算角度变化
        return computeAngleDelta(preAngle, curAngle)
    }

    private var rotation = 0f

    /**
     * 获取旋转角度, 支持循环 返回范围 [-180°,180°]
     * @return 最近一次计算的旋转角度
     */
    fun getRotation():Float{
        return rotation
    }

    /**
     * 计算角度变化并记录
     *
     * @param preAngle 旋转前的角度
     * @param curAngle 旋转后的角度
     * @return 旋转角度
     */
    fun computeAngleDelta(
        preAngle:Float,
        curAngle: Float
    ):Float{
        // 计算角度变化
        // 角度互转时 需要取余 因为 523与163 实际上为同一点

        rotation = curAngle % 360 - preAngle % 360
        // Example: pre 170, cur -170 gives -340, and adding 360 gives 20.
        if (rotation < -180.0f) {
            rotation += 360.0f
        } else if (rotation > 180.0f) {
            rotation -= 360.0f
        }
        return rotation
    }

    private var justStarted = false
    private var firstPointerId = INVALID_POINTER_ID
    private var secondPointerId = INVALID_POINTER_ID

    /**
     * 处理触摸事件
     *
     * @param event MotionEvent事件
     * @return true表示事件已处理
     */
    fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // 第一个手指按下
                firstX = event.x
                firstY = event.y
                // Holds the index from findPointerIndex, which getX and getY below take directly.
                firstPointerId = event.findPointerIndex(event.getPointerId(0))

                // 重置角度和状态
                rotation = 0f
                // The first move after any finger goes down only records positions, so stale
                // coordinates never cause a jump.
                justStarted = true
            }

            MotionEvent.ACTION_UP -> {
                firstPointerId = INVALID_POINTER_ID
            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                // 第二个手指按下
                secondX = event.x
                secondY = event.y

                secondPointerId = event.findPointerIndex(event.getPointerId(event.actionIndex))
                // With two fingers down, the first finger is whichever one did not just go down.
                if (event.pointerCount == 2) firstPointerId = 1 - event.actionIndex

                rotation = 0f
                justStarted = true
            }

            MotionEvent.ACTION_POINTER_UP -> {
                // 第二个手指抬起, 标记无效
                secondPointerId = INVALID_POINTER_ID
            }

            // Only runs with two tracked fingers and the second index below pointerCount.
            MotionEvent.ACTION_MOVE -> {
                // 忽略无效手指 索引
                if (firstPointerId == INVALID_POINTER_ID ||
                    secondPointerId == INVALID_POINTER_ID ||
                    event.pointerCount <= secondPointerId
                ) {
                    // 索引无效
                    return true
                }
                val nfX = event.getX(firstPointerId)
                val nfY = event.getY(firstPointerId)
                val nsX = event.getX(secondPointerId)
                val nsY = event.getY(secondPointerId)

                if (justStarted) {
                    // 首次移动, 角度置零
                    rotation = 0f
                    justStarted = false
                } else {
                    // 根据前后位置计算旋转角度
                    computeRotation(
                        secondX, secondY,
                        firstX, firstY,
                        nsX, nsY,
                        nfX, nfY
                    )
                }
                // Fires on every tracked move, with 0 on the first; rotation is the change since
                // the previous move, not a running total.
                listener?.onRotation(this)

                // Saved after the callback so the next move measures from this one.
                firstX = nfX
                firstY = nfY
                secondX = nsX
                secondY = nsY
            }
        }
        // Every event is reported as handled, including skipped moves.
        return true
    }

    /**
     * 旋转手势监听器接口
     */
    interface OnRotationGestureListener {
        /**
         * 当检测到旋转手势时调用
         *
         * @param detector 旋转手势检测器
         * @return true表示事件已被处理
         */
        fun onRotation(detector: RotationGestureDetector?): Boolean
    }

    /**
     * 简化版旋转手势监听器，提供默认实现
     */
    open class SimpleOnRotationGestureListener : OnRotationGestureListener {
        override fun onRotation(detector: RotationGestureDetector?): Boolean {
            return false
        }
    }

    companion object {
        const val INVALID_POINTER_ID = -1
    }
}
