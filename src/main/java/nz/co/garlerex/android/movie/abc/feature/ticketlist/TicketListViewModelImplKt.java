/*
 * Holds the fixed list of validation failures to show: insufficient points, not available and
 * discount limit reached. The list is built once when the class loads, and every getter call
 * returns that same list.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class TicketListViewModelImplKt {
    private static final List<TicketValidationResult.Invalid> validationErrorsToShow;

    static {
        List<TicketValidationResult.Invalid> errors;
        errors = CollectionsKt.listOf(new TicketValidationResult.Invalid[]{TicketValidationResult.Invalid.InsufficientPoints.INSTANCE, TicketValidationResult.Invalid.NotAvailable.INSTANCE, TicketValidationResult.Invalid.DiscountLimitReached.INSTANCE});
        validationErrorsToShow = errors;
    }

    public static final List<TicketValidationResult.Invalid> getValidationErrorsToShow() {
        return validationErrorsToShow;
    }
}
