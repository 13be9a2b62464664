package nz.co.garlerex.android.movie.abc.feature.dialog

import unnamed.LocalDate2

data class ValidDateRange(val minDate: LocalDate2, val maxDate: LocalDate2)
