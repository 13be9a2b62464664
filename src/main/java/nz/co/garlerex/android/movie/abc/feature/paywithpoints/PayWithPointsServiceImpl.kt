package nz.co.garlerex.android.movie.abc.feature.paywithpoints

import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState

/**
 * An order is eligible when a logged-in member has chosen a concession that can be redeemed with
 * points, has units of it not yet redeemed, and has the points for one more.
 */
class PayWithPointsServiceImpl @Inject constructor(
        private val orderState: OrderState,
        private val loyaltyService: LoyaltyService
) : PayWithPointsService {

    override val orderIsEligibleForPayWithPoints: Boolean
        get() {
            if (!loyaltyService.isMemberLoggedIn) {
                return false
            }
            val selectedConcessions = orderState.selectedConcessions
            return selectedConcessions.selections.any { selection ->
                val concession = selection.concession
                concession.hasRecognition &&
                        selection.recognitionQuantity < selection.quantity &&
                        selectedConcessions.calculateRemainingPoints(selection) - selection.pointsCost >= concession.recognitionPointsCost
            }
        }
}
