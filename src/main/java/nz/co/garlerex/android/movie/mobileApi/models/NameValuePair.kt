/*
 * Pairs a non-null name with a non-null string value.
 */
package nz.co.garlerex.android.movie.mobileApi.models

data class NameValuePair(
        val name: String,
        val value: String
)
