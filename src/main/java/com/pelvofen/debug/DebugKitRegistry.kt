/*
 * Registers a group of custom DoKit tool entries and then starts a tracking overlay. init takes
 * the Application and calls registerKits first. registerKits builds the kit list, puts it under
 * one group name in an insertion-ordered map, and builds DoKit with uploading turned off. Each kit
 * gives DoKit a category number, a name string resource and an icon. On click, six kits open a
 * fragment through startUniversalActivity and return true, while the two crash kits start a crash
 * and return false.
 */
package com.pelvofen.debug

import android.app.Activity
import android.app.Application
import android.content.Context
import com.didichuxing.doraemonkit.DoKit
import com.didichuxing.doraemonkit.kit.AbstractKit
import com.therouter.TheRouter
import com.pelvofen.debug.tracking.TrackDebugOverlayManager
import app.threading.TaskExecutors

object DebugKitRegistry {
    fun registerKits(context: Application) {
        // The kits are handed to DoKit in the order of this list, which differs from the order of
        // the class declarations below.
        val businessKits: MutableList<AbstractKit> = mutableListOf(
            EnvironmentSwitchKit(),
            AccountSwitchKit(),
            FeatureConfigKit(),
            MiniAppKit(),
            SchemaTestKit(),
            JavaCrashKit(),
            NativeCrashKit(),
            TestKit(),
        )
        // LinkedHashMap keeps groups in insertion order; only one group is added here.
        val kitsMap: LinkedHashMap<String, MutableList<AbstractKit>> = LinkedHashMap()
        kitsMap["业务专区（DemoApp）"] = businessKits

        val builder = DoKit.Builder(context)
        // The upload and custom-kit settings go on the builder, so they must be set before build()
        // applies them.
        builder.disableUpload()
        builder.customKits(kitsMap)
        builder.build()
    }

    /**
     * Kit registration runs before the overlay starts, and both use the same Application.
     */
    fun init(app: Application) {
        registerKits(app)
        TrackDebugOverlayManager.start(app)
    }

    /**
     * Gives every kit an empty onAppInit, so each subclass only supplies its metadata and its
     * click behaviour.
     */
    private abstract class BaseKit : AbstractKit() {
        override fun onAppInit(context: Context?) {}
    }


    private class EnvironmentSwitchKit : BaseKit() {
        override fun getCategory(): Int = 0
        override fun getName(): Int = R.string.kit_env_switch
        override fun getIcon(): Int = R.drawable.icon_debug_change_environment
        override fun innerKitId(): String = ""

        /**
         * Opens EnvironmentListFragment for the current activity and returns true; the other
         * fragment-opening kits follow this same pattern with their own fragment.
         */
        override fun onClickWithReturn(activity: Activity): Boolean {
            startUniversalActivity(EnvironmentListFragment::class.java, activity, null, false)
            return true
        }
    }

    private class AccountSwitchKit : BaseKit() {
        override fun getCategory(): Int = 0
        override fun getName(): Int = R.string.kit_account_switch
        override fun getIcon(): Int = R.drawable.icon_debug_change_account
        override fun innerKitId(): String = ""

        override fun onClickWithReturn(activity: Activity): Boolean {
            startUniversalActivity(AccountListFragment::class.java, activity, null, false)
            return true
        }
    }

    private class SchemaTestKit : BaseKit() {
        override fun getCategory(): Int = 1
        override fun getName(): Int = R.string.kit_schema_test
        override fun getIcon(): Int = R.drawable.icon_debug_schema
        override fun innerKitId(): String = ""
        override fun onClickWithReturn(activity: Activity): Boolean {
            startUniversalActivity(SchemaTestFragment::class.java, activity, null, false)
            return true
        }
    }

    private class TestKit : BaseKit() {
        override fun getCategory(): Int = 2
        override fun getName(): Int = R.string.kit_crash_test
        override fun getIcon(): Int = R.drawable.icon_debug_test
        override fun innerKitId(): String = ""
        override fun onClickWithReturn(activity: Activity): Boolean {
            startUniversalActivity(TestFragment::class.java, activity, null, false)
            return true
        }
    }

    private class MiniAppKit : BaseKit() {
        override fun getCategory(): Int = 1
        override fun getName(): Int = R.string.kit_mini_app_sdk
        override fun getIcon(): Int = R.drawable.icon_debug_test
        override fun innerKitId(): String = ""
        override fun onClickWithReturn(activity: Activity): Boolean {
            startUniversalActivity(MiniAppSdkFragment::class.java, activity, null, false)
            return true
        }
    }

    private class FeatureConfigKit : BaseKit() {
        override fun getCategory(): Int = 1
        override fun getName(): Int = R.string.kit_feature_config
        override fun getIcon(): Int = R.drawable.icon_debug_switchs
        override fun innerKitId(): String = ""
        override fun onClickWithReturn(activity: Activity): Boolean {
            startUniversalActivity(FeatureConfigFragment::class.java, activity, null, false)
            return true
        }
    }

    private class JavaCrashKit : BaseKit() {
        override fun getCategory(): Int = 2
        override fun getName(): Int = R.string.kit_crash_test_java
        override fun getIcon(): Int = R.drawable.icon_debug_crash
        override fun innerKitId(): String = ""
        override fun onClickWithReturn(activity: Activity): Boolean {
            // Passes the crash to TaskExecutors.postToMain instead of throwing inside this
            // handler, so this method can still return false.
            TaskExecutors.postToMain { triggerCrash() }
            return false
        }

        companion object {
            fun triggerCrash() {
                // This always throws, and nothing in this code catches it, so the posted task ends
                // in an uncaught exception.
                throw ArrayIndexOutOfBoundsException("Test Crash Index[0]")
            }
        }
    }

    private class NativeCrashKit : BaseKit() {
        override fun getCategory(): Int = 2
        override fun getName(): Int = R.string.kit_crash_test_native
        override fun getIcon(): Int = R.drawable.icon_debug_native_crash
        override fun innerKitId(): String = ""
        override fun onClickWithReturn(activity: Activity): Boolean {
            // The router lookup can yield null; the safe call then skips triggerNative, and the
            // click just returns false with no crash.
            val nativeCrashService = TheRouter.get(NativeCrashService::class.java)
            nativeCrashService?.triggerNative(type = 0)
            return false
        }
    }

}
