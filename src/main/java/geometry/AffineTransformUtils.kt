package geometry

import android.graphics.PointF

/**
 * 仿射变换矩阵计算工具
 */
object AffineTransformUtils {

    /**
     * 求解仿射变换矩阵 (3点对应)
     *
     * 功能:
     * 给定源图像上的3个点的坐标和目标图像上对应3个点的坐标, 解出仿射变换矩阵。
     *
     * 数学原理:
     * 仿射变换本质上是构造一种映射函数, 实现点到点的映射。
     * 标准仿射变换公式:
     * x' = m00 * x + m01 * y + t0
     * y' = m10 * x + m11 * y + t1
     *
     * 利用原图像坐标 src 和目标图像坐标 dst 即可得到6个线性方程,
     * 求解得到m00 m01 m10 m11 t0 t1
     *
     * 按行列式之比 (克莱姆法则) 解方程组
     *
     * @param src 源图像三个点坐标数组
     * @param dst 目标图像对应三个点坐标数组
     * @return 仿射变换3x3矩阵 (扁平为9个元素); 三点共线时返回单位矩阵
     */
    fun solveAffine(
        src: Array<PointF>,
        dst: Array<PointF>
    ): FloatArray
    {
        // Only the first three points of each array are read; any extra points are ignored.
        require(src.size >= 3 && dst.size >= 3) { "需要至少3个点" }

        // 提取3个源点
        val x0 = src[0].x
        val y0 = src[0].y
        val x1 = src[1].x
        val y1 = src[1].y
        val x2 = src[2].x
        val y2 = src[2].y

        // 提取3个目标点
        val u0 = dst[0].x
        val v0 = dst[0].y
        val u1 = dst[1].x
        val v1 = dst[1].y
        val u2 = dst[2].x
        val v2 = dst[2].y

        // 计算行列式
        val delta = (x1 - x2) * (y0 - y2) - (x0 - x2) * (y1 - y2)

        // Only an exact zero counts as collinear; the division below needs a nonzero delta.
        if (delta == 0f) {
            // 行列式为0, 三点共线, 返回单位矩阵
            return identityMatrix()
        }

        val 逆delta = 1f / delta

        // 求解仿射矩阵 (3x3, 齐次坐标)
        // [m00 m01 m02]   [x]   [u]
        // [m10 m11 m12] * [y] = [v]
        // [0   0   1  ]   [1]   [1]

        val m00 = ((u1 - u2) * (y0 - y2) - (u0 - u2) * (y1 - y2)) * 逆delta
        val m01 = ((u0 - u2) * (x1 - x2) - (u1 - u2) * (x0 - x2)) * 逆delta
        // Translation is chosen so that src[2] maps exactly onto dst[2].
        val m02 = u2 - (m00 * x2 + m01 * y2)

        val m10 = ((y0 - y2) * (v1 - v2) - (y1 - y2) * (v0 - v2)) * 逆delta
        val m11 = ((x1 - x2) * (v0 - v2) - (x0 - x2) * (v1 - v2)) * 逆delta
        val m12 = v2 - (m10 * x2 + m11 * y2)

        // 返回3x3矩阵 (扁平化为9个元素)
        return floatArrayOf(
            m00, m01, m02,
            m10, m11, m12,
            0f, 0f, 1f
        )
    }

    /**
     * 返回单位矩阵
     */
    fun identityMatrix(): FloatArray {
        return floatArrayOf(
            1f, 0f, 0f,
            0f, 1f, 0f,
            0f, 0f, 1f
        )
    }

    /**
     * 应用仿射变换矩阵到点
     *
     * @param matrix 3x3仿射变换矩阵 (扁平化为9个元素)
     * @param inPoints 输入点数组
     * @param outPoints 输出点数组, 结果写入其中已有的点
     */
    fun transformPoints(
        matrix: FloatArray,
        inPoints: Array<PointF>,
        outPoints: Array<PointF>
    ) {
        require(inPoints.size == outPoints.size) { "输入输出点数量必须一致" }

        // Each point's x and y are read before its output is written, so inPoints and outPoints
        // may be the same array.
        for (i in inPoints.indices) {
            // The matrix is row-major, and its bottom row is never read.
            val x = inPoints[i].x
            val y = inPoints[i].y

            // 应用仿射变换
            val xNew = matrix[0] * x + matrix[1] * y + matrix[2]
            val yNew = matrix[3] * x + matrix[4] * y + matrix[5]

            outPoints[i].x = xNew
            outPoints[i].y = yNew
        }
    }

    /**
     * 应用仿射变换到单个点
     */
    fun mapPoint(matrix: FloatArray, input: PointF): PointF {
        val x = input.x
        val y = input.y

        val xNew = matrix[0] * x + matrix[1] * y + matrix[2]
        val yNew = matrix[3] * x + matrix[4] * y + matrix[5]

        return PointF(xNew, yNew)
    }
}
