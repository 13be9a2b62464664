package nz.co.garlerex.android.movie.abc.feature.tip

/**
 * What the add-tip screen shows. selectedTipOptionIndex is null while a custom tip is entered.
 */
data class AddTipViewData(
    val foodAndDrinkTotal: String,
    val tipTotal: String,
    val tipTotalNoCurrencySymbol: String,
    val currencySymbol: String,
    val selectedTipOptionIndex: Int?,
    val tipCustomPercent: String,
    val orderTotalWithTip: String,
    val tipDisplayOptions: List<String>
) {
    fun getTipDisplayOption(index: Int): String = tipDisplayOptions.getOrElse(index) { "" }
}
