/*
 * Earliest and latest selectable dates, applied as a date picker's limits.
 */
package nz.co.garlerex.android.movie.abc.feature.dialog

import org.joda.time.DateTime

data class ValidDateRange(val minDate: DateTime, val maxDate: DateTime)
