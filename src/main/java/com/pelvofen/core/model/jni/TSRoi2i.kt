/*
 * Holds a region inside an image. oriWidth/oriHeight and width/height describe the image, and
 * ltx..rby is a rectangle of size rbx - ltx by rby - lty. The src fields keep the rectangle that
 * the last assignWithSrc replaced, which hasSrc and srcSize then read.
 */
package com.pelvofen.core.model.jni

class TSRoi2i(
    var oriWidth: Int = 0,
    var oriHeight: Int = 0,
    var width: Int = 0,
    var height: Int = 0,
    var ltx: Int = 0,
    var lty: Int = 0,
    var rbx: Int = 0,
    var rby: Int = 0,
    var srcLtx: Int = 0,
    var srcLty: Int = 0,
    var srcRbx: Int = 0,
    var srcRby: Int = 0,
) {

    /**
     * Copies the other rectangle, saving the replaced rectangle in src only if the sizes match and
     * the rectangle moved. For example, current (0,0,100,100) and other (10,10,50,50) give src
     * (0,0,100,100), and hasSrc becomes true.
     */
    fun assignWithSrc(other: TSRoi2i) {
        // 设置 src
        if (oriWidth != other.oriWidth || oriHeight != other.oriHeight || width != other.width || height != other.height) {
            srcLtx = 0; srcLty = 0; srcRbx = 0; srcRby = 0
            oriWidth = other.oriWidth; oriHeight = other.oriHeight; width = other.width; height = other.height
        } else if (ltx != other.ltx || lty != other.lty || rbx != other.rbx || rby != other.rby) {
            srcLtx = ltx; srcLty = lty; srcRbx = rbx; srcRby = rby
        } else {
            srcLtx = 0; srcLty = 0; srcRbx = 0; srcRby = 0
        }
        ltx = other.ltx
        lty = other.lty
        rbx = other.rbx
        rby = other.rby
    }

    fun hasSrc(): Boolean {
        return srcRbx - srcLtx > 0 && srcRby - srcLty > 0
    }

    fun isEmpty(): Boolean {
        return rbx - ltx <= 0 || rby - lty <= 0
    }

    /**
     * The src fields are deliberately not compared.
     */
    fun isEqual(other: TSRoi2i): Boolean {
        return oriWidth == other.oriWidth && oriHeight == other.oriHeight && width == other.width && height == other.height
                && ltx == other.ltx && lty == other.lty && rbx == other.rbx && rby == other.rby
    }

    /**
     * The result is zero or negative when isEmpty is true.
     */
    fun size(): TSSize2i {
        return TSSize2i(rbx - ltx, rby - lty)
    }

    fun srcSize(): TSSize2i {
        return TSSize2i(srcRbx - srcLtx, srcRby - srcLty)
    }

    override fun toString(): String {
        return "TSRoi2i(oriWidth=$oriWidth, oriHeight=$oriHeight, width=$width, height=$height, ltx=$ltx, lty=$lty, rbx=$rbx, rby=$rby, srcLtx=$srcLtx, srcLty=$srcLty, srcRbx=$srcRbx, srcRby=$srcRby, isEmpty=${isEmpty()})"
    }
}
