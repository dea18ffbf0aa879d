/*
 * Contract for preset data: categories, presets, preset parameters and AI look data, served from a
 * local store or the network. Methods with a trailing Continuation are Kotlin suspend functions.
 * The observe methods suspend, then hand back a Flow, calling onStart and passing error text to
 * onError. uploadAiData is the only blocking call.
 */
package com.pelvofen.data.repository;

import androidx.annotation.WorkerThread;

import com.skydoves.sandwich.ApiResponse;
import com.pelvofen.core.model.database.entity.preset.CategoryWithPresetEntity;
import com.pelvofen.core.model.database.entity.preset.PresetEntity;
import com.pelvofen.core.model.entity.preset.CreatePresetCategoryEntity;
import com.pelvofen.core.model.entity.preset.PresetCategoryEntity;
import com.pelvofen.core.model.network.AILookInfoRes;
import com.pelvofen.core.model.network.AILookListRes;
import com.pelvofen.core.model.network.AILookMetaRes;
import com.pelvofen.core.model.network.PXResp;
import com.pelvofen.core.model.network.PresetParamData;
import com.pelvofen.core.model.network.UploadAIDataResp;

import java.util.List;
import java.util.Map;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.Flow;

import kotlin.jvm.functions.Function1;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * From Java, each suspend method returns either its result or the coroutine suspension marker, so
 * call them from Kotlin or through a coroutine bridge.
 */
public interface PresetRepository {
    /**
     * onLine is passed straight to the implementation. The lists come from collecting the returned
     * Flow, not from this call itself.
     */
    @WorkerThread
    @Nullable
    Object observeCategories(boolean onLine, @NonNull Function0<Unit> onStart, @NonNull Function1<? super String, Unit> onError,
            @NonNull Continuation<? super Flow<? extends List<PresetCategoryEntity>>> continuation);

    // 获取分类列表
    @Nullable
    Object getPresetCategories(boolean fromNetWork, @NonNull Continuation<? super List<PresetCategoryEntity>> continuation);
    /**
     * Yields a boxed Integer count for one category id.
     */
    @Nullable
    Object countPresetsInCategory(int categoryId, @NonNull Continuation<? super Integer> continuation);
    /**
     * fromNetWork selects the source, matching getPresetCategories.
     */
    @Nullable
    Object countCategories(boolean fromNetWork, @NonNull Continuation<? super Integer> continuation);
    /**
     * Returns the raw ApiResponse, so the caller handles network success or failure, unlike the
     * save and insert calls, which complete with Unit.
     */
    @Nullable
    Object createPresetCategory(@NonNull String name, @NonNull Continuation<? super ApiResponse<PXResp<CreatePresetCategoryEntity>>> continuation);
    /**
     * updateTime is passed to the implementation with the category.
     */
    @Nullable
    Object saveCategory(@NonNull PresetCategoryEntity category, boolean updateTime, @NonNull Continuation<? super Unit> continuation);
    /**
     * Completes with Unit once the whole list is handed over.
     */
    @Nullable
    Object insertCategories(@NonNull List<PresetCategoryEntity> categories, @NonNull Continuation<? super Unit> continuation);
    /**
     * Takes the preset id as a String while other preset calls use int ids. name and description
     * may be null.
     */
    @Nullable
    Object updatePresetDetail(@NonNull String id, @Nullable String name, @Nullable String description, boolean defaultChecked,
            @NonNull Continuation<? super Unit> continuation);
    /**
     * Yields a category's version number as a boxed Integer.
     */
    @Nullable
    Object getCategoryVersion(int categoryId, @NonNull Continuation<? super Integer> continuation);

    // 模糊查询预设
    @Nullable
    Object getPresetsByName(@NonNull String keyword, boolean orderByUpdateTime, @NonNull Continuation<? super List<PresetEntity>> continuation);

    // 获取某个分类下的所有预制信息
    @Nullable
    Object getPresetsByCategory(int categoryId, boolean orderByUpdateTime, @NonNull Continuation<? super List<PresetEntity>> continuation);
    /**
     * Has the same callback shape as observeCategories, but emits preset lists.
     */
    @WorkerThread
    @Nullable
    Object observeAllPresets(@NonNull Function0<Unit> onStart, @NonNull Function1<? super String, Unit> onError,
            @NonNull Continuation<? super Flow<? extends List<PresetEntity>>> continuation);

    // 获取默认预设
    @Nullable
    Object getDefaultPresets(boolean orderByUpdateTime, @NonNull Continuation<? super List<PresetEntity>> continuation);

    // 是否已下载预设
    @Nullable
    Object isPresetDownloaded(int presetId, @NonNull Continuation<? super Boolean> continuation);

    // 插入预设
    @Nullable
    Object insertPresets(@NonNull List<PresetEntity> presets, boolean orderByUpdateTime, @NonNull Continuation<? super Unit> continuation);
    /**
     * vip is passed along with the presets to be updated.
     */
    @Nullable
    Object updatePresets(@NonNull List<PresetEntity> presets, boolean vip, @NonNull Continuation<? super Unit> continuation);

    /**
     * Yields the user's presets as a list.
     */
    @Nullable
    Object getUserPresets(@NonNull Continuation<? super List<PresetEntity>> continuation);

    // 查找父子关系的预制信息
    @Nullable
    Object getCategoriesWithPresets(@NonNull Continuation<? super List<CategoryWithPresetEntity>> continuation);

    // 获取所有预制信息
    @Nullable
    Object getAllPresets(@NonNull Continuation<? super List<PresetEntity>> continuation);

    /**
     * Has the same signature as observeAllPresets.
     */
    @WorkerThread
    @Nullable
    Object observePresets(
        @NonNull Function0<Unit> onStart,
        @NonNull Function1<? super String, Unit> onError,
        @NonNull Continuation<? super Flow<? extends List<PresetEntity>>> continuation
    );

    /**
     * Emits one PresetParamData per value for the given levelId, not a list.
     */
    @WorkerThread
    @Nullable
    Object observePresetParams(int levelId, @NonNull Function0<Unit> onStart, @NonNull Function1<? super String, Unit> onError,
            @NonNull Continuation<? super Flow<PresetParamData>> continuation);
    @WorkerThread
    @NonNull
    UploadAIDataResp uploadAiData(@NonNull byte[] body, @NonNull Map<String, String> headers, @NonNull String url) throws Exception;
    @Nullable
    Object observeAiLookData(
        @NonNull Function0<Unit> onStart,
        @NonNull Function1<? super String, Unit> onError,
        @NonNull Continuation<? super Flow<? extends Triple<? extends List<AILookListRes>, ? extends List<AILookInfoRes>, AILookMetaRes>>> continuation
    );
}
