/*
 * Every method is an open, empty hook taking a Navigator, so calls do nothing unless a subclass
 * overrides them.
 */
package c7

import android.app.Activity
import com.therouter.router.Navigator

open class d_2 {
    open fun a(navigator: Navigator, activity: Activity) {

    }
    open fun b(navigator: Navigator) {

    }
    open fun c(navigator: Navigator) {

    }

    open fun d(navigator: Navigator, code: Int) {

    }
}
