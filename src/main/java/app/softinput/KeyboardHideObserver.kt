/*
 * Holds one shared lifecycle observer that hides the soft keyboard on ON_PAUSE, choosing the
 * Activity or Fragment helper by the type of the event source.
 */
package app.softinput

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/**
 * 自动隐藏键盘
 */
object KeyboardHideObserver {
    var hideOnPause = false

    val observer = LifecycleEventObserver { source, event ->
        when(event){
            Lifecycle.Event.ON_PAUSE -> {
                // Lifecycle owners that are neither an Activity nor a Fragment are ignored.
                if (source is Activity) {
                    source.hideSoftInput()
                } else if (source is Fragment) {
                    source.hideSoftInputFromFragment()
                }
            }
            else -> {
                // do nothing
            }
        }
    }
}
