package nz.co.garlerex.android.movie.mobileApi.models.loyalty

/**
 * A name in one language, the language given by its tag.
 */
class NameTranslation(languageTag: String?, text: String?) {
    @JvmField
    val language: String? = languageTag

    @JvmField
    val name: String? = text
}
