/*
 * Declares what a seat-first seat map screen exposes on top of BaseSeatMapViewModel. It offers
 * observable streams for continue-button progress and enablement, seat-order success and cancel
 * events, error toasts, alerts and page status. It adds live data for filtered seat categories,
 * ticket types and combined ticket-category data, and the actions initialise, next and back.
 */
package nz.co.garlerex.android.movie.abc.feature.seatfirstflow;

import kotlin.Unit;
import nz.co.garlerex.android.movie.abc.feature.dialog.DialogInfo;
import nz.co.garlerex.android.movie.abc.feature.seatmap.SeatMapPageStatus;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import java.util.List;

import nz.co.garlerex.android.movie.abc.feature.seatswap.BaseSeatMapViewModel;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.TicketType;
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties.SeatCategory;

import io.reactivex.Observable;

public interface SeatFirstSeatMapViewModel extends BaseSeatMapViewModel {
    Observable<Boolean> getContinueButtonInProgress();
    Observable<Boolean> getContinueEnabled();
    Observable<Unit> getOrderCancelEvent();
    Observable<Unit> getOrderSeatsSuccess();
    LiveData<List<SeatCategory>> getFilteredCategories();
    MediatorLiveData<CombinedSeatData> getCombinedTicketCategoryData();

    void next();
    void back();

    Observable<String> getShowErrorToast();
    Observable<DialogInfo> getShowAlert();
    Observable<SeatMapPageStatus> getPageStatus();

    LiveData<List<TicketType>> getTicketTypesLiveData();

    void initialise();
}
