/*
 * Loads the cinema's tip options once at creation, then keeps the selected option, the tip in
 * cents and the custom percentage in step: each change recomputes the others from the current food
 * and drink total and posts new AddTipViewData. submit sends the tip and writes it into the shared
 * OrderState only on success; removeTip sends zero the same way. Subscriptions are disposed in
 * onCleared.
 */
package nz.co.garlerex.android.movie.abc.feature.tip

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.appservice.CinemaService
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatter
import nz.co.garlerex.android.movie.abc.utils.LiveDataEvent
import nz.co.garlerex.android.movie.abc.utils.ResultState
import nz.co.garlerex.android.movie.abc.utils.ResultStateError
import nz.co.garlerex.android.movie.abc.utils.ResultStateLoading
import nz.co.garlerex.android.movie.abc.utils.ResultStateSuccess
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import timber.log.Timber
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Tip values are percentages of the food and drink total; a custom tip is a percentage or an
 * amount in the currency's units, and each of the two is shown as the other.
 */
class AddTipViewModelImpl @Inject constructor(
    private val addTipService: AddTipService,
    private val orderState: OrderState,
    private val cinemaService: CinemaService,
    private val currencyDisplayFormatting: CurrencyDisplayFormatter
) : ViewModel(), AddTipViewModel {

    private val viewDataLiveData = MutableLiveData<AddTipViewData>()
    private val submittedResultLiveData = MutableLiveData<LiveDataEvent<ResultState>>()
    private val disposables = CompositeDisposable()

    private var tipValues: List<TipValue> = emptyList()
    private var selectedTipOptionIndex: Int? = null
    /**
     * The tip being chosen; OrderState.tipInCents keeps the last submitted tip until submit or
     * removeTip succeeds.
     */
    private var tipInCents: Long = 0
    private var customPercent: Long = 0

    override val viewData: LiveData<AddTipViewData> = viewDataLiveData
    override val submittedResult: LiveData<LiveDataEvent<ResultState>> = submittedResultLiveData

    init {
        disposables += addTipService.getTipValues(orderState.cinemaId).subscribe({ values ->
            tipValues = values
            resetTipSelection()
        }, {
            // On failure the error is only logged and tipValues stays empty, so the reset below
            // yields a zero custom tip.
            Timber.d(it)
            resetTipSelection()
        })
    }

    private val foodAndDrinkTotalInCents: Long
        get() = orderState.selectedConcessions.totalCostInCents.toLong()

    /**
     * Rounds half up to whole cents: 15% of 1003 cents is 150.45, giving 150, and 15% of 1010 is
     * 151.5, giving 152.
     */
    private fun percentOfFoodAndDrink(percent: Long): Long =
        BigDecimal(foodAndDrinkTotalInCents * percent).divide(BigDecimal(100), 0, RoundingMode.HALF_UP).toLong()

    override var tipCustomPercent: Long
        get() = customPercent
        set(value) {
            selectedTipOptionIndex = null
            customPercent = value
            tipInCents = percentOfFoodAndDrink(value)
            publish()
        }

    override var tipCustomAmount: BigDecimal
        get() = BigDecimal(tipInCents).movePointLeft(2)
        set(value) {
            selectedTipOptionIndex = null
            // The amount is in currency units: 2.505 becomes 250.5 cents and rounds half up to
            // 251.
            tipInCents = value.movePointRight(2).setScale(0, RoundingMode.HALF_UP).toLong()
            // The percent is truncated and is 0 with no food and drink total, so there is no
            // division by zero; 251 cents on 2000 gives 12.
            customPercent = if (foodAndDrinkTotalInCents > 0) tipInCents * 100 / foodAndDrinkTotalInCents else 0
            publish()
        }

    /**
     * An option past the cinema's tip values is the custom tip, which starts at the current tip.
     */
    override fun selectOption(option: Int) {
        // getOrNull also returns null for negative indexes, so those too mean the custom tip; the
        // cents stay as they are and only the percent is derived from them.
        val tipValue = tipValues.getOrNull(option)
        if (tipValue == null) {
            selectedTipOptionIndex = null
            customPercent = if (foodAndDrinkTotalInCents > 0) tipInCents * 100 / foodAndDrinkTotalInCents else 0
        } else {
            selectedTipOptionIndex = option
            customPercent = tipValue.value.toLong()
            tipInCents = percentOfFoodAndDrink(tipValue.value.toLong())
        }
        publish()
    }

    override fun resetTipSelection() {
        val defaultIndex = tipValues.indexOfFirst { it.isDefault }
        // The option marked default is picked, else the first; with no options the tip becomes a
        // zero custom percentage, which also clears the selection.
        if (defaultIndex >= 0 || tipValues.isNotEmpty()) {
            selectOption(if (defaultIndex >= 0) defaultIndex else 0)
        } else {
            tipCustomPercent = 0
        }
    }

    override fun submit() {
        // value, unlike postValue, must be set on the main thread, so submit must be called there;
        // the outcome is posted because no callback thread is fixed here.
        submittedResultLiveData.value = LiveDataEvent(ResultStateLoading)
        disposables += addTipService.addTip(tipInCents).subscribe({
            orderState.tipInCents = tipInCents
            submittedResultLiveData.postValue(LiveDataEvent(ResultStateSuccess))
        }, {
            submittedResultLiveData.postValue(LiveDataEvent(ResultStateError(it)))
        })
    }

    override fun removeTip() {
        disposables += addTipService.addTip(0).subscribe({ orderState.tipInCents = 0 }, { Timber.d(it) })
    }

    private fun publish() {
        val cinemaId = orderState.cinemaId
        val currencyCode = cinemaService.getCinemaForIdSync(cinemaId)?.currencyCode
        // postValue lets publish run on any thread. The total swaps the already added tip for the
        // chosen one: 5000 cents including a 300-cent tip, with 500 chosen, shows 5200.
        viewDataLiveData.postValue(AddTipViewData(
            foodAndDrinkTotal = currencyDisplayFormatting.formatCurrency(cinemaId, foodAndDrinkTotalInCents),
            tipTotal = currencyDisplayFormatting.formatCurrency(cinemaId, tipInCents),
            tipTotalNoCurrencySymbol = BigDecimal(tipInCents).movePointLeft(2).toPlainString(),
            currencySymbol = currencyDisplayFormatting.getCurrencySymbol(currencyCode),
            selectedTipOptionIndex = selectedTipOptionIndex,
            tipCustomPercent = customPercent.toString(),
            orderTotalWithTip = currencyDisplayFormatting.formatCurrency(cinemaId, orderState.orderTotalInCentsIncludingAllFees - orderState.tipInCents + tipInCents),
            tipDisplayOptions = tipValues.map { "${it.value}%" }
        ))
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }
}
