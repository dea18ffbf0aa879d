package picker

import androidx.activity.ComponentActivity

/** Entry point of the media picker: `Picker.from(activity)` returns a builder to configure it. */
object Picker {
    @JvmStatic
    fun from(activity: ComponentActivity): PickerBuilder = PickerBuilder(activity)
}
