package nz.co.garlerex.android.movie.abc.feature.concessions.selection;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

import nz.co.garlerex.android.movie.abc.feature.concessions.PurchasableConcession;

import kotlin.jvm.internal.Intrinsics;
import unnamed.SeatInfo;

/**
 * A selection of a child sub-item within a parent "multi-item".
 * <p>
 * Child selections share the delivery seats and quantity of the
 * parent selection and hence, these properties are represented by the
 * {@link #parentSelection}.
 */
public final class ChildSelection extends SelectionBase {

    // Values kept locally by the setters; the getters read them from the parent selection.
    private Set<? extends SeatInfo> deliverySeats;
    private int quantity;
    private int recognitionQuantity;

    /**
     * The parent multi-selection which contains the child item.
     */
    @NotNull
    private final ParentSelection parentSelection;

    /**
     * Both arguments are checked only after the super call, so a null concession reaches the base
     * constructor before the check runs.
     */
    public ChildSelection(
            @NotNull PurchasableConcession initialConcession,
            @NotNull ParentSelection parentSelection) {
        super(initialConcession);
        Intrinsics.checkNotNullParameter(initialConcession, "initialConcession");
        Intrinsics.checkNotNullParameter(parentSelection, "parentSelection");

        this.parentSelection = parentSelection;
    }

    @NotNull
    @Override
    public Set<SeatInfo> getDeliverySeats() {
        return parentSelection.getDeliverySeats();
    }

    @Override
    public int getQuantity() {
        // The count is looked up in the parent by this item's concession id, so children with the
        // same id share one quantity.
        return parentSelection.getQuantity(getConcession().getId());
    }

    @Override
    public int getRecognitionQuantity() {
        return parentSelection.getRecognitionQuantity(getConcession().getId());
    }

    @Override
    public void setDeliverySeats(@NotNull Set<? extends SeatInfo> deliverySeats) {
        this.deliverySeats = deliverySeats;
    }

    @Override
    public void setQuantity(int quantity) {
        this.quantity = quantity;
        // Forwarding to the parent is what makes getQuantity return the new value; the local field
        // is only written and never read in this class.
        parentSelection.setQuantity(getConcession().getId(), quantity);
    }

    @Override
    public void setRecognitionQuantity(int recognitionQuantity) {
        this.recognitionQuantity = recognitionQuantity;
        // Same rule as setQuantity: the parent keeps the recognition count under this concession's
        // id.
        parentSelection.setRecognitionQuantity(getConcession().getId(), recognitionQuantity);
    }
}
