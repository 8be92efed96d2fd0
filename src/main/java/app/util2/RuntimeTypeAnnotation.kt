/*
 * A class annotation without parameters that stays readable by reflection at runtime.
 */
package app.util2

@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
@kotlin.annotation.Target(AnnotationTarget.CLASS)
annotation class RuntimeTypeAnnotation
