// Stand-in for DoKit's entry point (io.github.didi.dokit:dokitx, com.didichuxing.doraemonkit.DoKit),
// whose dependencies no registry here serves. A debug tool: this keeps the registered kit groups
// and a shown/hidden state, nothing more; there is no floating entry window.
package com.didichuxing.doraemonkit

import android.app.Application
import com.didichuxing.doraemonkit.kit.AbstractKit

object DoKit {

    /** The kit groups of the last [Builder.build], by group title, in insertion order. */
    @JvmStatic
    var customKits: Map<String, List<AbstractKit>> = emptyMap()
        private set

    /** Whether the kits were set up by [Builder.build]. */
    @JvmStatic
    var isInstalled: Boolean = false
        private set

    /** Whether DoKit's entry is shown; [hide] and [show] switch it. */
    @JvmStatic
    var isShowing: Boolean = false
        private set

    /** Shows DoKit's entry again, once DoKit was built. */
    @JvmStatic
    fun show() {
        if (isInstalled) isShowing = true
    }

    /** Hides DoKit's entry, e.g. while another SDK's page is in front. */
    @JvmStatic
    fun hide() {
        isShowing = false
    }

    class Builder(private val app: Application) {
        private val kits = LinkedHashMap<String, MutableList<AbstractKit>>()
        private var uploadEnabled = true

        /** Adds the given kit groups, by group title. */
        fun customKits(kitsMap: LinkedHashMap<String, MutableList<AbstractKit>>): Builder {
            for ((title, list) in kitsMap) kits.getOrPut(title) { mutableListOf() }.addAll(list)
            return this
        }

        /** Keeps DoKit from uploading usage data (this stand-in uploads nothing either way). */
        fun disableUpload(): Builder {
            uploadEnabled = false
            return this
        }

        /** Installs the kits: each kit's [AbstractKit.onAppInit] runs once, then DoKit is shown. */
        fun build() {
            val groups = LinkedHashMap<String, List<AbstractKit>>()
            for ((title, list) in kits) groups[title] = list.toList()
            groups.values.forEach { list -> list.forEach { it.onAppInit(app) } }
            customKits = groups
            isInstalled = true
            isShowing = true
        }
    }
}
