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

import callback.ItemCallback;

import annotation.NonNull2;
import annotation.Nullable2;

/**
 * Methods returning Object are suspend functions seen from Java. The Continuation receives the
 * result, and the returned Object may be a suspension marker rather than the value.
 */
public interface PresetRepository {
    /**
     * Annotated WorkerThread, so call it off the main thread. onError receives a String message.
     */
    @WorkerThread
    @Nullable2
    Object observeCategories(boolean onLine, @NonNull2 Function0<Unit> onStart, @NonNull2 ItemCallback<? super String, Unit> onError,
            @NonNull2 Continuation<? super Flow<? extends List<PresetCategoryEntity>>> continuation);

    // 获取分类列表
    @Nullable2
    Object getPresetCategories(boolean fromNetWork, @NonNull2 Continuation<? super List<PresetCategoryEntity>> continuation);
    @Nullable2
    Object countPresetsInCategory(int categoryId, @NonNull2 Continuation<? super Integer> continuation);
    @Nullable2
    Object countCategories(boolean fromNetWork, @NonNull2 Continuation<? super Integer> continuation);
    /**
     * Returns the server response wrapped in ApiResponse, unlike the plain-value methods around
     * it.
     */
    @Nullable2
    Object createPresetCategory2(@NonNull2 String name, @NonNull2 Continuation<? super ApiResponse<PXResp<CreatePresetCategoryEntity>>> continuation);
    @Nullable2
    Object saveCategory(@NonNull2 PresetCategoryEntity category, boolean updateTime, @NonNull2 Continuation<? super Unit> continuation);
    @Nullable2
    Object insertCategories(@NonNull2 List<PresetCategoryEntity> categories, @NonNull2 Continuation<? super Unit> continuation);
    /**
     * name and description may be null, but id must not be.
     */
    @Nullable2
    Object updatePresetDetail(@NonNull2 String id, @Nullable2 String name, @Nullable2 String description, boolean defaultChecked,
            @NonNull2 Continuation<? super Unit> continuation);
    @Nullable2
    Object getCategoryVersion(int categoryId, @NonNull2 Continuation<? super Integer> continuation);

    // 模糊查询预设
    @Nullable2
    Object getPresetsByName(@NonNull2 String keyword, boolean orderByUpdateTime, @NonNull2 Continuation<? super List<PresetEntity>> continuation);

    // 获取某个分类下的所有预制信息
    @Nullable2
    Object getPresetsByCategory(int categoryId, boolean orderByUpdateTime, @NonNull2 Continuation<? super List<PresetEntity>> continuation);
    /**
     * Annotated WorkerThread like the other observe methods that take onStart and onError
     * callbacks.
     */
    @WorkerThread
    @Nullable2
    Object observeAllPresets(@NonNull2 Function0<Unit> onStart, @NonNull2 ItemCallback<? super String, Unit> onError,
            @NonNull2 Continuation<? super Flow<? extends List<PresetEntity>>> continuation);

    // 获取默认预设
    @Nullable2
    Object getDefaultPresets(boolean orderByUpdateTime, @NonNull2 Continuation<? super List<PresetEntity>> continuation);

    // 是否已下载预设
    @Nullable2
    Object isPresetDownloaded(int presetId, @NonNull2 Continuation<? super Boolean> continuation);

    // 插入预设
    @Nullable2
    Object insertPresets(@NonNull2 List<PresetEntity> presets, boolean orderByUpdateTime, @NonNull2 Continuation<? super Unit> continuation);
    /**
     * One vip flag is passed for the whole list.
     */
    @Nullable2
    Object updatePresets(@NonNull2 List<PresetEntity> presets, boolean vip, @NonNull2 Continuation<? super Unit> continuation);

    @Nullable2
    Object getUserPresets(@NonNull2 Continuation<? super List<PresetEntity>> continuation);

    // 查找父子关系的预制信息
    @Nullable2
    Object getCategoriesWithPresets(@NonNull2 Continuation<? super List<CategoryWithPresetEntity>> continuation);

    // 获取所有预制信息
    @Nullable2
    Object getAllPresets(@NonNull2 Continuation<? super List<PresetEntity>> continuation);

    @WorkerThread
    @Nullable2
    Object observePresets(
        @NonNull2 Function0<Unit> onStart,
        @NonNull2 ItemCallback<? super String, Unit> onError,
        @NonNull2 Continuation<? super Flow<? extends List<PresetEntity>>> continuation
    );

    /**
     * levelId selects which parameters are observed. Each emission is a single PresetParamData.
     */
    @WorkerThread
    @Nullable2
    Object observePresetParams(int levelId, @NonNull2 Function0<Unit> onStart, @NonNull2 ItemCallback<? super String, Unit> onError,
            @NonNull2 Continuation<? super Flow<PresetParamData>> continuation);
    /**
     * Unlike the rest, this blocks and throws on failure instead of suspending, so call it only
     * from a worker thread.
     */
    @WorkerThread
    @NonNull2
    UploadAIDataResp uploadAiData(@NonNull2 byte[] body, @NonNull2 Map<String, String> headers, @NonNull2 String url) throws Exception;
    /**
     * Each emission is one triple of look list, look info and metadata. Unlike the other observe
     * methods, this one carries no WorkerThread annotation.
     */
    @Nullable2
    Object observeAiLookData(
        @NonNull2 Function0<Unit> onStart,
        @NonNull2 ItemCallback<? super String, Unit> onError,
        @NonNull2 Continuation<? super Flow<? extends Triple<? extends List<AILookListRes>, ? extends List<AILookInfoRes>, AILookMetaRes>>> continuation
    );
}
