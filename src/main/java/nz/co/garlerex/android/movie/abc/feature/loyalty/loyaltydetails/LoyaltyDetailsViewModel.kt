/*
 * Defines what the profile screen reads and calls: a subject that replays the latest screen data
 * to each new subscriber, a subject that passes navigation targets only to current subscribers,
 * and calls for menu choices, refresh, logout and hiding the loading state.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.loyaltydetails

import android.content.Context
import androidx.lifecycle.LiveData
import nz.co.garlerex.android.movie.abc.utils.ResultData
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/**
 * The profile screen's state and the member's choices on it.
 */
interface LoyaltyDetailsViewModel {
    val loyaltyDetailsData: BehaviorSubject<ResultData<LoyaltyDetailsViewData>>
    val navigation: PublishSubject<LoyaltyDetailsNavigation>
    val oktaLogoutLiveData: LiveData<Unit>

    fun oktaLogOut(context: Context)

    fun onActionSelected(entry: LoyaltyDetailsViewDataAction)

    fun hideLoading()

    fun refresh()
}
