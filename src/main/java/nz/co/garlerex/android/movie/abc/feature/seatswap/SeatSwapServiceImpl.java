/*
 * Handles seat swapping for an existing booking using RxJava singles. getSeatMapForBooking loads
 * the session's seat layout and maps it through SeatMapForBookingFunction, which calls back into
 * findSeatInSeatMap to locate and reserve each booked seat. swapSeats works out which seats were
 * released and which were newly chosen. It pairs them within each area category and updates the
 * booking in memory. It then posts the pairs and, once that completes, reloads the booking. The
 * repositories and the loyalty service come in through the injected constructor and are only read
 * after that.
 */
package nz.co.garlerex.android.movie.abc.feature.seatswap;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import nz.co.garlerex.android.framework.model.seating.Theatre;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.appservice.SeatMapRepository;
import nz.co.garlerex.android.movie.abc.feature.bookings.BookingsRepository;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.Seat;
import nz.co.garlerex.android.movie.abc.models.Session;
import nz.co.garlerex.android.movie.abc.utils.BookingUtilsKt;

import unnamed.ActionDispatcher;
import unnamed.CollectionHelpers;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Completable;
import unnamed.FallbackSeats;
import kotlin.jvm.functions.Function1;
import io.reactivex.internal.operators.single.SingleMap;
import kotlin.Pair;
import unnamed.SeatMapArea;
import unnamed.SeatMapRow;
import unnamed.SeatMapSeat;
import unnamed.SeatPosition;
import unnamed.SeatStatus;
import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleOnErrorReturn;
import unnamed.PayloadAction;

public final class SeatSwapServiceImpl implements SeatSwapService {
    private final BookingsRepository bookingRepository;
    private final LoyaltyService loyaltyService;
    private final SeatMapRepository seatMapRepository;
    private final SeatSwapRepository seatSwapRepository;

    @Inject
    public SeatSwapServiceImpl(SeatSwapRepository seatSwapRepository, BookingsRepository bookingRepository, LoyaltyService loyaltyService, SeatMapRepository seatMapRepository) {
        Intrinsics.checkNotNullParameter(seatSwapRepository, "seatSwapRepository");
        Intrinsics.checkNotNullParameter(bookingRepository, "bookingRepository");
        Intrinsics.checkNotNullParameter(loyaltyService, "loyaltyService");
        Intrinsics.checkNotNullParameter(seatMapRepository, "seatMapRepository");

        this.seatSwapRepository = seatSwapRepository;
        this.bookingRepository = bookingRepository;
        this.loyaltyService = loyaltyService;
        this.seatMapRepository = seatMapRepository;
    }

    // Entry points used by the lambda adapters passed to the reactive chains.
    public static void storeBookingAfterSwap(SeatSwapServiceImpl service, Booking booking) {
        storeLocallyUpdatedBooking(service, booking);
    }

    public static List mapToSeats(Function1 function, Object input) {
        return invokeListFunction(function, input);
    }

    /**
     * Ignores the error and answers with the given seats, so a failed step can still report the
     * seats that were sent.
     */
    public static List fallbackSeats(ArrayList seatsToSwap, Throwable error) {
        return fallbackToSeatsToSwap(seatsToSwap, error);
    }

    public static Theatre mapToTheatre(Function1 function, Object input) {
        return invokeTheatreFunction(function, input);
    }

    @Override
    public Single getSeatMapForBooking(Booking booking) {
        Intrinsics.checkNotNullParameter(booking, "booking");
        Session session = booking.getSession(null);
        List<Seat> bookingSeats = BookingUtilsKt.getAllocatedSeats(booking);
        Single theatreObservable = seatMapRepository.getSeatLayout(booking.cinemaId, session.getSessionId(), session.getSessionId());
        Function1 function = new SeatMapForBookingFunction(bookingSeats, this);
        // Because RxJava map turns a thrown exception into an error, a booked seat absent from the
        // layout makes the returned Single fail rather than emit a partial map.
        return new SingleMap(theatreObservable, new ActionDispatcher(function, 9));
    }

    /**
     * Casts whatever the function returns to Theatre, so the function must produce one.
     */
    private static final Theatre invokeTheatreFunction(Function1 function, Object input) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return (Theatre) function.invoke(input);
    }

    /**
     * Returns the seat's map position and its area category code, or null when it can't be found.
     * The area is the first one whose Number equals the seat's area number, so a seat with a null
     * area number never matches. The seat is then the first one in that area, scanning rows in
     * order, whose row and column both match; null row or column indices never match either.
     */
    final Pair findSeatInSeatMap(Seat seat, Theatre theatre) {
        Iterable areas = theatre.Areas;
        Intrinsics.checkNotNullExpressionValue(areas, "Areas");
        SeatMapArea area = null;
        for (Object item : areas) {
            SeatMapArea areaItem = (SeatMapArea) item;
            Integer areaNumber = seat.getAreaNumber();
            if (areaNumber != null && areaItem.Number == areaNumber.intValue()) {
                area = areaItem;
                break;
            }
        }
        if (area == null) {
            return null;
        }
        Iterable rows = area.Rows;
        Intrinsics.checkNotNullExpressionValue(rows, "Rows");
        List<SeatMapSeat> areaSeats = new ArrayList<>();
        for (Object row : rows) {
            ArrayList<SeatMapSeat> arrayList = ((SeatMapRow) row).Seats;
            Intrinsics.checkNotNullExpressionValue(arrayList, "Seats");
            CollectionHelpers.addAll(arrayList, areaSeats);
        }
        SeatMapSeat seatMapSeat = null;
        for (SeatMapSeat it : areaSeats) {
            Integer rowIndex = seat.getRowIndex();
            if (rowIndex == null || it.Position.RowIndex != rowIndex.intValue()) {
                continue;
            }
            Integer columnIndex = seat.getColumnIndex();
            if (columnIndex != null && it.Position.ColumnIndex == columnIndex.intValue()) {
                seatMapSeat = it;
                break;
            }
        }
        if (seatMapSeat == null) {
            return null;
        }
        // Both changes happen only after area and seat are found, so a null result leaves the seat
        // and the map untouched.
        seat.setAreaCategoryCode(area.AreaCategoryCode);
        seatMapSeat.Status = SeatStatus.Reserved;
        // A new SeatPosition is built, so the caller's list holds its own object rather than the
        // map seat's Position.
        SeatPosition positionResult = new SeatPosition();
        SeatPosition position = seatMapSeat.Position;
        positionResult.AreaNumber = position.AreaNumber;
        positionResult.RowIndex = position.RowIndex;
        positionResult.ColumnIndex = position.ColumnIndex;
        String areaCategoryCode = area.AreaCategoryCode;
        return new Pair(positionResult, areaCategoryCode);
    }

    @Override
    public Single swapSeats(List<Seat> oldSeats, List<Seat> newSeats, Booking booking) {
        Intrinsics.checkNotNullParameter(oldSeats, "oldSeats");
        Intrinsics.checkNotNullParameter(newSeats, "newSeats");
        Intrinsics.checkNotNullParameter(booking, "booking");
        // Released seats are old seats with no new seat equal in all four of column, row, area
        // number and category code. Each comparison is null-safe, so two nulls count as equal.
        List<Seat> seatsFromUnselected = new ArrayList<>();
        unselectedLoop:
        for (Seat oldSeat : oldSeats) {
            // With an empty newSeats list every old seat counts as released.
            if (!newSeats.isEmpty()) {
                for (Seat it : newSeats) {
                    if (Intrinsics.areEqual(it.getColumnIndex(), oldSeat.getColumnIndex()) && Intrinsics.areEqual(it.getRowIndex(), oldSeat.getRowIndex()) && Intrinsics.areEqual(it.getAreaNumber(), oldSeat.getAreaNumber()) && Intrinsics.areEqual(it.getAreaCategoryCode(), oldSeat.getAreaCategoryCode())) {
                        continue unselectedLoop;
                    }
                }
            }
            seatsFromUnselected.add(oldSeat);
        }
        List<Seat> seatsFromSelected = new ArrayList<>();
        selectedLoop:
        for (Seat newSeat : newSeats) {
            // With an empty oldSeats list every new seat counts as newly selected.
            if (!oldSeats.isEmpty()) {
                for (Seat it2 : oldSeats) {
                    if (Intrinsics.areEqual(newSeat.getColumnIndex(), it2.getColumnIndex()) && Intrinsics.areEqual(newSeat.getRowIndex(), it2.getRowIndex()) && Intrinsics.areEqual(newSeat.getAreaNumber(), it2.getAreaNumber()) && Intrinsics.areEqual(newSeat.getAreaCategoryCode(), it2.getAreaCategoryCode())) {
                        continue selectedLoop;
                    }
                }
            }
            seatsFromSelected.add(newSeat);
        }
        // LinkedHashMap keeps categories in order of first appearance, and a null category code is
        // a valid key of its own.
        Map<String, List<Seat>> unselectedByAreaCategory = new LinkedHashMap<>();
        for (Seat seat : seatsFromUnselected) {
            String areaCategoryCode = seat.getAreaCategoryCode();
            List<Seat> group = unselectedByAreaCategory.get(areaCategoryCode);
            if (group == null) {
                group = new ArrayList<>();
                unselectedByAreaCategory.put(areaCategoryCode, group);
            }
            group.add(seat);
        }
        Map<String, List<Seat>> selectedByAreaCategory = new LinkedHashMap<>();
        for (Seat seat : seatsFromSelected) {
            String areaCategoryCode = seat.getAreaCategoryCode();
            List<Seat> group = selectedByAreaCategory.get(areaCategoryCode);
            if (group == null) {
                group = new ArrayList<>();
                selectedByAreaCategory.put(areaCategoryCode, group);
            }
            group.add(seat);
        }
        // Pair each released seat with a newly selected seat of the same area category,
        // carrying the ticket sequence number over to the new seat.
        List<Seat> bookingSeatsToPost = new ArrayList<>();
        for (Map.Entry<String, List<Seat>> entry : unselectedByAreaCategory.entrySet()) {
            String key3 = entry.getKey();
            int i = 0;
            for (Seat oldSeat : entry.getValue()) {
                int nextIndex = i + 1;
                // i only goes negative after int overflow, which would take more seats than an int
                // can count.
                if (i < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                List<Seat> list = selectedByAreaCategory.get(key3);
                Seat newSeat;
                if (list != null) {
                    // The i-th released seat pairs with the i-th selected seat of the same
                    // category. With two released and one selected in a category, the second
                    // lookup is null and the swap fails. Selected seats beyond the released count
                    // in a category are not paired and are not posted.
                    newSeat = CollectionHelpers.getOrNull(i, list);
                } else {
                    newSeat = null;
                }
                if (newSeat == null) {
                    // This error is returned before the booking is modified and before any request
                    // is built.
                    return Single.error(new SeatSwapAreaCategorySeatCountException());
                }
                newSeat.setTicketSequenceNumber(oldSeat.getTicketSequenceNumber());
                bookingSeatsToPost.add(newSeat);
                i = nextIndex;
            }
        }

        // The member id is only known while a member is logged in; otherwise the booking reload
        // passes null.
        String memberId = this.loyaltyService.isMemberLoggedIn() ? this.loyaltyService.getLoyaltyMemberId() : null;
        // These changes to the booking happen when swapSeats is called, not when the returned
        // Single is subscribed, so the in-memory booking changes even if the Single is never run
        // or the swap fails.
        booking.canSwapSeats = Boolean.FALSE;
        List<Seat> updatedSeats = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(oldSeats, 10));
        // Each old seat is replaced by the selected seat that now carries its ticket sequence
        // number. For example, old A(1), B(2) and new A, C give released [B] and selected [C]; C
        // takes ticket 2, and the result is [A, C].
        for (Seat oldSeat2 : oldSeats) {
            Seat newSeat2 = null;
            for (Seat it3 : seatsFromSelected) {
                if (Intrinsics.areEqual(it3.getTicketSequenceNumber(), oldSeat2.getTicketSequenceNumber())) {
                    newSeat2 = it3;
                    break;
                }
            }
            if (newSeat2 == null) {
                newSeat2 = oldSeat2;
            }
            updatedSeats.add(newSeat2);
        }
        booking.getSession(null).setSeats(updatedSeats);
        SeatSwapRepository seatSwapRepository = this.seatSwapRepository;
        String vistaBookingId = booking.vistaBookingId;
        Intrinsics.checkNotNullExpressionValue(vistaBookingId, "vistaBookingId");
        String cinemaId = booking.cinemaId;
        Intrinsics.checkNotNullExpressionValue(cinemaId, "cinemaId");
        // The action built with this service and the updated booking runs only when the swap call
        // completes without error.
        Completable completeable = seatSwapRepository.swapSeats(bookingSeatsToPost, vistaBookingId, cinemaId).doOnComplete(new PayloadAction(3, this, booking));
        // This Single is created now, but andThen subscribes to it only after the swap completes.
        Single booking2 = this.bookingRepository.getSingleBooking(booking.vistaBookingId, booking.cinemaId, false, memberId);
        Function1 function = new SwapSeatsResultFunction(bookingSeatsToPost);
        // The reloaded booking is only waited for; the emitted value is the list of posted seats.
        SingleMap result = new SingleMap(booking2, new ActionDispatcher(function, 8));
        FallbackSeats fallbackSeats = new FallbackSeats(bookingSeatsToPost);
        // Only the reload is wrapped in SingleOnErrorReturn. A failed reload yields the fallback
        // built from the posted seats, while a failed swap still errors the returned Single.
        return completeable.andThen(new SingleOnErrorReturn(result, fallbackSeats, null));
    }

    private static final List invokeListFunction(Function1 function, Object input) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return (List) function.invoke(input);
    }

    /**
     * Both arguments must be non-null. The error itself is not inspected and only the seats are
     * returned.
     */
    private static final List fallbackToSeatsToSwap(List seatsToSwap, Throwable it) {
        Intrinsics.checkNotNullParameter(seatsToSwap, "$seatsToSwap");
        Intrinsics.checkNotNullParameter(it, "it");
        return CollectionHelpers.toList(seatsToSwap);
    }

    /**
     * Saves the booking object that swapSeats already changed in memory.
     */
    private static final void storeLocallyUpdatedBooking(SeatSwapServiceImpl service, Booking locallyUpdatedBooking) {
        Intrinsics.checkNotNullParameter(service, "this$0");
        Intrinsics.checkNotNullParameter(locallyUpdatedBooking, "$locallyUpdatedBooking");
        service.bookingRepository.storeBooking(locallyUpdatedBooking);
    }
}
