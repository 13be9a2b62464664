package nz.co.garlerex.android.movie.abc.utils

import android.text.InputFilter
import android.text.Spanned

/**
 * Refuses an edit that would leave more than digitsAfterZero digits after the decimal point, or
 * more than one decimal point.
 */
class DecimalDigitsInputFilter(private val digitsAfterZero: Int) : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val result = StringBuilder(dest).replace(dstart, dend, source.subSequence(start, end).toString()).toString()
        val pointIndex = result.indexOf('.')
        return when {
            pointIndex < 0 -> null
            result.indexOf('.', pointIndex + 1) >= 0 -> ""
            result.length - pointIndex - 1 > digitsAfterZero -> ""
            else -> null
        }
    }
}
