/*
 * Runs the custom export screen: a list of export config items, a coloured count of selected
 * files, bottom popups for format and JPEG quality, and the export button. Data flows one way,
 * from CustomExportViewModel flows collected in initData into the views, while taps go back to
 * that ViewModel, which answers on its click flows. A popup is built only when its item list
 * arrives and is shown only when its click flow fires, so the item list must be emitted before the
 * click. The class also serves as an ExportSettingsHost by forwarding every call to one
 * ValueOption.
 */
package com.pelvofen.pixcake.ui.export

import com.blankj.utilcode.util.ConvertUtils
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.StringUtils
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.skydoves.bindables.BindingFragment
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.common.HelperWindowHelper
import com.pelvofen.pixcake.databinding.FragmentExportCustomBinding
import com.pelvofen.pixcake.ext.collectLatestOnStarted
import com.pelvofen.pixcake.ui.export.progress.ExportProgressFragment
import com.pelvofen.pixcake.ui.export.progress.ExportProgressViewModel
import com.pelvofen.pxwidget.alert.widget.CommonPopupWindow
import app.common.AppConfig
import db.PopupDialog
import export.CustomExportConfigCheck
import export.CustomExportConfigSeekBar
import export.ExportConfigItem
import app.log.logNoOp
import app.option.ExportSettingsHost
import app.option.ValueOption

class CustomExportFragment :
    BindingFragment<FragmentExportCustomBinding>(R.layout.fragment_export_custom),
    ExportSettingsHost {

    /**
     * The single backing store for the ExportSettingsHost methods at the end of the class.
     */
    private val exportSettings = ValueOption("export_setting")

    /** 导出相关ViewModel（Activity范围共享） */
    private val exportViewModel: ExportViewModel by activityViewModels()

    /**
     * Scoped to this fragment, unlike exportViewModel, so it is created again when the fragment
     * is; the selected files reach it only through setSelectedFileEntity.
     */
    private val customExportViewModel: CustomExportViewModel by viewModels()

    private val tipper = HelperWindowHelper()

    /**
     * Cancels the helper's pending auto-dismiss when the view is torn down, so it does not keep
     * running against a layout that is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        tipper.cancelAutoDismiss()
    }

    /** 格式选择弹窗 */
    private var formatPopupWindow: CommonPopupWindow? = null

    /** Jpeg质量弹窗 */
    private var jpgQualityPopupWindow: CommonPopupWindow? = null

    /**
     * initViews runs first because it attaches the recycler's adapter, which the configItems
     * collector needs when it assigns models.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initData()
    }

    private fun initData() {
        collectLatestOnStarted(customExportViewModel.configItems) { items: List<ExportConfigItem> ->
            binding.rvExportConfigs.models = items
        }
        // The pair holds the selected count first and the total count second.
        collectLatestOnStarted(customExportViewModel.sizeRange) {
            showExportCount(it.first, it.second)
        }
        collectLatestOnStarted(customExportViewModel.formatItems) { showFormatPopup(it) }
        collectLatestOnStarted(customExportViewModel.qualityItems) { showJpgQualityPopup(it) }
        collectLatestOnStarted(customExportViewModel.formatClickFlow) { showFormatPopupAtBottom() }
        collectLatestOnStarted(customExportViewModel.qualityClickFlow) { showJpgQualityPopupAtBottom() }
        collectLatestOnStarted(customExportViewModel.exportSizeFlow) { showOversizeDialog(it) }
        collectLatestOnStarted(customExportViewModel.sizeTipsClickFlow) { showSizeSuggestion() }
        // Called after every collector is registered, so their callbacks are in place to receive
        // whatever the ViewModel emits for these files; it reads the current file list once and
        // does not follow later changes.
        customExportViewModel.setSelectedFileEntity(exportViewModel.files.value)
    }


    /**
     * Colours the selected count inside the formatted text by finding where its digits first
     * appear, for example a selected count of 12 gives an end index two past the start, so both
     * digits are coloured.
     */
    private fun showExportCount(selectCount: Int, totalCount: Int) {
        val countTips = getString(R.string.tip_export_custom_count, selectCount, totalCount)
        val startPosition = countTips.indexOf(selectCount.toString())
        val endPosition = startPosition + selectCount.toString().length
        val spannableStringBuilder = SpannableString(countTips)
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(requireActivity(), com.pelvofen.pxwidget.R.color.color_ffdd4c)
            ),
            startPosition,
            endPosition,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvExportCount.text = spannableStringBuilder
    }

    /**
     * Registers three layouts by model class; a tap on an item's root view sends its adapter
     * position to the ViewModel, which decides what that item does.
     */
    private fun initConfigRecycler() = binding.apply {
        rvExportConfigs.linear().setup {
            addType<ExportConfigItem>(R.layout.item_custom_export_config)
            addType<CustomExportConfigCheck>(R.layout.item_custom_export_config_check)
            addType<CustomExportConfigSeekBar>(R.layout.item_custom_export_config_seekbar)
            onFastClick(R.id.cl_root) {
                customExportViewModel.clickConfigItem(layoutPosition)
            }
            // The size help's word shows with its icon.
            onBind {
                (getModel<Any>() as? CustomExportConfigSeekBar)?.let { itemView.findViewWithTag<View>("iv_help_label")?.isVisible = it.isShowTipsHelp }
            }
        }
    }

    /**
     * If the popup is already open, its rows are refreshed in place so the user sees new values
     * without it closing. Otherwise a new window replaces the old reference, built from a mutable
     * copy of the list, but it is not shown here. Choosing a row sends its position to the
     * ViewModel and closes the popup.
     */
    private fun showFormatPopup(exportFormatList: List<CommonPopupWindow.CommonPopupEntity>) {
        logNoOp("initFormatPopupWindow: ${exportFormatList.size}")
        if (formatPopupWindow?.isShowing == true) {
            formatPopupWindow?.updateDataSet(exportFormatList)
        } else {
            formatPopupWindow = CommonPopupWindow(
                requireActivity(),
                exportFormatList.toMutableList(),
                { position, data ->
                    customExportViewModel.clickFormatItem(position)
                    formatPopupWindow?.dismiss()
                },
                title = getString(R.string.custom_export_format),
                backgroundRes = com.pelvofen.pxwidget.R.drawable.bg_common_pop_window_bottom,
                selectable = false,
                showDivider = true,
                fullWidth = AppConfig.isFullWidth()
            ).apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                elevation = ConvertUtils.dp2px(5f).toFloat()
            }
        }
    }

    /**
     * Same build-or-refresh pattern as the format popup, for the JPEG quality choices.
     */
    private fun showJpgQualityPopup(jpgQualityList: List<CommonPopupWindow.CommonPopupEntity>) {
        logNoOp("initJpgQualityPopupWindow: ${jpgQualityList.size}")
        if (jpgQualityPopupWindow?.isShowing == true) {
            jpgQualityPopupWindow?.updateDataSet(jpgQualityList)
        } else {
            jpgQualityPopupWindow = CommonPopupWindow(
                requireActivity(),
                jpgQualityList.toMutableList(),
                { position, data ->
                    customExportViewModel.clickQualityItem(position)
                    jpgQualityPopupWindow?.dismiss()
                },
                title = getString(R.string.custom_export_jpg_quality),
                backgroundRes = com.pelvofen.pxwidget.R.drawable.bg_common_pop_window_bottom,
                selectable = false,
                showDivider = true,
                fullWidth = AppConfig.isFullWidth()
            ).apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                elevation = ConvertUtils.dp2px(5f).toFloat()
            }
        }
    }

    private fun initViews() = binding.apply {
        layoutTitle.ivClose.setOnClickListener {
            // Closing pops this screen off the parent's back stack instead of finishing the
            // activity.
            parentFragmentManager.popBackStack()
        }
        layoutTitle.tvTitle.setText(R.string.custom_export)
        btnExport.setOnClickListener {
            // Export starts at once only when neither the activity's selected files nor the chosen
            // output format involve TIFF; otherwise the warning dialog appears, and confirming it
            // still starts the same export.
            if (!exportViewModel.hasTiffSelected() && !customExportViewModel.isTiff()) {
                openExportProgress()
            } else {
                showTiffTipDialog()
            }
        }
        initConfigRecycler()
    }

    private fun showTiffTipDialog() {
        PopupDialog.Builder(requireActivity())
            .setCancelable(true)
            .asConfirm(
                content = StringUtils.getString(R.string.custom_export_tiff_tips),
                cancelText = StringUtils.getString(R.string.alert_cancel),
                confirmText = StringUtils.getString(R.string.continue_export),
                onConfirm = {
                    openExportProgress()
                },
                confirmTextColor = R.color.color_f53f3f,
            )
            .show()
    }


    /**
     * Does nothing if no format list has been emitted yet, since the window is still null then.
     */
    private fun showFormatPopupAtBottom() {
        formatPopupWindow?.showAtLocation(binding.root, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
    }

    private fun showJpgQualityPopupAtBottom() {
        jpgQualityPopupWindow?.showAtLocation(binding.root, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
    }

    /**
     * Confirming applies the recommended size passed in from exportSizeFlow. Cancelling asks the
     * ViewModel to refresh the export size.
     */
    private fun showOversizeDialog(recommendSize: Int) {
        PopupDialog.Builder(requireActivity())
            .setCancelable(true)
            .asConfirm(
                content = StringUtils.getString(R.string.custom_export_export_size_over_recommend_tips),
                cancelText = StringUtils.getString(R.string.alert_cancel),
                confirmText = StringUtils.getString(R.string.ensure),
                onConfirm = {
                    customExportViewModel.onExportSizeChanged(recommendSize)
                },
                onCancel = {
                    customExportViewModel.refreshExportSize()
                }
            )
            .show()
    }

    private fun showSizeSuggestion() {
        tipper.show(binding.root, R.string.custom_export_export_size_suggest)
    }

    /**
     * Swaps layout_container to the progress screen and tells it, through the keyExportType
     * argument, to create the export with options. Adding the transaction to the back stack lets
     * back return to this screen.
     */
    private fun openExportProgress() {
        val transaction = parentFragmentManager.beginTransaction()
        val progressFragment: Fragment = ExportProgressFragment()
        val arg = Bundle()
        arg.putInt("keyExportType", ExportProgressViewModel.TYPE_CREATE_WITH_OPTIONS)
        progressFragment.arguments = arg
        transaction.replace(R.id.layout_container, progressFragment)
        transaction.addToBackStack(null)
        transaction.commit()
    }

    /**
     * This method and every override below it pass straight through to exportSettings, so the
     * fragment keeps no export-setting state of its own.
     */
    override fun getKey(): String? {
        return exportSettings.getKey()
    }

    override fun getPrimary(): String? {
        return exportSettings.getPrimary()
    }

    override fun getFlagged(): Boolean? {
        return exportSettings.getFlagged()
    }

    override fun setFlagged(v: Boolean?) {
        exportSettings.setFlagged(v)
    }

    override fun getScore(): Int? {
        return exportSettings.getScore()
    }

    override fun setScore(v: Int?) {
        exportSettings.setScore(v)
    }

    override fun getLabel(): String? {
        return exportSettings.getLabel()
    }

    override fun getHint(): String? {
        return exportSettings.getHint()
    }

    override fun getExtras(): Map<String?, Any?>? {
        return exportSettings.getExtras()
    }

    override fun isChecked(): Boolean {
        return exportSettings.isChecked()
    }

    override fun isEnabled(): Boolean {
        return exportSettings.isEnabled()
    }

    override fun setValue(obj: Any?) {
        exportSettings.setValue(obj)
    }
}
