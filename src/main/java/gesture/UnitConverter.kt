package gesture

/**
 * Converts crop sizes between pixels and centimetres at a given dpi (dots per inch, 2.54 cm per
 * inch).
 */
object UnitConverter {

    private const val CM_PER_INCH = 2.54

    /** Pixels to centimetres. A dpi of 0 or less gives 0. */
    fun pixelToCm(dpi: Double, pixel: Double): Double {
        if (dpi <= 0.0) return 0.0
        return pixel / dpi * CM_PER_INCH
    }

    /** Centimetres to pixels. */
    fun cmToPixel(dpi: Double, cm: Float): Double = cmToPixel(dpi, cm.toDouble())

    /** Centimetres to pixels. */
    fun cmToPixel(dpi: Double, cm: Double): Double = cm / CM_PER_INCH * dpi

    /** A pixel size as shown in the centimetre input. */
    fun toDisplay(dpi: Double, pixel: Double): Double = pixelToCm(dpi, pixel)

    /** A centimetre input back to pixels. */
    fun toPixels(dpi: Double, cm: Double): Double = cmToPixel(dpi, cm)
}
