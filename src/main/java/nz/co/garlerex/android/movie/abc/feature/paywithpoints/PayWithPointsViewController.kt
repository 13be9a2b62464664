/*
 * The points and total texts are exposed as observable fields, and the screen's events come in
 * here. The fragment calls setViewModel, then initialize, and calls cleanup when its view is
 * destroyed.
 */
package nz.co.garlerex.android.movie.abc.feature.paywithpoints

import nz.co.garlerex.android.movie.abc.observables.ObservableField

/**
 * Binds a PayWithPointsViewModel to a PayWithPointsView
 */
interface PayWithPointsViewController {
    val availablePoints: ObservableField<String>
    val remainingPoints: ObservableField<String>
    val orderTotalCost: ObservableField<String>

    fun setViewModel(viewModel: PayWithPointsViewModel)
    fun initialize(view: PayWithPointsView)
    fun onItemClick(idString: String)
    fun onCheckoutClicked()
    fun onBackPressed()
    fun cleanup()
}
