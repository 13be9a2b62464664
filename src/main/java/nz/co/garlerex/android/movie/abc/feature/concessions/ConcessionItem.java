/*
 * Holds one concession of the menu as loaded data and answers the PurchasableConcession questions
 * about it. Stored values come back from plain getters, while derived answers such as type,
 * prices, recognition limits, search places and availability are worked out by passing this item
 * to the interface's shared implementation. Alternates are linked both ways: the constructor
 * points each alternate's parent at this item, and clone rebuilds that link on a copy. The search
 * suggestion index is built on first request and kept. Only the parent link and the index change
 * after construction, though the lists are held as passed in.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nz.co.garlerex.android.movie.abc.feature.concessions.sellinglimits.ConcessionSellingLimits;
import nz.co.garlerex.android.movie.abc.feature.concessions.sellinglimits.IConcessionWithSellingLimits;
import nz.co.garlerex.android.movie.abc.feature.concessions.sellinglimits.SellingTimeRestriction;

import org.joda.time.DateTime;

/**
 * A concession item of the menu. Alternates, package children and recipe items are items too; the
 * rules that derive type, prices and availability are those of PurchasableConcession.
 */
public final class ConcessionItem implements PurchasableConcession {
    private final String id;
    private final String headOfficeItemCode;
    private final String hopk;
    private final String description;
    private final String extendedDescription;
    /**
     * Returned as is by getRetailPriceInCents; the figure after discounts comes from
     * getPriceInCentsIncludingDiscounts instead.
     */
    private final int retailPriceInCents;
    private final int quantity;
    /**
     * Shared by reference with every clone, never copied.
     */
    private final ConcessionDiscountInfo discountInfo;
    private final String loyaltyDiscountCode;
    private final boolean availableForInSeatDelivery;
    private final boolean availableForPickUp;
    private final boolean recognitionOnly;
    private final boolean restrictToLoyalty;
    private final int recognitionId;
    /**
     * Nullable, unlike recognitionId. getRetailRecognitionMaxQuantity returns it unchanged, while
     * getRecognitionMaxQuantity goes through the shared rules; the points cost below works the
     * same way.
     */
    private final Integer retailRecognitionMaxQuantity;
    private final double retailRecognitionPointsCost;
    private final Integer recognitionSequenceNumber;
    private final DateTime recognitionExpiryDate;
    private final Integer redeemableType;
    /**
     * These lists are kept as passed in, not copied, so the code that built the item can still
     * change them; only clone gives a copy its own lists.
     */
    private final List<PurchasableConcession> alternateItems;
    private final List<PurchasableConcession> packageChildItems;
    private final List<PurchasableConcession> recipeItems;
    private final List<ConcessionModifierGroup> modifierGroups;
    private final List<ConcessionModifier> smartModifiers;
    /**
     * Shared by reference with every clone.
     */
    private final ConcessionSellingLimits sellingLimits;
    private final List<SellingTimeRestriction> sellingTimeRestrictions;
    /**
     * Set from outside: by a parent's constructor for its alternates, or by clone. It stays null
     * for an item nobody sets it on.
     */
    private PurchasableConcession parentItem;
    /**
     * Null until getSearchSuggestionIndex first asks for it; replaced by each
     * buildSearchSuggestionIndex call.
     */
    private SearchSuggestionIndex searchSuggestionIndex;

    /**
     * alternateItems must not be null, since it is walked here. clone further needs
     * packageChildItems, recipeItems, modifierGroups, smartModifiers and sellingTimeRestrictions
     * to be non-null, as it copies each into a new ArrayList.
     */
    public ConcessionItem(String id, String headOfficeItemCode, String hopk, String description,
                          String extendedDescription, int retailPriceInCents, int quantity,
                          ConcessionDiscountInfo discountInfo, String loyaltyDiscountCode,
                          boolean availableForInSeatDelivery, boolean availableForPickUp,
                          boolean recognitionOnly, boolean restrictToLoyalty, int recognitionId,
                          Integer retailRecognitionMaxQuantity, double retailRecognitionPointsCost,
                          Integer recognitionSequenceNumber, DateTime recognitionExpiryDate,
                          Integer redeemableType, List<PurchasableConcession> alternateItems,
                          List<PurchasableConcession> packageChildItems,
                          List<PurchasableConcession> recipeItems,
                          List<ConcessionModifierGroup> modifierGroups,
                          List<ConcessionModifier> smartModifiers,
                          ConcessionSellingLimits sellingLimits,
                          List<SellingTimeRestriction> sellingTimeRestrictions) {
        this.id = id;
        this.headOfficeItemCode = headOfficeItemCode;
        this.hopk = hopk;
        this.description = description;
        this.extendedDescription = extendedDescription;
        this.retailPriceInCents = retailPriceInCents;
        this.quantity = quantity;
        this.discountInfo = discountInfo;
        this.loyaltyDiscountCode = loyaltyDiscountCode;
        this.availableForInSeatDelivery = availableForInSeatDelivery;
        this.availableForPickUp = availableForPickUp;
        this.recognitionOnly = recognitionOnly;
        this.restrictToLoyalty = restrictToLoyalty;
        this.recognitionId = recognitionId;
        this.retailRecognitionMaxQuantity = retailRecognitionMaxQuantity;
        this.retailRecognitionPointsCost = retailRecognitionPointsCost;
        this.recognitionSequenceNumber = recognitionSequenceNumber;
        this.recognitionExpiryDate = recognitionExpiryDate;
        this.redeemableType = redeemableType;
        this.alternateItems = alternateItems;
        this.packageChildItems = packageChildItems;
        this.recipeItems = recipeItems;
        this.modifierGroups = modifierGroups;
        this.smartModifiers = smartModifiers;
        this.sellingLimits = sellingLimits;
        this.sellingTimeRestrictions = sellingTimeRestrictions;
        // Linking each alternate back lets the shared rules reach the parent from the alternate.
        // Any earlier parent is overwritten, so an alternate given to two items ends up pointing
        // at the later one.
        for (PurchasableConcession alternate : alternateItems) {
            alternate.setParentItem(this);
        }
    }

    @Override
    public List<PurchasableConcession> getAlternateItems() {
        return alternateItems;
    }

    @Override
    public int getAvailableDeliveryMode() {
        // Like the other delegating getters, this is worked out on each call from this item's
        // stored values by the interface's shared implementation; nothing is cached here.
        return DefaultImpls.getAvailableDeliveryMode(this);
    }

    @Override
    public boolean getCanApplyDiscount() {
        return DefaultImpls.getCanApplyDiscount(this);
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public ConcessionDiscountInfo getDiscountInfo() {
        return discountInfo;
    }

    @Override
    public String getExtendedDescription() {
        return extendedDescription;
    }

    @Override
    public boolean getHasAlternateItems() {
        return DefaultImpls.getHasAlternateItems(this);
    }

    @Override
    public boolean getHasDiscount() {
        return DefaultImpls.getHasDiscount(this);
    }

    @Override
    public boolean getHasRecognition() {
        return DefaultImpls.getHasRecognition(this);
    }

    @Override
    public String getHeadOfficeItemCode() {
        return headOfficeItemCode;
    }

    @Override
    public String getHopk() {
        return hopk;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getIdForSellingLimits() {
        return DefaultImpls.getIdForSellingLimits(this);
    }

    @Override
    public int getLowestAlternatePrice() {
        return DefaultImpls.getLowestAlternatePrice(this);
    }

    @Override
    public String getLoyaltyDiscountCode() {
        return loyaltyDiscountCode;
    }

    @Override
    public List<ConcessionModifierGroup> getModifierGroups() {
        return modifierGroups;
    }

    @Override
    public String getNameForSellingLimits() {
        return DefaultImpls.getNameForSellingLimits(this);
    }

    @Override
    public List<PurchasableConcession> getPackageChildItems() {
        return packageChildItems;
    }

    @Override
    public PurchasableConcession getParentItem() {
        return parentItem;
    }

    @Override
    public int getPriceInCentsIncludingDiscounts() {
        return DefaultImpls.getPriceInCentsIncludingDiscounts(this);
    }

    @Override
    public int getQuantity() {
        return quantity;
    }

    @Override
    public List<PurchasableConcession> getRecipeItems() {
        return recipeItems;
    }

    @Override
    public DateTime getRecognitionExpiryDate() {
        return recognitionExpiryDate;
    }

    @Override
    public int getRecognitionId() {
        return recognitionId;
    }

    @Override
    public Integer getRecognitionMaxQuantity() {
        return DefaultImpls.getRecognitionMaxQuantity(this);
    }

    @Override
    public double getRecognitionPointsCost() {
        return DefaultImpls.getRecognitionPointsCost(this);
    }

    @Override
    public Integer getRecognitionSequenceNumber() {
        return recognitionSequenceNumber;
    }

    @Override
    public Integer getRedeemableType() {
        return redeemableType;
    }

    @Override
    public int getRetailPriceInCents() {
        return retailPriceInCents;
    }

    @Override
    public Integer getRetailRecognitionMaxQuantity() {
        return retailRecognitionMaxQuantity;
    }

    @Override
    public double getRetailRecognitionPointsCost() {
        return retailRecognitionPointsCost;
    }

    @Override
    public SearchSuggestionIndex getSearchSuggestionIndex() {
        // Built on the first call and reused after, so it reflects the description and searchable
        // places as they were then; buildSearchSuggestionIndex rebuilds it.
        if (searchSuggestionIndex == null) {
            buildSearchSuggestionIndex();
        }
        return searchSuggestionIndex;
    }

    @Override
    public List<String> getSearchablePlaces() {
        return DefaultImpls.getSearchablePlaces(this);
    }

    @Override
    public boolean getShowPrice() {
        return DefaultImpls.getShowPrice(this);
    }

    @Override
    public List<ConcessionModifier> getSmartModifiers() {
        return smartModifiers;
    }

    @Override
    public ConcessionItemType getType() {
        return DefaultImpls.getType(this);
    }

    @Override
    public boolean isAvailableForInSeatDelivery() {
        return availableForInSeatDelivery;
    }

    @Override
    public boolean isAvailableForPickUp() {
        return availableForPickUp;
    }

    @Override
    public boolean isChildrenHaveSamePrice() {
        return DefaultImpls.isChildrenHaveSamePrice(this);
    }

    @Override
    public boolean isChildrenParentSamePrice() {
        return DefaultImpls.isChildrenParentSamePrice(this);
    }

    @Override
    public boolean isRecognitionOnly() {
        return recognitionOnly;
    }

    @Override
    public boolean isRestrictToLoyalty() {
        return restrictToLoyalty;
    }

    @Override
    public void setParentItem(PurchasableConcession parentItem) {
        this.parentItem = parentItem;
    }

    @Override
    public ConcessionAvailabilityStatus calculateAvailabilityStatus(
            Map<String, Integer> remainingQuantityWithLimit,
            Map<String, String> timeRestrictions) {
        // Both maps go straight through. The result is one of ConcessionAvailable,
        // ConcessionSoldOut or ConcessionRestricted, which ConcessionItemViewData turns into cell
        // state.
        return DefaultImpls.calculateAvailabilityStatus(this, remainingQuantityWithLimit,
                timeRestrictions);
    }

    @Override
    public List<IConcessionWithSellingLimits> getAllChildrenForSellingLimits() {
        return DefaultImpls.getAllChildrenForSellingLimits(this);
    }

    @Override
    public ConcessionSellingLimits getSellingLimits() {
        return sellingLimits;
    }

    @Override
    public List<SellingTimeRestriction> getSellingTimeRestrictions() {
        return sellingTimeRestrictions;
    }

    /**
     * The suggestion shown is the description; a search matches any of the searchable places.
     */
    @Override
    public void buildSearchSuggestionIndex() {
        searchSuggestionIndex = new SearchSuggestionIndex(description, getSearchablePlaces());
    }

    /**
     * The copy has its own lists and alternates; the parent item and the selling data are shared.
     */
    @Override
    public PurchasableConcession clone() {
        // Alternates are cloned rather than reused: the copy's constructor reparents every
        // alternate it is given, so passing the originals would move them from this item to the
        // copy.
        List<PurchasableConcession> alternates = new ArrayList<>();
        for (PurchasableConcession alternate : alternateItems) {
            alternates.add(alternate.clone());
        }
        // The inner lists are new, but the items, groups, modifiers and restrictions in them are
        // the same objects as in this item, as are discountInfo, sellingLimits and
        // recognitionExpiryDate.
        ConcessionItem copy = new ConcessionItem(id, headOfficeItemCode, hopk, description,
                extendedDescription, retailPriceInCents, quantity, discountInfo,
                loyaltyDiscountCode, availableForInSeatDelivery, availableForPickUp,
                recognitionOnly, restrictToLoyalty, recognitionId, retailRecognitionMaxQuantity,
                retailRecognitionPointsCost, recognitionSequenceNumber, recognitionExpiryDate,
                redeemableType, alternates, new ArrayList<>(packageChildItems),
                new ArrayList<>(recipeItems), new ArrayList<>(modifierGroups),
                new ArrayList<>(smartModifiers), sellingLimits,
                new ArrayList<>(sellingTimeRestrictions));
        // The copy sits under the same parent, but the parent's own alternate list still holds
        // this item, not the copy.
        copy.setParentItem(parentItem);
        // The search index is not carried over; the copy builds its own on first request.
        return copy;
    }

    @Override
    public int compareTo(PurchasableConcession other) {
        // How items are ordered is decided wholly by the shared rules.
        return DefaultImpls.compareTo(this, other);
    }
}
