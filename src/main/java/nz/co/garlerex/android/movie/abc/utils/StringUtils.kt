package nz.co.garlerex.android.movie.abc.utils

/**
 * Null-safe string helpers.
 */
object StringUtils {

    @JvmStatic
    fun isNullOrEmpty(value: String?): Boolean = value.isNullOrEmpty()

    /**
     * The parts that are neither null nor blank, trimmed and joined with the separator.
     */
    @JvmStatic
    fun join(separator: String, vararg parts: String?): String =
        parts.filterNot { it.isNullOrBlank() }.joinToString(separator) { it!!.trim() }

    /**
     * The parts that are not null or blank, joined with a space.
     */
    @JvmStatic
    fun joinNullableStrings(vararg parts: String?): String = join(" ", *parts)
}
