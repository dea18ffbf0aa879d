// Stand-in for DoKit's kit base class (io.github.didi.dokit:dokitx,
// com.didichuxing.doraemonkit.kit.AbstractKit), whose dependencies no registry here serves.
package com.didichuxing.doraemonkit.kit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.didichuxing.doraemonkit.kit.core.BaseFragment
import com.didichuxing.doraemonkit.kit.core.UniversalActivity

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
     * Opens [fragmentClass] with [bundle] as its arguments in DoKit's page host
     * ([UniversalActivity]); [BaseFragment.finish] closes it again. [isSystemFragment] marks
     * DoKit's own pages, which this stand-in doesn't have.
     */
    protected fun startUniversalActivity(
        fragmentClass: Class<out BaseFragment>,
        context: Context,
        bundle: Bundle?,
        isSystemFragment: Boolean,
    ): Boolean {
        val intent = Intent(context, UniversalActivity::class.java)
            .putExtra(UniversalActivity.EXTRA_FRAGMENT, fragmentClass.name)
        if (bundle != null) intent.putExtras(bundle)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        return true
    }
}
