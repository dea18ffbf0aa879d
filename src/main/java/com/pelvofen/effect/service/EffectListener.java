package com.pelvofen.effect.service;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.pelvofen.core.model.FaceEntity;
import com.pelvofen.core.model.database.entity.EffectEntity;
import com.pelvofen.core.model.database.entity.FileEntity;
import com.pelvofen.core.model.database.entity.FileSupportOption;
import com.pelvofen.core.model.effect.EffectFlag;
import com.pelvofen.core.model.effect.EffectFlagModel;
import com.pelvofen.core.model.effect.EffectHistoryModel;
import com.pelvofen.core.model.jni.HistData;
import com.pelvofen.core.model.network.AILookInfoRes;
import com.pelvofen.core.model.network.AILookListRes;
import com.pelvofen.core.model.network.AILookMetaRes;
import com.pelvofen.effect.model.EffectLoadImageType;

import java.util.List;

import kotlin.Triple;
import kotlin.coroutines.Continuation;

import annotations.NonNull2;
import annotations.Nullable2;

/**
 * Callbacks from the effect service. Every method returns nothing except fetchAILookList, which is
 * a Kotlin suspend function as seen from Java.
 */
public interface EffectListener {
    void onFileLoaded(@NonNull2 FileEntity file);
    void onFileSaved(@NonNull2 FileEntity file);
    void onFileDeleted(@NonNull2 FileEntity file);
    void onFileExported(@NonNull2 FileEntity file);
    void onHistoryAdded(@NonNull2 EffectHistoryModel historyItem);
    void onEffectChanged(@NonNull2 EffectEntity effectEntity, boolean isReset);
    void onCropRectChanged(@NonNull2 RectF cropRect);
    void onImagePathSet(@NonNull2 String imagePath);
    void onProgressUpdate(@NonNull2 String uiTag, int current, int total);
    void loadFileWithCallback(@NonNull2 FileEntity file, @NonNull2 PreviewResultData callback);
    void onEffectFlagChanged(@Nullable2 EffectFlag flag, @Nullable2 Object data);
    void onImageLoaded(@NonNull2 Bitmap bitmap, @NonNull2 EffectLoadImageType type);
    void onFacesDetected(@NonNull2 List<FaceEntity> faces);
    /**
     * Either histogram may be null. The caller string travels with them so the receiver can tell
     * requests apart.
     */
    void onHistogramsReady(@Nullable2 HistData originHist, @Nullable2 HistData curHist, @NonNull2 String caller);
    /**
     * The key may be null. The clear flag travels with the model.
     */
    void onFlagUpdated(@Nullable2 Object key, @NonNull2 EffectFlagModel model, boolean clear);
    /**
     * The Triple is delivered through cont. The returned Object is either that Triple or the
     * coroutine suspension marker, so it cannot be treated as the result directly.
     */
    @Nullable2
    Object fetchAILookList(long categoryId, @NonNull2 Continuation<? super Triple<? extends List<AILookListRes>, ? extends List<AILookInfoRes>, AILookMetaRes>> cont);
    void onFlagRemoved(@Nullable2 Object key, @NonNull2 EffectFlagModel model, boolean clear);
    void updateFileSupport(long fileId, @NonNull2 FileSupportOption newOption, boolean isDelete);
    void onLoadingChanged(boolean isLoading);
}
