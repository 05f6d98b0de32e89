/*
 * Defines a marker annotation with no members, kept only in source and dropped at compile time.
 */
package app.funcname

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Retention(AnnotationRetention.SOURCE)
@Target(
        AnnotationTarget.TYPE_PARAMETER
        , AnnotationTarget.VALUE_PARAMETER
        , AnnotationTarget.TYPE
        , AnnotationTarget.FIELD
)
annotation class FieldParamMarker
