/*
 * Backs a two-level lens picker: level one lists an auto entry plus lens groups, and level two
 * lists the lenses of one group. setup stores the map, info, current lens and callback, then
 * builds level one; clicks either move to level two or report a choice through onDeviceSelected
 * and fire closeEvent. The UI observes state, title and backVisible, which each rebuild sets
 * together.
 */
package com.pelvofen.pixcake.ui.edit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.StringUtils
import com.pelvofen.core.model.LensInfoEntity
import com.pelvofen.pixcake.R

class LensAdjustViewModel : ViewModel() {
    // ==================== State，由 UI 响应 ====================
    private val stateData = MutableLiveData<ViewState>()
    val state: LiveData<ViewState> = stateData

    private val titleData = MutableLiveData<String>()
    val title: LiveData<String> = titleData

    private val backVisibleData = MutableLiveData<Boolean>()
    val backVisible: LiveData<Boolean> = backVisibleData

    // ==================== 一次性事件 ====================
    private val closeEventData = MutableLiveData<Unit>()
    val closeEvent: LiveData<Unit> = closeEventData

    // ==================== 配置 ====================
    /** 镜头分组，key 为分组名 */
    private var lensMap: HashMap<String, ArrayList<String>> = hashMapOf()
    private var lensInfo: LensInfoEntity? = null
    private var currentLens: String? = null
    /**
     * lateinit: onItemClick fails unless setup ran first.
     */
    private lateinit var onDeviceSelected: (String, String, Boolean) -> Unit

    // ==================== 内部状态 ====================
    private var mode = 1        // 第一级或第二级
    /**
     * Set by showDeviceList and read with !! on level-two clicks, so it holds whenever mode is 2.
     */
    private var selectedDevice: String? = null

    // ==================== 初始化 ====================

    fun setup(
        rawLensMap: HashMap<String, ArrayList<String>>,
        lensInfo: LensInfoEntity?,
        currentLens: String?,
        onDeviceSelected: (String, String, Boolean) -> Unit,
    ) {
        this.lensMap = rawLensMap
        this.lensInfo = lensInfo
        this.currentLens = currentLens
        this.onDeviceSelected = onDeviceSelected
        showDefaultList()
    }

    /**
     * Returns to level one from either level, rebuilding from the stored configuration.
     */
    fun reload() {
        showDefaultList()
    }

    fun close() {
        // closeEvent carries no data; observers react to the emission alone.
        closeEventData.value = Unit
    }

    // ==================== 用户交互 ====================

    /** 点击列表项 */
    fun onItemClick(item: LensItem) {
        // Auto reports an empty device, the default lens or an empty string, and true; a level-two
        // click reports the chosen group and lens with false.
        if (mode == 1) {
            if (item.isAuto) {
                // 自动档，直接发select事件
                val lens = lensInfo?.defaultLens ?: ""
                onDeviceSelected(
                    "",
                    lens,
                    true
                )
                closeEventData.value = Unit
            } else {
                // 其他档，打开下一级
                val device = item.title
                showDeviceList(device)
            }
        } else if (mode == 2) {
            val deviceId = selectedDevice!!
            val lens = item.title
            onDeviceSelected(
                deviceId,
                lens,
                false
            )
            closeEventData.value = Unit
        }
    }

    // ==================== 列表构建逻辑 ====================

    /** 默认层级 */
    private fun showDefaultList() {
        mode = 1
        titleData.value = StringUtils.getString(R.string.effect_lens_adjust_profile)
        backVisibleData.value = false

        val items = mutableListOf<LensItem>()

        // 自动档，当前档位等于默认档位时为选中状态
        val defaultProfile = lensInfo?.defaultLens
        // If both currentLens and defaultLens are null, they compare equal, so auto is checked.
        val isFirstSelected = (currentLens == defaultProfile)
        // A photo with no lens info still names its auto entry
        val defaultProfileTitle = lensInfo?.displayDefaultLens ?: StringUtils.getString(com.pelvofen.common.R.string.effect_lens_adjust_auto)
        items.add(
            LensItem(
                title = defaultProfileTitle,
                detail = null,  // 自动档无镜头名
                isChecked = isFirstSelected,
                isAuto = true,
            )
        )

        // 镜头组，当前档位以组名开头时该组带选中状态
        lensMap.keys.toList().forEach { groupName ->
            val checked = !isFirstSelected && currentLens?.startsWith(groupName) == true
            // Groups are listed in the map's key order, and a group can be checked only when auto
            // is not.
            var subtitle: String? = null
            // The detail strips the group name plus one separator character: group GroupA with
            // currentLens GroupA L1 gives drop(7) = L1.
            if (checked) {
                subtitle = currentLens?.drop(groupName.length + 1)
            }
            items.add(
                LensItem(
                    title = groupName,
                    detail = subtitle,
                    hasArrow = true,
                    isChecked = checked,
                )
            )
        }

        stateData.value = ViewState.ShowList(
            items = items,
        )
    }

    /** 机型层级 */
    private fun showDeviceList(device: String) {
        // mode 2 makes the next onItemClick report a lens instead of opening a level.
        mode = 2
        selectedDevice = device
        titleData.value = device
        backVisibleData.value = true

        // An unknown device yields an empty list; each lens is checked by prefix match, so more
        // than one can be checked.
        val lenses = lensMap[device]?.map { lens ->
            // 当前档位以该档位开头时带选中状态
            val checked = currentLens?.startsWith(lens) == true
            LensItem(
                title = lens,
                isChecked = checked,
            )
        } ?: emptyList()
        stateData.value = ViewState.ShowList(
            items = lenses,
        )
    }

    // ==================== UI 状态定义 ====================
    sealed class ViewState {
        /** 列表状态，携带列表数据 */
        data class ShowList(
            val items: List<LensItem>,
        ) : ViewState()
    }
}
