// Stand-in for DoKit's page base class (io.github.didi.dokit:dokitx,
// com.didichuxing.doraemonkit.kit.core.BaseFragment), whose dependencies no registry here serves.
package com.didichuxing.doraemonkit.kit.core

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/** A debug-kit page: its layout comes from [onRequestLayout]; [finish] closes it. */
abstract class BaseFragment : Fragment() {

    /** The page's layout resource. */
    abstract fun onRequestLayout(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(onRequestLayout(), container, false)
        // The page lies over the app's content: it must hide and swallow what is below it.
        if (view.background == null) view.setBackgroundColor(Color.WHITE)
        view.isClickable = true
        return view
    }

    /** Closes the page: pops it when it was opened on a back stack, else finishes its activity. */
    fun finish() {
        val manager = parentFragmentManager
        if (manager.backStackEntryCount > 0 && !manager.isStateSaved) {
            manager.popBackStack()
        } else {
            activity?.finish()
        }
    }
}
