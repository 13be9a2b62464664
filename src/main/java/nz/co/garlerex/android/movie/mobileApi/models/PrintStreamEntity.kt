/*
 * Pairs a print document type, 0 by default, with an optional print stream string.
 */
package nz.co.garlerex.android.movie.mobileApi.models

data class PrintStreamEntity(
    val printDocType: Int = 0,
    val printStream: String? = null)
