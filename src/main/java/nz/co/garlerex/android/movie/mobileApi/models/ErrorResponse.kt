package nz.co.garlerex.android.movie.mobileApi.models

/**
 * @property errorCode identification for the error that occurred during a request
 * @property errors a collection of error descriptions
 */

data class ErrorResponse(
    val errorCode: String?,
    val errors: Array<ErrorDescription>?) {

    /**
     * Puts one description per line, e.g. ["A", "B"] gives "A\nB". It is null when errors is null
     * and "" when the array is empty.
     */
    val message: String?
        get() = errors?.joinToString("\n")

    /**
     * Compares errors element by element; two null arrays are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorResponse) return false

        if (errorCode != other.errorCode) return false
        if (!errors.contentEquals(other.errors)) return false

        return true
    }

    /**
     * Hashes errors by content to match equals.
     */
    override fun hashCode(): Int {
        var result = errorCode?.hashCode() ?: 0
        result = 31 * result + (errors?.contentHashCode() ?: 0)
        return result
    }

    override fun toString(): String = "ErrorResponse(errorCode=$errorCode, errors=${errors.contentToString()})"
}
