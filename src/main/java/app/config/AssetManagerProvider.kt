/*
 * Supplies an AssetManager for the app's own package and caches it, so later callers share one
 * instance until it is released. getAssetManager builds it lazily under a lock and tries three
 * sources in order: a fresh AssetManager built by reflection and pointed at the app's package
 * resource path, then the assets of a newly created package Context, then the application's shared
 * AssetManager. releaseAssetManager closes the cached instance by reflection unless it is the
 * shared one, then clears the cache so the next getAssetManager call builds again.
 */
package app.config

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.AssetManager
import app.common.AppConfig
import app.media.LogUtil
import java.lang.reflect.Method
import java.util.concurrent.atomic.AtomicReference

object AssetManagerProvider {
    private const val TAG = "AssetManagerProvider"

    /**
     * Holds the instance built by getAssetManager; it is null before the first call and after
     * releaseAssetManager.
     */
    private val cachedAssetManager = AtomicReference<AssetManager?>()

    @SuppressLint("DiscouragedPrivateApi")
    private fun createReflectiveAssetManager(): AssetManager {
        val context = AppConfig.HELPER.getAppContext()
        return try {
            // 创建底层专用的 AssetManager 实例
            val assetManager: AssetManager = AssetManager::class.java.getDeclaredConstructor().run {
                isAccessible = true
                newInstance()
            }

            // 通过反射调用 addAssetPath 方法
            val addAssetPathMethod: Method = AssetManager::class.java
                .getDeclaredMethod("addAssetPath", String::class.java)
                .apply { isAccessible = true }

            // Points the empty AssetManager at the app's package file so it can read that
            // package's assets; a reflection failure here or above falls through to the catch.
            addAssetPathMethod.invoke(assetManager, context.packageResourcePath)
            LogUtil.debugTagged(TAG, "通过反射创建底层专用 AssetManager 成功")
            assetManager
        } catch (e: Exception) {
            LogUtil.errorTagged(TAG, "通过反射创建 AssetManager 失败，使用备用方案", e)
            createAssetManagerFromContext(context) // 备用方案
        }
    }

    private fun createAssetManagerFromContext(context: Context): AssetManager {
        // 备用方案：通过新的 Context 实例获取 AssetManager
        return try {
            val newContext = context.createPackageContext(context.packageName, 0)
            LogUtil.debugTagged(TAG, "通过新Context创建底层专用 AssetManager 成功")
            newContext.assets
        } catch (e: Exception) {
            LogUtil.errorTagged(TAG, "创建新Context失败，使用原始 AssetManager", e)
            LogUtil.wtfTagged(TAG, "警告：无法创建独立的 AssetManager，使用共享实例")
            context.assets
        }
    }

    fun getSharedAssetManager(): AssetManager {
        return AppConfig.HELPER.getAppContext().assets
    }

    /**
     * Double-checked: the unlocked read serves the common case, and the second read inside the
     * lock stops two threads from each building and caching an instance.
     */
    fun getAssetManager(): AssetManager {
        return cachedAssetManager.get() ?: run {
            synchronized(this) {
                cachedAssetManager.get() ?: run {
                    return createReflectiveAssetManager().also {
                        cachedAssetManager.set(it)
                        LogUtil.debugTagged(TAG, "创建底层专用 AssetManager: ${it.hashCode()}")
                    }
                }
            }
        }
    }

    fun releaseAssetManager() {
        cachedAssetManager.get()?.let { manager ->
            // 通过反射调用 close 方法
            if (manager !== getSharedAssetManager()) try {
                AssetManager::class.java
                    .getDeclaredMethod("close")
                    .apply { isAccessible = true; invoke(manager) }
                LogUtil.debugTagged(TAG, "底层专用 AssetManager 已释放")
            } catch (e: Exception) {
                LogUtil.errorTagged(TAG, "释放 AssetManager 失败，可能不需要手动释放", e)
            }
            // Runs even when close threw, so the next getAssetManager call builds a new instance.
            cachedAssetManager.set(null)
        }
    }
}
