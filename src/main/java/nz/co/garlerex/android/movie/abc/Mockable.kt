package nz.co.garlerex.android.movie.abc

/**
 * Marks a class that tests replace with a mock.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class Mockable
