package nz.co.garlerex.android.movie.abc.feature.dialog

import org.joda.time.DateTime as LocalDate2

data class ValidDateRange(val minDate: LocalDate2, val maxDate: LocalDate2)
