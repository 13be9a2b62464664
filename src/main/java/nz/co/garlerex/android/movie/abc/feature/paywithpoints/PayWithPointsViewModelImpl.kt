/*
 * Builds one row per unit of each reward concession in the order and keeps the row states, point
 * balances and total in subjects that the screen observes. The redeemed count lives on each
 * selection; a row's state is derived from its index against that count. Each toggle changes the
 * count by one and calls refresh, which writes the selections back to the order state,
 * recalculates the total and re-emits every value. Checkout sends the concessions and reports
 * through PublishSubjects, so only current subscribers hear the result.
 */
package nz.co.garlerex.android.movie.abc.feature.paywithpoints

import androidx.lifecycle.ViewModel
import com.google.inject.Inject
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.appservice.ConcessionsService
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.Selection
import nz.co.garlerex.android.movie.abc.feature.loyalty.NumberFormatHelper
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatter
import nz.co.garlerex.android.movie.abc.service.cdn.CdnUrlHelper
import nz.co.garlerex.android.movie.abc.utils.MemberBalanceUtils
import java.util.UUID

/**
 * Each unit of an ordered reward item is a row that the member pays with points or with money.
 * The first units of a selection are the ones redeemed, so a selection's recognition quantity is
 * the number of its rows that are selected.
 */
class PayWithPointsViewModelImpl @Inject constructor(
        private val orderState: OrderState,
        private val loyaltyService: LoyaltyService,
        private val concessionsService: ConcessionsService,
        private val currencyDisplayFormatting: CurrencyDisplayFormatter,
        private val numberFormatHelper: NumberFormatHelper,
        private val cdnUrlFactory: CdnUrlHelper,
        private val stringResources: StringResources
) : ViewModel(), PayWithPointsViewModel {

    /**
     * index is the unit's position within its selection; state is the subject that the row's item
     * exposes.
     */
    private class PointsUnit(val selection: Selection, val index: Int, val state: BehaviorSubject<PayWithPointsItemState>)

    /**
     * Insertion order keeps rows in selection order; keys have the form "selectionId:index".
     */
    private val units = linkedMapOf<String, PointsUnit>()
    private val items = mutableListOf<PayWithPointsConcessionItem>()
    /**
     * The redeemed counts at the first init, restored by resetPayWithPointsSelections.
     */
    private val initialRecognitionQuantities = mutableMapOf<UUID, Int>()
    private val disposables = CompositeDisposable()

    private val availablePointsBalance = BehaviorSubject.create<String>()
    private val consumedPointsBalance = BehaviorSubject.create<String>()
    private val orderTotalCost = BehaviorSubject.create<String>()
    private val state = BehaviorSubject.createDefault(PayWithPointsState.READY)
    private val checkOutResult = PublishSubject.create<kotlin.Unit>()
    /**
     * PublishSubjects drop events that are emitted while nothing subscribes.
     */
    private val checkOutError = PublishSubject.create<Throwable>()
    private val toggleError = PublishSubject.create<Throwable>()

    override fun getConcessionsAvailableWithPoints(): List<PayWithPointsConcessionItem> = items

    override fun getAvailablePointsBalance(): Observable<String> = availablePointsBalance

    override fun getConsumedPointsBalance(): Observable<String> = consumedPointsBalance

    override fun getOrderTotalCost(): Observable<String> = orderTotalCost

    override fun getState(): Observable<PayWithPointsState> = state

    override fun getCheckOutResult(): Observable<kotlin.Unit> = checkOutResult

    override fun getCheckOutError(): Observable<Throwable> = checkOutError

    override fun getToggleError(): Observable<Throwable> = toggleError

    private val memberPoints: Double
        get() = MemberBalanceUtils.getDefaultMemberBalance(loyaltyService.loyaltyMember?.balanceList)?.balance ?: 0.0

    override fun init() {
        // The ViewModel outlives the view, so after the first build a later init only refreshes.
        if (items.isNotEmpty()) {
            refresh()
            return
        }
        orderState.selectedConcessions.selections
                .filter { it.concession.hasRecognition && !it.concession.isRecognitionOnly }
                .forEach { selection ->
                    initialRecognitionQuantities[selection.id] = selection.recognitionQuantity
                    val concession = selection.concession
                    val imageUrl = cdnUrlFactory.createUrlForConcessionImage(concession).toString()
                    val price = currencyDisplayFormatting.formatCurrency(orderState.cinemaId, selection.priceInCentsForBaseItem.toLong())
                    val points = stringResources.getString(R.string.loyalty_points_format, numberFormatHelper.formatPointsValue(concession.recognitionPointsCost))
                    // A selection of quantity 3 gives the rows "id:0", "id:1" and "id:2"; quantity
                    // 0 gives none. Each subject starts empty until refresh fills it.
                    for (index in 0 until selection.quantity) {
                        val id = "${selection.id}:$index"
                        val unit = PointsUnit(selection, index, BehaviorSubject.create())
                        units[id] = unit
                        items += PayWithPointsConcessionItem(id, concession.description, imageUrl, selection.comment, price, points, unit.state)
                    }
                }
        refresh()
    }

    private fun itemState(unit: PointsUnit) = when {
        // With quantity 3 and a redeemed count of 2, rows 0 and 1 are SELECTED; row 2 is LOCKED if
        // the selection has a deal, and NOT_SELECTED otherwise.
        unit.index < unit.selection.recognitionQuantity -> PayWithPointsItemState.SELECTED
        unit.selection.hasDeal -> PayWithPointsItemState.LOCKED
        else -> PayWithPointsItemState.NOT_SELECTED
    }

    private fun refresh() {
        // the rows hold copies of the order's selections, which take the redeemed units back
        units.values.map { it.selection }.distinct().forEach { orderState.selectedConcessions.updateSelection(it) }
        // The total is recalculated before the balances read orderTotalPoints.
        orderState.calculateOrderTotal()
        units.values.forEach { it.state.onNext(itemState(it)) }
        // Example: 1000 member points and 250 points in the order emit 750, formatted.
        availablePointsBalance.onNext(numberFormatHelper.formatPointsValue(memberPoints - orderState.orderTotalPoints))
        consumedPointsBalance.onNext(numberFormatHelper.formatPointsValue(orderState.orderTotalPoints))
        orderTotalCost.onNext(currencyDisplayFormatting.formatCurrency(orderState.cinemaId, orderState.orderTotalInCentsIncludingAllFees))
    }

    /**
     * Selecting a row redeems one more unit of its selection, which needs the points and room
     * under the reward's maximum; unselecting pays for one more unit with money.
     */
    override fun toggleItemSelected(idString: String) {
        // An unknown id is ignored.
        val unit = units[idString] ?: return
        val selection = unit.selection
        val concession = selection.concession
        when (itemState(unit)) {
            // Lowering the count unselects the highest selected index, not necessarily the clicked
            // row. With quantity 3 and a count of 2, clicking row 0 leaves row 0 selected and
            // unselects row 1.
            PayWithPointsItemState.SELECTED -> selection.recognitionQuantity = selection.recognitionQuantity - 1
            PayWithPointsItemState.LOCKED -> {
                toggleError.onNext(PayWithPointsItemLockedError())
                return
            }
            PayWithPointsItemState.NOT_SELECTED -> {
                val maxQuantity = concession.recognitionMaxQuantity ?: 0
                // A null or zero maximum means no cap; with a maximum of 2 and a count of 2, the
                // toggle is refused.
                if (maxQuantity > 0 && selection.recognitionQuantity >= maxQuantity) {
                    toggleError.onNext(PayWithPointsMaxQtyReachedError())
                    return
                }
                // Example: 1000 points with 900 already used leaves 100, so a reward costing 150
                // is refused.
                if (memberPoints - orderState.orderTotalPoints < concession.recognitionPointsCost) {
                    toggleError.onNext(PayWithPointsInsufficientBalanceError())
                    return
                }
                // Raising the count selects the row whose index equals the old count.
                selection.recognitionQuantity = selection.recognitionQuantity + 1
            }
        }
        refresh()
    }

    override fun resetPayWithPointsSelections() {
        units.values.map { it.selection }.distinct().forEach { selection ->
            selection.recognitionQuantity = initialRecognitionQuantities[selection.id] ?: selection.recognitionQuantity
        }
        refresh()
    }

    override fun checkOut() {
        // The state returns to READY on success and on failure alike.
        state.onNext(PayWithPointsState.ACTIVITY_IN_PROGRESS)
        // The subscription joins disposables, so its callbacks stop once onCleared disposes them.
        disposables += concessionsService.sendConcessions(true).subscribe({
            state.onNext(PayWithPointsState.READY)
            checkOutResult.onNext(kotlin.Unit)
        }, { error ->
            state.onNext(PayWithPointsState.READY)
            checkOutError.onNext(PayWithPointsAddConcessionsError(error))
        })
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }
}
