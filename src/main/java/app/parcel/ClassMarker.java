/*
 * Marker annotation for classes, with no members. CLASS retention, which is BINARY in Kotlin
 * terms, keeps it in the class file but hides it from runtime reflection.
 */
package app.parcel;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;


@kotlin.annotation.Target(
        allowedTargets = {AnnotationTarget.CLASS}
)
@kotlin.annotation.Retention(AnnotationRetention.BINARY)
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface ClassMarker {
}
