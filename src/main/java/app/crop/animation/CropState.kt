package app.crop.animation

// Class to store and manage the crop transformation state
data class CropState(
    var isFlipHorizontal: Boolean = false,
    var isFlipVertical: Boolean = false,
    var rotationAngle: Float = 0F,
    var direction: Int = 0,
    var targetAspectRatio: Float = 0F,
    var mInitialScaleEven: Float = 1F,
    var mInitialScaleOdd: Float = 1F
) {

    companion object {
        // Default values
        const val DEFAULT_VALUE: Float = 0F
    }

    /** Reset flip and rotation */
    fun reset() {
        // Only flip and rotation are cleared; scale and targetAspectRatio keep their values.
        resetFlip()
        resetRotation()
    }

    // -------------------- Rotation and flipping --------------------
    /** Toggle horizontal flip */
    fun toggleFlipHorizontal() {
        isFlipHorizontal = !isFlipHorizontal
    }

    /** Toggle vertical flip */
    fun toggleFlipVertical() {
        isFlipVertical = !isFlipVertical
    }

    /** Reset flip transformations */
    fun resetFlip() {
        isFlipHorizontal = false
        isFlipVertical = false
    }

    // Scale
    /** Reset scale to default value */
    fun resetScale() {
        mInitialScaleEven = 1F
        mInitialScaleOdd = 1F
    }

    /** Reset rotation angle and direction to default values */
    fun resetRotation() {
        rotationAngle = DEFAULT_VALUE
        direction = 0
    }

    /** Step the direction one quarter turn clockwise or counter-clockwise */
    fun rotate(
        clockwise: Boolean
    ) {
        direction = when (clockwise) {
            // Adding 3 instead of subtracting 1 keeps direction within 0..3, because Kotlin's %
            // keeps the sign of the dividend; 0 steps back to 3.
            true -> (direction + 1) % 4
            else -> (direction + 3) % 4
        }
    }

    // ------------------------ Rotation -----------------------
    /** Add rotation angle, keeping the result within [0, 360) */
    fun addRotation(angle: Float) {
        rotationAngle = (rotationAngle + angle) % 360
        // % can leave a negative remainder, so shift it up: -30 % 360 is -30, which becomes 330.
        if (rotationAngle < 0) rotationAngle += 360F
    }
}
