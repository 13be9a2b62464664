/*
 * Marks a booking's own seats inside a freshly loaded theatre seat map. The function runs once per
 * theatre. It asks the service's findSeatInSeatMap to locate each booked seat, and that call also
 * flags the seat as reserved in the map. It fails if any seat is missing. Each found position is
 * appended to the selected seats of the area category with the same code. Every category's
 * allocation counts are then reset to its selected-seat count, and the same theatre instance is
 * returned, changed in place.
 */
package nz.co.garlerex.android.movie.abc.feature.seatswap;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.framework.model.seating.Theatre;
import nz.co.garlerex.android.movie.abc.models.Seat;

import unnamed.CollectionHelpers;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Pair;
import unnamed.SeatAllocationArea;
import unnamed.SeatPosition;

final class SeatMapForBookingFunction extends Lambda implements Function1 {
    final List<Seat> bookingSeats;
    final SeatSwapServiceImpl service;

    @Override
    public /* bridge */ Object invoke(Object input) {
        return invoke((Theatre) input);
    }

    public final Theatre invoke(Theatre theatre) {
        Intrinsics.checkNotNullParameter(theatre, "theatre");
        SeatSwapServiceImpl seatSwapServiceImpl = service;
        // Sized to the booking's seat count, so the list holds one entry per booked seat, in
        // booking order.
        List<Pair> bookingSeatsSelection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(bookingSeats, 10));
        for (Seat seat : bookingSeats) {
            bookingSeatsSelection.add(seatSwapServiceImpl.findSeatInSeatMap(seat, theatre));
        }
        // With no booked seats this check and the next loop do nothing, and only the count reset
        // below runs.
        if (!bookingSeatsSelection.isEmpty()) {
            for (Pair selection : bookingSeatsSelection) {
                if (selection == null) {
                    // Any single unmatched seat aborts the whole mapping, so a partly marked
                    // theatre is never returned.
                    throw new IllegalStateException("Booking seats: " + bookingSeats + " cannot be found in the seat map");
                }
            }
        }
        for (Pair selection : (Iterable<Pair>) CollectionHelpers.filterNotNull(bookingSeatsSelection)) {
            SeatPosition component1 = (SeatPosition) selection.component1();
            String component2 = (String) selection.component2();
            Iterable iterable = theatre.AreaCategories;
            Intrinsics.checkNotNullExpressionValue(iterable, "AreaCategories");
            SeatAllocationArea seatAllocationArea = null;
            for (Object element : iterable) {
                SeatAllocationArea areaCategory = (SeatAllocationArea) element;
                // Takes the first category whose code equals the seat's; the comparison treats two
                // null codes as equal. If no category matches, the position is silently not
                // recorded.
                if (Intrinsics.areEqual(areaCategory.AreaCategoryCode, component2)) {
                    seatAllocationArea = areaCategory;
                    break;
                }
            }
            if (seatAllocationArea != null) {
                ArrayList<SeatPosition> arrayList = seatAllocationArea.SelectedSeats;
                if (arrayList != null) {
                    arrayList.add(component1);
                }
            }
        }
        Iterable iterable2 = theatre.AreaCategories;
        Intrinsics.checkNotNullExpressionValue(iterable2, "AreaCategories");
        for (Object element : iterable2) {
            SeatAllocationArea category = (SeatAllocationArea) element;
            if (category.SelectedSeats != null) {
                // Both counts follow the list size: a category holding two booked seats gets 2 to
                // allocate and 2 allocated. Categories with a null list keep their old counts.
                category.SeatsToAllocate = category.SelectedSeats.size();
                category.SeatsAllocatedCount = category.SelectedSeats.size();
            }
        }
        return theatre;
    }

    SeatMapForBookingFunction(List<Seat> bookingSeats, SeatSwapServiceImpl service) {
        super(1);
        this.bookingSeats = bookingSeats;
        this.service = service;
    }
}
