package app.parcel;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

import meta.RetentionSpec;
import meta.TargetSpec;

/**
 * Applies to type uses. SOURCE retention discards it at compile time, so class files never contain
 * it.
 */
@TargetSpec(
        allowedTargets = {AnnotationTarget.TYPE}
)
@RetentionSpec(AnnotationRetention.SOURCE)
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE_USE)
public @interface SourceTypeMarker {
}
