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

/**
 * Methods taking a Continuation are Kotlin suspend calls, and their Object return may be the
 * suspension marker.
 */
public interface BeautyCropper {
  void cancelCrop();

  /**
   * The image arrives only through callback, since this method returns nothing.
   */
  void loadCropImage(int w,int h,float scale,boolean fast,boolean preview,@annotations.NonNull2 NativeRefineService.GetCropImageCallback callback);

  @annotations.Nullable2
  Object loadCropInfo(@annotations.NonNull2 FileEntity file,@annotations.NonNull2 Continuation<? super Triple<Float, TSPoint2i, ? extends RectF>> continuation);

  @annotations.Nullable2
  Object loadTransform(@annotations.Nullable2 FileEntity entity,@annotations.NonNull2 Continuation<? super Pair<BeautyTransformModel,? extends RectF>> continuation);

  void resetCrop();

  void saveCrop();

  @annotations.Nullable2
  Object saveTransform(@annotations.NonNull2 BeautyTransformModel beautyTransformModel,@annotations.NonNull2 RectF rectF,float scale,@annotations.Nullable2 FileEntity file,@annotations.NonNull2 Continuation<? super Unit> continuation);

  @annotations.Nullable2
  Object applyPixCookResult(@annotations.NonNull2 PixCookResult result,@annotations.NonNull2 Continuation<? super Unit> continuation);

  @annotations.NonNull2
  Triple<RectF, TSPoint2i, Float> getCropTriple(@annotations.NonNull2 FileEntity file);
}
