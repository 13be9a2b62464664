package nz.co.garlerex.android.movie.abc.models

/**
 * The kind of an in-app message: information, an app update notice, or a kind the app does not
 * know.
 */
enum class InAppMessageType {
    Unknown,
    Info,
    Update;

    companion object {
        @JvmStatic
        fun from(value: String?): InAppMessageType = values().firstOrNull { it.name.equals(value, ignoreCase = true) } ?: Unknown
    }
}
