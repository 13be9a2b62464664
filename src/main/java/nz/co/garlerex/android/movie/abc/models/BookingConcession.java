/*
 * Describes one concession line of a booking, with fields for its modifiers, delivery, collection
 * state, preparation state and loyalty cost. getCostInCents derives the line's money charge from
 * these fields.
 */
package nz.co.garlerex.android.movie.abc.models;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionModifier;

import org.joda.time.DateTime;
import unnamed.CollectedStatus;

public class BookingConcession
{
    public String itemId;
    public String description;
    public String descriptionAlt;
    public String hopk;
    public String summary;
    public int quantityBooked;
    public int quantityRefunded;
    public String refundedStatus;
    public String comment;
    public int priceInCents;
    public final List<ConcessionModifier> modifiers = new ArrayList<>();
    public final List<BookingSmartModifier> smartModifiers = new ArrayList<>();
    public Integer lineItemNumber;
    public Integer itemSequenceNumber;

    // Delivery Booking Fields
    public String recipient;
    public int deliveryOption;
    public Set<DeliverySeat> deliverySeats;
    public Boolean isElectronicDelivery;
    public String purchaseType;

    public CollectedStatus collectedStatus;

    public boolean isBookingFee;

    public BookingPrepareStatus prepareStatus;
    public DateTime prepareStatusDate;

    public double loyaltyPointsCost;
    public double totalLoyaltyPointsCost;

    /**
     * Adds each modifier's price times its quantity, plus the price of each smart modifier flagged
     * as extra. The base price drops to 0 when loyaltyPointsCost is positive, and the sum is
     * multiplied by the unrefunded quantity. Example: base price 500, a modifier at 100 x2 and an
     * extra smart modifier at 50, with 3 booked and 1 refunded, gives (500+200+50)*2 = 1500.
     */
    public int getCostInCents()
    {
        //The item price is not charged when it is paid with loyalty points
        int modifierTotalCost = 0;
        for (ConcessionModifier modifier : modifiers)
            modifierTotalCost += modifier.getPriceInCents() * modifier.getQuantity();
        for (BookingSmartModifier modifier : smartModifiers)
            if (modifier.getExtra())
                modifierTotalCost += modifier.getPriceInCents();
        int modelPrice = (loyaltyPointsCost > 0) ? 0 : priceInCents;
        int totalPrice = modelPrice + modifierTotalCost;
        return totalPrice * (quantityBooked - quantityRefunded);
    }
}
