// Stand-in for DoKit's entry point (io.github.didi.dokit:dokitx, com.didichuxing.doraemonkit.DoKit),
// whose dependencies no registry here serves. A debug tool: this keeps the registered kit groups
// and a shown/hidden state, and, as DoKit does, puts its entry (a "DoKit" button) on each screen
// of the app while shown; a tap on it opens the kit panel (each group's kits, by name and icon),
// and a tap on a kit runs the kit's click.
package com.didichuxing.doraemonkit

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.didichuxing.doraemonkit.kit.AbstractKit
import java.lang.ref.WeakReference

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
        placeEntry()
    }

    /** Hides DoKit's entry, e.g. while another SDK's page is in front. */
    @JvmStatic
    fun hide() {
        isShowing = false
        placeEntry()
    }

    private const val ENTRY_TAG = "dokit_entry"

    /** The screen in front, whose window carries the entry. */
    private var front: WeakReference<Activity>? = null

    /** Puts the entry on the front screen while DoKit is shown, takes it away while hidden. */
    private fun placeEntry() {
        val activity = front?.get() ?: return
        val decor = activity.window?.decorView as? ViewGroup ?: return
        val entry = decor.findViewWithTag<TextView>(ENTRY_TAG)
        if (!isShowing) {
            entry?.let { decor.removeView(it) }
            return
        }
        if (entry != null) return
        val density = activity.resources.displayMetrics.density
        val size = (56 * density).toInt()
        decor.addView(TextView(activity).apply {
            tag = ENTRY_TAG
            text = "DoKit"
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            background = GradientDrawable().apply { shape = GradientDrawable.OVAL; setColor(Color.rgb(0x33, 0x66, 0xCC)) }
            setOnClickListener { openPanel(activity) }
        }, FrameLayout.LayoutParams(size, size, Gravity.END or Gravity.CENTER_VERTICAL).apply { marginEnd = (8 * density).toInt() })
    }

    /** DoKit's kit panel: each group's title, then its kits, each by its icon and name. */
    private fun openPanel(activity: Activity) {
        val dialog = Dialog(activity)
        val density = activity.resources.displayMetrics.density
        val pad = (16 * density).toInt()
        val list = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
            setBackgroundColor(Color.WHITE)
        }
        for ((title, kits) in customKits) {
            list.addView(TextView(activity).apply {
                text = title
                textSize = 16f
                setTextColor(Color.BLACK)
                setPadding(0, pad / 2, 0, pad / 2)
            })
            for (kit in kits) {
                list.addView(TextView(activity).apply {
                    setText(kit.getName())
                    textSize = 15f
                    setTextColor(Color.rgb(0x22, 0x22, 0x22))
                    gravity = Gravity.CENTER_VERTICAL
                    minHeight = (48 * density).toInt()
                    compoundDrawablePadding = pad / 2
                    activity.getDrawable(kit.getIcon())?.let { icon ->
                        val side = (32 * density).toInt()
                        icon.setBounds(0, 0, side, side)
                        setCompoundDrawables(icon, null, null, null)
                    }
                    setOnClickListener {
                        dialog.dismiss()
                        kit.onClickWithReturn(activity)
                    }
                })
            }
        }
        dialog.setContentView(ScrollView(activity).apply { addView(list) })
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.show()
    }

    /** Follows the screen in front, to carry the entry there. */
    private object EntryPlacer : Application.ActivityLifecycleCallbacks {
        override fun onActivityResumed(activity: Activity) {
            front = WeakReference(activity)
            placeEntry()
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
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

        /**
         * Installs the kits: each kit's [AbstractKit.onAppInit] runs once, then DoKit is shown
         * (its entry on each screen from then on).
         */
        fun build() {
            val groups = LinkedHashMap<String, List<AbstractKit>>()
            for ((title, list) in kits) groups[title] = list.toList()
            groups.values.forEach { list -> list.forEach { it.onAppInit(app) } }
            customKits = groups
            if (!isInstalled) app.registerActivityLifecycleCallbacks(EntryPlacer)
            isInstalled = true
            isShowing = true
        }
    }
}
