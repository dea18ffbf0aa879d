/*
 * Holds the seekbar's thumb position, step index, progress and touch offset across view state
 * saves. The view fills the fields, Android writes them to a parcel, and CREATOR rebuilds them.
 */
package com.pelvofen.pxwidget.seekbar

import android.os.Parcel
import android.os.Parcelable
import android.view.View

class SavedState : View.BaseSavedState {
    var thumbLeft = 0f
    var thumbTop = 0f
    var thumbRight = 0f
    var stepIndex = 0
    var progress = 0f
    var touchOffset = 0f

    constructor(superState: Parcelable?) : super(superState)
    /**
     * Fields must be read in exactly the order writeToParcel writes them: three floats, an int,
     * then two floats. Any mismatch shifts every later value.
     */
    private constructor(parcel: Parcel) : super(parcel) {
        thumbLeft = parcel.readFloat()
        thumbTop = parcel.readFloat()
        thumbRight = parcel.readFloat()
        stepIndex = parcel.readInt()
        progress = parcel.readFloat()
        touchOffset = parcel.readFloat()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeFloat(thumbLeft)
        out.writeFloat(thumbTop)
        out.writeFloat(thumbRight)
        out.writeInt(stepIndex)
        out.writeFloat(progress)
        out.writeFloat(touchOffset)
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that the Parcelable framework
     * looks up.
     */
    companion object CREATOR : Parcelable.Creator<SavedState> {
        override fun createFromParcel(parcel: Parcel): SavedState {
            return SavedState(parcel)
        }

        override fun newArray(size: Int): Array<SavedState?> {
            return arrayOfNulls(size)
        }
    }
}
