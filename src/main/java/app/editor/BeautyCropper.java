/*
 * Declares the crop and transform operations of a beauty editor component. It covers cancelling,
 * resetting and saving a crop, loading a crop image through a native callback, and reading or
 * storing a BeautyTransformModel with its RectF for a FileEntity. Methods that take a Continuation
 * are suspending calls: each returns its result or a suspension marker, and later resumes that
 * continuation.
 */
package app.editor;

import android.graphics.RectF;

import com.pelvofen.core.model.BeautyTransformModel;
import com.pelvofen.core.model.PixCookResult;
import com.pelvofen.core.model.database.entity.FileEntity;
import com.pelvofen.core.model.jni.TSPoint2i;
import com.pelvofen.effect.jni.NativeRefineService;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface BeautyCropper {
  void cancelCrop();

  /**
   * Returns nothing itself; the crop image is handed to callback instead.
   */
  void loadCropImage(int w,int h,float scale,boolean fast,boolean preview,@androidx.annotation.NonNull NativeRefineService.GetCropImageCallback callback);

  @androidx.annotation.Nullable
  Object getPreviewSetupRoiFromFileEffect(@androidx.annotation.NonNull FileEntity file,@androidx.annotation.NonNull Continuation<? super Triple<Float, TSPoint2i, RectF>> continuation);

  @androidx.annotation.Nullable
  Object getTransformModel(@androidx.annotation.Nullable FileEntity file,@androidx.annotation.NonNull Continuation<? super Pair<BeautyTransformModel, RectF>> continuation);

  void resetCrop();

  void saveCrop();

  @androidx.annotation.Nullable
  Object saveTransform(@androidx.annotation.NonNull BeautyTransformModel beautyTransformModel,@androidx.annotation.NonNull RectF rectF,float scale,@androidx.annotation.Nullable FileEntity file,@androidx.annotation.NonNull Continuation<? super Unit> continuation);

  @androidx.annotation.Nullable
  Object updateTransform(@androidx.annotation.NonNull PixCookResult result,@androidx.annotation.NonNull Continuation<? super Unit> continuation);

  /**
   * Returns directly, unlike getPreviewSetupRoiFromFileEffect, and orders the same three types
   * differently: RectF first, Float last.
   */
  @androidx.annotation.NonNull
  Triple<RectF, TSPoint2i, Float> getCropTriple(@androidx.annotation.NonNull FileEntity file);
}
