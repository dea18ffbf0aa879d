/*
 * Bundles runtime-permission helpers with a one-shot location lookup that ends in a
 * reverse-geocoded address map. A caller checks with hasPermissions or lacksPermissions, may show
 * the top-anchored explanation dialog, calls requestPermissions, then forwards the Activity's
 * result to onRequestPermissionsResult, which filters on REQUEST_CODE. getLastLocation prefers a
 * cached fix, otherwise asks the best enabled provider for a single update, and hands the Location
 * to reverseGeocode. That step uses the listener-based Geocoder on API 33+ and a background thread
 * with a main-looper post below it. Every path that completes gives onResult either a placemark
 * map or an empty map.
 */
package com.pelvofen.common.utils

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.location.Address
import android.location.Criteria
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.pelvofen.common.R

import java.util.Locale

/**
 * The singleton holds the last AlertDialog, and with it an Activity context, in a static field;
 * the annotation silences the lint warning about that.
 */
@SuppressLint("StaticFieldLeak")
object PermissionUtils2 {


    /**
     * Written by showPermissionDialog and cleared by dismissDialog, so it refers to at most one
     * dialog at a time.
     */
    var dialog: AlertDialog? = null

    /**
     * Shared by requestPermissions and onRequestPermissionsResult; results that arrive with any
     * other code call neither callback.
     */
    const val REQUEST_CODE = 100

    /**
     * 展示权限申请对话框
     * @param activity 当前Activity
     * @param title 标题文本
     * @param content 内容文本
     * @param cancelable 是否可返回取消
     */
    fun showPermissionDialog(
        activity: androidx.fragment.app.FragmentActivity,
        title: String,
        content: String,
        cancelable: Boolean = false
    ) {
        // Inflated with a null parent, so the XML root's layout params are dropped; the window's
        // setLayout below decides the size instead.
        val dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_permission_purpose, null)
        // The layout must contain tvTitle and tvContent; the !! turns a missing id into an
        // immediate NullPointerException.
        val tvTitle = dialogView.findViewById<TextView>(R.id.tvTitle)!!
        val tvContent = dialogView.findViewById<TextView>(R.id.tvContent)!!
        tvTitle.text = title
        tvTitle.setTextColor(android.graphics.Color.BLACK)
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        tvContent.text = content
        tvContent.setTextColor(android.graphics.Color.BLACK)
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        val builder = AlertDialog.Builder(activity)
            .setView(dialogView)
            .setCancelable(cancelable)
        // Overwrites any earlier reference without dismissing that dialog, so dismissDialog only
        // reaches the newest one.
        dialog = builder.create()
        dialog?.window?.apply {
            // 设置显示在顶部
            setGravity(Gravity.TOP)
            // 背景设置为白色且圆角效果
            val shape = GradientDrawable()
            // For example, at density 3.0 the radius is 18 px.
            val cornerRadius = 6f * activity.resources.displayMetrics.density // 将 6dp 转换为像素
            shape.cornerRadius = cornerRadius
            shape.setColor(Color.WHITE)
            setBackgroundDrawable(shape)
            // Full width and content height, together with Gravity.TOP, lay the dialog out as a
            // banner across the top of the screen.
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
        }
        dialog?.show()
    }


    @JvmStatic
    fun dismissDialog() {
        // Null-safe, so it does nothing when no dialog is shown; clearing the field also drops the
        // Activity reference.
        dialog?.dismiss()
        dialog = null
    }



    /**
     * 检查是否缺少指定权限
     * @param activity 当前Activity
     * @param permissions 权限数组
     * @return true表示缺少权限，false表示全部权限都有
     */
    fun lacksPermissions(activity: Activity, permissions: Array<String>): Boolean {
        // Returns true at the first permission that is not granted; an empty array gives false,
        // meaning nothing is lacking.
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(
                    activity,
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return true
            }
        }
        return false
    }

    /**
     * 申请指定权限
     * @param activity 当前Activity
     * @param permissions 权限数组
     */
    fun requestPermissions(activity: Activity, permissions: Array<String>) {
        // The system answers through the Activity's own result callback with this code, which
        // onRequestPermissionsResult then checks.
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE)
    }

    /**
     * 处理权限申请结果
     * @param requestCode 请求码
     * @param grantResults 权限申请结果
     * @param activity 当前Activity
     * @param onPermissionGranted 权限授予时的回调
     * @param onPermissionDenied 权限被拒绝时的回调
     */
    fun onRequestPermissionsResult(
        requestCode: Int,
        grantResults: IntArray,
        activity: Activity,
        onPermissionGranted: () -> Unit,
        onPermissionDenied: () -> Unit
    ) {
        if (requestCode == REQUEST_CODE) {
            // Any granted result counts as granted, so approximate location alone is enough for
            // getLocationPermissions. An empty array is treated as denied.
            if (grantResults.any { it == PackageManager.PERMISSION_GRANTED }) {
                onPermissionGranted()
            } else {
                onPermissionDenied()
                // The toast appears after onPermissionDenied returns, on every denial.
                Toast.makeText(activity, "权限被拒绝", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * 判断是否已经授予所有指定权限
     * @param context 上下文
     * @param permissions 权限数组
     * @return true表示全部权限都有，false表示缺少权限
     */
    fun hasPermissions(context: Context, permissions: Array<String>): Boolean {
        // Returns false at the first missing permission; an empty array gives true.
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(
                    context,
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return false
            }
        }
        return true
    }

    /**
     * 获取定位相关权限
     * @return 定位权限数组
     */
    fun getLocationPermissions(): Array<String> {
        // The user may grant only the coarse permission, in which case hasPermissions on this
        // array is false, yet onRequestPermissionsResult and getLastLocation still go ahead.
        return arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
    }

    /**
     * 获取存储相关权限
     * @return 存储权限数组
     */
    fun getStoragePermissions(): Array<String> {
        // 根据 Android 版本返回对应的存储权限
        return buildList {
            // Only one branch runs. For example, API 30 yields just READ_EXTERNAL_STORAGE and API
            // 28 yields both read and write.
            when {
                // Android 13+（API 33+）
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                    add("android.permission.READ_MEDIA_IMAGES")
                }
                // Android 10+（API 29+）
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                    add("android.permission.READ_EXTERNAL_STORAGE")
                }
                // Android 9 及以下
                else -> {
                    add("android.permission.READ_EXTERNAL_STORAGE")
                    add("android.permission.WRITE_EXTERNAL_STORAGE")
                }
            }
        }.toTypedArray()

    }


    /**
     * 获取最后一次地理位置，如果没有则请求一次
     */
    @SuppressLint("MissingPermission")
    fun getLastLocation(
        context: Context,
        onResult: (Map<String, Any>) -> Unit
    ) {
        // Goes ahead if either fine or coarse is granted; with neither, onResult gets an empty map
        // at once.
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            onResult(emptyMap())
            return
        }

        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Providers are tried GPS, then network, then passive, and the first non-null cached fix
        // is used whatever its age.
        val lastLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
            ?: locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
            ?: locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER)

        if (lastLocation != null) {
            reverseGeocode(context, lastLocation, onResult)
        } else {
            // 没有缓存位置，请求一次定位
            val listener = object : LocationListener {
                override fun onLocationChanged(location: Location) {
                    // Unregisters before geocoding so that no later fix can reach onResult a
                    // second time.
                    locationManager.removeUpdates(this)
                    reverseGeocode(context, location, onResult)
                }

                // Provider state changes are ignored, so if no fix ever arrives, onResult is never
                // called.
                override fun onProviderEnabled(provider: String) {
                }

                override fun onProviderDisabled(provider: String) {
                }

                override fun onStatusChanged(
                    provider: String?,
                    status: Int,
                    extras: Bundle?
                ) {
                }
            }
            // Passed with enabledOnly = true below, so only currently enabled providers are
            // candidates.
            val criteria = Criteria().apply {
                accuracy = Criteria.ACCURACY_FINE
                isCostAllowed = true
            }
            val provider = locationManager.getBestProvider(criteria, true)
            // let returns Unit after requesting, so the elvis branch runs only when no provider
            // matched.
            provider?.let {
                locationManager.requestSingleUpdate(
                    it,
                    listener,
                    android.os.Looper.getMainLooper()
                )
            } ?: onResult(emptyMap())
        }
    }

    /**
     * 使用 Location 进行反地理编码
     */
    private fun reverseGeocode(
        context: Context,
        location: Location,
        onResult: (Map<String, Any>) -> Unit
    ) {
        // The default locale decides the language of the returned address fields.
        val geocoder = Geocoder(context, Locale.getDefault())
        // API 33 (TIRAMISU) adds the non-blocking listener overload. Older levels only have the
        // blocking call, which is why it runs on a separate thread.
        if (Build.VERSION.SDK_INT >= 33) {
            // Only one result is asked for, and parseAddresses reads only the first.
            geocoder.getFromLocation(
                location.latitude,
                location.longitude,
                1,
                object : Geocoder.GeocodeListener {
                    override fun onGeocode(addresses: MutableList<Address>) {
                        deliverAddresses(onResult, addresses)
                    }

                    // Geocoder failures collapse into the same empty map as "no address found".
                    override fun onError(errorMessage: String?) {
                        deliverEmpty(onResult)
                    }
                }
            )
        } else {
            @Suppress("DEPRECATION")
            Thread {
                geocodeOnThread(geocoder, location, onResult)
            }.start()
        }
    }

    /**
     * 将地址结果交给 parseAddresses 处理
     */
    private fun deliverAddresses(onResult: (Map<String, Any>) -> Unit, addresses: List<Address>) {
        parseAddresses(addresses, onResult)
    }

    /**
     * 在后台线程中处理地理编码
     */
    private fun geocodeOnThread(geocoder: Geocoder, location: Location, onResult: (Map<String, Any>) -> Unit) {
        // Any exception from the blocking lookup becomes an empty map. Both outcomes are posted to
        // the main looper, so on this path onResult runs on the main thread.
        try {
            @Suppress("DEPRECATION")
            val addresses = geocoder.getFromLocation(
                location.latitude,
                location.longitude,
                1
            )
            android.os.Handler(android.os.Looper.getMainLooper()).post {
                deliverFromLocation(addresses, onResult)
            }
        } catch (e: Exception) {
            android.os.Handler(android.os.Looper.getMainLooper()).post {
                deliverEmpty(onResult)
            }
        }
    }

    /**
     * 处理地址结果的辅助函数
     */
    private fun deliverFromLocation(addresses: MutableList<Address>?, onResult: (Map<String, Any>) -> Unit) {
        // The deprecated overload can return null, which parseAddresses treats the same as empty.
        parseAddresses(addresses, onResult)
    }

    /**
     * 交付空结果的辅助函数
     */
    private fun deliverEmpty(onResult: (Map<String, Any>) -> Unit) {
        onResult(emptyMap())
    }

    /**
     * 解析地址并返回结果
     */
    fun parseAddresses(
        addresses: List<Address>?,
        onResult: (Map<String, Any>) -> Unit
    ) {
        // Null and empty lists both yield an empty map, which callers cannot tell apart from
        // missing permission or a geocoder error.
        if (!addresses.isNullOrEmpty()) {
            val address = addresses[0]
            // Values come from platform-typed Address getters, so any of them may be null despite
            // Map<String, Any>; featureName fills both name and the single-item areasOfInterest
            // list.
            val placemark = mapOf(
                "administrativeArea" to address.adminArea,
                "areasOfInterest" to listOf(address.featureName),
                "country" to address.countryName,
                "isoCountryCode" to address.countryCode,
                "locality" to address.locality,
                "name" to address.featureName,
                "subLocality" to address.subLocality,
                "subThoroughfare" to address.subThoroughfare,
                "thoroughfare" to address.thoroughfare
            )
            onResult(placemark)
        } else {
            onResult(emptyMap())
        }
    }

}
