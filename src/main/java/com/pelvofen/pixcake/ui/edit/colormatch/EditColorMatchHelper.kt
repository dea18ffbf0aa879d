/*
 * Connects the colour-match feature of the edit screen to its view model by collecting that
 * model's event flows and turning each event into UI: a detail page, a sample delete popup and
 * confirm dialog, an agreement dialog, the image picker or an error toast. The helper is added as
 * a lifecycle observer; onCreate attaches the picker and then starts collection, so events only
 * run once the activity is created. A sample picked in the gallery goes back to the view model as
 * an upload. Panel heights reported while the detail page is open are held in currentHeight and
 * applied to the drawer when that page is destroyed.
 */
package com.pelvofen.pixcake.ui.edit.colormatch

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.common.AppConfig
import app.media.LogUtil
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ConvertUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pelvofen.framework.ext.getResourceString
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.common.ImagePickUtil
import com.pelvofen.pixcake.ext.collectLatestOnStarted
import com.pelvofen.pixcake.ui.NavigationViewModel
import com.pelvofen.pixcake.ui.edit.AnimationStyle
import com.pelvofen.pixcake.ui.edit.EditActivity
import com.pelvofen.pixcake.ui.edit.model.EffectTab
import com.pelvofen.pixcake.ui.edit.view.SlideDrawerLayout
import com.pelvofen.pixcake.ui.edit.vm.EditViewModel
import com.pelvofen.pxwidget.alert.impl.ConfirmPopupView
import com.pelvofen.pxwidget.alert.widget.CommonPopupWindow
import db.AgreementSpanHelper
import logger.Logger2

class EditColorMatchHelper(private val editActivity: EditActivity) : DefaultLifecycleObserver {
    private val logger: Logger2 by lazy {
        LogUtil.taggedBuilder("EditColorMatchHelper")
    }

    private val editViewModel: EditViewModel by editActivity.viewModels()

    private val navigationViewModel: NavigationViewModel by editActivity.viewModels()

    private var detailFragment: ColorMatchDetailFragment? = null

    /**
     * Read once when the helper is built, which resolves the editViewModel delegate at that point.
     */
    private val colorMatchViewModel = this.editViewModel.colorMatchViewModel

    private var popupWindow: CommonPopupWindow? = null

    /**
     * Last panel height received while the detail fragment was showing; null when none is pending.
     */
    private var currentHeight: Int? = null

    //取图库图片
    private val imagePicker: ImagePickUtil = ImagePickUtil(object : ImagePickUtil.ImagePickListener {
        override fun onImagesPicked(imageUris: List<ImagePickUtil.PickItem>) {
            logger.log("onImagePick: $imageUris")
            // Only the first picked item is uploaded, matching the count of 1 that pickImage
            // requests.
            this@EditColorMatchHelper.colorMatchViewModel.uploadSample(imageUris.first())
        }
    })

    private val fragmentManager: FragmentManager = editActivity.supportFragmentManager

    private fun showSamplePopup(view: View, index: Int, selected: Boolean) {
        val items = mutableListOf<CommonPopupWindow.CommonPopupEntity>(
            CommonPopupWindow.CommonPopupIconEntity(
                R.string.color_match_delete_sample.getResourceString(),
                R.drawable.ic_delete_photo,
                titleColorResId = ContextCompat.getColorStateList(this.editActivity, com.pelvofen.pxwidget.R.color.text_color_common_popup_delete)
            )
        )
        val popupWindow = CommonPopupWindow(this.editActivity, items, { itemPosition, entity ->
            onPopupItemSelected(index, selected, itemPosition, entity)
        }, false, backgroundRes = com.pelvofen.pxwidget.R.drawable.bg_common_pop_window_light,
            dimColor = com.pelvofen.pxwidget.R.color.color_000000_50)

        // The width is in pixels and reused for the horizontal offset below.
        val panelWidth = ConvertUtils.dp2px(140f)
        popupWindow.setContentWidth(panelWidth)
        popupWindow.setElevation(ConvertUtils.dp2px(5f).toFloat())

        // With a 60 px anchor, 100 px popup and 14 dp giving 14 px, this is 60 + 50 + 14 = 124, so
        // the popup's top sits 124 px above the anchor's bottom, 64 px above its top edge.
        val dropDownHeight = view.height + popupWindow.getPopupMeasuredHeight() / 2 + ConvertUtils.dp2px(14f)
        // x is -(panelWidth/2 - view.width/2), which centres the popup on the anchor: with panel
        // 140 and view 60, -(70 - 30) = -40.
        popupWindow.showAsDropDown(view, -(panelWidth / 2 - view.width / 2), -dropDownHeight, Gravity.START)

        // Kept so onPopupItemSelected can dismiss it; each new popup replaces the previous
        // reference.
        this.popupWindow = popupWindow
    }

    /**
     * Every collector is tied to the owner's started state and uses collectLatest, so a new value
     * cancels unfinished handling of the previous one.
     */
    fun initData(owner: LifecycleOwner) {
        owner.collectLatestOnStarted(this.colorMatchViewModel.pageBundleEvents) {
            showDetailFragment(it)
        }
        owner.collectLatestOnStarted(this.colorMatchViewModel.sampleGroupClickEvents) {
            showSamplePopup(it.first, it.second, it.third)
        }
        owner.collectLatestOnStarted(this.colorMatchViewModel.loadingEvents) {
            showAgreementDialog(it)
        }
        owner.collectLatestOnStarted(this.colorMatchViewModel.refreshEvents) {
            pickImage()
        }
        owner.collectLatestOnStarted(this.colorMatchViewModel.errorState) {
            showUploadSampleError(it)
        }
        owner.collectLatestOnStarted(this.colorMatchViewModel.scrollPositionEvents) {
            val fg = this.detailFragment
            logger.log("onColorMatchViewHeightChange: $it - ${fg?.isAdded}")
            // Because the fragment is non-null here, the second check reduces to isAdded being
            // true. When it is open and added, the height is stored for later; otherwise it is
            // posted right away on the CHANGE_FIX_HEIGHT bus channel.
            if (this.detailFragment != null && detailFragment?.isAdded != false) {
                this.currentHeight = it
            } else {
                LiveEventBus.get<Int>("CHANGE_FIX_HEIGHT").post(it)
            }
        }
    }

    /**
     *  弹窗弹框中确定按钮点击事件
     *  @param index Int
     *  @param selected Boolean
     *  @param view ConfirmPopupView
     *  @return Unit
     */
    private fun onDeleteConfirmed(index: Int, selected: Boolean, view: ConfirmPopupView) {
        // The view passed in is not used; only the index and selected flag reach deleteSample.
        this.editViewModel.colorMatchViewModel.deleteSample(index, selected)
    }

    /**
     * 弹出窗口中item项点击事件
     *  @param index Int
     *  @param selected Boolean
     *  @param itemPosition Int
     *  @param entity Entity
     *  @return Unit
     */
    private fun onPopupItemSelected(index: Int, selected: Boolean, itemPosition: Int, entity: CommonPopupWindow.CommonPopupEntity) {
        // The popup is closed before the dialog so both are never shown together. The only entry
        // is delete, so itemPosition and entity are ignored.
        this.popupWindow?.dismiss()
        showDeleteConfirm(index, selected)
    }

    /**
     *  同意协议后按需选取图片
     *  @param agreed Boolean
     *  @return Unit
     */
    private fun onAgreementResult(agreed: Boolean) {
        // A false value leaves the picker closed.
        if (agreed) {
            pickImage()
        }
    }

    /**
     * 弹框中删除按钮事件
     *  @param index Int
     *  @param selected Boolean
     *  @return Unit
     */
    private fun showDeleteConfirm(index: Int, selected: Boolean) {
        // Selected samples get a different warning text from unselected ones; both cases end in
        // the same deleteSample call.
        val content = if (selected) {
            StringUtils.getString(R.string.color_match_delete_sample_confirm_tip_selected)
        } else {
            StringUtils.getString(R.string.color_match_delete_sample_confirm_tip)
        }
        AgreementSpanHelper.Builder(this.editActivity)
            .dismissOnTouchOutside(true)
            .asConfirm(
                title = StringUtils.getString(R.string.color_match_delete_sample_confirm_title),
                content = content,
                cancelText = StringUtils.getString(R.string.alert_cancel),
                confirmText = StringUtils.getString(R.string.ensure),
                confirmTextColor = com.pelvofen.pxwidget.R.color.color_ffdd4c,
                onConfirm = {
                    this@EditColorMatchHelper.onDeleteConfirmed(index, selected, this)
                }
            ).show()
    }

    /**
     * 上传样图失败时执行的提示操作
     *  @param error ColorMatchUploadSampleError?
     *  @return Unit
     */
    private fun showUploadSampleError(error: ColorMatchUploadSampleError?) {
        if (error == null) {
            return
        }
        // Logged before the consumed check, so every emission is recorded, including repeats.
        logger.log("onUploadSampleError: ${error.errorType.name} - ${error.message}")
        if (error.isConsumed) {
            return
        }
        // Marking the error object itself means a re-emitted or re-collected error shows its toast
        // only once.
        error.isConsumed = true
        when (error.errorType) {
            UploadSampleErrorType.FORMAT_NOT_SUPPORT -> ToastUtils.showShort(R.string.color_match_upload_sample_format_not_support)
            UploadSampleErrorType.TIMEOUT -> ToastUtils.showShort(R.string.color_match_upload_sample_timeout)
            UploadSampleErrorType.SIZE_NOT_SUPPORT -> ToastUtils.showShort(R.string.color_match_upload_sample_size_not_support)
            // Server errors show the server's own message; the other types map to fixed strings.
            UploadSampleErrorType.ERROR_FROM_SERVER -> ToastUtils.showShort(error.message)
        }
    }

    private fun pickImage() {
        // Limits the picker to one image of the mime types the view model declares as supported.
        this.imagePicker.pickImage(1, mimeTypes = ColorMatchViewModel.SUPPORTED_MIME_TYPES)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // The picker is attached before collection starts, so a refresh event that calls pickImage
        // finds it ready.
        this.imagePicker.attach(this.editActivity)
        this.initData(owner)
    }

    /**
     * 显示配色详情界面
     *
     *  @param bundle Bundle?
     *  @return Unit
     */
    private fun showDetailFragment(bundle: Bundle?) {
        val fg = ColorMatchDetailFragment()
        fg.destroyCallback =
            object : ColorMatchDetailFragment.DestroyCallback {
                override fun onDestroy() {
                    this@EditColorMatchHelper.logger.log("onFragmentClosed: ${this@EditColorMatchHelper.currentHeight}")
                    // Applies the height stored while the page was open to the drawer, if it is a
                    // SlideDrawerLayout, then clears it so it is used at most once.
                    if (this@EditColorMatchHelper.currentHeight != null) {
                        val panel = this@EditColorMatchHelper.editActivity.panelHelper.getDrawerView() as? SlideDrawerLayout
                        panel?.setCurrentHeight(this@EditColorMatchHelper.currentHeight!!)
                        this@EditColorMatchHelper.currentHeight = null
                    }
                    // Clearing the reference makes later height events go to the bus instead of
                    // being stored.
                    this@EditColorMatchHelper.detailFragment = null
                }
            }
        fg.arguments = bundle;
        val style = if (AppConfig.HELPER.isHorizontalLayout()) AnimationStyle.SLIDE_HORIZONTAL else AnimationStyle.SLIDE_VERTICAL
        this.navigationViewModel.showFragment(fg, EffectTab.COLOR_MATCH_DETAIL, style)
        // The fragment is shown and its tab selected, and only then stored as the current detail
        // fragment.
        this.navigationViewModel.showTab(EffectTab.COLOR_MATCH_DETAIL)
        this.detailFragment = fg
    }

    /**
     * 显示配色同意协议对话框
     *
     * @param agreed Boolean
     * @return Unit
     */
    private fun showAgreementDialog(agreed: Boolean) {
        val fg = ColorMatchAgreementDialog()
        fg.setOnConfirmListener {
            // The agreed value from the triggering event, not the dialog, decides whether the
            // picker opens.
            onAgreementResult(agreed)
        }
        fg.show(this.fragmentManager, "agreementDialog")
    }

    /**
     * 首次打开配色功能时显示使用说明弹框，后续不再显示
     *
     * @return Unit
     */
    fun showGuideIfNeeded() {
        // The flag is read and then set to false before the guide is shown, so each time it is set
        // the dialog appears only on the next call.
        if (!this.editViewModel.colorMatchViewModel.isAiColorMatchEnabled()) return
        this.editViewModel.colorMatchViewModel.setAiColorMatchEnabled(false)
        ColorMatchGuideDialog().show(this.fragmentManager, "guideDialog")
    }
}
