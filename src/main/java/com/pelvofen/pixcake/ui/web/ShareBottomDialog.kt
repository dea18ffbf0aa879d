package com.pelvofen.pixcake.ui.web

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pelvofen.pixcake.R

/**
 * The web page's share sheet (layout dialog_share). [type] 1 shares images, so the link-only
 * actions (copy link, refresh) are hidden; any other type shares the page link. Each channel
 * closes the sheet and hands its [ShareAction] to [onAction].
 */
class ShareBottomDialog(
    context: Context,
    private val type: Int,
    private val onAction: (ShareAction) -> Unit,
) : BottomSheetDialog(context) {

    /** Where a share goes. */
    enum class ShareAction {
        WECHAT,
        MOMENTS,
        DOUYIN,
        SAVE_IMAGE,
        COPY_LINK,
        MORE,
        REFRESH,
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_share)
        findViewById<View>(R.id.btnClose)?.setOnClickListener { dismiss() }
        bind(R.id.btnWechat, ShareAction.WECHAT)
        bind(R.id.btnMoments, ShareAction.MOMENTS)
        bind(R.id.btnDouyin, ShareAction.DOUYIN)
        bind(R.id.btnSaveImage, ShareAction.SAVE_IMAGE)
        bind(R.id.btnCopyLink, ShareAction.COPY_LINK)
        bind(R.id.btnMore, ShareAction.MORE)
        bind(R.id.btnRefresh, ShareAction.REFRESH)
        val isImageShare = type == 1
        findViewById<View>(R.id.btnCopyLink)?.visibility = if (isImageShare) View.GONE else View.VISIBLE
        findViewById<View>(R.id.btnRefresh)?.visibility = if (isImageShare) View.GONE else View.VISIBLE
        findViewById<View>(R.id.btnSaveImage)?.visibility = if (isImageShare) View.VISIBLE else View.GONE
        findViewById<View>(R.id.btnDouyin)?.visibility = if (isImageShare) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.tvTitle)?.text = context.getString(R.string.export_share_title)
    }

    private fun bind(id: Int, action: ShareAction) {
        findViewById<View>(id)?.setOnClickListener {
            dismiss()
            onAction(action)
        }
    }
}
