package nz.co.garlerex.android.movie.abc.feature.tip

/**
 * A tip larger than the order can carry
 */
class TipExceedMaximumException(val tipInCents: Long) : Exception("Tip of $tipInCents cents exceeds the maximum")
