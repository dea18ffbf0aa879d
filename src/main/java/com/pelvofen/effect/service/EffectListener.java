/*
 * Declares the callbacks an effect service uses to report file load, save, delete and export,
 * history additions, effect and crop changes, loaded images, detected faces, histograms, flag
 * changes and loading state to one listener. Two members ask the listener to do work rather than
 * just be notified: loadFileWithCallback hands over a PreviewResultData for the result, and
 * fetchAILookList is a suspend-style request. updateFileSupport passes a file id and a new support
 * option. No shared state or call order is set by the interface itself; each implementation
 * decides how to react.
 */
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface EffectListener {
    void onFileLoaded(@NonNull FileEntity file);
    void onFileSaved(@NonNull FileEntity file);
    void onFileDeleted(@NonNull FileEntity file);
    void onFileExported(@NonNull FileEntity file);
    void onHistoryAdded(@NonNull EffectHistoryModel historyItem);
    void onEffectChanged(@NonNull EffectEntity effectEntity, boolean isReset);
    void onCropRectChanged(@NonNull RectF cropRect);
    void onImagePathSet(@NonNull String imagePath);
    /**
     * Reports progress as a title with a current and a total count; the interface sets no range or
     * zero rule for these values.
     */
    void onProgressUpdate(@NonNull String title, int current, int total);
    /**
     * The PreviewResultData argument is the channel for handing back whatever loading this file
     * produces, not a plain notification.
     */
    void loadFileWithCallback(@NonNull FileEntity file, @NonNull PreviewResultData callback);
    void onEffectFlagChanged(@Nullable EffectFlag flag, @Nullable Object data);
    void onImageLoaded(@NonNull Bitmap bitmap, @NonNull EffectLoadImageType type);
    void onFacesDetected(@NonNull List<FaceEntity> faces);
    /**
     * Either histogram may be null. The image's metadata JSON travels with them.
     */
    void onHistogramsReady(@Nullable HistData originHist, @Nullable HistData curHist, @NonNull String imgMetaJson);
    void onFlagUpdated(@Nullable Object key, @NonNull EffectFlagModel model, boolean clear);
    /**
     * Follows Kotlin's suspend convention: cont resumes with a Triple of the look list, the look
     * infos and the meta response for categoryId, and the Object return is either that result or
     * the coroutine suspension marker.
     */
    @Nullable
    Object fetchAILookList(long categoryId, @NonNull Continuation<? super Triple<? extends List<AILookListRes>, ? extends List<AILookInfoRes>, AILookMetaRes>> cont);
    /**
     * Mirrors onFlagUpdated's parameters, so a key, a model and the clear flag arrive the same way
     * for removal as for update.
     */
    void onFlagRemoved(@Nullable Object key, @NonNull EffectFlagModel model, boolean clear);
    void updateFileSupport(long fileId, @NonNull FileSupportOption newOption, boolean needSaveAndRenderToView);
    void onLoadingChanged(boolean isLoading);
}
