// Stand-in for DoKit's kit base class (io.github.didi.dokit:dokitx,
// com.didichuxing.doraemonkit.kit.AbstractKit), whose dependencies no registry here serves.
package com.didichuxing.doraemonkit.kit

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.didichuxing.doraemonkit.kit.core.BaseFragment

/** One tool of the debug kit: its name and icon, and what a click on it does. */
abstract class AbstractKit {

    /** The group the kit is listed in. */
    abstract fun getCategory(): Int

    /** String resource of the kit's name. */
    abstract fun getName(): Int

    /** Drawable resource of the kit's icon. */
    abstract fun getIcon(): Int

    /** DoKit's own id for built-in kits; "" for the app's kits. */
    abstract fun innerKitId(): String

    /** Handles a click on the kit; true when it opened a page. */
    abstract fun onClickWithReturn(activity: Activity): Boolean

    /** Runs once when DoKit is built. */
    abstract fun onAppInit(context: Context?)

    /**
     * Opens [fragmentClass] with [bundle] as its arguments over [context]'s content, on the back
     * stack, so [BaseFragment.finish] closes it again. Needs a [FragmentActivity]; returns false
     * for any other context.
     */
    protected fun startUniversalActivity(
        fragmentClass: Class<out BaseFragment>,
        context: Context,
        bundle: Bundle?,
        isSystemFragment: Boolean,
    ): Boolean {
        val activity = context as? FragmentActivity ?: return false
        val fragment = fragmentClass.getDeclaredConstructor().newInstance()
        fragment.arguments = bundle
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, fragment, fragmentClass.name)
            .addToBackStack(if (isSystemFragment) "system" else fragmentClass.name)
            .commit()
        return true
    }
}
