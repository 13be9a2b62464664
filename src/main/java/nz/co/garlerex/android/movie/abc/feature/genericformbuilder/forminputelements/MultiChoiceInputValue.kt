package nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements

/*
 * Value of a multi choice form field
 */
data class MultiChoiceInputValue <out T>(val displayName: String, val obj: T)
