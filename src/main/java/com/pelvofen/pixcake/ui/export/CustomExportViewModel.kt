/*
 * Holds the state of the custom export settings screen: the list of setting rows, the popup lists
 * of formats and JPG quality levels, and the selected image counts. Every displayed value is read
 * again from ExportCache and FileService each time a list is rebuilt. User actions first write the
 * chosen value to ExportCache, then relaunch initConfigs or an init*List method on
 * Dispatchers.Default, which emits a fresh list into a StateFlow. One-shot UI requests go out
 * through SharedFlows: opening a popup, the size warning and the size help. The slider maps a
 * percent of baseSize to pixels, and it withholds the first size above maxSize for a warning
 * instead of saving it.
 */
package com.pelvofen.pixcake.ui.export

import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.StringUtils
import com.skydoves.bindables.BindingViewModel
import com.pelvofen.core.model.ExportFormat
import com.pelvofen.core.model.ExportQualityLevel
import com.pelvofen.core.model.database.entity.FileEntity
import com.pelvofen.effect.utils.FileService
import com.pelvofen.framework.ext.getBooleanValue
import com.pelvofen.pixcake.R
import com.pelvofen.pxwidget.alert.widget.CommonPopupWindow
import com.pelvofen.pxwidget.seekbar.RangeSeekBar
import command.BindingCommand
import export.CustomExportConfigCheck
import export.CustomExportConfigSeekBar
import export.ExportConfigItem
import app.media.LogUtil
import app.prefs.ExportCache
import seekbar.SeekbarStyle
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * 自定义导出ViewModel
 */
class CustomExportViewModel : BindingViewModel() {


    /**
     * Lives in the companion, so the flag is shared by every instance for the whole process;
     * updateExportSize sets it to false and nothing here sets it back.
     */
    companion object {
        /**
         * 修改导出大小时是否还需要显示提醒
         */
        var showExportSizeTips = true
    }

    /**
     * Created lazily, so the tag builder runs only when the first debug line is logged.
     */
    private val logger by lazy { LogUtil.taggedBuilder("CustomExportViewModel") }

    /**
     * Rebuilt whole by initConfigs. clickConfigItem indexes it by position, so row positions shift
     * by one depending on whether the JPG quality row is present.
     */
    val configItems = MutableStateFlow<List<ExportConfigItem>>(arrayListOf())
    /**
     * Holds (selected count, count of selected images whose isEffect is not true). It stays (0, 0)
     * until setSelectedFileEntity gets a non-empty list.
     */
    val sizeRange = MutableStateFlow(Pair(0, 0))
    val formatItems = MutableStateFlow<List<CommonPopupWindow.CommonPopupEntity>>(arrayListOf())
    /**
     * No replay, so an emission made while nothing is collecting is dropped rather than queued for
     * a later collector.
     */
    val formatClickFlow = MutableSharedFlow<Unit>()
    val qualityItems = MutableStateFlow<List<CommonPopupWindow.CommonPopupEntity>>(arrayListOf())
    val qualityClickFlow = MutableSharedFlow<Unit>()
    /**
     * Carries the pixel size that went over maxSize, so the UI can warn before the size is saved.
     */
    val exportSizeFlow = MutableSharedFlow<Int>()

    /**
     * 导出大小说明按钮点击
     * 低端机才显示按钮
     */
    val sizeTipsClickFlow = MutableSharedFlow<Unit>()

    /**
     * 滑块拖动状态监听
     */
    private val seekBarListener = object : SeekbarStyle {
        override fun onTouchStart(view: RangeSeekBar?, isLeft: Boolean) {}

        override fun onTouchEnd(view: RangeSeekBar?, isLeft: Boolean) {
            // A null view is treated as 0 percent.
            val percent = view?.leftSeekBar?.progress ?: 0f
            // Touch end saves the left thumb's final value through the tip check.
            updateExportSize(percent, needApply = false)
        }

        override fun onDoubleTap(
            view: RangeSeekBar?,
            leftValue: Float,
            rightValue: Float,
            preIsLeft: Boolean
        ) {
            // The tapped values are ignored; isMax makes updateExportSize use maxSize directly.
            // Since maxSize is never greater than itself, the size is saved without the warning.
            updateExportSize(percent = 0f, needApply = false, isMax = true)
        }

        override fun onRangeChanged(
            view: RangeSeekBar?,
            leftValue: Float,
            rightValue: Float,
            isFromUser: Boolean
        ) {
            // Only continuous sliders (steps <= 0) moved by the user get live updates. needApply =
            // true only relabels the row and saves nothing, so saving waits for onTouchEnd.
            if ((view?.steps ?: 0) <= 0 && isFromUser) {
                updateExportSize(percent = leftValue, needApply = true)
            }
        }
    }

    /**
     * 点击 帮助按钮
     */
    private val exportSizeTipsHelpClickListener = BindingCommand<Any?> {
        // Launched because emit suspends and this command is a plain callback.
        viewModelScope.launch {
            sizeTipsClickFlow.emit(Unit)
        }
    }

    init {
        // All three rebuilds run as separate coroutines, so their lists may arrive in any order.
        initConfigs()
        initFormatList()
        initJpgQualityList()
    }

    //获取基础尺寸
    private val baseSize: Int
        get() = FileService.instance.getMemoryClassLimit()

    /**
     * 百分占比
     */
    private val exportPercent: Int
        get() = ((exportSize.takeIf { it >= 0 } ?: maxSize).toFloat() / baseSize * 100).toInt()

    //获取默认值
    private val maxSize
        get() = FileService.instance.getDefaultLimit()

    //获取导出尺寸
    private val exportSize
        get() = ExportCache.getCustomSize()

    //获取导出色彩空间
    private val isSrgb
        get() = ExportCache.isColorSpaceEnabled()

    //获取导出格式
    private val exportFormat
        get() = ExportCache.getExportFormat()

    //获取导出图片品质
    private val exportQuality
        get() = ExportCache.getJpgQuality()

    /**
     * Matches the row by its localized label. Only the colour-space label saves anything, but the
     * rows are rebuilt in every case.
     */
    private fun onCheckableConfigItemClickInstance(label: String, isSelected: Boolean) {
        logger.debug("clickCheckableConfigItem: $label, $isSelected")
        when (label) {
            StringUtils.getString(R.string.custom_export_color_space) -> {
                saveColorSpaceSrgb(isSelected)
            }
        }
        initConfigs()
    }

    fun clickConfigItem(position: Int): Job = viewModelScope.launch(Dispatchers.Default) {
        // An out-of-range position, for example a click that arrives after the row list shrank, is
        // silently ignored.
        val item = configItems.value.toMutableList().getOrNull(position) ?: return@launch
        logger.debug("clickConfigItem: $item")
        when (item) {
            is CustomExportConfigCheck -> {
                // Passes the inverted current state, so each click toggles sRGB.
                onCheckableConfigItemClickInstance(item.name, !item.isSelected)
            }

            else -> {
                // The location row is built with isChecked = false, so clicks on it do nothing.
                if (item.isChecked) {
                    clickNormalConfigItem(item)
                }
            }
        }
    }

    /**
     * 点击 普通配置项
     */
    private fun clickNormalConfigItem(item: ExportConfigItem): Job =
        viewModelScope.launch(Dispatchers.Default) {
            // Compares by localized string, so it only matches rows built with the same resources
            // in initConfigs.
            when (item.name) {
                StringUtils.getString(R.string.custom_export_format) -> formatClickFlow.emit(Unit)
                StringUtils.getString(R.string.custom_export_jpg_quality) -> qualityClickFlow.emit(
                    Unit
                )
            }
        }

    fun clickFormatItem(position: Int) {
        val entity = formatItems.value.toMutableList().getOrNull(position) ?: return
        // originData was set to an ExportFormat in initFormatList. Saving is followed by
        // rebuilding the rows, because choosing or leaving JPG adds or removes the quality row,
        // and by rebuilding the popup to move its checkmark.
        saveExportFormat(entity.originData as ExportFormat?)
        initConfigs()
        initFormatList()
    }

    fun clickQualityItem(position: Int) {
        val entity = qualityItems.value.toMutableList().getOrNull(position) ?: return
        // Same pattern as clickFormatItem, for ExportQualityLevel.
        saveExportQuality(entity.originData as ExportQualityLevel?)
        initConfigs()
        initJpgQualityList()
    }

    fun onExportSizeChanged(percent: Int) {
        // Forwards its argument unchanged to applyExportSize, which stores it as the custom size
        // and rebuilds the rows.
        applyExportSize(percent)
    }

    /**
     * 格式化尺寸为字符串
     */
    private fun formatSize(size: Int) = "${(size.takeIf { it >= 0 } ?: maxSize)}px"

    /**
     * 当前导出格式 是否是 TIFF
     */
    fun isTiff() = exportFormat == ExportFormat.TIFF

    /**
     * 初始化配置项 列表
     */
    fun initConfigs(): Job = viewModelScope.launch(Dispatchers.Default) {
        // Rows are added in a fixed order: location, format, optional JPG quality, colour space,
        // size slider.
        val configs = arrayListOf<ExportConfigItem>()
        configs.add(
            ExportConfigItem(
                name = StringUtils.getString(R.string.custom_export_location),
                value = StringUtils.getString(R.string.custom_export_location_album),
                isChecked = false
            )
        )
        configs.add(
            ExportConfigItem(
                name = StringUtils.getString(R.string.custom_export_format),
                value = (exportFormat ?: ExportFormat.ORIGINAL).stringValue
            )
        )
        if (exportFormat == ExportFormat.JPG) {
            configs.add(
                ExportConfigItem(
                    name = StringUtils.getString(R.string.custom_export_jpg_quality),
                    value = (exportQuality ?: ExportQualityLevel.HIGH).stringValue
                )
            )
        }
        configs.add(
            CustomExportConfigCheck(
                name = StringUtils.getString(R.string.custom_export_color_space),
                value = StringUtils.getString(R.string.custom_export_color_space_srgb),
                isSelected = isSrgb
            )
        )
        // A negative stored size displays as maxSize. For example, with -1 stored, maxSize 4000
        // and baseSize 8000, the row shows "4000px" with progress 4000/8000*100 = 50. Double tap
        // resets the slider to 50.
        configs.add(
            CustomExportConfigSeekBar(
                name = StringUtils.getString(R.string.custom_export_color_max_size),
                value = formatSize(exportSize),
                progress = exportPercent,
                doubleTapResetDest = maxSize.toFloat() / baseSize * 100,
                tips = StringUtils.getString(
                    R.string.custom_export_color_recommend_size,
                    maxSize
                ),
                isShowTipsHelp = FileService.instance.isLowMemoryDevice(),
                onRangeChangedListener = seekBarListener,
                onTipsHelpClickListener = if (FileService.instance.isLowMemoryDevice())
                    exportSizeTipsHelpClickListener else null
            )
        )
        configItems.emit(configs)
    }

    /**
     * 初始化格式列表
     */
    fun initFormatList(): Job = viewModelScope.launch(Dispatchers.Default) {
        // One entry per ExportFormat.all value. An entry is checked only if it equals the saved
        // format, so a null format leaves none checked.
        val formatList = ExportFormat.all
            .map {
                CommonPopupWindow.CommonPopupEntityBottom(
                    title = it.stringValue,
                    isChecked = exportFormat == it,
                    originData = it
                )
            }
            .toMutableList()
        formatItems.emit(formatList)
    }

    /**
     * 初始化JPG品质列表
     */
    fun initJpgQualityList(): Job = viewModelScope.launch(Dispatchers.Default) {
        // Follows the enum's declaration order, each entry carrying its description for the popup.
        val qualityList = ExportQualityLevel.entries
            .map {
                CommonPopupWindow.CommonPopupEntityBottom(
                    title = it.stringValue,
                    isChecked = exportQuality == it,
                    originData = it,
                    description = it.description
                )
            }
            .toMutableList()
        qualityItems.emit(qualityList)
    }

    /**
     * 处理导出大小百分比变化
     * @param percent 新的百分比值
     * @param needApply 为 true 时只更新显示的值；为 false 时校验是否超过默认大小并应用导出大小
     * @param isMax 是否是最大值 当前是双击触发的 才为true
     */
    fun updateExportSize(percent: Float, needApply: Boolean, isMax: Boolean = false) {
        // 计算新的导出大小
        val exportSize = if (isMax) maxSize else (percent / 100 * baseSize).roundToInt()

        // 更新SeekBar显示的值
        (configItems.value
            .filterIsInstance<CustomExportConfigSeekBar>()
            .firstOrNull())
            ?.valueObservable?.set(formatSize(exportSize))

        // needApply 为 false 时才校验并应用导出大小
        if (!needApply) {
            // 如果导出大小超过允许的最大值并且提示尚未显示过
            if (exportSize > maxSize && showExportSizeTips) {
                // 通知UI显示导出大小提示
                viewModelScope.launch {
                    // Example: with baseSize 8000 and maxSize 4000, a release at 62.5 percent
                    // gives 5000. The first time, 5000 is emitted and not saved. The flag is
                    // cleared at once, so the next release above 4000 is saved directly.
                    exportSizeFlow.emit(exportSize)
                }
                // 标记提示已显示过
                showExportSizeTips = false
            } else {
                // 如果大小未超过最大值或提示已显示过，更新导出大小
                applyExportSize(exportSize)
            }
        }
    }

    /**
     * 刷新导出大小
     */
    fun refreshExportSize() {
        // Writes the currently stored size back unchanged (including -1) and rebuilds the rows
        // from it.
        applyExportSize(exportSize)
    }

    /**
     * 应用导出大小
     * @param exportSize 导出大小 传-1 代表最大尺寸
     */
    fun applyExportSize(exportSize: Int) {
        // Saving comes first because initConfigs reads the size back from ExportCache rather than
        // taking it as an argument.
        saveExportSize(exportSize)
        initConfigs()
    }

    fun saveExportSize(exportSize: Int) {
        // A negative value is treated as the maximum size by formatSize and exportPercent.
        ExportCache.setCustomSize(exportSize)
    }

    /**
     * 保存导出色彩空间SRGB
     */
    fun saveColorSpaceSrgb(isSrgb: Boolean) {
        // Written straight through; the isSrgb getter reads ExportCache again, so no copy is kept
        // here.
        ExportCache.setColorSpaceEnabled(isSrgb)
    }

    /**
     * 保存导出格式
     */
    fun saveExportFormat(format: ExportFormat?) {
        ExportCache.setExportFormat(format)
    }

    /**
     * 保存JPG导出品质
     */
    fun saveExportQuality(quality: ExportQualityLevel?) {
        ExportCache.setJpgQuality(quality)
    }

    /**
     * 设置选中的FileEntity
     * @param imageList 选中的图片列表
     */
    fun setSelectedFileEntity(imageList: List<FileEntity>?): Job =
        viewModelScope.launch(Dispatchers.Default) {
            // A null or empty list leaves sizeRange as it was.
            if (imageList.isNullOrEmpty()) return@launch
            // Only entities whose isSelected is true are counted.
            val selectedList = imageList.filter { it.isSelected.get() }
            val selectedCount = selectedList.size
            // Counts selected entities whose isEffect is not true.
            val originCount = selectedList.count { !it.isEffect.getBooleanValue() }
            logger.debug("setSelectedFileEntity count: $selectedCount, originCount: $originCount")
            sizeRange.emit(Pair(selectedCount, originCount))
        }

}
