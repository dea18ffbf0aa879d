package com.pelvofen.pixcake.ui.web

import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import com.github.lzyzsd.jsbridge.BridgeWebView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.therouter.TheRouter
import com.therouter.router.Autowired
import com.pelvofen.common.utils.PermissionUtils2
import com.pelvofen.framework.ext.collectFlow
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.ext.openUrl

import app.media.LogUtil

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WebViewActivity : AppCompatActivity() {

    companion object {
        const val TAG = "WebViewActivity"
    }

    @Autowired
    var url: String? = null

    @Autowired
    var shouldDecodeUrl = false

    private lateinit var bridgeWebView: BridgeWebView
    private var webViewService: WebViewService? = null

    private lateinit var titleView: TextView

    // Observer for WeChat payment response
    private var payResponseObserver: Observer<Pair<Any, String>>? = null

    // Permission request launcher
    private lateinit var permissionLauncher: ActivityResultLauncher<Array<String>>
    var permissionCallback: ((Map<String, Any>) -> Unit)? = null

    // Navigation bar hidden state
    var isNavBarHidden = false

    // Whether should pop to home when back is pressed (from pop_home parameter)
    private var shouldPopToHome = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TheRouter.inject(this)
        val urlExtra = intent.getStringExtra("url")
        if (url.isNullOrEmpty() && !urlExtra.isNullOrEmpty()) {
            url = urlExtra
        }

        setContentView(R.layout.activity_webview)

        findViewById<ImageView>(R.id.btn_back)?.setOnClickListener { onBackClick() }
        findViewById<ImageView>(R.id.btn_share)?.setOnClickListener { onShareClick() }
        titleView = findViewById<TextView>(R.id.web_title)!!

        var loadUrl = url
        if (!loadUrl.isNullOrEmpty() && shouldDecodeUrl) {
            try {
                loadUrl = Uri.decode(loadUrl)
            } catch (e: Exception) {
                LogUtil.infoTagged(TAG, "URL decoding failed: ${e.message}")
            }
        }
        url = loadUrl
        if (checkIfNavBarHidden(url)) {
            isNavBarHidden = true
            // When navigation bar is hidden, set transparent status bar
            setTransparentStatusBar()
        }

        if (loadUrl.isNullOrEmpty()) {
            LogUtil.infoTagged(TAG, "url is null or empty")
            finish()
            return
        }

        shouldPopToHome = checkIfShouldPopToHome(url)
        LogUtil.debugTagged(TAG, "Parsed pop_home parameter: shouldPopToHome=$shouldPopToHome, url=$url")

        if (isNavBarHidden) {
            // Hide navigation bar when parameter exists
            findViewById<ViewGroup>(R.id.navigation_bar)?.visibility = View.GONE
        }

        bridgeWebView = findViewById<BridgeWebView>(R.id.web_view)!!

        webViewService = WebViewService(this, bridgeWebView)
        webViewService?.title?.observe(this) { title ->
            onTitleChanged(title)
        }

        webViewService?.exitEvent?.observe(this) {
            onCloseRequested()
        }

        webViewService?.loadUrl(loadUrl)

        // Register permission launcher after service is created
        registerPermissionLauncher()

        observe()

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBackNavigation()
            }
        })
    }

    private fun observe() {
        webViewService?.let { svc ->
            collectFlow(svc.reload) { isVisible ->
                findViewById<android.view.ViewGroup>(R.id.navigation_bar)?.visibility =
                    if (isVisible) View.VISIBLE else View.GONE
            }

            collectFlow(svc.pageFinished) { isVisible ->
                findViewById<View>(R.id.btn_share)?.visibility =
                    if (isVisible) View.VISIBLE else View.GONE
                findViewById<View>(R.id.tv_label)?.visibility = if (isVisible) View.VISIBLE else View.GONE
            }

            collectFlow(svc.jsEvent) { map ->
                onShareRequested(map)
            }
        }

        if (payResponseObserver == null) {
            payResponseObserver = Observer { response ->
                Toast.makeText(this, response.second, Toast.LENGTH_SHORT).show()
                lifecycleScope.launch {
                    delay(1000)
                    // Pay answers carry WeChat's errCode, signing answers whether it succeeded.
                    if (response.first == 0 || response.first == true) {
                        if (!isFinishing && !isDestroyed) {
                            openUrl("pixcakemobile://personal")
                        }
                    }
                }
            }
            LiveEventBus.get<Pair<Any, String>>("OnWXPayResponse").observeForever(payResponseObserver!!)
        }
    }

    /**
     * Back button click handler
     */
    private fun onBackClick() {
        handleBackNavigation()
    }

    /**
     * Handle back navigation (called by both onBackClick and system back button)
     */
    private fun handleBackNavigation() {
        LogUtil.debugTagged(TAG, "handleBackNavigation: shouldPopToHome=$shouldPopToHome")

        if (shouldPopToHome) {
            // Navigate to home page
            navigateToHome()
        } else {
            // Not configured to pop to home, just finish
            finish()
        }
    }

    /**
     * Navigate to home page
     */
    private fun navigateToHome() {
        try {
            // Clear all activities in the task and start MainActivity
            val intent = android.content.Intent(this, com.pelvofen.pixcake.ui.MainActivity::class.java)
            intent.flags = android.content.Intent.FLAG_ACTIVITY_NEW_TASK or 
                          android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            finish()
        } catch (e: Exception) {
            LogUtil.infoTagged(TAG, "Failed to navigate to home: ${e.message}")
            finish()
        }
    }

    private fun onCloseRequested() {
        finish()
    }

    private fun onTitleChanged(title: String?) {
        titleView.text = title
    }

    /**
     * Register permission launcher for location requests
     */
    private fun registerPermissionLauncher() {
        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions ->
            PermissionUtils2.dismissDialog()
            // Either location permission is enough: getLastLocation accepts approximate location.
            val anyGranted = permissions.values.any { it }
            if (anyGranted) {
                onPermissionGranted()
            } else {
                onPermissionDenied()
            }
        }

        // Set the location requester to the service
        webViewService?.setLocationRequester { callback ->
            requestPermissionsWithCallback(callback)
        }
    }

    /**
     * Request location permissions, then pass the location to the callback
     */
    private fun requestPermissionsWithCallback(callback: (Map<String, Any>) -> Unit) {
        permissionCallback = callback

        val permissions = PermissionUtils2.getLocationPermissions()

        if (PermissionUtils2.hasPermissions(this, permissions)) {
            onPermissionGranted()
        } else {
            val title = getString(R.string.location_permission_request_title)
            val msg = getString(R.string.location_permission_request_content)
            PermissionUtils2.showPermissionDialog(this, title, msg)
            permissionLauncher.launch(permissions)
        }
    }

    /**
     * Called when permission is granted
     * Fetch the last location and pass it to the pending callback
     */
    private fun onPermissionGranted() {
        PermissionUtils2.getLastLocation(this) { location ->
            permissionCallback?.invoke(location)
            permissionCallback = null
        }
    }

    /**
     * Called when permission is denied
     * Drop the pending callback
     */
    private fun onPermissionDenied() {
        Toast.makeText(this, "位置权限被拒绝", Toast.LENGTH_SHORT).show()
        permissionCallback = null
    }

    /**
     * Handle share button click: show share dialog
     */
    private fun onShareClick() {
        showShareDialog()
    }

    /**
     * Handle share request from JS event
     *
     * @param map Share data; its "type" entry selects the share mode
     */
    private fun onShareRequested(map: Map<String, Any>) {
        showShareDialog(map)
    }

    /**
     * Show share dialog and handle share action
     *
     * @param map Share data; its "type" entry selects the share mode
     */
    private fun showShareDialog(map: Map<String, Any>? = null) {
        val typeValue = map?.get("type") as? Number
        val type = typeValue?.toInt() ?: 0
        val dialog = ShareBottomDialog(this, type) { action ->
            if (type == 1) {
                webViewService?.shareImage(map, action)
            } else {
                webViewService?.requestShareInfo(action)
            }
        }
        dialog.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1001) {
            webViewService?.onFileChooserResult(resultCode, data)
        }
    }

    /**
     * Set transparent status bar for full-screen effect
     * Uses WindowCompat on API 30+ and system UI flags below
     */
    private fun setTransparentStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android 11+ API
            WindowCompat.setDecorFitsSystemWindows(window, false)
            window.statusBarColor = Color.TRANSPARENT
        } else {
            // Fallback for older versions
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            )
            window.statusBarColor = Color.TRANSPARENT
        }
    }

    /**
     * Parse a boolean flag from URL query parameters
     *
     * @param urlString The URL string to parse
     * @param parameterKey The query parameter name to check
     * @return true if the parameter is present and equals "1", false otherwise
     */
    private fun parseQueryFlag(urlString: String?, parameterKey: String): Boolean {
        if (urlString == null) return false

        return try {
            val uri = Uri.parse(urlString)
            val value = uri.getQueryParameter(parameterKey)
            // Parameter exists and equals "1"
            value == "1"
        } catch (e: Exception) {
            LogUtil.infoTagged(TAG, "Failed to parse URL parameter '$parameterKey': ${e.message}")
            false
        }
    }

    /**
     * Check if the URL contains the "nav_bar_hide" parameter
     */
    private fun checkIfNavBarHidden(urlString: String?): Boolean {
        return parseQueryFlag(urlString, "nav_bar_hide")
    }

    /**
     * Check if the URL contains the "pop_home" parameter
     * When this parameter exists, back navigation should pop to home page
     */
    private fun checkIfShouldPopToHome(urlString: String?): Boolean {
        return parseQueryFlag(urlString, "pop_home")
    }

    override fun onDestroy() {
        super.onDestroy()
        webViewService?.destroy()

        payResponseObserver?.let { observer ->
            LiveEventBus.get<Pair<Any, String>>("OnWXPayResponse").removeObserver(observer)
            payResponseObserver = null
        }
    }

    override fun onResume() {
        super.onResume()

        intent?.let { intent ->
            if (intent.getBooleanExtra("from_wechat", false)) {
                webViewService?.reloadPage()
                intent.removeExtra("from_wechat")
            }
        }
    }
}
