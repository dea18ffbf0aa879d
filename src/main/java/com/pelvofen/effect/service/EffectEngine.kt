package com.pelvofen.effect.service

import android.graphics.Bitmap
import android.graphics.RectF
import android.net.Uri
import app.config.EffectFlagRegistry
import app.config.NativeLoader
import com.pelvofen.core.model.BeautyPresetModel
import com.pelvofen.core.model.PalettePresetModel
import com.pelvofen.core.model.jni.ServerResponse
import com.pelvofen.core.model.database.entity.EffectEntity
import com.pelvofen.core.model.database.entity.FileEntity
import com.pelvofen.core.model.database.entity.MaterialEntity
import com.pelvofen.core.model.database.entity.ProjectEntity
import com.pelvofen.core.model.database.entity.preset.PresetEntity
import com.pelvofen.core.model.effect.EffectCategory
import com.pelvofen.core.model.effect.EffectChangedTrigger
import com.pelvofen.core.model.effect.EffectChangedTriggerType
import com.pelvofen.core.model.effect.EffectFlag
import com.pelvofen.core.model.effect.EffectFlagModel
import com.pelvofen.core.model.effect.EffectFlagType
import com.pelvofen.core.model.effect.EffectHistoryModel
import com.pelvofen.core.model.effect.EffectModule
import com.pelvofen.core.model.effect.SelectiveAdjustmentType
import com.pelvofen.core.model.jni.TSPoint2i
import com.pelvofen.effect.jni.EngineService
import com.pelvofen.effect.jni.NativeRefineService
import com.pelvofen.effect.model.EffectRetouchType
import com.pelvofen.effect.render.tools.InpaintPaintTool
import com.pelvofen.effect.render.tools.LiquifyPaintTool
import com.pelvofen.effect.service.impl.HistoryEffectServiceImpl
import com.pelvofen.effect.service.impl.ImageCacheType
import com.pelvofen.effect.service.impl.LoadEffectServiceImpl
import com.pelvofen.effect.service.impl.LoadImageEffectServiceImpl
import com.pelvofen.effect.service.impl.PreviewEffectServiceImpl
import com.pelvofen.effect.service.impl.ProcessEffectServiceImpl
import com.pelvofen.effect.service.impl.SetEffectEffectServiceImpl
import com.pelvofen.effect.service.impl.SyncEffectServiceImpl
import com.pelvofen.effect.service.impl.TransformEffectServiceImpl
import com.pelvofen.effect.service.impl.ValueEffectServiceImpl
import com.pelvofen.effect.utils.EffectQueue
import com.pelvofen.effect.utils.EffectSignal
import com.pelvofen.effect.utils.buildEngineConfig
import kotlinx.coroutines.CompletableDeferred
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * The editor's engine facade. It keeps the state of the edit session (project, current file, the
 * flag models of the panels, listeners, render flags) and hands the work to the service
 * implementations in `service.impl`, which read that state back from here.
 */
object EffectEngine {

    // region services

    private val setEffectService by lazy { SetEffectEffectServiceImpl() }
    private val valueService by lazy { ValueEffectServiceImpl() }
    private val processService by lazy { ProcessEffectServiceImpl() }
    private val historyService by lazy { HistoryEffectServiceImpl() }
    private val loadService by lazy { LoadEffectServiceImpl() }
    private val syncService by lazy { SyncEffectServiceImpl() }
    private val transformService by lazy { TransformEffectServiceImpl() }
    private val imageService by lazy { LoadImageEffectServiceImpl() }
    private val previewService by lazy { PreviewEffectServiceImpl() }

    /** Value ranges, slider mapping and support checks of flag models. */
    val shared: ValueEffectServiceImpl get() = valueService

    // endregion

    // region session state

    /** The file shown in the editor; the services read and replace it. */
    @Volatile
    var file: FileEntity? = null

    /** The project being edited. */
    @Volatile
    var project: ProjectEntity? = null

    val currentFile: FileEntity? get() = file

    val currentProject: ProjectEntity? get() = project

    /** Receives the engine's results; set by the editor screen, cleared when it goes away. */
    @Volatile
    var engineListener: EffectListener? = null

    /** What caused the latest effect change. */
    @Volatile
    var changedTrigger: EffectChangedTrigger = EffectChangedTrigger()

    /** Set by the engine when the lens profile of the file is built in; the panel clears it. */
    var isBuiltInTipNeeded = false

    /** Set by the engine when no lens profile matches the file; the panel clears it. */
    var isNoProfileTipNeeded = false

    /** Tab the lens panel should switch to, -1 for none. */
    private var lensSwitchTab = -1

    @Volatile
    var isBusy = false

    @Volatile
    var isRendering = false

    @Volatile
    private var previewing = false

    @Volatile
    private var ready = false

    @Volatile
    private var paletteMode = false

    @Volatile
    private var maskMode = false

    @Volatile
    private var progressTipSuppressed = false

    @Volatile
    private var needResumeRefresh = false

    @Volatile
    private var effectReload = false

    @Volatile
    var isEffectChanged = false

    /** The signal that describes the pending change; sent to the renderer on the next refresh. */
    @Volatile
    var pendingSignal: EffectSignal? = null

    /** Suit id of the preset applied to the current file. */
    @Volatile
    var presetSuitIdValue: String? = null

    /** Last AI-data response of the server, handed to the native seed generator. */
    @Volatile
    var serverResponse: ServerResponse? = null

    var liquifyTool: LiquifyPaintTool? = null
        private set

    var inpaintTool: InpaintPaintTool? = null
        private set

    /** Told by the sync service about sync tasks left unfinished (the home screen asks the user). */
    @Volatile
    var unfinishedSyncCallback: ((List<FileEntity>) -> Unit)? = null
        private set

    private val sequence = AtomicInteger(0)

    /** Values cached per flag type, flag and owner value (see cacheValueLinkFlags). */
    val cachedValueMap: MutableMap<EffectFlagType, MutableMap<EffectFlag, MutableMap<Any?, Any?>>> =
        ConcurrentHashMap()

    /** Flag models of the session, by flag, type and key. */
    private val flagModels = ConcurrentHashMap<String, EffectFlagModel>()

    /** Loads of effect material in progress, by material id. */
    private val effectLoads = ConcurrentHashMap<Long, CompletableDeferred<Boolean>>()

    private var renderDone = CompletableDeferred<Unit>().apply { complete(Unit) }

    // endregion

    // region start and release

    /** Sets the native global properties up once the native libraries are there. */
    fun initService() {
        EffectQueue.launchIO {
            initServiceTask()
        }
    }

    /** Sets the native engine up with the app's configuration, once per process. */
    fun runInitNative() {
        if (EngineService.isInit) return
        val config = buildEngineConfig()
        EngineService.currentConfig = config
        EngineService.nativeSetupRefineEngine(config)
        NativeRefineService.nativeSetProcessProgressCallBack(ProgressCallback())
        EngineService.isInit = true
    }

    /** Waits until the first render of the engine has been skipped or done. */
    suspend fun awaitSkipRender() {
        renderDone.await()
        ready = EngineService.isInit
    }

    /**
     * Opens the project in the engine. When the engine was released (a new editor), it is set up
     * again; after a configuration change the running engine is reused. [onReady] runs once the
     * project has started.
     */
    fun init(project: ProjectEntity, engineReleased: Boolean, onReady: () -> Unit) {
        EffectQueue.launchIO {
            NativeLoader.INSTANCE.awaitLoaded()
            runInitNative()
            startProject(engineReleased, project) {
                ready = true
                EffectQueue.launchMain { onReady() }
            }
        }
    }

    fun setProjectEntity(entity: ProjectEntity?) {
        project = entity
    }

    fun getProject(): ProjectEntity? = project

    fun setProjectStarted(started: Boolean) {
        ready = started
    }

    fun setProjectClosed(closed: Boolean) {
        if (closed) ready = false
    }

    fun updateFile(newFile: FileEntity?) {
        if (newFile != null && newFile.fileId != file?.fileId) previewing = true
        file = newFile
        processService.onFileChanged(newFile)
    }

    fun setCurrentTask(newFile: FileEntity?) {
        updateFile(newFile)
    }

    /** The values cached for the session (released with the engine). */
    fun getCache(): MutableMap<EffectFlagType, MutableMap<EffectFlag, MutableMap<Any?, Any?>>> =
        cachedValueMap

    fun releaseRefineEngine() {
        NativeRefineService.nativeCancelAll()
        NativeRefineService.nativeClearProcessor()
        EngineService.nativeReleaseRefineEngine()
        ready = false
    }

    /** Leaves the editor: cancels the work in flight and releases the session. */
    fun release() {
        setEffectService.release()
        liquifyTool = null
        inpaintTool = null
        flagModels.clear()
        cachedValueMap.clear()
        pendingSignal = null
        isEffectChanged = false
        EffectQueue.launchIO {
            releaseEffectEngine()
        }
    }

    fun setResultProcessor(listener: EffectListener?) {
        engineListener = listener
    }

    fun isAvailable(): Boolean = ready && file != null

    @JvmName("isReadyNow")
    fun isReady(): Boolean = ready && EngineService.isInit

    @JvmName("isBusyNow")
    fun isBusy(): Boolean = isBusy

    fun isPreviewing(): Boolean = previewing

    /** Called by the preview service once the preview of the current file is on screen. */
    fun setPreviewReady(isReady: Boolean) {
        previewing = !isReady
    }

    // endregion

    // region current file

    fun currentFile(): FileEntity? = file

    fun currentFileEntity(): FileEntity? = file

    @JvmName("getCurrentFileValue")
    fun getCurrentFile(): FileEntity? = file

    fun current(): FileEntity? = file

    /** The file the flag values are read for. */
    fun currentTarget(): FileEntity? = file

    fun isRawEffectFile(entity: FileEntity?): Boolean = entity?.isRawEffect() == true

    fun isRawFile(entity: FileEntity?): Boolean = entity?.info?.isRawImg == true

    // endregion

    // region flag models

    private fun flagKey(flag: Int, type: EffectFlagType, key: Any?): String =
        EffectFlagRegistry.buildFlagKey(flag, key) + "_" + type.value

    /** The registered flag model, or null when the panel never created it. */
    fun findFlagModel(flag: Int, type: EffectFlagType, key: Any? = null): EffectFlagModel? =
        flagModels[flagKey(flag, type, key)]

    fun getFlagModel(flag: Int, type: EffectFlagType, key: Any? = null): EffectFlagModel? =
        findFlagModel(flag, type, key)

    fun findEffectFlagModel(flag: Int, type: EffectFlagType, key: Any? = null): EffectFlagModel? =
        findFlagModel(flag, type, key)

    /** The registered flag model, created from the flag's configuration when it is new. */
    fun findOrCreateFlagModel(flag: Int, type: EffectFlagType, key: Any? = null): EffectFlagModel? {
        findFlagModel(flag, type, key)?.let { return it }
        val model = EffectFlagRegistry.createFlagModel(EffectFlag(flag), type, key) ?: return null
        return flagModels.putIfAbsent(flagKey(flag, type, key), model) ?: model
    }

    /** All registered models of a category and type. */
    fun getFlagModels(category: EffectCategory?, type: EffectFlagType): List<EffectFlagModel> =
        flagModels.values.filter { it.type == type && (category == null || it.categoryType == category) }

    /**
     * The flag types a category is edited with. A combine type stands for every person type that
     * has models of the category; with [includeAll] the types without models are listed as well.
     */
    fun getFlagTypesForCategory(
        type: EffectFlagType,
        category: EffectCategory?,
        includeAll: Boolean
    ): List<EffectFlagType> {
        if (type != EffectFlagType.combine) return listOf(type)
        val personTypes = listOf(
            EffectFlagType.beauty_male,
            EffectFlagType.beauty_female,
            EffectFlagType.beauty_old_male,
            EffectFlagType.beauty_old_female,
            EffectFlagType.beauty_children,
        )
        if (includeAll) return personTypes
        return personTypes.filter { t -> flagModels.values.any { it.type == t && it.categoryType == category } }
    }

    /** Whether engine traces are written for this flag (debug effect builds only). */
    fun isSmoothFlagOf(flag: EffectFlag?): Boolean =
        flag != null && EngineService.currentConfig.isDebugEffect

    fun isLogEnabledFor(flag: EffectFlag?): Boolean = isSmoothFlagOf(flag)

    /** Current values of the palette models, by flag value. */
    fun getFlagValues(): Map<Int, Float> = valuesOf { it.type == EffectFlagType.palette_common }

    fun getPaletteValues(): Map<Int, Float> =
        valuesOf { it.type == EffectFlagType.palette_common && it.categoryType == EffectCategory.ai_color_match }

    private fun valuesOf(filter: (EffectFlagModel) -> Boolean): Map<Int, Float> =
        flagModels.values.filter(filter).associate { model ->
            model.flag.value to ((model.valueObserver.get() as? Number)?.toFloat() ?: 0f)
        }

    fun getCachedValues(): MutableMap<EffectFlagType, MutableMap<EffectFlag, MutableMap<Any?, Any?>>> =
        cachedValueMap

    /** The value of a model for a file as the engine holds it. */
    fun getFlagValue(model: EffectFlagModel, target: FileEntity?): Any? =
        valueService.loadFlagValue(model, target ?: file)

    fun getValue(model: EffectFlagModel, target: FileEntity?): Any? = getFlagValue(model, target)

    fun getDefaultValue(model: EffectFlagModel, target: FileEntity?): Any? =
        valueService.getDefaultValue(model.flag.value, model.type, target ?: file)

    fun getResetValue(model: EffectFlagModel, target: FileEntity?): Any? = getDefaultValue(model, target)

    /** Writes a preset or default value into a model without sending it to the renderer. */
    fun applyFlagValue(model: EffectFlagModel, value: Any?) {
        setEffectService.updateFlagModelValue(value, model, false, true)
    }

    fun mapDisplayValue(model: EffectFlagModel?, value: Float?): String =
        model?.let { valueService.mapDisplayValue(it, value, file) }.orEmpty()

    fun isEdit(category: EffectCategory?, flagType: EffectFlagType): Boolean =
        category != null && valueService.isEdit(category, flagType, false)

    /** Calls [onEach] with every model of the category for the given type. */
    fun queryCategoryFlags(
        type: EffectFlagType,
        category: EffectCategory,
        onEach: (EffectFlagType, EffectFlagModel) -> Unit
    ) {
        getFlagTypesForCategory(type, category, false).forEach { t ->
            getFlagModels(category, t).forEach { onEach(t, it) }
        }
    }

    /** Calls [onEach] with every person model of the type (all person types for combine). */
    fun queryPersonFlags(type: EffectFlagType, onEach: (EffectFlagType, EffectFlagModel) -> Unit) {
        getFlagTypesForCategory(type, null, true).forEach { t ->
            getFlagModels(null, t).forEach { onEach(t, it) }
        }
    }

    /** Sends the current values of a category's models to the renderer. */
    fun applyCategoryFlag(
        type: EffectFlagType,
        category: EffectCategory,
        onEach: (EffectFlagType, EffectFlagModel) -> Unit
    ) {
        queryCategoryFlags(type, category) { t, model ->
            setEffectService.setEffectNoQueue(model, model.valueObserver.get(), false, false, "applyCategoryFlag")
            onEach(t, model)
        }
    }

    /** Re-reads the user flag values (they may have changed with the account). */
    fun refreshFlagValues() {
        flagModels.values.filter { it.type == EffectFlagType.user }.forEach { model ->
            model.valueObserver.set(valueService.loadFlagValue(model, file))
        }
    }

    // endregion

    // region setting effects

    fun setEffect(model: EffectFlagModel?, value: Any?, isRealTime: Boolean, mapValue: Boolean = true, editedModuleName: String = "SetEffect") {
        setEffectService.setEffect(model, value, isRealTime, mapValue, editedModuleName)
    }

    fun setEffectNoQueue(model: EffectFlagModel?, value: Any?, isRealTime: Boolean = false, apply: Boolean = true, source: String = "setEffectNoQueue") {
        setEffectService.setEffectNoQueue(model, value, isRealTime, apply, source)
    }

    fun setEffectValue(model: EffectFlagModel?, value: Any?, isRealTime: Boolean, mapValue: Boolean = true, source: String = "SetEffectValue") {
        setEffect(model, value, isRealTime, mapValue, source)
    }

    fun applyValue(model: EffectFlagModel?, value: Any?, isRealTime: Boolean, mapValue: Boolean = true) {
        setEffectNoQueue(model, value, isRealTime, mapValue, "applyValue")
    }

    fun applyFlag(model: EffectFlagModel?) {
        model ?: return
        setEffectNoQueue(model, model.valueObserver.get(), false, false, "applyFlag")
    }

    /** Writes a value into the model; the change reaches the renderer with [commitChange]. */
    fun updateEffectValue(model: EffectFlagModel?, value: Any?, isRealTime: Boolean = false) {
        model ?: return
        setEffectService.updateFlagModelValue(value, model, isRealTime, false)
        pendingSignal = EffectSignal.fromFlag(model)
    }

    fun setEffectList(models: List<EffectFlagModel>?, values: List<Any?>, isRealTime: Boolean, mapValue: Boolean, record: Boolean = true) {
        setEffectService.setEffectList(models ?: return, values, isRealTime, mapValue, record)
    }

    fun setEffectValues(models: List<EffectFlagModel>, values: List<Any?>, isRealTime: Boolean, record: Boolean) {
        setEffectList(models, values, isRealTime, true, record)
    }

    fun applyEffects(models: List<EffectFlagModel>, values: List<Any?>, isRealTime: Boolean, mapValue: Boolean) {
        setEffectList(models, values, isRealTime, mapValue, true)
    }

    fun applyEffectList(models: List<EffectFlagModel>, values: List<Any?>, isRealTime: Boolean, mapValue: Boolean, record: Boolean) {
        setEffectList(models, values, isRealTime, mapValue, record)
    }

    fun setEffectModules(modules: List<EffectModule>) {
        setEffectService.reloadEffectModules(modules)
    }

    fun refreshModules(modules: List<EffectModule>) {
        setEffectModules(modules)
        refreshPreview(false, "refreshModules")
    }

    fun setChangedTrigger(trigger: EffectChangedTrigger) {
        changedTrigger = trigger
    }

    fun setEffectSignal(signal: EffectSignal?) {
        pendingSignal = signal
    }

    fun setEffectFlags(signal: EffectSignal?) {
        setEffectSignal(signal)
    }

    fun setEffectChanged(changed: Boolean) {
        isEffectChanged = changed
    }

    fun setEffectReload(reload: Boolean) {
        effectReload = reload
        if (reload) needResumeRefresh = true
    }

    fun applySelectiveAdjustment(type: SelectiveAdjustmentType, showMask: Boolean) {
        setEffectService.updateSelectiveAdjustment(type)
        maskMode = showMask
        processService.showMask(type, showMask, true)
    }

    fun isMaskMode(): Boolean = maskMode

    fun setPresetSuitId(id: String?) {
        presetSuitIdValue = id
        file?.effect?.presetSuitId = id ?: "0"
    }

    fun setPaletteMode(enabled: Boolean) {
        paletteMode = enabled
    }

    fun setLoading(loading: Boolean) {
        processService.setLoading(loading)
        engineListener?.onLoadingChanged(loading)
    }

    fun onProgressTip(title: String, progress: Int, total: Int) {
        if (progressTipSuppressed) return
        engineListener?.onProgressUpdate(title, progress, total)
    }

    fun isProgressTipSuppressed(): Boolean = progressTipSuppressed

    fun getLensSwitchTab(): Int = lensSwitchTab

    fun setLensSwitchTab(tab: Int) {
        lensSwitchTab = tab
    }

    fun setServerResponse(response: ServerResponse?) {
        serverResponse = response
    }

    fun setLiquifyPaintTool(tool: LiquifyPaintTool?) {
        liquifyTool = tool
    }

    fun setInpaintPaintTool(tool: InpaintPaintTool?) {
        inpaintTool = tool
    }

    fun resetAllEffects() {
        setEffectService.resetAllEffects()
    }

    fun resetColorEffects() {
        setEffectService.resetPaletteEffect()
    }

    fun resetPortraitEffects() {
        setEffectService.resetPortraitEffect()
    }

    /** Forgets the render state of the surface (a new surface renders from scratch). */
    fun resetFlags() {
        isRendering = false
        previewing = false
        if (!renderDone.isCompleted) renderDone.complete(Unit)
    }

    // endregion

    // region rendering

    fun nextId(): Int = sequence.incrementAndGet()

    /** Sends the pending changes to the renderer. */
    fun process(isRealTime: Boolean, from: String) {
        startRender()
        processService.process(isRealTime, from) { finishRender() }
    }

    fun requestRender(isRealTime: Boolean, from: String) = process(isRealTime, from)

    fun refresh(isRealTime: Boolean, from: String) = process(isRealTime, from)

    fun refreshEngine(isRealTime: Boolean, from: String) = process(isRealTime, from)

    fun refreshCategory(isRealTime: Boolean, from: String) = process(isRealTime, from)

    fun refreshPreview(isRealTime: Boolean = false, from: String = "refreshPreview") = process(isRealTime, from)

    fun refreshEffect() = process(false, "refreshEffect")

    /** Commits the value changes: the pending signal goes to the history and the renderer. */
    fun commitChange(isRealTime: Boolean, from: String) {
        isEffectChanged = true
        changedTrigger = EffectChangedTrigger(
            if (isRealTime) EffectChangedTriggerType.realtime else EffectChangedTriggerType.setFlag,
            pendingSignal?.findPrimaryFlag()?.flag
        )
        process(isRealTime, from)
    }

    fun processChange(isTrackEnd: Boolean, from: String) = commitChange(!isTrackEnd, from)

    private fun startRender() {
        isRendering = true
        if (renderDone.isCompleted) renderDone = CompletableDeferred()
    }

    private fun finishRender() {
        isRendering = false
        renderDone.complete(Unit)
    }

    /** Suspends until the render in flight has finished. */
    suspend fun awaitRenderComplete() {
        renderDone.await()
    }

    fun showOriginal() {
        imageService.beginCompareRender()
    }

    fun restoreEffect() {
        imageService.endCompareRender()
    }

    fun needResumeRefresh(): Boolean = needResumeRefresh

    fun setNeedResumeRefresh(value: Boolean) {
        needResumeRefresh = value
    }

    // endregion

    // region presets and effects

    fun getBeautyPreset(): BeautyPresetModel? = loadService.getBeautyPresetByFile(file)

    fun getPalettePreset(entity: FileEntity? = null): PalettePresetModel? =
        loadService.getPalettePreset(entity ?: file)

    /** Reads a beauty preset file; null when the path is empty and [needCheckNullOrEmpty] is set. */
    fun loadBeautyPreset(
        file: FileEntity? = null,
        effectPath: String?,
        needReplace: Boolean,
        needCheckNullOrEmpty: Boolean = false
    ): Pair<String, BeautyPresetModel?>? {
        if (needCheckNullOrEmpty && effectPath.isNullOrEmpty()) return null
        val result = loadService.loadBeautyByPath(effectPath, needReplace, false) ?: return null
        if (file != null) result.second?.let { file.beautyPreset = it }
        return result
    }

    /** Reads a palette preset file; null when the path is empty and [needCheckNullOrEmpty] is set. */
    fun loadPalettePreset(
        file: FileEntity? = null,
        presetEffectPath: String?,
        needCheckNullOrEmpty: Boolean = false
    ): Pair<String, PalettePresetModel?>? {
        if (needCheckNullOrEmpty && presetEffectPath.isNullOrEmpty()) return null
        val result = loadService.loadPalettePresetByPath(presetEffectPath, true) ?: return null
        if (file != null) result.second?.let { file.palettePreset = it }
        return result
    }

    /** The palette preset of a preset file applied to a file. */
    fun getEffect(file: FileEntity?, path: String?, upgrade: Boolean): PalettePresetModel? =
        loadService.loadPalettePreset(file, path, upgrade)

    /** Downloads what a preset needs; [onDownload] gets the materials still missing. */
    fun downloadPresetMaterials(
        preset: PresetEntity,
        isMute: Boolean,
        onDownload: suspend (List<MaterialEntity>) -> Unit
    ) {
        setEffectService.applyPreset(preset, isMute, onDownload)
    }

    /** Waits until the material of an effect is on disk. */
    suspend fun awaitEffectLoaded(id: Long?, photoId: String?, retouchType: EffectRetouchType?): Boolean {
        id ?: return false
        if (setEffectService.isEffectDownloaded(id)) return true
        // Callers waiting for the same material share one preparation.
        val pending = CompletableDeferred<Boolean>()
        effectLoads.putIfAbsent(id, pending)?.let { return it.await() }
        try {
            val prepared = setEffectService.prepareEffect(id, photoId, retouchType, 0f, false)
            pending.complete(prepared)
            return prepared
        } finally {
            effectLoads.remove(id)
            pending.complete(false)
        }
    }

    suspend fun prepareEffect(id: Any?, photoId: String?, retouchType: EffectRetouchType?): Boolean =
        setEffectService.prepareEffect(id, photoId, retouchType, 0f, true)

    suspend fun applyHistory(history: EffectHistoryModel, isUpdate: Boolean): Boolean =
        historyService.applyHistory(history, isUpdate)

    suspend fun loadHistory(entity: FileEntity): Pair<List<EffectHistoryModel>, EffectHistoryModel>? =
        historyService.getFileHistories(entity, entity.effect)

    /** Applies an effect to files and reports each file done. */
    suspend fun applyEffect(effect: EffectEntity?, files: List<FileEntity>, onEach: (FileEntity, Boolean) -> Unit) {
        effect ?: return
        files.forEach { target ->
            val done = runCatching {
                historyService.insertEffect(target, effect.copy(fileId = target.fileId), EffectSignal())
            }.isSuccess
            onEach(target, done)
        }
    }

    // endregion

    // region images and transform

    fun getImageCacheInfo(
        type: ImageCacheType,
        effectId: Long?,
        entity: FileEntity?,
        autoRenderIfNotExists: Boolean = false
    ): File? {
        val cached = imageService.getPXImageCacheFile(type, effectId, entity, 0L, paletteMode)
        if ((cached == null || !cached.exists()) && autoRenderIfNotExists && entity != null) {
            previewService.showThumbImage(entity)
        }
        return cached
    }

    fun getBitmapFromEffect(type: ImageCacheType, effectId: Long?, entity: FileEntity?): Bitmap? =
        imageService.getImageCacheBitmapById(type, effectId, entity, 0L)

    fun resolveUriForFile(fileUri: Uri?, projectId: Long): Uri? =
        imageService.getThumbCacheUri(fileUri, projectId)

    fun resolveThumbUri(fileUri: Uri?, projectId: Long): Uri? = resolveUriForFile(fileUri, projectId)

    /** Angle, flip and crop rect of a file's transform; the whole image when it has no crop. */
    suspend fun queryCropInfo(entity: FileEntity): Triple<Float, TSPoint2i, RectF>? =
        runCatching { transformService.getPreviewSetupRoiFromFileEffect(entity) }.getOrNull()
            ?.let { (angle, flip, roi) -> Triple(angle, flip, roi ?: RectF(0f, 0f, 1f, 1f)) }

    // endregion

    // region files and sync

    fun prepareFiles(files: List<FileEntity>) {
        imageService.preloadThumbImage(files)
    }

    fun pauseFiles(files: List<FileEntity>) {
        syncService.cleanUnfinishedSyncTask(files)
    }

    fun setSyncCallback(callback: ((List<FileEntity>) -> Unit)?) {
        unfinishedSyncCallback = callback
        if (callback != null) {
            EffectQueue.launchIO { syncService.checkUnfinishedSyncTask() }
        }
    }

    fun startSync(files: List<FileEntity>, progress: (Int, Int) -> Unit) {
        syncService.resumeSyncTaskIfNeeded(files, progress)
    }

    fun cancelAll() {
        syncService.cancelAll()
    }

    fun cancelSync() {
        syncService.stopSync()
    }

    suspend fun syncFileEffectFirstIfNeeded(files: List<FileEntity>) {
        files.forEach { syncService.syncFileEffectFirstIfNeededWithFile(it) }
    }

    // endregion
}
