/*
 * One class serves as both an RxJava Consumer and Function, with kind choosing the body. As a
 * Consumer, kind 27 hands a LoyaltyMember to the booking service's persist-result handler and
 * other kinds pass a Throwable to its error handler; as a Function, kind 25 maps the error through
 * the confirmation button bar's handler, others through the migration handler.
 */
package unnamed;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import nz.co.garlerex.android.movie.abc.appservice.BookingServiceImpl;
import nz.co.garlerex.android.movie.abc.db.booking.BookingMigrator;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.BookingConfirmationButtonBarViewModel;

public final class MultiplexedHandler implements
        Function,
        Consumer {

    public final int kind;

    public MultiplexedHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object o) {
        switch (kind) {
            case 27:
                BookingServiceImpl.onPersistResult((LoyaltyMember) o);
                return;
            default:
                BookingServiceImpl.onPersistError((Throwable) o);
        }
    }

    @Override
    public Object apply(Object o) {
        int kind = this.kind;
        // The cast runs before the switch, so a non-Throwable input fails for every kind.
        Throwable error = (Throwable) o;
        switch (kind) {
            case 25:
                return BookingConfirmationButtonBarViewModel.returnFalseOnError(error);
            default:
                return BookingMigrator.handleMigrationError(error);
        }
    }
}
