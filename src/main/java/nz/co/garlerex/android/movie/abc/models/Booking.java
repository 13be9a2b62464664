/*
 * Holds one booking's data as public fields and derives from them its reference, its cinema,
 * session lookups, type flags and concession grouping. getType combines the TYPE_* values with
 * FLAG_LINKED as bit flags, and hasType tests those bits. groupConcessions fills the private
 * pickup and delivery lists from concessions. isDeliveryOnlyConcessionBooking and
 * isPickUpOnlyConcessionBooking read those lists, so they reflect concessions only as of the last
 * groupConcessions call. equals and hashCode cover most fields, including the two grouped lists.
 */
package nz.co.garlerex.android.movie.abc.models;

import android.text.TextUtils;
import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.joda.time.DateTime;
import timber.log.Timber;

public class Booking
{

    /**
     * FLAG_LINKED sits on bit 2, so it can be OR-ed onto TYPE_CONCESSION (bit 1) without clashing
     * with TYPE_TICKET (bit 0).
     */
    public static final int FLAG_LINKED = 1 << 2;
    public static final int NO_TOTAL_VALUE_AVAILABLE = -1;

    /**
     * The annotation has source retention and is checked only by tooling; it has no effect at
     * runtime.
     */
    @IntDef({TYPE_UNKNOWN, TYPE_TICKET, TYPE_CONCESSION, FLAG_LINKED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface BookingType
    {
    }

    public static final int TYPE_UNKNOWN = 0;
    public static final int TYPE_TICKET = 1 << 0;
    public static final int TYPE_CONCESSION = 1 << 1;

    public String vistaBookingId;
    public String vistaBookingNumber;
    public String barcode;
    public DateTime creationTime;
    public DateTime collectedDate;
    public List<BookingPayment> payments;
    public List<BookingConcession> concessions;
    public boolean updated;
    public boolean hasBeenRefunded;
    public boolean isRefundable;
    public String[] tags;
    public String cinemaId;
    public List<Session> sessions;
    public Customer customer;
    public int totalPurchaseValueCents;
    @Nullable
    public BookingTip bookingTip;
    public int bookingFeeCents;
    public int vistaTransNumber;
    public String paymentTokenType;
    public String orderComment;
    public BookingDeliveryInfo deliveryInfo;
    public int bookingSource;
    public String loyaltyMemberId;
    public double loyaltyPointsRedeemed;
    public double loyaltyPointsEarned;
    public double loyaltyPointsBalance;
    public int totalSavingsInCents;
    public String LinkedBookingId;
    public List<String> childBookingIds;
    public Cinema cinema;
    public BookingPrepareStatus prepareStatus;
    public DateTime prepareStatusDate;
    public DateTime expiryDate;

    public List<InSeatDeliveryFee> inSeatDeliveryFees;

    /**
     * Filled only by groupConcessions. The lists are final, so the getters always hand out the
     * same live list instances.
     */
    private final List<BookingConcession> concessionItemsForPickup = new ArrayList<>();
    private final List<BookingConcession> concessionItemsForDelivery = new ArrayList<>();
    public Boolean canSwapSeats;

    public Booking()
    {
    }

    /**
     * Returns vistaBookingId unless it is null or starts with "surrogate:"; in either of those
     * cases it returns barcode, which may itself be null.
     */
    public String getBookingReference()
    {
        if (vistaBookingId != null && !vistaBookingId.startsWith("surrogate:"))
        {
            return vistaBookingId;
        }
        else
        {
            return barcode;
        }
    }

    /**
     * An explicitly set cinema takes precedence. Otherwise the cinema of the only session is used,
     * and with zero or several sessions the method returns null.
     */
    @Nullable
    public Cinema getCinema()
    {
        if (cinema != null)
            return cinema;
        if (sessions != null && sessions.size() == 1)
            return sessions.get(0).getCinema();
        return null;
    }

    public List<BookingConcession> getConcessionItemsForDelivery()
    {
        return concessionItemsForDelivery;
    }

    public List<BookingConcession> getConcessionItemsForPickup()
    {
        return concessionItemsForPickup;
    }

    /**
     * A null or empty id returns the first session when one exists. Otherwise the ids are matched
     * case-insensitively. The method returns null when sessions is null or nothing matches.
     */
    public Session getSession(String sessionId)
    {
        if (sessions == null)
            return null;
        if (TextUtils.isEmpty(sessionId) && sessions.size() > 0)
            return sessions.get(0);
        for (Session session : sessions)
        {
            if (session.getID().equalsIgnoreCase(sessionId))
                return session;
        }
        return null;
    }

    /**
     * Example: no sessions, two concessions and LinkedBookingId "X" give TYPE_CONCESSION |
     * FLAG_LINKED = 2 | 4 = 6. If sessions exist but not all of them are concession-only, or no
     * concessions exist, isConcessionOnly is false and the result is TYPE_TICKET.
     */
    @BookingType
    public int getType()
    {
        if (sessions == null || sessions.isEmpty())
        {
            if (concessions == null || concessions.isEmpty())
                return TYPE_UNKNOWN;
            if (!isLinkedBooking())
                return TYPE_CONCESSION;
            return TYPE_CONCESSION | FLAG_LINKED;
        }
        else
        {
            if (isConcessionOnly())
            {
                //Concession only booking could be linked to a ticket booking
                if (!isLinkedBooking())
                    return TYPE_CONCESSION;
                return TYPE_CONCESSION | FLAG_LINKED;
            }
        }
        return TYPE_TICKET;
    }

    /**
     * Both lists are cleared first so that repeated calls do not duplicate items. Options other
     * than 1 or 2 are only logged and end up in neither list.
     */
    public void groupConcessions()
    {
        concessionItemsForDelivery.clear();
        concessionItemsForPickup.clear();

        if (concessions == null || concessions.isEmpty())
            return;

        for (BookingConcession concession : concessions)
        {
            // 1 = delivery, 2 = pick up
            if (concession.deliveryOption == 1)
            {
                concessionItemsForDelivery.add(concession);
            }
            else if (concession.deliveryOption == 2)
            {
                concessionItemsForPickup.add(concession);
            }
            else
            {
                Timber.d("Have unsupport delivery option " + concession.deliveryOption);
            }
        }
    }

    /**
     * True only when every bit of type is set. hasType(TYPE_CONCESSION) therefore holds for both 2
     * and 6, and hasType(TYPE_UNKNOWN) is always true because 0 masks to 0.
     */
    public boolean hasType(@BookingType int type)
    {
        return (getType() & type) == type;
    }

    /**
     * Requires every session to report concession-only and at least one concession to exist. A
     * null session list counts as having no ticket sessions.
     */
    public boolean isConcessionOnly()
    {
        if (sessions != null)
        {
            for (Session session : sessions)
            {
                if (!session.isConcessionOnly())
                    return false;
            }
        }

        if (concessions != null && !concessions.isEmpty())
        {
            return true;
        }

        return false;
    }

    //Returns true for bookings that have no cinema attached
    public boolean isCorrupted()
    {
        return (cinema == null);
    }

    /**
     * Only the first session, fetched through getSession(null), decides whether the booking is
     * deliverable.
     */
    public boolean isDeliverable()
    {
        Session session = getSession(null);

        if (session == null)
            return false;

        if (!session.isDeliverable())
            return false;

        return true;
    }

    /**
     * Depends on groupConcessions having run beforehand; until then both lists are empty and the
     * result is false.
     */
    public boolean isDeliveryOnlyConcessionBooking()
    {
        if (!isConcessionOnly())
        {
            return false;
        }
        else
        {
            return !concessionItemsForDelivery.isEmpty()
                    && concessionItemsForPickup.isEmpty();
        }
    }

    /**
     * A null or empty LinkedBookingId both mean the booking is not linked.
     */
    public boolean isLinkedBooking()
    {
        return (LinkedBookingId != null && !LinkedBookingId.isEmpty());
    }


    public boolean isPickUpOnlyConcessionBooking()
    {
        if (!isConcessionOnly())
        {
            return false;
        }
        else
        {
            return concessionItemsForDelivery.isEmpty()
                    && !concessionItemsForPickup.isEmpty();
        }
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }

        if (o == null || getClass() != o.getClass())
        {
            return false;
        }

        Booking booking = (Booking) o;

        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0. Arrays.equals
        // compares the contents of tags, not the array identity.
        return vistaTransNumber == booking.vistaTransNumber &&
                totalPurchaseValueCents == booking.totalPurchaseValueCents &&
                totalSavingsInCents == booking.totalSavingsInCents &&
                bookingTip == booking.bookingTip &&
                bookingFeeCents == booking.bookingFeeCents &&
                bookingSource == booking.bookingSource &&
                Double.compare(booking.loyaltyPointsRedeemed, loyaltyPointsRedeemed) == 0 &&
                Double.compare(booking.loyaltyPointsEarned, loyaltyPointsEarned) == 0 &&
                Double.compare(booking.loyaltyPointsBalance, loyaltyPointsBalance) == 0 &&
                updated == booking.updated &&
                hasBeenRefunded == booking.hasBeenRefunded &&
                isRefundable == booking.isRefundable &&
                Objects.equals(cinemaId, booking.cinemaId) &&
                Objects.equals(barcode, booking.barcode) &&
                Objects.equals(vistaBookingId, booking.vistaBookingId) &&
                Objects.equals(vistaBookingNumber, booking.vistaBookingNumber) &&
                Objects.equals(creationTime, booking.creationTime) &&
                Objects.equals(collectedDate, booking.collectedDate) &&
                Objects.equals(loyaltyMemberId, booking.loyaltyMemberId) &&
                Objects.equals(customer, booking.customer) &&
                Objects.equals(orderComment, booking.orderComment) &&
                Objects.equals(deliveryInfo, booking.deliveryInfo) &&
                Objects.equals(paymentTokenType, booking.paymentTokenType) &&
                Objects.equals(LinkedBookingId, booking.LinkedBookingId) &&
                Objects.equals(cinema, booking.cinema) &&
                prepareStatus == booking.prepareStatus &&
                Objects.equals(prepareStatusDate, booking.prepareStatusDate) &&
                Objects.equals(expiryDate, booking.expiryDate) &&
                Arrays.equals(tags, booking.tags) &&
                Objects.equals(sessions, booking.sessions) &&
                Objects.equals(concessions, booking.concessions) &&
                Objects.equals(payments, booking.payments) &&
                Objects.equals(childBookingIds, booking.childBookingIds) &&
                Objects.equals(concessionItemsForPickup, booking.concessionItemsForPickup) &&
                Objects.equals(concessionItemsForDelivery, booking.concessionItemsForDelivery);
    }

    @Override
    public int hashCode()
    {
        int result = Objects.hash(barcode,
                vistaBookingId, vistaBookingNumber, vistaTransNumber, creationTime, collectedDate, totalPurchaseValueCents,
                totalSavingsInCents, bookingTip, bookingFeeCents, bookingSource, loyaltyMemberId, customer, loyaltyPointsRedeemed,
                loyaltyPointsEarned, loyaltyPointsBalance, orderComment, deliveryInfo, updated, paymentTokenType, LinkedBookingId,
                cinema, prepareStatus, prepareStatusDate, hasBeenRefunded, isRefundable, expiryDate,
                sessions, concessions, payments, childBookingIds,
                concessionItemsForPickup, concessionItemsForDelivery);
        // tags is hashed separately with Arrays.hashCode, because Objects.hash would use the
        // array's identity hash; this keeps hashCode in step with the Arrays.equals check in
        // equals.
        result = 31 * result + Arrays.hashCode(tags);
        return result;
    }
}
