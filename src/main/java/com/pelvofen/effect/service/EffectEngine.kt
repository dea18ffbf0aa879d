package com.pelvofen.effect.service

import android.graphics.Bitmap
import android.graphics.RectF
import android.net.Uri
import com.blankj.utilcode.util.ToastUtils
import com.pelvofen.core.database.DBHelper
import app.config.EffectFlagRegistry
import app.config.NativeLoader
import com.pelvofen.core.model.BeautyPresetModel
import effect.ext.frPreset
import effect.ext.paletteStorePath
import effect.ext.beautyStorePath
import com.pelvofen.effect.jni.NativePresetManager
import com.pelvofen.effect.jni.PresetManager
import com.pelvofen.effect.utils.FilePathService
import app.common.AppConfig
import com.pelvofen.core.model.effect.EffectValue
import com.pelvofen.core.model.effect.EffectParamModel
import com.pelvofen.core.model.FRPresetModel
import com.pelvofen.effect.model.EffectLoadImageType
import com.pelvofen.core.model.jni.PXImage
import com.pelvofen.core.model.PixCookResult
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
import com.pelvofen.effect.model.EffectTempModel
import com.pelvofen.proto.ImageCache.PXImageCache
import com.pelvofen.effect.model.SyncSettingViewModel
import com.pelvofen.effect.render.tools.InpaintPaintTool
import com.pelvofen.effect.render.tools.LiquifyPaintTool
import com.pelvofen.effect.service.impl.AIResponseEffectServiceImpl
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
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicLong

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
    private val aiResponseService by lazy { AIResponseEffectServiceImpl() }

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

    private val sequence = AtomicLong(0)

    /** Values cached per flag type, flag and owner value (see cacheValueLinkFlags). */
    val cachedValueMap: MutableMap<EffectFlagType, MutableMap<EffectFlag, MutableMap<Any?, Any?>>> =
        ConcurrentHashMap()

    /** Sync tasks in flight; the sync service clears [syncEffectMap] when none is left. */
    @Volatile
    var syncTaskCount = 0

    /** Source effects of the sync tasks in flight, by effect id. */
    val syncEffectMap: MutableMap<Long, EffectEntity> = ConcurrentHashMap()

    /** Id of the current AI preview preparation; each preparation increments it. */
    @Volatile
    var previewId = 0L

    /** The id preview requests of the current preparation are made under. */
    val objectId: Long get() = previewId

    /** Set when the current preview preparation was cancelled. */
    @Volatile
    var isCancel = false

    /** Models whose enabled state follows other models; resolved by the set-effect service. */
    val pendingBindModels: MutableSet<EffectFlagModel> = CopyOnWriteArraySet()

    /** The selective adjustment (main body or background) being edited. */
    @Volatile
    var selectiveAdjustmentType: SelectiveAdjustmentType? = null

    /** File the preview was last set up for. */
    @Volatile
    private var previewFileId: Long? = null

    /** Flag models of the session, by flag, type and key. */
    private val flagModels = ConcurrentHashMap<String, EffectFlagModel>()

    /** Loads of effect material in progress, by material id. */
    private val effectLoads = ConcurrentHashMap<Long, CompletableDeferred<Boolean>>()

    @Volatile
    private var renderDone = CompletableDeferred<Unit>().apply { complete(Unit) }

    /** Renders started and not finished yet; guarded by the engine's lock. */
    private var renderCount = 0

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
        val context = AppConfig.getContext()
        EngineService.nativeInitPixCookGlobalProperties(FilePathService.getRootPath(), context.cacheDir.absolutePath, context.assets)
        PresetManager.nativeInit(
            PresetManager.PresetConfig(appVersion = AppConfig.getAppVersion()),
            FilePathService.getBeautyFaceRegUri().absolutePath,
            FilePathService.getBeautyFaceReqUri().absolutePath
        )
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


    fun setProjectStarted(started: Boolean) {
        ready = started
    }

    fun setProjectClosed(closed: Boolean) {
        if (closed) ready = false
    }

    fun updateFile(newFile: FileEntity?) {
        if (newFile != null && newFile.fileId != file?.fileId) {
            previewing = true
            // The refine engine reads the photo from the processor's preferences.
            NativeRefineService.preferences = NativeRefineService.preferences.copy(
                strImgPath = newFile.storePath,
                strImageId = newFile.fileId.toString(),
                nMaxSize = EngineService.currentConfig.nPreviewMaxSize.takeIf { it > 0 } ?: NativeRefineService.preferences.nMaxSize,
                projectId = newFile.projectId,
            )
            NativeRefineService.nativeCreateProcessor(NativeRefineService.preferences)
        }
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
        setEffectService.restoreExtFlags()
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

    /** Whether the palette panel is open, where effects render in real time on the palette. */
    fun isReady(): Boolean = paletteMode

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

    /** Every flag model of the session. */
    fun allFlagModels(): List<EffectFlagModel> = flagModels.values.toList()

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

    /** The value of a model for a file as the engine holds it (the value service falls back to it). */
    fun getFlagValue(model: EffectFlagModel, target: FileEntity?): Any? = model.valueObserver.get()

    fun getValue(model: EffectFlagModel, target: FileEntity?): Any? = getFlagValue(model, target)

    /**
     * The default of this model. Looked up again by flag and type, a model kept under a category
     * key, or one still being created (not registered yet), would not be found.
     */
    fun getDefaultValue(model: EffectFlagModel?, target: FileEntity?): Any? =
        valueService.loadRangeValue(model, target ?: file)

    fun getResetValue(model: EffectFlagModel?, target: FileEntity?): Any? = getDefaultValue(model, target)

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

    /** [mapValue] first, then [isRealTime] (true while a slider moves), as the callers pass them. */
    fun setEffectList(models: List<EffectFlagModel>?, values: List<Any?>, mapValue: Boolean, isRealTime: Boolean, record: Boolean = true) {
        setEffectService.setEffectList(models ?: return, values, isRealTime, mapValue, record)
    }

    /** A linked slider's values: real time while dragging, recorded when the drag ends. */
    fun setEffectValues(models: List<EffectFlagModel>, values: List<Any?>, mapValue: Boolean, isTrackEnd: Boolean) {
        setEffectList(models, values, mapValue, !isTrackEnd, isTrackEnd)
    }

    fun applyEffects(models: List<EffectFlagModel>, values: List<Any?>, mapValue: Boolean, isRealTime: Boolean) {
        setEffectList(models, values, mapValue, isRealTime, true)
    }

    fun applyEffectList(models: List<EffectFlagModel>, values: List<Any?>, mapValue: Boolean, isRealTime: Boolean, record: Boolean) {
        setEffectList(models, values, mapValue, isRealTime, record)
    }

    fun setEffectModules(modules: List<EffectModule>) {
        setEffectService.reloadEffectModules(modules)
    }

    fun refreshModules(modules: List<EffectModule>) {
        setEffectModules(modules)
        refreshPreview(false, "refreshModules")
    }

    @JvmName("setChangedTriggerValue")
    fun setChangedTrigger(trigger: EffectChangedTrigger) {
        changedTrigger = trigger
    }

    fun setEffectSignal(signal: EffectSignal?) {
        pendingSignal = signal
    }

    fun setEffectFlags(signal: EffectSignal?) {
        setEffectSignal(signal)
    }

    @JvmName("setEffectChangedValue")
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

    @JvmName("setServerResponseValue")
    fun setServerResponse(response: ServerResponse?) {
        serverResponse = response
    }

    fun lastAiResponse(): ServerResponse? = serverResponse

    fun setCurrentFileId(fileId: Long) {
        previewFileId = fileId
    }

    fun currentPreviewFileId(): Long? = previewFileId

    /** Whether a file is not the one the preview is set up for. */
    fun isOtherFile(entity: FileEntity?): Boolean = entity == null || entity.fileId != previewFileId

    /** Whether a file is the one the engine already holds (its preview was started). */
    fun isSameFile(entity: FileEntity?): Boolean = entity != null && entity.fileId == file?.fileId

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
    @Synchronized
    fun resetFlags() {
        renderCount = 0
        isRendering = false
        previewing = false
        if (!renderDone.isCompleted) renderDone.complete(Unit)
    }

    // endregion

    // region rendering

    /** A new render sequence number. */
    fun nextId(): Long = sequence.incrementAndGet()

    /** Highest render sequence whose result is shown; results of older sequences are dropped. */
    @Volatile
    var renderSeq = 0L
        private set

    @Synchronized
    fun markSequenceDone(seq: Long) {
        if (seq > renderSeq) renderSeq = seq
    }

    /** The latest render result. */
    @Volatile
    var lastResult: PixCookResult? = null

    /** Whether the render in flight is a real-time (slider) render. */
    @Volatile
    var isRealTime = false

    /** Set while a change still needs its offline render. */
    @Volatile
    var needsRefresh = false

    fun markDirty(dirty: Boolean) {
        needsRefresh = dirty
    }

    /** Whether the effect changed since the last offline render. */
    fun hasChanges(): Boolean = needsRefresh || isEffectChanged

    /** Whether the rendered effect image of the current file is cached. */
    fun hasCachedImage(): Boolean = imageService.hasImageCache(ImageCacheType.EFFECT_IMAGE, file, 0L)

    /** Hands a render result of a file to the image service, which shows it. */
    fun notifyImageLoaded(fileId: Long, loadType: EffectLoadImageType, result: PixCookResult?) {
        imageService.didLoadImage(fileId, loadType, result)
    }

    fun cacheEffectImage(type: ImageCacheType, entity: FileEntity?, image: PXImage?) {
        imageService.saveImageCache(type, entity, image, 0L)
    }

    /** Sends the pending changes to the renderer. */
    fun process(isRealTime: Boolean, from: String) {
        startRender()
        processService.process(isRealTime, from) { finishRender() }
    }

    fun requestRender(isRealTime: Boolean, from: String) = process(isRealTime, from)

    fun process2(isRealTime: Boolean, from: String) = process(isRealTime, from)

    /**
     * After values were set from a panel: unless [skipTempRender], a real-time render shows them
     * at once; the change is then committed.
     */
    fun refreshPanel(skipTempRender: Boolean, editedModuleName: String) {
        if (!skipTempRender) process(true, editedModuleName)
        commitChange(false, editedModuleName)
    }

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

    @Synchronized
    private fun startRender() {
        renderCount++
        isRendering = true
        if (renderDone.isCompleted) renderDone = CompletableDeferred()
    }

    @Synchronized
    private fun finishRender() {
        if (renderCount > 0) renderCount--
        if (renderCount > 0) return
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

    fun restorePreview() = restoreEffect()

    fun needResumeRefresh(): Boolean = needResumeRefresh

    fun setNeedResumeRefresh(value: Boolean) {
        needResumeRefresh = value
    }

    // endregion

    // region presets and effects

    /** The default beauty preset of the engine, read from native on first use. */
    @Volatile
    private var defaultBeautyPreset: BeautyPresetModel? = null

    /** The default palette preset of the engine, read from native on first use. */
    @Volatile
    private var defaultPalettePreset: PalettePresetModel? = null

    fun getBeautyPreset(): BeautyPresetModel? =
        defaultBeautyPreset ?: loadService.getBeautyPreset(null)?.also { defaultBeautyPreset = it }

    fun setBeautyPreset(model: BeautyPresetModel?) {
        defaultBeautyPreset = model
    }

    /** A file's palette preset, or the engine's default one. */
    fun getPalettePreset(entity: FileEntity? = null): PalettePresetModel? =
        entity?.palettePreset
            ?: defaultPalettePreset
            ?: loadService.getDefaultPalettePreset(null)?.also { defaultPalettePreset = it }

    fun setPalettePreset(model: PalettePresetModel?) {
        defaultPalettePreset = model
    }

    /** A copy of the default beauty preset bound to the file's native preset. */
    fun getBeautyPresetFallback(entity: FileEntity?): BeautyPresetModel? = loadService.getBeautyPresetByFile(entity)

    /** A copy of the default palette preset bound to the file's native preset. */
    fun getPalettePresetFallback(entity: FileEntity?): PalettePresetModel? = loadService.getPalettePreset(entity)

    /** The palette preset reset falls back to: the current file's, else the default one. */
    val activePalettePreset: PalettePresetModel?
        get() = getPalettePreset(file)

    /** The face-reshape preset of the current effect. */
    val frPreset: FRPresetModel?
        get() = file?.effect?.frPreset

    fun loadPalettePresetFor(entity: FileEntity?, path: String?, upgrade: Boolean): PalettePresetModel? =
        loadService.loadPalettePreset(entity, path, upgrade)

    fun loadBeautyByPath(
        entity: FileEntity?,
        path: String?,
        upgrade: Boolean,
        resetIntermediateValues: Boolean = false
    ): BeautyPresetModel? = loadService.loadBeauty(entity, path, upgrade, resetIntermediateValues, false)

    /** The AI retouch types a beauty preset needs, as an EffectRetouchType bit mask. */
    fun retouchTypeOf(preset: BeautyPresetModel?): Long {
        var type = EffectRetouchType.BASE.value
        val ptr = preset?.beautyPtr ?: return type
        if (NativePresetManager.beautyHasClothesEffect(ptr)) type = type or EffectRetouchType.CLOTHES.value
        if (NativePresetManager.beautyHasBgMistakeEffect(ptr)) type = type or EffectRetouchType.BG_MISTAKE.value
        if (NativePresetManager.beautyHasCollarBoneEnhanceEffect(ptr)) type = type or EffectRetouchType.COLLAR_BONE_POINT.value
        return type
    }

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
        if (setEffectService.isPreviewStale(id)) return true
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

    /** Loads an effect into the engine (native presets and module data). */
    suspend fun applyEffect(entity: EffectEntity) {
        setEffectService.applyEffect(entity)
    }

    /** Re-evaluates a file's effect value; true when the effect has changed. */
    suspend fun applyEffect(effect: EffectEntity?, entity: FileEntity?, isUpdate: Boolean): Boolean {
        if (effect == null || entity == null) return false
        return historyService.updateEffectValue(effect, entity, isRawEffectFile(entity), isUpdate)
    }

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

    // region service support

    /**
     * Preview events of the services, passed on to the editor's listener: the AI flag loading
     * state and the preview or thumbnail of a file being on screen.
     */
    object PreviewEvents {
        fun onAiFlagChanged(flag: EffectFlag?, loading: Boolean) {
            engineListener?.onEffectFlagChanged(flag, loading)
        }

        fun onPreviewRendered(entity: FileEntity) {
            engineListener?.onFileLoaded(entity)
        }

        fun onThumbShown(entity: FileEntity) {
            engineListener?.onFileLoaded(entity)
        }

        /** The AI look lists for an image, fetched by the editor; null without an editor. */
        suspend fun fetchAILookList(imageToken: Long) = engineListener?.fetchAILookList(imageToken)

        /** A failed preview ends the loading state and tells the user why. */
        fun onPreviewError(message: String) {
            engineListener?.onLoadingChanged(false)
            if (message.isNotBlank()) ToastUtils.showShort(message)
        }
    }

    /** Null while no editor listens. */
    val listener: PreviewEvents?
        get() = if (engineListener != null) PreviewEvents else null

    /**
     * Ext-flag values of the current edit (background recognition options, liquify pin edge),
     * written by the set-effect service and saved with the effect.
     */
    val currentExtInfo = EffectTempModel()

    /** AI colour-match detail amounts, by flag value. */
    @Volatile
    var aiColorMatchDetails: Map<Int, Float> = emptyMap()

    @Volatile
    private var initialized = false

    @Volatile
    private var highPreview = false

    @Volatile
    private var presetApplied = false

    @Volatile
    private var applyPresetVersion = 0L

    @Volatile
    private var roiChanged = false

    @Volatile
    private var previewRenderType = PreviewRenderType.NoCache

    @Volatile
    private var previewImage: Bitmap? = null

    /** True until the preview of the current file has been set up once. */
    val isFirstPreview: Boolean
        get() = !initialized

    fun setInitialized(value: Boolean) {
        initialized = value
    }

    /** The preview brought a changed effect; it needs its offline render. */
    fun setEffectUpdated(updated: Boolean) {
        if (updated) needsRefresh = true
    }

    fun setHighPreview(enabled: Boolean) {
        highPreview = enabled
    }

    /** The view is not re-fitted while a high-resolution preview or a preview set-up is running. */
    fun isPreviewLocked(): Boolean = highPreview || previewing

    fun setPresetApplied(applied: Boolean) {
        presetApplied = applied
    }

    fun getApplyPresetVersion(): Long = applyPresetVersion

    fun setApplyPresetVersion(version: Long) {
        applyPresetVersion = version
    }

    fun setRoiChanged(changed: Boolean) {
        roiChanged = changed
    }

    fun setPreviewRenderType(type: PreviewRenderType) {
        previewRenderType = type
    }

    fun currentPreviewRenderType(): PreviewRenderType = previewRenderType

    /** Shows a preview bitmap; null clears the stored one. */
    fun setPreviewImage(bitmap: Bitmap?) {
        previewImage = bitmap
        bitmap?.let { engineListener?.onImageLoaded(it, EffectLoadImageType.THUMB) }
    }

    fun renderPreview(entity: FileEntity, onRendered: () -> Unit): PreviewRenderType =
        imageService.loadCacheImage(entity, onRendered)

    fun renderThumb(entity: FileEntity, onRendered: () -> Unit): Boolean =
        imageService.loadCacheImage(entity, onRendered) != PreviewRenderType.NoCache

    fun showTips(title: String, progress: Int, total: Int) = onProgressTip(title, progress, total)

    fun notifyProgress(title: String, progress: Int, total: Int) = onProgressTip(title, progress, total)

    fun setLoadingState(loading: Boolean) {
        engineListener?.onLoadingChanged(loading)
    }

    /** Runs [block] with the loading state shown, then renders the result. */
    suspend fun runWithLoading(isRealTime: Boolean, from: String, block: suspend () -> Unit) {
        setLoadingState(true)
        try {
            block()
        } finally {
            process(isRealTime, from)
        }
    }

    fun setLensBuiltin(builtIn: Boolean) {
        isBuiltInTipNeeded = builtIn
    }

    fun setLensAdjustNone(none: Boolean) {
        isNoProfileTipNeeded = none
    }

    fun setLensAdjustMode(mode: Int) {
        lensSwitchTab = mode
    }

    val isPaletteLogEnabled: Boolean
        get() = EngineService.currentConfig.isDebugEffect

    val isBeautyLogEnabled: Boolean
        get() = EngineService.currentConfig.isDebugEffect

    fun isColorMatchEnabled(): Boolean = file?.effect?.ext?.hasAIColorMatch == true

    /** Person flag types in the order the AI results list them: female, male, child, old. */
    fun getFlagTypesOrdered(): List<EffectFlagType> = listOf(
        EffectFlagType.beauty_female,
        EffectFlagType.beauty_male,
        EffectFlagType.beauty_children,
        EffectFlagType.beauty_old_female,
        EffectFlagType.beauty_old_male,
    )

    /** The beauty flag types including the old-person ones. */
    fun getBeautyTypesWithOld(): List<EffectFlagType> = listOf(
        EffectFlagType.beauty_common,
        EffectFlagType.beauty_male,
        EffectFlagType.beauty_female,
        EffectFlagType.beauty_old_male,
        EffectFlagType.beauty_old_female,
        EffectFlagType.beauty_children,
    )

    fun getCategoryModels(category: EffectCategory, type: EffectFlagType): List<EffectFlagModel> =
        getFlagModels(category, type)

    /** The value a linked flag takes for the value of its source flag. */
    fun linkedValue(source: EffectFlagModel, target: EffectFlagModel, entity: FileEntity?): Any? =
        valueService.loadPairedValue(source, target, entity)

    /** Makes [target] edit the preset parameter [source]. */
    fun bindParamModel(source: EffectParamModel, target: EffectFlagModel) {
        target.paramModel = source
    }

    fun mapEffectValue(model: EffectFlagModel, value: Any?): Float =
        valueService.mapEffectValue(model, (value as? Number)?.toFloat(), file)

    /**
     * Writes preset parameters into the flag models of [type]; with [needReset] the models without
     * a parameter go back to their default value.
     */
    fun applyParams(params: List<EffectParamModel>?, type: EffectFlagType, isReload: Boolean, needReset: Boolean) {
        val byFlag = params.orEmpty().associateBy { it.pf }
        flagModels.values.filter { it.type == type }.forEach { model ->
            val param = byFlag[model.flag.value]
            if (param != null) {
                model.paramModel = param
                setEffectService.updateFlagModelValue(param.value, model, false, isReload)
            } else if (needReset) {
                model.paramModel = null
                setEffectService.updateFlagModelValue(getDefaultValue(model, null), model, false, isReload)
            }
        }
    }

    fun applyParamList(params: List<EffectParamModel>?, type: EffectFlagType, needReset: Boolean) =
        applyParams(params, type, true, needReset)

    /** Sends the parameters of the selected mask (main body or background) to the native palette. */
    fun updateMaskParams(params: List<EffectParamModel>?) {
        val entity = file ?: return
        val (mainBodyId, backgroundId) = setEffectService.fetchOrCreateMask(false)
        val maskId = if (selectiveAdjustmentType == SelectiveAdjustmentType.background) backgroundId else mainBodyId
        params.orEmpty().forEach { param ->
            param.value?.let { NativePresetManager.paletteUpdateParams(entity.palettePtr, param.pf, it, maskId) }
        }
    }

    fun fetchOrCreateMask(resetMask: Boolean = false): Pair<String, String> =
        setEffectService.fetchOrCreateMask(resetMask)

    fun refreshModule(module: EffectModule, entity: EffectEntity? = file?.effect) {
        setEffectService.reloadEffectModule(module, entity)
    }

    fun notifyModuleChanged(module: EffectModule) = refreshModule(module)

    fun notifyEffectChanged(isReset: Boolean) {
        file?.effect?.let { engineListener?.onEffectChanged(it, isReset) }
    }

    /** A change not made by the user (a service response) is rendered offline. */
    fun notifyEffectResponse() {
        needsRefresh = true
        process(false, "EffectResponse")
    }

    /** Makes [entity] the current effect of the file. */
    fun switchToEffect(entity: EffectEntity) {
        file?.effect = entity
    }

    fun loadEffect(entity: EffectEntity, resetModels: Boolean, isRealTime: Boolean) {
        switchToEffect(entity)
        if (resetModels) cachedValueMap.clear()
        isEffectChanged = !isRealTime
    }

    suspend fun syncEffect(entity: EffectEntity) {
        setEffectService.applyEffect(entity)
    }

    /** Re-reads the flag models from the presets of a file. */
    fun refreshFile(entity: FileEntity?) {
        entity ?: return
        setEffectService.applyPaletteParams()
        setEffectService.applyBeautyParams(entity.beautyPreset)
    }

    fun bindFile(entity: FileEntity) = updateFile(entity)

    /** Loads the beauty and palette presets stored with an effect into its file. */
    fun setEffectParams(entity: FileEntity, effect: EffectEntity?, upgrade: Boolean) {
        effect ?: return
        loadBeautyByPath(entity, effect.beautyStorePath, upgrade)?.let { entity.beautyPreset = it }
        loadPalettePresetFor(entity, effect.paletteStorePath, upgrade)?.let { entity.palettePreset = it }
    }

    /** Puts the AI look saved with an effect on the file's palette preset (the preview asks for it). */
    fun applyAILookData(entity: FileEntity, effect: EffectEntity?, replace: Boolean) {
        val look = effect?.ext?.aiLook ?: return
        val palette = entity.palettePreset ?: return
        if (replace || palette.aiLook == null) palette.aiLook = look
    }

    /** Keeps the retouch type of a file's effect in line with its beauty preset. */
    fun onFileChanged(entity: FileEntity?) {
        processService.onFileChanged(entity)
    }

    /** Sends the presets of a file to the refine engine. */
    fun applyEffectFile(entity: FileEntity?) {
        entity ?: return
        entity.beautyPreset?.jsonString?.takeIf { it.isNotEmpty() }?.let { NativeRefineService.nativeLoadBeautyPresetJson(it) }
        entity.palettePreset?.jsonString?.takeIf { it.isNotEmpty() }?.let { NativeRefineService.nativeLoadPalettePresetJson(it) }
    }

    fun applyEffectSignal(signal: EffectSignal?) {
        pendingSignal = signal
    }

    suspend fun sendEffectSignalToRender(entity: FileEntity?) {
        historyService.sendEffectSignalIfNeeded(entity)
    }

    fun refreshEditPanel(isRealTime: Boolean, from: String) = process(isRealTime, from)

    fun refreshFilterConfigPanelInternal(isRealTime: Boolean, from: String) = process(isRealTime, from)

    /** Before an offline render: the file's preset JSON follows the native presets and the pending signal is saved. */
    suspend fun syncAndMergePreset() {
        val entity = file ?: return
        if (entity.palettePtr != 0L) entity.updatePalettePreset(NativePresetManager.paletteToJsonForNative(entity.palettePtr))
        if (entity.beautyPtr != 0L) entity.updateBeautyPreset(NativePresetManager.beautyGetPresetJson(entity.beautyPtr))
        historyService.sendEffectSignalIfNeeded(entity)
    }

    fun selectAiColorMatch(aiColorId: String, isRealTime: Boolean) {
        findFlagModel(EffectFlag.ai_color_match_id.value, EffectFlagType.palette_common)?.let {
            setEffectService.updateFlagModelValue(aiColorId, it, isRealTime, false)
        }
    }

    suspend fun updatePreview(
        lookId: Any?,
        photoId: String?,
        retouchType: EffectRetouchType?,
        previewValue: Float,
        isRoiChanged: Boolean,
        block: (Boolean) -> Unit
    ) {
        previewService.updatePreview((lookId as? Number)?.toLong(), photoId, retouchType, previewValue, isRoiChanged, block)
    }

    /**
     * Loads the current file's full image into the refine engine and waits for it; the image
     * service shows the result (its loadImage runs the native load).
     */
    suspend fun loadImage() {
        imageService.loadImage()
    }

    suspend fun loadRoi(entity: FileEntity): Triple<Float, TSPoint2i, RectF?>? =
        runCatching { transformService.getPreviewSetupRoiFromFileEffect(entity) }.getOrNull()

    suspend fun applyPixCookResult(result: PixCookResult, entity: FileEntity?) {
        if (entity == null || entity.fileId != file?.fileId) return
        transformService.updateTransform(result)
        aiResponseService.onParseAIResponse(result, entity)
    }

    /**
     * Shows a file in the editor: a quick render from its cache first, then the full preview set-up
     * on the sync queue.
     */
    fun previewFile(entity: FileEntity?) = previewService.onFileLoaded(entity)

    /** Pushes the current file's AILook params dir to the native palette and drops the preview image. */
    fun clearAllPreview() {
        previewService.syncAILookParamsToNative()
        setPreviewImage(null)
    }

    /** Stores the project's ext data (background replacement settings and the like). */
    suspend fun saveProjectExt(entity: ProjectEntity) {
        DBHelper.getProjectDao().updateProject(entity)
    }

    fun resetTransform() {
        transformService.resetCrop()
    }

    /** Drops the values cached for the previous effect before a new one is applied. */
    fun resetAll() {
        cachedValueMap.clear()
        pendingBindModels.clear()
        currentExtInfo.flagExtMap.clear()
    }

    fun computeEffectValue(effect: EffectEntity, entity: FileEntity?, isRaw: Boolean, isUpdate: Boolean): EffectValue? =
        historyService.getEffectValue(effect, entity, isRaw, isUpdate)

    suspend fun updateOnlyFreeEffect(entity: FileEntity?) {
        historyService.updateOnlyFreeEffect(entity)
    }

    /** Caches a thumbnail of the latest rendered effect image of a file. */
    fun cacheEffectThumb(type: ImageCacheType, entity: FileEntity?) {
        imageService.saveImageCache(type, entity, lastResult?.pxImageResult, 0L)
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

    /** The cached image of a file; with [autoRenderIfNotExists] a missing cache starts a render. */
    fun getPXImageCache(
        type: ImageCacheType,
        effectId: Long?,
        entity: FileEntity?,
        autoRenderIfNotExists: Boolean = false
    ): PXImageCache? {
        val cached = imageService.getPXImageCache(type, effectId, entity, 0L, paletteMode)
        if (cached == null && autoRenderIfNotExists && entity != null) {
            previewService.showThumbImage(entity)
        }
        return cached
    }

    fun getBitmapFromEffect(type: ImageCacheType, effectId: Long?, entity: FileEntity?): Bitmap? =
        imageService.getImageCacheBitmapById(type, effectId, entity, 0L)

    fun resolveUriForFile(fileUri: Uri?, projectId: Long): Uri? =
        imageService.getThumbCacheUri(fileUri, projectId)

    fun resolveThumbUri(fileUri: Uri?, projectId: Long): Uri? = resolveUriForFile(fileUri, projectId)

    fun resolveImageUri(fileUri: Uri?, projectId: Long): Uri? = resolveUriForFile(fileUri, projectId)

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

    /** Builds the effect to sync from a file with the chosen categories; null when it fails. */
    suspend fun saveSyncEffect(entity: FileEntity, mode: SyncSettingViewModel): EffectEntity? =
        runCatching { syncService.makeSyncEffect(entity, mode) }.getOrNull()

    /** Syncs an effect to files; returns how many were queued. */
    suspend fun applySyncEffect(
        effect: EffectEntity,
        fileEntityList: List<FileEntity>,
        progress: (Int, Int) -> Unit
    ): Int = syncService.addSyncEffectTask(effect, fileEntityList, progress)

    fun startSync(files: List<FileEntity>, progress: (Int, Int) -> Unit) {
        syncService.resumeSyncTaskIfNeeded(files, progress)
    }

    fun cancelAll() {
        syncService.cancelAll()
    }

    fun cancelSync() {
        syncService.cancelAll()
    }

    suspend fun syncFileEffectFirstIfNeeded(files: List<FileEntity>) {
        files.forEach { syncService.syncFileEffectFirstIfNeededWithFile(it) }
    }

    // endregion
}
