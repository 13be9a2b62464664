/*
 * Pairs a language tag with its text, and either one may be null.
 */
package nz.co.garlerex.android.movie.mobileApi.models

data class TranslationEntity(
        val languageTag: String?,
        val text: String?
)
