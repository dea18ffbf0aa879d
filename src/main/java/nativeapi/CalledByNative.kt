package nativeapi

/** Marks a member the native library calls, so it must keep its name and signature. */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.CONSTRUCTOR, AnnotationTarget.FIELD, AnnotationTarget.CLASS)
annotation class CalledByNative
