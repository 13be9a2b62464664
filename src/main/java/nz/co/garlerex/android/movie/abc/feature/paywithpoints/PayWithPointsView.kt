package nz.co.garlerex.android.movie.abc.feature.paywithpoints

/**
 * The pay-with-points screen as its controller drives it
 */
interface PayWithPointsView {
    fun showItems(items: List<PayWithPointsItemViewController>)
    fun updateOrderTotal(orderTotal: String)
    fun showProgress()
    fun hideProgress()
    fun goToNextPage()
}
