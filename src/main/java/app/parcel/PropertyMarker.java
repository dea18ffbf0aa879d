/*
 * Marker with no members, limited to Kotlin properties. The empty Java @Target forbids placing it
 * on any Java element, and SOURCE retention drops it at compile time.
 */
package app.parcel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;


@kotlin.annotation.Target(
        allowedTargets = {AnnotationTarget.PROPERTY}
)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
@Retention(RetentionPolicy.SOURCE)
@Target({})
public @interface PropertyMarker {
}
