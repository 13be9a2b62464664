package nz.co.garlerex.android.movie.abc.feature.tip

import androidx.lifecycle.LiveData
import nz.co.garlerex.android.movie.abc.utils.LiveDataEvent
import nz.co.garlerex.android.movie.abc.utils.ResultState
import java.math.BigDecimal

/**
 * The add-tip step: a tip picked among the cinema's percentages of the food and drink total, or a
 * custom percentage or amount, and its submission to the order.
 */
interface AddTipViewModel {
    val viewData: LiveData<AddTipViewData>
    val submittedResult: LiveData<LiveDataEvent<ResultState>>

    var tipCustomPercent: Long
    var tipCustomAmount: BigDecimal

    fun selectOption(option: Int)

    fun resetTipSelection()

    fun submit()

    fun removeTip()
}
