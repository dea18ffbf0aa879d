package app.parcel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

import meta.RetentionSpec;
import meta.TargetSpec;

/**
 * The empty Java target set blocks use on Java declarations. SOURCE retention keeps it out of
 * class files entirely.
 */
@TargetSpec(
        allowedTargets = {AnnotationTarget.PROPERTY}
)
@RetentionSpec(AnnotationRetention.SOURCE)
@Retention(RetentionPolicy.SOURCE)
@Target({})
public @interface PropertyMarker {
}
