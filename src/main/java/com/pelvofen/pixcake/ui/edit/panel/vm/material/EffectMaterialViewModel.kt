/*
 * Builds the material picker for one effect type: it loads entries from bundled JSON assets, cloud
 * loaders, the AI look stores or a fixed colour list, and turns them into category tabs
 * (groupList) and pages of items (pagerList). It keeps the selection in step with effect values
 * that come back from the engine, and it sends slider changes to EffectEngine. Loading and value
 * matching both go through enqueue, where a single mutex runs them one at a time, so matching
 * always sees finished pagers. onShow starts a collector of router events that feeds
 * handleFilterEvent, and onDetach and onDismiss stop it. selectedItem, selectedGroup,
 * selectedGroupIndex and currentPager hold the selection state that most methods read and change.
 */
package com.pelvofen.pixcake.ui.edit.panel.vm.material

import ailook.AiLookInfoStore
import ailook.AiLookMetaStore
import android.content.Context
import androidx.databinding.ObservableField
import app.common.AppConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pelvofen.core.model.MaterialType
import com.pelvofen.core.model.effect.EffectCategory
import com.pelvofen.core.model.effect.EffectFlag
import com.pelvofen.core.model.effect.EffectFlagModel
import com.pelvofen.core.model.effect.EffectPersonType
import com.pelvofen.core.model.entity.EffectMaterialEntity
import com.pelvofen.core.model.entity.EffectMaterialGroupEntity
import com.pelvofen.core.model.entity.EffectMaterialItemType
import com.pelvofen.core.model.entity.SyncEntity
import com.pelvofen.effect.service.EffectEngine
import com.pelvofen.effect.service.isRealTimeEnabled as isRealtimeSupported
import com.pelvofen.framework.ext.dpToPxInt
import ext.isTrue
import com.pelvofen.pixcake.ui.edit.event.EditEvent
import com.pelvofen.pixcake.ui.edit.event.EffectEvent
import com.pelvofen.pixcake.ui.edit.event.GlobalEventBus
import com.pelvofen.pixcake.ui.edit.panel.vm.EditPanelItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.EffectMenuItemModel
import com.pelvofen.pixcake.ui.edit.event.GlobalEvent
import com.pelvofen.pixcake.ui.edit.schema.RouterViewModel
import com.pelvofen.pixcake.ui.edit.schema.SubParamsResult
import com.pelvofen.pxwidget.seekbar.RangeSeekBar
import ext.asFloat
import ext.asInt
import ext.asLong
import ext.lastPathComponent
import ext.parentPath
import ext.str
import ext.twoWayRevert
import effect.ext.value
import ext.value
import effect.ext.formatEffect
import flag.valueRange
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.media.LogUtil
import seekbar.SeekBarChangeListener
import trace.DebugLog
import java.io.BufferedReader
import java.io.InputStreamReader
import kotlin.math.roundToInt

/**
 * The constructor type sets materialType, and changeCategory can later replace it. scaleFactor is
 * computed once from the constructor argument and does not follow later changes.
 */
class EffectMaterialViewModel(type: MaterialType) : EditPanelItemModel() {

    var materialType: MaterialType = type

    /**
     * 是否启用
     */
    var enabled: ObservableField<Boolean> = ObservableField(true)
    /** 串行执行的锁 */
    private val mutex = Mutex(false)
    var extraPath: String? = null
    /** 可见性标志 */
    val visibleFlag: ObservableField<Boolean> = ObservableField(false)
    /** 是否有分组列表 */
    var hasListItems: ObservableField<Boolean> = ObservableField(false)
    /**
     * Holds the coroutine that collects router events. onShow launches a new one only when this is
     * null or cancelled, and cancelShowJob clears it.
     */
    private var showJob: Job? = null
    /**
     * Because the logger is lazy, its tag contains the materialType in force when it is first
     * used, not any type set later by changeCategory.
     */
    val logger = lazy { LogUtil.taggedBuilder("EffectMate-$materialType") }
    /** 最后一次实时更新时间 */
    private var lastRealtimeTime = 0L
    /** 进度 */
    var progress3: ObservableField<Int> = ObservableField(0)
    /** 拖动中的预览值 */
    var previewValue: Float? = null
    /** 数值显示 */
    var valueText: ObservableField<String> = ObservableField("0")
    /** 素材列表副本 */
    var previewList: List<EffectMaterialEntity> = emptyList()
    /** 素材列表 */
    var itemList: List<EffectMaterialEntity> = emptyList()
    /** 是否需要同步选中状态 */
    private var needsRefresh: Boolean = false
    /** 强度 */
    @get:JvmName("getStrengthField")
    val strength = ObservableField(0F)
    /** 分类列表 */
    val groupList: ObservableField<List<EffectMaterialGroupItem>> = ObservableField()
    /** 分页列表 */
    val pagerList: ObservableField<List<EffectMaterialPagerViewModel>> = ObservableField()
    /** 当前选中的分页 */
    val currentPager: ObservableField<EffectMaterialPagerViewModel> = ObservableField()
    /** 选中的分类索引 */
    var selectedGroupIndex: ObservableField<Int> = ObservableField(0)

    /** 选中的分类 */
    var selectedGroup: EffectMaterialGroupItem? = null

    /** 原始是否被选中 */
    var originSelected: ObservableField<Boolean> = ObservableField(true)

    /** 面型预设缓存 */
    private val facialPresetLazy = lazy { loadFacialPresetItems(AppConfig.context) }

    /** 肤色素材缓存 */
    private val skinColorLazy = lazy { createSkinColorItems() }

    /** 效果缩放因子 */
    var scaleFactor = if (type == MaterialType.aiPalette) 0.5f else 1f

    /** 进度条监听 */
    val seekBarListener = object : SeekBarChangeListener {
        // On release the value last written to progress3 during the drag is sent again as a final,
        // non-interrupted update. That update sets the history title and renders normally,
        // replacing any live updates the throttle dropped.
        override fun onStopTrackingTouch(bar: RangeSeekBar?, isLeft: Boolean) {
            applyEffectValue(progress3.get()?.toFloat() ?: 0f, false)
        }

        // A reset goes through the preview path. It restores the engine's reset value for the
        // first flag model and moves the slider to the value the engine had recorded.
        override fun onRangeReset(bar: RangeSeekBar?, leftValue: Float, rightValue: Float, isFromUser: Boolean) {
            applyEffectValue(leftValue, false, true)
        }

        // Slider bars with steps never send live updates. Their value is applied only when the
        // touch stops.
        override fun onRangeChanged(bar: RangeSeekBar?, leftValue: Float, rightValue: Float, isFromUser: Boolean) {
            // 无步进的进度条在用户拖动时实时更新
            if ((bar?.steps ?: 0) <= 0 && isFromUser) {
                applyEffectValue(leftValue, true)
            }
        }

        override fun onStartTrackingTouch(bar: RangeSeekBar?, isLeft: Boolean) {}
    }

    /** 选中的项目 */
    var selectedItem: EffectMaterialItemViewModel? = null
    // 路由
    private val routerViewModel: RouterViewModel? by RouterViewModel.from(this)

    companion object {
        const val MULS_PREFIX = "MULS"
        const val TAG = "EffectMaterialViewModel"
    }

    /**
     * On each show this refreshes the displayed value and restores the highlight of the selected
     * item in the page at selectedGroupIndex, along with its category tab. It then makes sure an
     * event collector is running, and for types that have a colour flag it asks the colour list to
     * refresh with animation.
     */
    override fun onShow() {
        super.onShow()
        DebugLog.debug("onShow")
        updateValues()
        selectedItem?.run {
            // 从上级 返回到当前页面 重置选中的样式
            pagerList.get()?.forEachIndexed { index, it ->
                if (index == selectedGroupIndex.get()){
                    DebugLog.info("重新进入素材界面 默认选中 ${this.materialEntity.name}  page ${it.selectedIndex.get().toString()}")
                    it.syncSelectedIndex(this)

                    // 同步分类的选中状态
                    groupList.get()?.getOrNull(index)?.markSelected()
                }
            }
        }

        // 启动协程并保存引用
        if (showJob == null || showJob?.isCancelled == true) {
            logger.value.debug("onShow 注册监听$materialType")
            // collect suspends for as long as the job lives, so each event runs on the main thread
            // until cancelShowJob cancels the job.
            showJob = panelScope().launch(Dispatchers.Main) {
                logger.value.debug("onStart editShareViewModel" + (routerViewModel != null))
                routerViewModel?.events?.collect {
                    handleFilterEvent(it)
                }
            }
        }

        if (materialType.colorFlagValue != null) {
            notifyColorFlagChange(true, true)
        }
    }

    /**
     * 更新值显示
     */
    private fun updateValues(firstValue: Float? = null) {
        // The value comes from the argument or, failing that, from the first flag model's value if
        // it is a Number. If neither exists, nothing is updated. For example, 0.42 gives progress
        // 42, unless a drag preview is active.
        val value = firstValue ?: (getFlagModels().firstOrNull()?.value as? Number)?.toFloat() ?: return
        if (previewValue == null) {
            // 刷新进度
            val progressValue = (value * 100).roundToInt()
            progress3.value = progressValue
            logger.value.debug("updateValues:  progress.value $progressValue 进度更新")
        }
        // The text always comes from the first flag model's own formatting, even when firstValue
        // was given.
        valueText.value = getFlagModels().firstOrNull()?.formatEffect()
    }

    /**
     * Looks up the material id from the event in every page, using Long.MIN_VALUE as the search
     * key when the id is missing or not a number, and clicks the first match. Unlike
     * handleFilterEvent it does not switch the category tab, and it ignores the group that was
     * found.
     */
    fun handleFilterSelect(it: SubParamsResult, msg: String = "") {

        logger.value.debug("$msg 处理素材选择：切换分类并找到对应分类下的素材")
        val eventPhotoInfo =
            it.params
        val oldMaterialId =
            eventPhotoInfo?.materialId


        // 找到对应素材,点击对应素材
        val result =
            findItemById(oldMaterialId?.toLongOrNull() ?: Long.MIN_VALUE)
        // 找到了 点击对应的 该素材
        if (result != null) {
            // The group entity is unpacked but not used. The click alone drives the selection
            // through the item view model.
            val (itemModel, groupEntity) = result
            logger.value.debug("$msg 找到对应的素材Model: ${itemModel.materialEntity.name} ${itemModel.materialEntity.path}")
            itemModel.onItemClick()
        }
    }

    /**
     * 选择素材的方法
     * @param it SubParamsResult，选择素材的事件
     * @param msg String，日志标识
     */
    fun handleMaterialSelect(it: SubParamsResult, msg: String = "") {
        // 打印日志，记录选择素材的方法入口
        logger.value.debug("$msg 处理素材选择：切换分类并找到对应分类下的素材")
        // 获取事件中的参数
        val eventPhotoInfo =
            it.params
        // 按文件名找到对应素材
        val result =
            findItemByPathStem(eventPhotoInfo?.materialId)
        // 如果找到了素材
        if (result != null) {
            // 获取素材和分类信息
            val (itemModel, groupEntity) = result
            // 打印日志，记录找到的素材信息
            logger.value.debug("$msg 找到对应的素材Model: ${itemModel.materialEntity.name} ${itemModel.materialEntity.path}")
            // 处理素材点击事件
            itemModel.onItemClick()
        }
    }

    /**
     * 处理滤镜事件
     * @param it SubParamsResult 过滤事件对象
     */
    fun handleFilterEvent(it: SubParamsResult) {
        // 只有分类ID而没有素材ID时，只切换分类
        if (it.params?.categoryId?.toIntOrNull() != null && it.params?.materialId
                .isNullOrEmpty()
        ) {
            // This branch runs only when categoryId parses as an Int and materialId is null or
            // empty. The tab is looked up by group entity id, and if none matches, nothing
            // changes.
            logger.value.debug("filter 只处理分类切换")
            val typeURI = it.params?.categoryId?.toIntOrNull()
            val category = groupList.get()?.firstOrNull { group -> group.groupEntity.id == typeURI }
            logger.value.info("filter 只处理分类切换 找到分类${category?.groupEntity?.name}")
            if (category != null) {
                changeCategoryTo(category)
            }
        } else {
            // The item is found by id across all pages, and its tab is then found by comparing
            // group entity ids. If no tab matches, the item is not clicked either, so the category
            // and the selection never get out of step.
            logger.value.debug("filter 处理素材选择：切换分类并找到对应分类下的素材")
            val result =
                findItemById(it.params?.materialId?.toLongOrNull() ?: Long.MIN_VALUE)
            if (result != null) {
                val (itemModel, groupEntity) = result
                val owner = groupList.get()?.firstOrNull { group -> group.groupEntity.id == groupEntity.id }
                if (owner != null) {
                    logger.value.debug("filter 处理素材选择：切换分类" + owner.groupEntity.name)
                    changeCategoryTo(owner)
                    logger.value.debug("filter 找到对应的素材Model: ${itemModel.materialEntity.name} ${itemModel.materialEntity.path}")
                    itemModel.onItemClick()
                }
            }
        }
    }

    /**
     * 取消当前选中项，切换到原始项
     */
    fun clearSelectedItem() {
        // The loop body does not use the page. The reset to the original item therefore happens
        // only when at least one page exists, and the repeats after the first pass do nothing new.
        pagerList.get()?.forEach { group ->
            logger.value.debug("找到原始项，切换选中状态")
            selectedItem?.setSelectionState(false)
            selectedItem = null
            originSelected.value = true
            logger.value.debug("已切换到原始预设项")
        }
    }

    /**
     * 需要时同步当前分页的选中项
     */
    fun syncSelectionIfNeeded() {
        // The flag is cleared even when there is no selected item, so a sync request is used up at
        // most once.
        if (needsRefresh) {
            selectedItem?.let { item ->
                currentPager.get()?.syncSelectedIndex(item)
            }
            needsRefresh = false
        }
    }

    /**
     * 判断是否为美妆或滤镜素材
     */
    fun isMakeupType(type: MaterialType): Boolean {
        // selectMatchingItem uses this to decide whether to query the cloud state of a newly
        // selected item.
        return MaterialType.isMakeupMaterial(type) || type == MaterialType.filter
    }

    /**
     * 精确匹配文件名（不带后缀）
     * @param targetPath 目标文件路径
     * @param currentName 当前文件名
     * @return 是否匹配
     */
    fun matchesPathStem(targetPath: String?, currentName: String?): Boolean {
        // The stem is everything before the first dot of the last path component. If that
        // component is "a.b.png", the stem is "a", so targetPath must equal "a" exactly. A
        // component with no dot is compared whole.
        if (targetPath == null || currentName == null) return false

        // 获取当前文件名（不带路径）
        val fileName = currentName.lastPathComponent()

        // 提取当前文件名主干
        val extIndex = fileName.indexOf('.')
        val currentStem = if (extIndex != -1) {
            fileName.substring(0, extIndex)
        } else {
            fileName
        }

        // 精确匹配主干
        return targetPath == currentStem
    }

    /** 加载AI调色 */
    fun loadAiLookItems(): List<EffectMaterialEntity>? {
        // Returns null when there is no meta, because the icon URLs need its urlPrefix. Each info
        // entry becomes a MATERIAL item whose icon is urlPrefix plus phoneIconURIPath.
        val categories = AiLookInfoStore.infoList()
        val meta = AiLookMetaStore.meta() ?: return null
        val list = mutableListOf<EffectMaterialEntity>()
        categories.forEach {
            list.add(
                EffectMaterialEntity(
                    it.id,
                    it.name,
                    "",
                    meta.urlPrefix + it.phoneIconURIPath,
                    isNew = it.isNew == 1,
                    itemType = EffectMaterialItemType.MATERIAL
                )
            )
        }
        // A "无" entry with id 0 and type EMPTY is always inserted first, even when the info list
        // is empty. didUpdateEffectValue matches this entry when the reported id is 0.
        list.add(
            0,
            EffectMaterialEntity(
                0,
                "无",
                "",
                "",
                itemType = EffectMaterialItemType.EMPTY
            )
        )
        return list
    }

    /**
     * 加载面部预设项
     */
    fun loadFacialPresetItems(context: Context): List<EffectMaterialEntity> {
        val configPath = materialType.configPath
        val list = mutableListOf<EffectMaterialEntity>()
        try {
            // The asset at configPath is expected to hold a JSON array of material entities. Any
            // failure (missing file, bad JSON) is logged at verbose level and gives an empty list.
            // use() closes the reader, and with it the stream.
            val inputStream = context.assets.open(configPath)
            val reader = BufferedReader(InputStreamReader(inputStream, Charsets.UTF_8), 8192)
            val configJson = reader.use { it.readText() }
            val groupsType = object : TypeToken<List<EffectMaterialEntity>>() {}.type
            val groups: List<EffectMaterialEntity> = Gson().fromJson(configJson, groupsType)
            list.addAll(groups)
        } catch (ex: Exception) {
            logger.value.verbose("loadFacialPresetItems  error${ex.message}")
        }
        return list
    }


    /**
     * 加载化妆素材
     */
    suspend fun loadMakeupItems(context: Context): List<EffectMaterialEntity> {
        // Only makeup_suite takes personType from the effective flag model. Every other makeup
        // type loads with EffectPersonType.all.
        var personType = EffectPersonType.all

        if (materialType == MaterialType.makeup_suite) {
            val model = effectiveFlagModel
            personType = model?.personType ?: EffectPersonType.all
        }
        return EffectMaterialExt.loadSinglePageCloudMaterials(context, materialType, personType)
    }

    /**
     * 按素材类型加载素材列表
     */
    suspend fun loadMaterialItems() {
        // Only aiPalette, filter and skin_color start enabled. For other types this flag removes
        // the height event in selectItem and turns hasListItems off.
        enabled.value = materialType == MaterialType.aiPalette
                || materialType == MaterialType.filter
                || materialType == MaterialType.skin_color
        if (materialType == MaterialType.skin_color) {
            visibleFlag.set(true)
        }
        val context = AppConfig.context
        if (materialType == MaterialType.skin_color) {
            // skin_color, aiPalette and the facial preset each build one synthetic page with
            // setupItemPager. Their onValueObserved(0) queues a match job that runs only after
            // this load releases the mutex. For skin_color, index 0 selects the first entry, "无".
            // For aiPalette, id 0 selects the "无" entry.
            itemList = getSkinColorItems()
            setupItemPager(false)
            onValueObserved(0)
        } else if (materialType == MaterialType.aiPalette) {
            val list = loadAiLookItems()
            // When meta is missing or the list is empty, itemList and the pages keep what they
            // held before.
            if (!list.isNullOrEmpty()) {
                itemList = list
                setupItemPager(true)
                onValueObserved(0)
            }
        } else if (MaterialType.isMakeupMaterial(materialType)) {
            // Makeup types call setupItemPager(true), so every item's type is rebuilt from its
            // path. They do not queue an initial value match.
            itemList = loadMakeupItems(context)
            setupItemPager(true)
        } else if (materialType == MaterialType.filter) {
            setupGroupPagerList(EffectMaterialExt.loadCloudMaterials(context, materialType))
        } else if (materialType == MaterialType.faceReshap_facial_preset) {
            val list = getFacialPresetItems()
            logger.value.debug("loadFacialPresetItems personType ${effectiveFlagModel?.personType}")
            if (list.isNotEmpty()) {
                itemList = list
                setupItemPager(false)
                onValueObserved(0)
            }
        } else {
            // All other types read a JSON array of groups from the assets. The tab and page
            // building here repeats setupGroupPagerList, except that empty results still replace
            // the lists.
            val configPath = materialType.configPath
            try {
                val inputStream = context.assets.open(configPath)
                val reader = BufferedReader(InputStreamReader(inputStream, Charsets.UTF_8), 8192)
                val configJson = reader.use { it.readText() }
                val groupsType = object : TypeToken<List<EffectMaterialGroupEntity>>() {}.type
                val groups: List<EffectMaterialGroupEntity> = Gson().fromJson(configJson, groupsType)
                val groupItems = ArrayList<EffectMaterialGroupItem>()
                val pagerItems = ArrayList<EffectMaterialPagerViewModel>()
                groups.forEachIndexed { index, groupEntity ->
                    val groupItem = EffectMaterialGroupItem(groupEntity, index, this::changeCategoryTo)
                    // 第一个分类默认选中
                    if (index == 0) {
                        selectedGroup = groupItem
                    }
                    groupItems.add(groupItem)
                    pagerItems.add(
                        EffectMaterialPagerViewModel(effectiveFlagModel, groupEntity, materialType) { item ->
                            selectItem(item)
                        }
                    )
                }
                // itemList follows the tab at selectedGroupIndex, while selectedGroup and
                // currentPager always point to the first group.
                val selectedIndex = selectedGroupIndex.get()
                if (selectedIndex != null && selectedIndex in groupItems.indices) {
                    groupItems[selectedGroupIndex.get() ?: 0].groupEntity.children?.let {
                        itemList = it
                    }
                }
                // In the lite version, the "热门" and "推荐" labels are shown as "官方". The group
                // entity objects are changed in place.
                if (AppConfig.isLiteVersion()) {
                    groupItems.forEach {
                        if (it.groupEntity.label == "热门"
                            || it.groupEntity.label == "推荐"
                        ) {
                            it.groupEntity.label = "官方"
                        }
                    }
                }
                groupList.set(groupItems)
                pagerList.set(pagerItems)
                currentPager.set(pagerItems.firstOrNull())
            } catch (ex: Exception) {
                logger.value.error("Material load error: ${ex.message}")
            }
            // This runs even after a failed load, on whatever itemList still holds. An item with a
            // non-empty path becomes MATERIAL, and any other item becomes EMPTY.
            itemList.forEach {
                it.itemType = when {
                    !it.path.isNullOrEmpty() -> EffectMaterialItemType.MATERIAL
                    else -> EffectMaterialItemType.EMPTY
                }
            }
        }
        previewList = itemList
        // setupItemPager never fills groupList. For the single-page types this result therefore
        // depends on whatever groupList already held, and it is false when groupList was never
        // set.
        hasListItems.value = enabled.value == true && (groupList.value?.size ?: 0) > 0
    }

    /**
     * 更新皮肤纹理选择状态
     * 根据皮肤纹理路径更新第一个分页中素材的选中状态
     * @param path 皮肤纹理路径，可为null
     */
    fun updateSkinTextureSelection(path: Any?) {
        // 将路径转换为字符串，null时使用空字符串
        val pathStr = path.str ?: ""

        // 记录调试日志
        logger.value.debug("updateSkinTextureSelection: $pathStr")

        // 遍历第一个分页中的素材
        pagerList.get()?.firstOrNull()?.itemList?.get()?.forEach { itemViewModel ->
            // 如果item的path与当前选中路径匹配
            if (pathStr == itemViewModel.materialEntity.path) {
                selectItem(itemViewModel)
            } else {
                // 取消选中
                if (selectedItem == itemViewModel) {
                    selectedItem = null
                }
                itemViewModel.setSelectionState(false)
            }
        }
    }

    /**
     * Compares a reported flag value with the amount that the selected preset stores for that
     * flag. If they differ by more than 0.01, the selection falls back to the original item.
     * Nothing happens when there is no selection, when the original is selected, or when the
     * preset has no entry or no amount for the flag.
     */
    fun handleParamChange(itemV: EffectFlagModel, floatV: Float) {
        if (LogUtil.isDebugEnabled()) {
            logger.value.verbose("脸型预设监听到参数变化: ${itemV.flag} = $floatV")
        }

        // 获取当前选中的项目
        val currentItem = selectedItem?.materialEntity ?: return
        // 如果当前选中项不是原始项
        if (!currentItem.isOriginImage) {
            // 获取效果同步实体
            val syncEntity =
                currentItem.syncMap[itemV.flag.value] as? SyncEntity
                    ?: return
            // 获取强度值并转换为比例
            val strength = syncEntity.amount?.let {
                // Two-way amounts run from -100 to 100 and are mapped to 0..1. For example, -40
                // gives (-40+100)/200 = 0.3, while a one-way 40 gives 40/100 = 0.4.
                val num = if (itemV.isTwoway) {
                    it + 100
                } else {
                    it
                }
                val den = if (itemV.isTwoway) 200F else 100F
                val percentage = (num) / den
                percentage
            } ?: return

            // 如果当前强度与预设强度偏离
            if (Math.abs(floatV - strength) > 0.01f) {
                logger.value.debug("检测到参数偏离预设值: 当前=$floatV, 预设=$strength, 自动切换到原始项")
                clearSelectedItem()
            }
        }
    }

    /**
     * 选择素材项目
     * @param selected 要选择的素材项目视图模型
     * @return Boolean 是否成功选择（true表示状态已更改，false表示重复选择被忽略）
     */
    fun selectItem(selected: EffectMaterialItemViewModel): Boolean {
        // 如果开启调试模式，打印日志
        if (LogUtil.isDebugEnabled()) {
            logger.value.debug("点击素材:${selected.materialEntity.name} ${selected.materialEntity.path}")
        }
        // 特殊处理：重复选择同一素材时忽略
        if (selectedItem == selected) {
            logger.value.debug("重复选择同一素材,忽略处理")
            return false
        }
        originSelected.value = selected.materialEntity.isOriginImage
        if (materialType == MaterialType.skin_color) {
            // 选中非原始项时显示进度
            visibleFlag.set(!selected.materialEntity.isOriginImage)
        }

        // 是否选中了非原始项
        val isNoneOption = !selected.materialEntity.isOriginImage

        // 如果满足调整高度的条件，则发送高度调整事件
        // 条件：启用状态为true 且 非调试模式 且 isSupported 且 不是肤色类型
        if (enabled.value == true
            && !AppConfig.isDebugMode()
            && isSupported()
            && materialType != MaterialType.skin_color
        ) {
            // The height event is sent only when the panel is enabled and attached, the app is not
            // in debug mode, and the type is not skin_color.
            LiveEventBus.get<Int>("CHANGE_FIX_HEIGHT").post(computeFixHeight(isNoneOption))
        }

        // 获取之前选中项的颜色标志
        val oldColorFlag = selectedItem?.materialType?.colorFlagValue
        // 获取新选中项的颜色标志
        val newColorFlag = selected.materialType?.colorFlagValue
        // 判断是否需要更新选择状态：新旧项目其中有一个不为null
        var needsUpdate = oldColorFlag != null || newColorFlag != null

        // 重置旧选中项的选择状态
        selectedItem?.setSelectionState(false)
        // 保存新的选中项
        selectedItem = selected
        // 设置新选中项的选择状态
        selected.setSelectionState(true)
        // 如果需要则通知颜色标签变更
        notifyColorFlagChange(needsUpdate, false)

        // 获取父视图模型
        val parentVM = parent
        // 如果满足后处理条件，则发送面板高度更新事件
        if (isSupported() && parentVM is EffectMenuItemModel) {
            parentVM.postPanelHeight()
        }

        // 返回true表示成功选择状态已更改
        return true
    }

    /**
     * 切换分类函数
     * @param category 效果素材分组项目视图模型
     */
    fun changeCategoryTo(category: EffectMaterialGroupItem) {

        // 如果新分类与当前分类相同，则不进行切换
        if (selectedGroup == category) {
            return
        }

        // 更新当前选中的分类索引
        selectedGroupIndex.set(category.position)

        // 获取对应索引的分页
        val newPager = pagerList.get()?.getOrNull(category.position)
        // 更新当前分页视图模型
        currentPager.set(newPager)

        // 清除旧分类的选中状态
        if (selectedGroup != null){
            selectedGroup!!.selected.set(! selectedGroup!!.selected.isTrue()) // 取反
        }
        // 设置新分类
        selectedGroup = category
        category.markSelected()

        // ai调色按ID同步
        if (materialType == MaterialType.aiPalette){
            // aiPalette items are matched by id. When nothing is selected, the null id matches the
            // first item whose id is null. The method returns here and skips the path matching
            // below.
            val oldItem = selectedItem?.materialEntity?.id
            var itemList = currentPager.get()?.itemList?.value ?: emptyList()
            val hit = itemList.find { e ->
                e.materialEntity.id == oldItem
            }
            if (hit != null){
                selectedItem?.setSelectionState(false)
                selectedItem = hit
                selectedItem!!.setSelectionState(true)
            }
            return
        }

        // 同步处理 素材的选中态
        val oldItemPath = selectedItem?.materialEntity?.path
        var itemList = currentPager.get()?.itemList?.value ?: emptyList()
        var hit = itemList.find { e ->
            e.materialEntity.path == oldItemPath
        }
        if (hit != null){
            selectedItem?.setSelectionState(false)
            selectedItem = hit
            selectedItem!!.setSelectionState(true)
        }
    }

    /**
     * 计算固定高度的方法
     * @param isNoneOption 是否选中了非原始项
     * @return Int 计算得到的高度值（px）
     */
    fun computeFixHeight(isNoneOption: Boolean): Int {
        // 如果分页列表为空，返回0
        val groupSize = pagerList.get() ?: return 0
        // 根据分页数量确定高度
        var height = if (groupSize.size > 1) {
            215
        } else {
            190
        }
        if (isNoneOption) {
            height += 60
        }
        // 将dp值转换为px值并返回
        return height.dpToPxInt()
    }

    /**
     * 应用特效值
     * @param value 原始特效强度值，范围通常在0-100之间
     * @param interrupted 是否为拖动中的实时更新
     * @param preview 是否重置为当前记录的值
     */
    fun applyEffectValue(value: Float, interrupted: Boolean, preview: Boolean = false) {
        // The slider uses hundredths. For example, 35 becomes 0.35 for the engine. Without a first
        // flag model, nothing happens, and even previewValue is not touched.
        val scaledValue = value.div(100f)

        val model: EffectFlagModel =
            getFlagModels().getOrNull(0) ?: return
        previewValue = if (interrupted) scaledValue else null
        // The reset path moves the slider to the value the engine has recorded for the current
        // target, then applies the engine's reset value and renders.
        if (preview) {
            val engine = EffectEngine

            val recordValue = engine.getFlagValue(
                model,
                engine.currentTarget()
            ).asFloat
            val recordViewValue = (recordValue ?: 0f)
            progress3.value = (recordViewValue * 100).roundToInt()
            engine.applyValue(model, engine.getResetValue(model, engine.currentTarget()), interrupted)
            engine.requestRender(interrupted, "MaterialProcessReset")

        } else {
            // progress3 is written back after rounding, so a drag value of 35.4 shows as 35.
            val progressValue = (100 * scaledValue).roundToInt()
            progress3.value = progressValue
            val realtime = interrupted
            if (realtime) {
                // Flags without live support get the value with an extra true argument. These
                // calls skip the throttle, the render request and lastRealtimeTime.
                if (!model.isRealtimeSupported()) {
                    EffectEngine.applyValue(model, scaledValue, true, true)
                    return
                }
                // 实时更新限频 50ms
                val now = AppConfig.now()
                // Updates that arrive within 50 ms of the last accepted one are dropped. For
                // example, after an update accepted at 1000, an update at 1030 is dropped and one
                // at 1060 is accepted. The final value still arrives through onStopTrackingTouch.
                if (now - lastRealtimeTime < 50) return
                lastRealtimeTime = now
                EffectEngine.applyValue(model, scaledValue, interrupted)
                EffectEngine.requestRender(interrupted, "MaterialProcessRealtime")
            } else {
                // The history title is set before the committed value is applied, so the entry
                // carries the panel label.
                updateHistoryTitle(model)
                EffectEngine.applyValue(model, scaledValue, interrupted)
                EffectEngine.requestRender(interrupted, "MaterialProcess")
            }
        }
    }

    /**
     * 设置历史记录的标题
     */
    private fun updateHistoryTitle(model: EffectFlagModel) {
        // An empty or missing panel label falls back to "程度".
        val title: CharSequence? = labelField.value
        if (title != null && title.length > 0) {
            model.historyInfo.title = labelField.value
        } else {
            model.historyInfo.title = "程度"
        }
    }

    /**
     * 处理效果值更新的回调方法
     * @param path 资源路径，可为null
     */
    fun didUpdateEffectValue(path: Any?) {
        // 打印日志，记录接收到监听信号的信息
        logger.value.debug("didUpdateEffectValueInternal 收到了一个监听信号: ${this.hashCode()} -> $path")

        // 根据材料类型执行不同的处理逻辑
        if (materialType == MaterialType.aiPalette) {
            // aiPalette values are ids. Null, -1 and 0 count as none and match items with a null
            // id, and an id equal to the value also matches, so 0 also matches the "无" entry with
            // id 0. The first match is selected, and the return leaves the whole method.
            val pathLong = path.asLong
            logger.value.debug("didUpdateEffectValue: $pathLong")

            // 获取分页列表，若为空则退出
            val pagerList = pagerList.get() ?: return
            // 遍历分页列表
            pagerList.forEach { pager ->
                // 获取分页内的项目列表，若为空则继续下一个
                val itemList = pager.itemList.get() ?: return@forEach
                // 遍历项目列表
                itemList.forEach { itemViewModel ->
                    // 值为空、-1或0时匹配无ID的项目，否则按ID匹配
                    val isNone = pathLong == null || pathLong == -1L || pathLong == 0L
                    if ((isNone && itemViewModel.materialEntity.id == null)
                        || itemViewModel.materialEntity.id == pathLong
                    ) {
                        logger.value.debug(
                            "更新素材选中状态:  isNone ${itemViewModel.materialEntity.isOriginImage} ${enabled.value.toString()}"
                        )
                        selectItem(itemViewModel)
                        return
                    }
                }
            }
        } else if (materialType == MaterialType.faceReshap_facial_preset) {
            val model = effectiveFlagModel
            val personType = model?.personType
            logger.value.debug(
                "脸型预设,收到了一个监听信号:personType $personType hash${this.hashCode()} -> $path"
            )

            // 检查路径是否为空或特定值（原图标识）
            val pathStr = path.str
            // An empty path or "FacePresets/00" counts as the original image and matches items
            // with a null id. Otherwise the item path must equal the value exactly.
            val isNone = pathStr.isNullOrEmpty() || pathStr == "FacePresets/00"

            selectedItem?.materialType

            pagerList.get()?.forEach { pager ->
                // 获取分页内的项目列表，若为空则继续下一个
                val itemList = pager.itemList.get() ?: return@forEach
                // 遍历项目列表
                itemList.forEach { itemViewModel ->
                    // 原图时匹配无ID的项目，否则按路径匹配
                    if ((isNone && itemViewModel.materialEntity.id == null) || itemViewModel.materialEntity.path == pathStr) {
                        val currentModel = effectiveFlagModel
                        val type = currentModel?.personType
                        logger.value.debug(
                            "更新素材选中状态:personType $type path $path isNone ${itemViewModel.materialEntity.isOriginImage} ${enabled.value}"
                        )
                        selectItem(itemViewModel)
                        return
                    }
                }
            }

        } else if (materialType == MaterialType.skin_color) {

            // skin_color values are indices into the first page. A value that is not an Int falls
            // back to 0, which is the "无" entry built by createSkinColorItems.
            val index = path.asInt ?: 0

            val model = effectiveFlagModel
            val personType = model?.personType
            logger.value.debug("肤色处理 收到了一个监听信号:personType $personType hash${this.hashCode()} -> $index")

            // 按索引取第一个分页中的项目
            val item = pagerList.get()?.getOrNull(0)?.itemList?.get()?.getOrNull(index)
            if (item != null) {
                logger.value.debug(
                    "肤色处理 更新素材选中状态:  index $index ${enabled.value.toString()}"
                )
                selectItem(item)
            }
        } else if (materialType == MaterialType.skinTexture) {
            updateSkinTextureSelection(path)
        } else {
            // 数值 0 视为空路径
            var entity = ""
            // A numeric zero is treated as no material and becomes the empty string. Any other
            // value is turned into its string form.
            if (!(path is Number && path.asFloat == 0f)) {
                entity = path.str ?: ""
            }
            val pagers = pagerList.get() ?: return
            // Starts as true, so the search over all pages runs only when the current tab's page
            // was searched and did not match. If selectedGroupIndex is out of range, no search
            // happens at all.
            var didFoundMatch = true
            // 优先判断 当前分类
            val curSelectedIndex = selectedGroupIndex.value ?: 0

            if (curSelectedIndex > -1 && curSelectedIndex < pagers.size) {
                val pager = pagers[curSelectedIndex]
                didFoundMatch = selectMatchingItem(entity, pager, curSelectedIndex) // 优先遍历
            }

            val isNone =
                entity.isEmpty()
            // The parent is told whether a material is applied before the search over all pages
            // runs, so the result does not depend on where the item is found.
            parent?.onModelChanged(this, !isNone)

            // 如果在当前分类中没有找到匹配项，遍历整个列表
            if(!didFoundMatch){
                // The search over all pages calls selectMatchingItem on every page without
                // stopping. If several pages match, each match is selected in turn, and the last
                // page searched wins.
                pagers.forEachIndexed { index, pager ->
                    selectMatchingItem(
                        entity,
                        pager,
                        index
                    )
                }
            }
        }
    }

// 查找匹配项并选中
    fun selectMatchingItem(
        targetFlowCode: String,
        pager: EffectMaterialPagerViewModel,
        pagerIndex: Int
    ): Boolean {
        // An item matches in three cases: the target is empty and the item path is null, the path
        // is equal to the target, or the type is lipstick and the target starts with a non-blank
        // item path. For example, a target "Lip/A/red" matches an item path "Lip/A". Only the
        // first match in the page is used.
        val itemList = pager.itemList.get() ?: return false
        itemList.forEach { itemViewModel ->
            // 匹配空flowCode或路径相等或匹配口红子素材
            if ((targetFlowCode == "" && itemViewModel.materialEntity.path == null) ||
                itemViewModel.materialEntity.path == targetFlowCode ||
                (materialType == MaterialType.makeup_lipstick && itemViewModel.materialEntity.path?.isBlank() == false
                        && targetFlowCode.startsWith(itemViewModel.materialEntity.path ?: ""))
            ) {
                // 原图不切换分类
                if(!itemViewModel.materialEntity.isOriginImage){
                    // 优先更新分类选中态
                    if(selectedGroupIndex.value != pagerIndex){
                        selectedGroupIndex.set(pagerIndex)
                        groupList.get()?.getOrNull(pagerIndex)?.apply {
                            changeCategoryTo(this)
                        }
                    }
                }
                // 选中素材
                val data = selectItem(itemViewModel)
                // The cloud state is queried only when the selection actually changed and the type
                // is makeup or filter.
                if (data && isMakeupType(materialType)) {
                    logger.value.debug("包含云素材,查询云素材状态")
                    itemViewModel.queryCloudMaterialState()
                }
                return true
            }
        }
        return false
    }

    /**
     * 发送颜色标签变更通知的方法
     * @param showColorFlag 是否显示颜色标签
     * @param showAnim 是否显示动画效果
     */
    fun notifyColorFlagChange(showColorFlag: Boolean, showAnim: Boolean) {
        // 如果不显示颜色标签，则直接退出
        if (!showColorFlag) return
        // 发送刷新颜色列表事件
        GlobalEventBus.post(
            GlobalEvent.Material(
                EffectEvent.RefreshMakeupColorList(showAnim),
            )
        )
    }

    /**
     * 按文件名主干查找素材
     * @param path 要查找的路径
     * @return Pair<EffectMaterialItemViewModel, EffectMaterialGroupEntity>? 返回找到的素材项和分组实体，未找到时返回null
     */
    fun findItemByPathStem(path: String?): Pair<EffectMaterialItemViewModel, EffectMaterialGroupEntity>? {
        // Pages are searched in order, and the first stem match in the first matching page wins.
        val groups = pagerList.get() ?: return null
        for (group in groups) {
            val result = findItemByPath(group, path)
            if (result != null) {
                return result
            }
        }
        return null
    }

    fun changeCategory(category: EffectCategory) {
        // Maps a menu category to its material type. A category not listed keeps the current type.
        // The reload is then queued through the mutex, so it waits for any load or match already
        // running, and the old lists stay visible until it replaces them.
        materialType = when (category) {
            // 眼神光
            EffectCategory.eyeEnhance_general -> MaterialType.catchlights_general
            EffectCategory.eyeEnhance_indoor -> MaterialType.catchlights_indoor
            // 美妆
            EffectCategory.makeup_suite_cate -> MaterialType.makeup_suite
            EffectCategory.makeup_eyebrow_cate -> MaterialType.makeup_eyebrow
            EffectCategory.makeup_eyeshadow_cate -> MaterialType.makeup_eyeshadow
            EffectCategory.makeup_eyelash_cate -> MaterialType.makeup_eyelash
            EffectCategory.makeup_eyeliner_cate -> MaterialType.makeup_eyeliner
            EffectCategory.makeup_contacts_cate -> MaterialType.makeup_contacts
            EffectCategory.makeup_blush_cate -> MaterialType.makeup_blush
            EffectCategory.makeup_lipstick_cate -> MaterialType.makeup_lipstick
            EffectCategory.makeup_contour_cate -> MaterialType.makeup_contour
            EffectCategory.makeup_faceDecorations_cate -> MaterialType.makeup_faceDecorations
            EffectCategory.makeup_eyelids_cate -> MaterialType.makeup_eyelids
            // 换背景
            EffectCategory.picture_bgReplace -> MaterialType.bgReplace
            // 换天空
            EffectCategory.skyReplace_blueSkies -> MaterialType.sky_blue
            EffectCategory.skyReplace_brightBlue -> MaterialType.sky_brightBlue
            EffectCategory.skyReplace_sunsetSunrise -> MaterialType.sky_sunsetSunrise
            EffectCategory.skyReplace_starryNights -> MaterialType.sky_starryNights

            EffectCategory.skinAdjust_texture -> MaterialType.skinTexture
            EffectCategory.skinAdjust_color -> MaterialType.skin_color
            //面型预设
            EffectCategory.faceReshap_facial_preset -> MaterialType.faceReshap_facial_preset
            else -> {
                materialType
            }
        }
        logger.value.debug("reloadData category ${category.value}" + " type =" + materialType.rawValue)
        logger.value.debug("loadMaterialItems afterFlagModelInit")
        enqueue {
            loadMaterialItems()
        }
    }


    /**
     * 规范化路径
     * @param path 输入的路径字符串
     * @return 返回规范化后的路径字符串
     */
    fun normalizePath(path: String?): String {
        // A path that starts with "MULS" while its last component does not is reduced to its
        // parent path. Null becomes the empty string, and any other path is returned unchanged.
        if (path == null) return ""
        val originalName = path.lastPathComponent()
        // 处理包含MULS的路径
        return if (path.startsWith("MULS") && !originalName.startsWith("MULS")) {
            path.parentPath()
        } else {
            path
        }
    }

    /**
     * 查找文件名主干匹配的项目
     * @param group 分组视图模型，包含一组素材项
     * @param path 目标路径
     * @return 匹配的项目及其所属分组，未找到时返回null
     */
    private fun findItemByPath(
        group: EffectMaterialPagerViewModel,
        path: String?
    ): Pair<EffectMaterialItemViewModel, EffectMaterialGroupEntity>? {
        // A page whose item list is null is skipped. A match also returns the page's group entity
        // so callers can find the owning tab.
        val items = group.itemList.get() ?: return null
        for (item in items) {
            if (matchesPathStem(path, item.materialEntity.path)) {
                logger.value.debug("找到对应的分类: " + group.groupEntity.name + " item" + item.materialEntity.name)
                return item to group.groupEntity
            }
        }
        return null
    }

    /**
     * 通过ID查找对应的素材项
     * @param id 素材的唯一标识符
     * @return 返回一个Pair包含素材项视图模型和分组实体，如果未找到则返回null
     */
    fun findItemById(id: Long): Pair<EffectMaterialItemViewModel, EffectMaterialGroupEntity>? {
        // 获取分组列表
        val groups = pagerList.get() ?: return null
        // 遍历每个分组以查找素材
        for (group in groups) {
            // Pages are searched in order, and the first item with an equal id wins.
            val result = findItemByIdIn(group, id)
            if (result != null) {
                return result
            }
        }
        // 如果所有分组都未找到，返回null
        return null
    }

    /**
     * 在组中查找具有指定ID的素材项
     * @param group 要搜索的素材分组视图模型
     * @param id 要查找的素材ID
     * @return 如果找到匹配项，返回素材项和分组实体的Pair；否则返回null
     */
    private fun findItemByIdIn(
        group: EffectMaterialPagerViewModel,
        id: Long
    ): Pair<EffectMaterialItemViewModel, EffectMaterialGroupEntity>? {
        // 获取分组中的素材项列表，如果为空则退出搜索
        val items = group.itemList.get() ?: return null
        // 遍历每个素材项进行匹配
        for (item in items) {
            // 检查素材项的ID是否与目标ID匹配
            if (item.materialEntity.id == id) {
                // 打印调试信息，表明找到了对应的素材
                logger.value.debug("找到对应的分类: " + group.groupEntity.name + " item" + item.materialEntity.name)
                // 返回找到的素材项和其所属的分组实体
                return item to group.groupEntity
            }
        }
        // 如果在整个组中都未找到匹配项，返回null
        return null
    }

    /**
     * The request is handled the next time an observed value is processed by onValueObserved.
     */
    fun markNeedsRefresh() {
        this.needsRefresh = true
    }

    /** Whether this panel is attached to the screen, so height and preset checks apply. */
    private fun isSupported(): Boolean = attached

    /**
     * Walks up the parent chain to the nearest EffectMenuItemModel and returns the category of its
     * selected menu entry. It returns null when there is no such ancestor or when the selected
     * index is outside the menu list.
     */
    fun getCurrentCategory(): EffectCategory? {
        var currentNode = parent
        while (currentNode != null) {
            if (currentNode is EffectMenuItemModel) {
                return currentNode.menuItems.get()
                    ?.getOrNull(currentNode.selectedMenuIndex)
                    ?.category
            }
            currentNode = currentNode.parent
        }
        return null
    }

    /**
     * 设置分组分页列表
     * @param group_entities 分组实体列表
     */
    fun setupGroupPagerList(group_entities: List<EffectMaterialGroupEntity>) {
        // 创建分组项和分页列表
        val groupItems = ArrayList<EffectMaterialGroupItem>(group_entities.size)
        // Builds one tab and one page per group. Each page routes item clicks into selectItem, and
        // each tab routes clicks into changeCategoryTo. The first group becomes selectedGroup.
        val pagerItems = ArrayList<EffectMaterialPagerViewModel>(group_entities.size)

        // 遍历分组实体，创建分组项和分页视图模型
        group_entities.forEachIndexed { index, groupEntity ->
            val groupItem = EffectMaterialGroupItem(groupEntity, index, this::changeCategoryTo)
            // 如果是第一个分组，设为默认选中
            if (index == 0){
                selectedGroup = groupItem
            }
            groupItems.add(groupItem)

            pagerItems.add(
                EffectMaterialPagerViewModel(effectiveFlagModel, groupEntity, materialType) { item ->
                    selectItem(item)
                }
            )
        }

        // 同步当前分类的素材列表
        val selectedIndex = selectedGroupIndex.get()
        if (selectedIndex != null && selectedIndex in groupItems.indices) {
            groupItems[selectedGroupIndex.get() ?: 0].groupEntity.children?.let {
                itemList = it
            }
        }

        // With no groups the method returns before setting groupList, pagerList and currentPager,
        // so the previous pages stay on screen.
        if(pagerItems.isEmpty()){
            logger.value.warn("setupGroupPagerList: groupList is empty, skip setting pagers")
            return
        }

        if (AppConfig.isLiteVersion()) {
            groupItems.forEach {
                if (it.groupEntity.label == "热门"
                    || it.groupEntity.label == "推荐"
                ) {
                    it.groupEntity.label = "官方"
                }
            }
        }
        this.groupList.set(groupItems)
        this.pagerList.set(pagerItems)
        // The current page is always the first one, whatever selectedGroupIndex holds.
        currentPager.set(pagerItems.firstOrNull())
    }

    /**
     * 设置分页项
     * @param keepItemType 是否根据路径重设项目类型
     */
    fun setupItemPager(keepItemType: Boolean = false) {
        // 创建分页列表
        val pagerItems = ArrayList<EffectMaterialPagerViewModel>()

        // 创建分组项
        val groupItem = EffectMaterialGroupEntity(
            children = itemList,
        )
        // 创建分页项视图模型
        pagerItems.add(
            EffectMaterialPagerViewModel(
                effectiveFlagModel,
                groupItem,
                materialType,
                ObservableField(materialType != MaterialType.skin_color)
            ) { item ->
                selectItem(item)
            }.apply {
                // The page shares this panel's label field object, not a copy of its text.
                labelField = this@EffectMaterialViewModel.labelField
            }
        )

        // Each entity's itemType is rewritten in place from its path. Callers that pass false
        // (skin_color and the facial preset) keep the types their entities already carry.
        if (keepItemType) {
            // 遍历项目列表，设置项目类型
            itemList.forEach {
                it.itemType = when {
                    // 路径不为空时设置为素材类型，否则设置为空类型
                    !it.path.isNullOrEmpty() -> EffectMaterialItemType.MATERIAL
                    else -> EffectMaterialItemType.EMPTY
                }
            }
        }
        pagerList.set(pagerItems)
        // 设置当前分页第一页为选中状态
        currentPager.set(pagerItems.firstOrNull())
    }

    override fun onDetach() {
        super.onDetach()
        // 取消协程并清理资源
        cancelShowJob()
    }

    /**
     * When dismissed, types with a colour flag ask the colour list to refresh without animation
     * before the event collector stops.
     */
    override fun onDismiss() {
        super.onDismiss()
        DebugLog.debug("onDismiss")
        if (materialType.colorFlagValue != null) {
            notifyColorFlagChange(true, false)
        }
        cancelShowJob()
    }

    private fun cancelShowJob() {
        // Only an active job is cancelled and cleared. onShow starts a new collector when this
        // field is null or holds a cancelled job.
        if (showJob?.isActive == true) {
            showJob?.cancel()
            showJob = null
        }
    }

    /**
     * 串行执行任务
     */
    fun enqueue(block: suspend () -> Unit) {
        // Each block is launched on the main thread and runs while holding the single mutex. Loads
        // and value matches therefore run one after another and never overlap, even across their
        // suspension points.
        panelScope().launch(Dispatchers.Main) {
            mutex.withLock {
                block()
            }
        }
    }

    override fun afterFlagModelInit() {
        super.afterFlagModelInit()
        logger.value.debug("loadMaterialItems afterFlagModelInit")
        // The flag models must exist before items load, because the pagers and personType come
        // from effectiveFlagModel.
        enqueue {
            loadMaterialItems()
        }
    }

    /**
     * 当接收到监听信号时更新效果值的回调方法
     * @param value 接收到的值，可以是任意类型
     */
    override fun onValueObserved(value: Any?) {
        // The match is queued behind any load that is running, so it searches the finished pages.
        // A pending needsRefresh is then applied to the current page.
        super.onValueObserved(value)
        // 输出日志，记录接收到监听信号的相关信息
        logger.value.debug("收到了一个监听信号: ${this.hashCode()} -> $value")
        // 调用内部方法处理实际更新逻辑
        enqueue {
            didUpdateEffectValue(value)
            syncSelectionIfNeeded()
        }
    }

    /**
     * 处理补充效果值变更的回调方法
     * @param value 要监听的新值，可以是任意类型
     * @param itemV 效果修改器对象
     */
    override fun onFlagValueChanged(value: Any, itemV: EffectFlagModel) {
        super.onFlagValueChanged(value, itemV)
        DebugLog.info("重置数值：来了一个值:${value}")

        // 检查是否为美妆颜色标志
        if (EffectFlag.isMakeupColorFlag(itemV.flag)) {
            // 将值转换为整型数组
            val colors = value as? IntArray
            val colorDescription = colors?.joinToString()
            // 输出详细日志，包含颜色标志信息
            logger.value.verbose("didUpdateSupplementEffectValue makeupColor: ${itemV.flag} - ${colorDescription}")
            // 通知颜色标签变更，不执行动画
            notifyColorFlagChange(true, false)
        }

        // 非数值直接返回
        val number = value as? Number ?: return
        var floatV = number.asFloat ?: 0f
        DebugLog.info("重置数值：floatV:$floatV")

        // Two-way values are first passed through twoWayRevert, so handleParamChange and
        // updateValues receive the converted value.
        if (itemV.isTwoway) {
            floatV = floatV.twoWayRevert()
        }
        // 输出详细日志，包含效果值信息
        logger.value.verbose("didUpdateSupplementEffectValue: ${itemV.flag} personType = ${itemV.personType} - $floatV")

        // 根据素材类型执行不同的处理逻辑
        if (materialType == MaterialType.faceReshap_facial_preset) {
            // Deviations from the preset are checked only when the panel is attached and the menu
            // is not currently on the facial preset category.
            if (isSupported()) {
                // 获取当前分类
                val currentCategory = getCurrentCategory()
                // 如果是面型预设分类，则忽略参数变化
                if (currentCategory == EffectCategory.faceReshap_facial_preset) {
                    // 如果开启调试模式，记录忽略日志
                    if (LogUtil.isDebugEnabled()) {
                        logger.value.verbose("当前在脸型预设菜单中，忽略参数变化监听")
                    }
                } else {
                    handleParamChange(itemV, floatV)
                }
            }
        } else if (materialType == MaterialType.skin_color) {
            // Both branches update the displayed value in the same way. The original-item case
            // only adds a log line.
            if ((originSelected.value == true)) {
                // 无特殊处理，默认走更新
                logger.value.verbose("肤色选择 更新数值，但此时选择 none 处理 ${floatV}")
                updateValues(floatV)
            } else {
                updateValues(floatV)
            }
        } else {
            updateValues(floatV)
        }
    }

    fun getStrength(): Float {
        var model = effectiveFlagModel
        // When there is no flag model, the range is taken as 100. For aiPalette with no model this
        // gives 0.5 / 100 = 0.005.
        var baseValue = model?.let { flagModel ->
            return@let flagModel.valueRange()
        } ?: run {
            100f
        }
        return scaleFactor / baseValue
    }

    /**
     * 获取面型预设列表
     */
    fun getFacialPresetItems(): List<EffectMaterialEntity> {
        // The list and its entity objects are created once and reused on every reload.
        return facialPresetLazy.value
    }

    /**
     * 获取肤色物料列表
     * @return 返回一个包含多个EffectMaterialEntity对象的列表，每个对象代表一种肤色颜色
     */
    fun getSkinColorItems(): List<EffectMaterialEntity> {
        return skinColorLazy.value
    }

    /**
     * Builds nine fixed entries with ids 0 to 8. Entry 0 is "无" with type EMPTY, and each other
     * entry carries a colour. skin_color values select an entry by its position in this list.
     */
    fun createSkinColorItems(): List<EffectMaterialEntity> {
        // 创建空列表存储肤色物料实体
        val colorEntities = mutableListOf<EffectMaterialEntity>()
        // 添加无效果项和各肤色项
        colorEntities.add(EffectMaterialEntity(id = 0, name = "无", itemType = EffectMaterialItemType.EMPTY))
        colorEntities.add(EffectMaterialEntity(id = 1, name = "白色", color = "#FFFFFF", itemType = EffectMaterialItemType.MATERIAL))
        colorEntities.add(EffectMaterialEntity(id = 2, name = "浅粉色", color = "#ECD8DA", itemType = EffectMaterialItemType.MATERIAL))
        colorEntities.add(EffectMaterialEntity(id = 3, name = "浅蓝色", color = "#EAF6FD", itemType = EffectMaterialItemType.MATERIAL))
        colorEntities.add(EffectMaterialEntity(id = 4, name = "浅黄色", color = "#F2E3CE", itemType = EffectMaterialItemType.MATERIAL))
        colorEntities.add(EffectMaterialEntity(id = 5, name = "棕色", color = "#AE8068", itemType = EffectMaterialItemType.MATERIAL))
        colorEntities.add(EffectMaterialEntity(id = 6, name = "深肤色1", color = "#AB8077", itemType = EffectMaterialItemType.MATERIAL))
        colorEntities.add(EffectMaterialEntity(id = 7, name = "深肤色2", color = "#6E544D", itemType = EffectMaterialItemType.MATERIAL))
        colorEntities.add(EffectMaterialEntity(id = 8, name = "最深肤色", color = "#6D463A", itemType = EffectMaterialItemType.MATERIAL))
      return colorEntities
    }
}
