package com.pelvofen.pixcake.ui.web

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Bottom sheet offering where to share the page's content. [type] 1 shares images (WeChat,
 * Moments, DouYin or saving to the gallery); any other type shares a link, which only WeChat and
 * Moments take. [onAction] runs with the chosen target after the sheet closes.
 */
class ShareBottomDialog(
    private val activity: Activity,
    private val type: Int,
    private val onAction: (ShareAction) -> Unit,
) : Dialog(activity) {

    enum class ShareAction(val value: String, val label: String) {
        WeChat("wechat", "微信好友"),
        Moments("moments", "朋友圈"),
        DouYin("douyin", "抖音"),
        Save("save", "保存图片"),
    }

    private val actions: List<ShareAction>
        get() = if (type == 1) ShareAction.entries else listOf(ShareAction.WeChat, ShareAction.Moments)

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setCanceledOnTouchOutside(true)
        setContentView(buildContent())
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    private fun dp(value: Int): Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), activity.resources.displayMetrics,
    ).toInt()

    private fun buildContent(): LinearLayout {
        val root = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.parseColor("#181818"))
            setPadding(0, dp(8), 0, dp(8))
        }
        val row = LinearLayout(activity).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER
        }
        actions.forEach { action ->
            row.addView(
                optionView(action.label) {
                    dismiss()
                    onAction(action)
                },
                LinearLayout.LayoutParams(0, dp(64), 1f),
            )
        }
        root.addView(row)
        root.addView(
            optionView("取消") { dismiss() },
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)),
        )
        return root
    }

    private fun optionView(text: String, onClick: () -> Unit): TextView = TextView(activity).apply {
        this.text = text
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        setOnClickListener { onClick() }
    }
}
