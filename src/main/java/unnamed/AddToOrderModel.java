/*
 * Callers fill the public fields directly. Modifier and SmartModifier are built through their
 * constructors, and PackageChildItems nests further lines of the same shape.
 */
package unnamed;

/**
 * One concession line of an add-concessions request: the item, its quantity and the options
 * chosen with it.
 */
public class AddToOrderModel {
    public String ItemId;
    public String ParentSaleItemId;
    /**
     * A primitive, so an unset quantity is 0. RecognitionSequenceNumber, by contrast, is nullable.
     */
    public int Quantity;
    public String RecognitionId;
    public Integer RecognitionSequenceNumber;
    public String DealDefinitionId;
    public String VoucherBarcode;
    /**
     * Also a primitive, so it is 0 unless set.
     */
    public int DeliveryOption;
    public String[] DeliverySeats;
    public String Comment;
    public Modifier[] Modifiers;
    public SmartModifier[] SmartModifiers;
    /**
     * Each child of a package line is a full line of its own, with its own modifiers.
     */
    public AddToOrderModel[] PackageChildItems;

    public static class Modifier {
        public String ModifierItemId;
        public int Quantity;

        public Modifier(String modifierItemId, int quantity) {
            ModifierItemId = modifierItemId;
            Quantity = quantity;
        }
    }

    /**
     * Carries three independent flags instead of a quantity.
     */
    public static class SmartModifier {
        public String ModifierItemId;
        public boolean Extra;
        public boolean OnSide;
        public boolean Remove;

        public SmartModifier(String modifierItemId, boolean extra, boolean onSide, boolean remove) {
            ModifierItemId = modifierItemId;
            Extra = extra;
            OnSide = onSide;
            Remove = remove;
        }
    }
}
