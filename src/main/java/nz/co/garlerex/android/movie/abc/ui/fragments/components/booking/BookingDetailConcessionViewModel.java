/*
 * Presents a group of booked concession lines as one bindable row: title, price, details text,
 * loyalty points and a details-visibility flag. setup copies the list and derives every field from
 * it, taking the description, image key and details text from the first item and summing quantity,
 * points and cost across all items. The details text joins either the item's own summary or one
 * built from its modifiers and smart modifiers, then delivery seats, then the comment, one per
 * line. String resources, number and currency formatting and CDN URLs come from injected
 * collaborators. Editing is not offered: getEditable returns a new false flag and edit does
 * nothing.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionModifier;
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionUtilsKt;
import nz.co.garlerex.android.movie.abc.feature.loyalty.NumberFormatHelper;
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatter;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.BookingConcession;
import nz.co.garlerex.android.movie.abc.models.BookingSmartModifier;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.models.DeliverySeat;
import nz.co.garlerex.android.movie.abc.service.cdn.CdnUrlHelper;
import nz.co.garlerex.android.movie.abc.utils.KotlinExtensionsKt;

import android.text.TextUtils;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BookingDetailConcessionViewModel implements IBookingDetailConcessionViewModel {

    private final StringResources stringResources;
    private final CdnUrlHelper cdnUrlFactory;
    private final NumberFormatHelper numberFormatHelper;
    private final CurrencyDisplayFormatter currencyDisplayFormatting;
    /**
     * Replaced on each setup; getImageUrl reads element 0, so it relies on setup having been given
     * at least one item.
     */
    private List<BookingConcession> itemsList = new ArrayList<>();
    private final ObservableField<String> title = new ObservableField<>();
    private final ObservableField<String> price = new ObservableField<>();
    private final ObservableField<String> details = new ObservableField<>();
    private final ObservableField<String> loyaltyPoints = new ObservableField<>();
    /**
     * Starts false and becomes true only when setup produces a non-empty details string.
     */
    private final ObservableBoolean shouldShowDetail = new ObservableBoolean(false);

    @Override
    public ObservableField<String> getTitle() {
        return this.title;
    }

    @Override
    public String getImageUrl() {
        String resultUrlString = null;
        String imageUrl = null;
        // Prefers the first item's hopk as the image key, falls back to its itemId when hopk is
        // null or empty, and returns null when neither exists; either key yields a 150x150 CDN
        // image URL.
        if ((itemsList.get(0)).hopk != null && (itemsList.get(0)).hopk.length() != 0) {
            imageUrl = cdnUrlFactory.createUrlForBookingConcessionImage(itemsList.get(0).hopk).setSize(150, 150).toString();
            resultUrlString=imageUrl;
        } else {
            if ((itemsList.get(0)).itemId != null) {
                imageUrl = cdnUrlFactory.createUrlForBookingConcessionImage(itemsList.get(0).itemId).setSize(150, 150).toString();
                resultUrlString=imageUrl;
            } else {
                resultUrlString = null;
            }
        }

        return resultUrlString;
    }

    @Override
    public String getFallbackImageUrl() {
        return null;
    }

    @Override
    public ObservableField<String> getPrice() {
        return this.price;
    }

    @Override
    public ObservableField<String> getDetails() {
        return this.details;
    }

    @Override
    public ObservableField<String> getLoyaltyPoints() {
        return this.loyaltyPoints;
    }

    @Override
    public ObservableBoolean getEditable() {
        return new ObservableBoolean(false);
    }

    @Override
    public void edit() {

    }

    @Override
    public ObservableBoolean getShowDetails() {
        return this.shouldShowDetail;
    }

    @Override
    public void setup(Booking booking, List<? extends BookingConcession> concessionsList) {
        Intrinsics.checkNotNullParameter(booking, "booking");
        Intrinsics.checkNotNullParameter(concessionsList, "concessionsList");
        // Clearing before addAll makes setup replace rather than append, so a second call with the
        // same list does not double the totals; with an empty list the fields keep their previous
        // values.
        this.itemsList.clear();
        this.itemsList.addAll(concessionsList);
        if (!this.itemsList.isEmpty()) {
            BookingConcession concession = (BookingConcession) concessionsList.get(0);
            int count = 0;

            BookingConcession item;
            // Accumulates the net quantity of every line, booked minus refunded; lines of 3
            // booked/1 refunded and 2 booked/0 refunded give a count of 4.
            for (Iterator iterator = this.itemsList.iterator(); iterator.hasNext(); count += item.quantityBooked - item.quantityRefunded) {
                item = (BookingConcession) iterator.next();
            }

            // The title pairs the summed count with the first item's description only.
            this.title.set(this.stringResources.getString(R.string.concessions_package_sub_description_format, new Object[]{Integer.valueOf(count), concession.description}));
            Cinema cinema = booking.cinema;
            // Without a cinema the details field is not written and keeps whatever it held before.
            if (cinema != null) {
                this.details.set(this.buildConcessionDetails(concession, cinema));
            }

            ObservableField loyaltyPointsField = this.loyaltyPoints;
            Iterator loyaltyIterator = this.itemsList.iterator();

            double totalPoints;
            // Sums totalLoyaltyPointsCost over all lines; 12.5 and 7.5 give 20.0.
            for (totalPoints = 0.0D; loyaltyIterator.hasNext(); totalPoints += ((BookingConcession) loyaltyIterator.next()).totalLoyaltyPointsCost) {
            }

            loyaltyPointsField.set(this.buildLoyaltyPoints(totalPoints));
            // Shows details only when the text is non-null and non-empty; the null case becomes
            // null and orFalse turns it into false.
            shouldShowDetail.set(KotlinExtensionsKt.orFalse(details.get() != null ? Boolean.valueOf(details.get().length() > 0) : null));

            ObservableField pri = price;
            Cinema cinema1 = booking.cinema;
            int totalCost = 0;
            // Cost is summed in int cents across all lines and formatted with the cinema id, which
            // is null when the booking has no cinema.
            for (BookingConcession pricedItem : itemsList) {
                totalCost += pricedItem.getCostInCents();
            }
            pri.set(this.buildPrice(cinema1 != null ? cinema1.getId() : null, totalCost));
        }
    }

    private final String buildPrice(String cinemaId, int totalCost) {
        return this.currencyDisplayFormatting.formatCurrency(cinemaId, totalCost);
    }

    /**
     * Each seat and the comment is prefixed with a newline only when text already exists, so an
     * empty summary leaves no leading blank line; summary "Large, Butter" with seats A/5 and A/6
     * gives three lines.
     */
    private final String buildConcessionDetails(BookingConcession item, Cinema cinema) {
        StringBuilder details = new StringBuilder();
        boolean summaryBlank = TextUtils.isEmpty(item.summary);
        details.append(summaryBlank ? this.buildSummary(item, cinema) : item.summary);
        Iterator seatIterator;
        // Seat lines are added only for delivery option 1 with a non-null seat list.
        if (item.deliveryOption == 1 && item.deliverySeats != null) {
            seatIterator = item.deliverySeats.iterator();

            while (seatIterator.hasNext()) {
                DeliverySeat seat = (DeliverySeat) seatIterator.next();
                String seatFormatted = this.stringResources.getString(R.string.seat_format_row_seat, new Object[]{seat.row, seat.seat});
                if (details.length() > 0) {
                    details.append((char) 10 + seatFormatted);
                } else {
                    details.append(seatFormatted);
                }
            }
        }

        if (!TextUtils.isEmpty(item.comment)) {
            if (details.length() > 0) {
                details.append((char) 10 + item.comment);
            } else {
                details.append(item.comment);
            }
        }

        return details.toString();
    }

    private final String buildLoyaltyPoints(double totalLoyaltyPoints) {
        // Positive totals give the formatted points string; zero or negative totals give an empty
        // string, which clears the field.
        return totalLoyaltyPoints > (double) 0 ? this.stringResources.getString(R.string.ticket_points_format, new Object[]{this.numberFormatHelper.formatPointsValue(totalLoyaltyPoints)}) : "";
    }

    /**
     * Lists the smart-modifier strings first and the regular modifier details after them,
     * separated by ", ".
     */
    private final String buildSummary(BookingConcession item, Cinema cinema) {
        List<ConcessionModifier> modifiers = item.modifiers;
        Intrinsics.checkNotNullExpressionValue(modifiers, "modifiers");
        // Kotlin Function1 adapter that captures the cinema; the untyped invoke unboxes any Number
        // to long and formats it as currency for that cinema.
        final class ModifierPriceFormatter extends Lambda implements Function1 {
            final Cinema $cinema;

            @Override
            public Object invoke(Object value) {
                return invoke(((Number) value).longValue());
            }

            public final String invoke(long price) {
                return BookingDetailConcessionViewModel.this.currencyDisplayFormatting.formatCurrencyForCinema($cinema, price);
            }

            public ModifierPriceFormatter(Cinema cinema) {
                super(1);
                $cinema = cinema;
            }
        }

        List details = ConcessionUtilsKt.buildDetailsWithPrice(modifiers, true, stringResources, new ModifierPriceFormatter(cinema));
        List<BookingSmartModifier> smartModifiers = item.smartModifiers;
        Intrinsics.checkNotNullExpressionValue(smartModifiers, "smartModifiers");
        // Same adapter shape as the modifier formatter, passed to the smart-modifier builder.
        final class SmartModifierPriceFormatter extends Lambda implements Function1 {
            final Cinema $cinema;

            @Override
            public Object invoke(Object value) {
                return this.invoke(((Number) value).longValue());
            }

            public final String invoke(long price) {
                return currencyDisplayFormatting.formatCurrencyForCinema($cinema, price);
            }

            public SmartModifierPriceFormatter(Cinema cinema) {
                super(1);
                this.$cinema = cinema;
            }

        }

        Iterable smartModifiersList = ConcessionUtilsKt.buildSmartModifierStrings(CollectionsKt.toList(smartModifiers), stringResources, new SmartModifierPriceFormatter(cinema));
        // A limit of -1 means no truncation, so the "..." marker is never appended and every entry
        // appears.
        return CollectionsKt.joinToString(CollectionsKt.plus(smartModifiersList, details), ", ", "", "", -1, "...", null);
    }

    @Inject
    public BookingDetailConcessionViewModel(StringResources stringResources, CdnUrlHelper cdnUrlFactory, NumberFormatHelper numberFormatHelper, CurrencyDisplayFormatter currencyDisplayFormatting) {
        Intrinsics.checkNotNullParameter(stringResources, "stringResources");
        Intrinsics.checkNotNullParameter(cdnUrlFactory, "cdnUrlFactory");
        Intrinsics.checkNotNullParameter(numberFormatHelper, "numberFormatHelper");
        Intrinsics.checkNotNullParameter(currencyDisplayFormatting, "currencyDisplayFormatting");
        this.stringResources = stringResources;
        this.cdnUrlFactory = cdnUrlFactory;
        this.numberFormatHelper = numberFormatHelper;
        this.currencyDisplayFormatting = currencyDisplayFormatting;
    }
}
