/*
 * Declares the view model contract for the booking confirmation's floating button bar. A Booking
 * is handed in through setup, and refresh is the no-argument trigger a caller can invoke later.
 * Results reach the screen as RxJava Observable streams: a String on failure, a ButtonModel while
 * an action runs, a String when a refresh is required, and a BookingCollectionStatus when starting
 * an order succeeds. ButtonType ties each bar button to three Android resources: its view id, its
 * label string and its icon drawable.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.StringRes;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.common.floatingbottombar.ButtonModel;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.common.floatingbottombar.IFloatingButtonBarViewModel;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.BookingCollectionStatus;

import kotlin.enums.EnumEntriesKt;
import io.reactivex.Observable;
import kotlin.enums.EnumEntries;

public interface IBookingConfirmationButtonBarViewModel extends IFloatingButtonBarViewModel {

    Observable<String> getActionFailedEvent();

    Observable<ButtonModel> getActivityInProgressEvent();

    Observable<String> getRefreshRequiredEvent();

    Observable<BookingCollectionStatus> getStartMyOrderSucceedEvent();

    void refresh();

    /**
     * Takes the Booking whose state the bar is built from; it is non-nullable only by contract
     * here, since no check is declared.
     */
    void setup(Booking booking);

    /**
     * Each constant carries resource ids only, so its label text and icon are resolved from
     * resources wherever the button is drawn.
     */
    public enum ButtonType {
        ADD_FOOD(R.id.bottom_menu_add_food, R.string.bookings_menu_bar_add_food_label, R.drawable.ic_bottom_add_food),
        START_MY_ORDER(R.id.bottom_menu_start_my_order, R.string.bookings_menu_bar_start_order_label, R.drawable.ic_bottom_start_order),
        REFUND(R.id.bottom_menu_refund, R.string.bookings_menu_bar_refund_label, R.drawable.ic_bottom_refund),
        RATE_VISIT(R.id.bottom_menu_rate_visit, R.string.bookings_menu_bar_rate_visit_label, R.drawable.ic_bottom_rate_visit),
        /**
         * GET_HELP takes its label from the help form's string rather than from one of the
         * bookings menu bar labels the other four use.
         */
        GET_HELP(R.id.bottom_menu_get_help, R.string.get_help_form_button, R.drawable.ic_bottom_get_help);

        /**
         * Immutable list of the five constants in declaration order, from ADD_FOOD to GET_HELP.
         */
        private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
        private final int iconResId;
        private final int id;
        private final int labelResId;

        /**
         * The IdRes, StringRes and DrawableRes annotations let lint flag any argument passed from
         * the wrong resource type.
         */
        private ButtonType(@IdRes int id, @StringRes int labelResId, @DrawableRes int iconResId) {
            this.id = id;
            this.labelResId = labelResId;
            this.iconResId = iconResId;
        }

        public static EnumEntries getEntries() {
            return entries;
        }

        public final int getIconResId() {
            return this.iconResId;
        }

        public final int getId() {
            return this.id;
        }

        public final int getLabelResId() {
            return this.labelResId;
        }
    }
}
