package nz.co.garlerex.android.movie.abc.utils

/**
 * An object that holds subscriptions or other resources, released by cleanup().
 */
interface VistaCleanable {

    fun cleanup()
}
