/*
 * Carries a language tag and its translated text from the service, and copies both, nulls
 * included, into NameTranslation.
 */
package nz.co.garlerex.android.framework.service.responses.loyalty

import nz.co.garlerex.android.movie.mobileApi.models.loyalty.NameTranslation

data class NameTranslationV1Response(
    val LanguageTag: String?,
    val Text: String?
) {
    fun toDomain(): NameTranslation {
        return NameTranslation(
            languageTag = this.LanguageTag,
            text = this.Text
        )
    }
}
