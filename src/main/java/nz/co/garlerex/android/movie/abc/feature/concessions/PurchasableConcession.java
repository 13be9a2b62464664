/*
 * Defines the contract for a sellable concession and works out its derived properties (item type,
 * shown price, discount and recognition flags, delivery mode, search text and availability) from
 * the raw fields an implementation supplies. The static methods in DefaultImpls take the
 * concession as their first argument and forward either to private logic in the Companion
 * singleton or to IConcessionWithSellingLimits.DefaultImpls. Most derived values walk the item
 * tree: alternates under a parent, children of a package, modifier groups, recipe items and smart
 * modifiers. getType drives the switches for selling-limit children, search places, sold-out
 * checks and price visibility, so a change to how types are classified changes all of them.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;

import nz.co.garlerex.android.movie.abc.appservice.IBusinessCalendar;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.concessions.sellinglimits.IConcessionWithSellingLimits;
import nz.co.garlerex.android.movie.abc.feature.concessions.sellinglimits.SellingTimeViewData;
import nz.co.garlerex.android.movie.abc.feature.sessions.models.BusinessDateComponent;
import nz.co.garlerex.android.movie.abc.feature.sessions.models.BusinessTimeComponent;
import nz.co.garlerex.android.movie.abc.utils.KotlinExtensionsKt;

import org.joda.time.DateTime;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public interface PurchasableConcession
        extends Comparable<PurchasableConcession>, IConcessionWithSellingLimits {
    /**
     * Interface fields are implicitly public static final, so every implementation shares this one
     * Companion instance.
     */
    Companion companion = Companion.INSTANCE;

    List<PurchasableConcession> getAlternateItems();

    int getAvailableDeliveryMode();

    boolean getCanApplyDiscount();

    String getDescription();

    ConcessionDiscountInfo getDiscountInfo();

    String getExtendedDescription();

    boolean getHasAlternateItems();

    boolean getHasDiscount();

    boolean getHasRecognition();

    String getHeadOfficeItemCode();

    String getHopk();

    String getId();

    @Override
    String getIdForSellingLimits();

    int getLowestAlternatePrice();

    String getLoyaltyDiscountCode();

    List<ConcessionModifierGroup> getModifierGroups();

    @Override
    String getNameForSellingLimits();

    List<PurchasableConcession> getPackageChildItems();

    PurchasableConcession getParentItem();

    int getPriceInCentsIncludingDiscounts();

    int getQuantity();

    List<PurchasableConcession> getRecipeItems();

    DateTime getRecognitionExpiryDate();

    int getRecognitionId();

    Integer getRecognitionMaxQuantity();

    double getRecognitionPointsCost();

    Integer getRecognitionSequenceNumber();

    Integer getRedeemableType();

    int getRetailPriceInCents();

    Integer getRetailRecognitionMaxQuantity();

    double getRetailRecognitionPointsCost();

    SearchSuggestionIndex getSearchSuggestionIndex();

    List<String> getSearchablePlaces();

    boolean getShowPrice();

    List<ConcessionModifier> getSmartModifiers();

    ConcessionItemType getType();

    boolean isAvailableForInSeatDelivery();

    boolean isAvailableForPickUp();

    boolean isChildrenHaveSamePrice();

    boolean isChildrenParentSamePrice();

    boolean isRecognitionOnly();

    boolean isRestrictToLoyalty();

    void setParentItem(PurchasableConcession purchasableItems);

    /**
     * Takes two maps keyed by item id: the remaining quantity for each limited item, and a
     * restriction message for each time-restricted item.
     */
    ConcessionAvailabilityStatus calculateAvailabilityStatus(
            Map<String, Integer> remainingQuantityWithLimit,
            Map<String, String> timeRestrictions);

    @Override
    List<IConcessionWithSellingLimits> getAllChildrenForSellingLimits();

    void buildSearchSuggestionIndex();

    PurchasableConcession clone();

    int compareTo(PurchasableConcession other);

    /**
     * Static bodies for the derived interface members; each takes the concession explicitly in
     * place of a receiver.
     */
    public static final class DefaultImpls {
        /**
         * Passes the arguments straight to the selling-limits default after null-checking the
         * calendar and string resources; the concession itself is not checked here.
         */
        public static List<SellingTimeViewData> availabilityByDays(
                PurchasableConcession purchasableConcession,
                IBusinessCalendar businessCalendar,
                StringResources stringResources) {
            Intrinsics.checkNotNullParameter(businessCalendar, "businessCalendar");
            Intrinsics.checkNotNullParameter(stringResources, "stringResources");
            return IConcessionWithSellingLimits.DefaultImpls.availabilityByDays(
                    purchasableConcession, businessCalendar,
                    stringResources);
        }

        public static ConcessionAvailabilityStatus calculateAvailabilityStatus(
                PurchasableConcession purchasableConcession,
                Map<String, Integer> remainingQuantityWithLimit,
                Map<String, String> timeRestrictions) {
            Intrinsics.checkNotNullParameter(remainingQuantityWithLimit, "remainingQuantityWithLimit");
            Intrinsics.checkNotNullParameter(timeRestrictions, "timeRestrictions");
            // A sold-out result outranks a time restriction, because the Companion tests remaining
            // quantity first.
            return companion.calculateAvailabilityStatus(purchasableConcession,
                    remainingQuantityWithLimit, timeRestrictions);
        }

        /**
         * Orders by description, lower-cased in the default locale, so "apple" and "Apple" compare
         * equal. A null other counts as an empty description and sorts before any non-empty one;
         * the receiver's own description must not be null.
         */
        public static int compareTo(PurchasableConcession purchasableConcession,
                                    PurchasableConcession purchasableConcession1) {
            String description = purchasableConcession.getDescription();
            Locale locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
            String lowerCase = description.toLowerCase(locale);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
            String description2 =
                    purchasableConcession1 != null ? purchasableConcession1.getDescription() : null;
            if (description2 == null) {
                description2 = "";
            }
            Locale locale2 = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale2, "getDefault(...)");
            String lowerCase2 = description2.toLowerCase(locale2);
            Intrinsics.checkNotNullExpressionValue(lowerCase2, "this as java.lang.String).toLowerCase(locale)");
            return lowerCase.compareTo(lowerCase2);
        }

        /**
         * See the Companion method: children are picked by item type, then recipe items and smart
         * modifiers are appended.
         */
        public static List<IConcessionWithSellingLimits> getAllChildrenForSellingLimits(
                PurchasableConcession purchasableConcession) {
            return companion.getAllChildrenForSellingLimits(purchasableConcession);
        }

        public static int getAvailableDeliveryMode(PurchasableConcession purchasableConcession) {
            return companion.getDeliveryMode(purchasableConcession);
        }

        /**
         * True whenever discount info exists, including a recognition entry with DiscountType 0,
         * which getHasDiscount does not count as a discount.
         */
        public static boolean getCanApplyDiscount(PurchasableConcession purchasableConcession) {
            return purchasableConcession.getDiscountInfo() != null;
        }

        public static boolean getHasAlternateItems(PurchasableConcession purchasableConcession) {
            return !purchasableConcession.getAlternateItems().isEmpty();
        }

        public static boolean getHasDiscount(PurchasableConcession purchasableConcession) {
            return companion.hasDiscount(purchasableConcession);
        }

        public static boolean getHasRecognition(PurchasableConcession purchasableConcession) {
            return companion.hasRecognition(purchasableConcession);
        }

        /**
         * Selling limits identify an item by its plain id and label it with its description.
         */
        public static String getIdForSellingLimits(PurchasableConcession purchasableConcession) {
            return purchasableConcession.getId();
        }

        /**
         * Returns the cheapest alternate price after discounts; see the Companion for the empty
         * case.
         */
        public static int getLowestAlternatePrice(PurchasableConcession purchasableConcession) {
            return companion.getLowestAlternatePrice(purchasableConcession);
        }

        public static String getNameForSellingLimits(PurchasableConcession purchasableConcession) {
            return purchasableConcession.getDescription();
        }

        public static int getPriceInCentsIncludingDiscounts(
                PurchasableConcession purchasableConcession) {
            return companion.getPriceInCentsIncludingDiscounts(purchasableConcession);
        }

        /**
         * Both recognition values come from discount info when DiscountType is 0 and fall back to
         * the retail values otherwise.
         */
        public static Integer getRecognitionMaxQuantity(
                PurchasableConcession purchasableConcession) {
            return companion.getRecognitionMaxQuantity(purchasableConcession);
        }

        public static double getRecognitionPointsCost(
                PurchasableConcession purchasableConcession) {
            return companion.getRecognitionPointsCost(purchasableConcession);
        }

        public static List<String> getSearchablePlaces(PurchasableConcession purchasableConcession) {
            return companion.getSearchablePlaces(purchasableConcession);
        }

        /**
         * Delegated unchanged to the selling-limits default.
         */
        public static Set<String> getSellingLimitItemIds(PurchasableConcession purchasableConcession) {
            return IConcessionWithSellingLimits.DefaultImpls.getSellingLimitItemIds(
                    purchasableConcession);
        }

        /**
         * See the Companion: packages and normal items always show a price, while parents and
         * modifier items depend on their children.
         */
        public static boolean getShowPrice(PurchasableConcession purchasableConcession) {
            return companion.shouldShowPrice(purchasableConcession);
        }

        public static ConcessionItemType getType(PurchasableConcession purchasableConcession) {
            return companion.getConcessionType(purchasableConcession);
        }

        public static boolean isChildrenHaveSamePrice(PurchasableConcession purchasableConcession) {
            return companion.isChildrenHaveSamePrice(purchasableConcession);
        }

        public static boolean isChildrenParentSamePrice(
                PurchasableConcession purchasableConcession) {
            return companion.isChildrenParentSamePrice(purchasableConcession);
        }

        /**
         * Looks up limits for a single business day, which must be non-null.
         */
        public static Map<String, Integer> itemsWithSellingLimits(
                PurchasableConcession purchasableConcession,
                BusinessDateComponent day) {
            Intrinsics.checkNotNullParameter(day, "day");
            return IConcessionWithSellingLimits.DefaultImpls.itemsWithSellingLimits(
                    purchasableConcession, day);
        }

        /**
         * Gives a restriction message for each item id that cannot be sold at the given day,
         * weekday and time; this map is the one later passed to calculateAvailabilityStatus.
         */
        public static Map<String, String> itemsWithSellingTimeRestriction(
                PurchasableConcession purchasableConcession,
                BusinessDateComponent day, int weekday,
                BusinessTimeComponent time,
                BusinessTimeComponent businessDayAdjustment,
                StringResources stringResources) {
            Intrinsics.checkNotNullParameter(day, "day");
            Intrinsics.checkNotNullParameter(time, "time");
            Intrinsics.checkNotNullParameter(businessDayAdjustment, "businessDayAdjustment");
            Intrinsics.checkNotNullParameter(stringResources, "stringResources");
            return IConcessionWithSellingLimits.DefaultImpls.itemsWithSellingTimeRestriction(
                    purchasableConcession, day, weekday, time, businessDayAdjustment,
                    stringResources);
        }
    }

    /**
     * Holds the logic behind the derived members. The constructor is private, so INSTANCE is the
     * only instance, and the methods are private, so they are reached only through DefaultImpls.
     */
    public final class Companion {
        static final Companion INSTANCE = new Companion();

        private Companion() {
        }

        /**
         * The multiplier of 1 means the check is for one unit of this item; nested calls scale it
         * up for package contents.
         */
        private ConcessionAvailabilityStatus calculateAvailabilityStatus(
                PurchasableConcession purchasableConcession,
                Map<String, Integer> remainingQuantityWithLimit,
                Map<String, String> timeRestrictions) {
            String isItemRestricted;
            if (isItemSoldOut(purchasableConcession, remainingQuantityWithLimit,
                    1)) {
                return ConcessionSoldOut.INSTANCE;
            }
            // A missing map entry means no restriction; any present message, even an empty one,
            // yields ConcessionRestricted carrying that text.
            return (isItemRestricted = isItemRestricted(purchasableConcession,
                    timeRestrictions)) == null ?
                    ConcessionAvailable.INSTANCE :
                    new ConcessionRestricted(isItemRestricted);
        }

        /**
         * Builds a fresh list on each call: first the children that match the item's type, then
         * every recipe item and smart modifier whatever the type.
         */
        private List<IConcessionWithSellingLimits> getAllChildrenForSellingLimits(
                PurchasableConcession purchasableConcession) {
            List<IConcessionWithSellingLimits> arrayList = new ArrayList<IConcessionWithSellingLimits>();
            switch (purchasableConcession.getType()) {
                case NORMAL:
                    // A normal item has no type-specific children, but its recipe items and smart
                    // modifiers are still added below.
                    KotlinExtensionsKt.doNothing();
                    break;
                case PARENT:
                    arrayList.addAll(purchasableConcession.getAlternateItems());
                    break;
                case MODIFIER:
                    Iterator<ConcessionModifierGroup> it =
                            purchasableConcession.getModifierGroups().iterator();
                    while (it.hasNext()) {
                        // Modifiers from all groups are flattened into one list, so group
                        // boundaries are lost.
                        arrayList.addAll(it.next().getModifiers());
                    }
                    break;
                case PACKAGE:
                case PACKAGE_SIMPLE:
                    arrayList.addAll(purchasableConcession.getPackageChildItems());
                    break;
                default:
                    break;
            }
            // Added after the switch, so these come last in the list for every type.
            arrayList.addAll(purchasableConcession.getRecipeItems());
            arrayList.addAll(purchasableConcession.getSmartModifiers());
            return arrayList;
        }

        /**
         * Package children take precedence: an item with any package child is PACKAGE or
         * PACKAGE_SIMPLE even if it also has alternates or modifiers. With no children, alternates
         * give PARENT, then any modifier group or smart modifier gives MODIFIER, and otherwise it
         * is NORMAL.
         */
        private ConcessionItemType getConcessionType(
                PurchasableConcession purchasableConcession) {
            boolean isEmpty = purchasableConcession.getPackageChildItems().isEmpty();
            List<PurchasableConcession> packageChildItems =
                    purchasableConcession.getPackageChildItems();
            boolean hasModifiers;
            // A package is a full package once any of its items offers alternates.
            boolean hasChildWithAlternates = false;
            for (PurchasableConcession child : packageChildItems) {
                if (!child.getAlternateItems().isEmpty()) {
                    hasChildWithAlternates = true;
                    break;
                }
            }
            // Either kind of modifier is enough, so an item with only smart modifiers is still
            // classed as MODIFIER.
            if (!purchasableConcession.getModifierGroups().isEmpty() ||
                    !purchasableConcession.getSmartModifiers().isEmpty()) {
                hasModifiers = true;
            } else {
                hasModifiers = false;
            }
            if (isEmpty) {
                return purchasableConcession.getHasAlternateItems() ?
                        ConcessionItemType.PARENT :
                        hasModifiers ?
                                ConcessionItemType.MODIFIER :
                                ConcessionItemType.NORMAL;
            }
            return !hasChildWithAlternates ?
                    ConcessionItemType.PACKAGE_SIMPLE :
                    ConcessionItemType.PACKAGE;
        }

        /**
         * Returns 3 when both in-seat delivery and pick-up are available, 1 when only in-seat
         * delivery is, and 2 in every other case, including when neither is. The middle condition
         * reduces to not in-seat.
         */
        private int getDeliveryMode(PurchasableConcession purchasableConcession) {
            return (purchasableConcession.isAvailableForInSeatDelivery() &&
                    purchasableConcession.isAvailableForPickUp()) ?
                    3 :
                    ((!purchasableConcession.isAvailableForInSeatDelivery() &&
                            !purchasableConcession.isAvailableForPickUp()) ||
                            !purchasableConcession.isAvailableForInSeatDelivery()) ?
                            2 :
                            1;
        }

        private int getLowestAlternatePrice(PurchasableConcession purchasableConcession) {
            Iterable<PurchasableConcession> alternateItems =
                    purchasableConcession.getAlternateItems();
            // Sized to the alternate count when the iterable is a collection, and to 10 otherwise.
            ArrayList<Integer> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(alternateItems, 10));
            Iterator<PurchasableConcession> it = alternateItems.iterator();
            while (it.hasNext()) {
                arrayList.add(it.next().getPriceInCentsIncludingDiscounts());
            }
            // Alternates at 450, 300 and 375 cents give 300. No alternates gives a null minimum,
            // which is passed to orZero.
            return KotlinExtensionsKt.orZero(CollectionsKt.minOrNull(arrayList));
        }

        /**
         * Uses getHasDiscount, which is also true when only an alternate carries a discount; in
         * that case this item's own discount info can be null, and that null goes to orZero rather
         * than falling back to the retail price.
         */
        private int getPriceInCentsIncludingDiscounts(
                PurchasableConcession purchasableConcession) {
            if (purchasableConcession.getHasDiscount()) {
                ConcessionDiscountInfo discountInfo = purchasableConcession.getDiscountInfo();
                return KotlinExtensionsKt.orZero(
                        discountInfo != null ?
                                Integer.valueOf(discountInfo.PriceToUseInCents) :
                                null);
            }
            return purchasableConcession.getRetailPriceInCents();
        }

        /**
         * DiscountType 0 marks a recognition, so its MaxQuantity replaces the retail value. Any
         * other discount type, or no discount info at all, returns the retail value, which may be
         * null.
         */
        private Integer getRecognitionMaxQuantity(
                PurchasableConcession purchasableConcession) {
            if (purchasableConcession.getDiscountInfo() != null) {
                ConcessionDiscountInfo discountInfo = purchasableConcession.getDiscountInfo();
                if (discountInfo != null && discountInfo.DiscountType == 0) {
                    ConcessionDiscountInfo recognitionInfo = purchasableConcession.getDiscountInfo();
                    return KotlinExtensionsKt.orZero(recognitionInfo != null ?
                            Integer.valueOf(recognitionInfo.MaxQuantity) :
                            null);
                }
            }
            return purchasableConcession.getRetailRecognitionMaxQuantity();
        }

        /**
         * Same selection as the max quantity: a DiscountType 0 entry supplies PointsCost, and
         * anything else uses the retail points cost.
         */
        private double getRecognitionPointsCost(PurchasableConcession purchasableConcession) {
            if (purchasableConcession.getDiscountInfo() != null) {
                ConcessionDiscountInfo discountInfo = purchasableConcession.getDiscountInfo();
                if (discountInfo != null && discountInfo.DiscountType == 0) {
                    ConcessionDiscountInfo recognitionInfo = purchasableConcession.getDiscountInfo();
                    return KotlinExtensionsKt.orZero(recognitionInfo != null ?
                            Double.valueOf(recognitionInfo.PointsCost) :
                            null);
                }
            }
            return purchasableConcession.getRetailRecognitionPointsCost();
        }

        /**
         * Collects this item's non-empty description and extended description, then recurses
         * through alternates for a parent, or through children for a package. For example, a
         * parent "Popcorn" with alternates "Small" and "Large" and empty extended descriptions
         * gives [Popcorn, Small, Large].
         */
        private List<String> getSearchablePlaces(PurchasableConcession purchasableConcession) {
            Iterator it;
            ArrayList arrayList = new ArrayList();
            if (purchasableConcession.getDescription().length() > 0) {
                arrayList.add(purchasableConcession.getDescription());
            }
            if (purchasableConcession.getExtendedDescription().length() > 0) {
                arrayList.add(purchasableConcession.getExtendedDescription());
            }
            // Normal and modifier items stop here, so modifier names never become searchable.
            switch (purchasableConcession.getType()) {
                case PARENT:
                    it = purchasableConcession.getAlternateItems().iterator();
                    break;
                case PACKAGE:
                case PACKAGE_SIMPLE:
                    it = purchasableConcession.getPackageChildItems().iterator();
                    break;
                case NORMAL:
                case MODIFIER:
                default:
                    KotlinExtensionsKt.doNothing();
                    return arrayList;
            }
            while (it.hasNext()) {
                // Recursion goes through the interface method, so each child's own
                // getSearchablePlaces implementation decides what it adds.
                arrayList.addAll(((PurchasableConcession) it.next()).getSearchablePlaces());
            }
            return arrayList;
        }

        /**
         * A discount on any alternate marks the parent as discounted as well; otherwise the item
         * needs its own discount info whose type is not the recognition type 0.
         */
        private boolean hasDiscount(PurchasableConcession purchasableConcession) {
            List<PurchasableConcession> alternateItems =
                    purchasableConcession.getAlternateItems();
            if (!alternateItems.isEmpty()) {
                Iterator<PurchasableConcession> it = alternateItems.iterator();
                while (it.hasNext()) {
                    if (it.next().getHasDiscount()) {
                        return true;
                    }
                }
            }
            if (purchasableConcession.getDiscountInfo() != null) {
                ConcessionDiscountInfo discountInfo = purchasableConcession.getDiscountInfo();
                // Discount type 0 is a recognition, not a discount.
                if (discountInfo == null || discountInfo.DiscountType != 0) {
                    return true;
                }
            }
            return false;
        }

        /**
         * True when any alternate has a recognition, or when this item's discount info has type 0.
         * With no discount info at all, a non-zero recognition id is enough; discount info of
         * another type gives false.
         */
        private boolean hasRecognition(PurchasableConcession purchasableConcession) {
            List<PurchasableConcession> alternateItems =
                    purchasableConcession.getAlternateItems();
            if (!alternateItems.isEmpty()) {
                Iterator<PurchasableConcession> it = alternateItems.iterator();
                while (it.hasNext()) {
                    if (it.next().getHasRecognition()) {
                        return true;
                    }
                }
            }
            if (purchasableConcession.getDiscountInfo() != null) {
                ConcessionDiscountInfo discountInfo = purchasableConcession.getDiscountInfo();
                if (discountInfo != null && discountInfo.DiscountType == 0) {
                    return true;
                }
            }
            return purchasableConcession.getDiscountInfo() == null
                    && purchasableConcession.getRecognitionId() != 0;
        }

        /**
         * The reference value is the first alternate's retail price, and every alternate, the
         * first included, is compared by its discounted price. So a lone alternate at 500 retail
         * discounted to 400 gives false.
         */
        private boolean isChildrenHaveSamePrice(PurchasableConcession purchasableConcession) {
            if (!purchasableConcession.getHasAlternateItems()) {
                return false;
            }
            int retailPriceInCents =
                    purchasableConcession.getAlternateItems().get(0).getRetailPriceInCents();
            Iterator<PurchasableConcession> it =
                    purchasableConcession.getAlternateItems().iterator();
            while (it.hasNext()) {
                if (retailPriceInCents != it.next().getPriceInCentsIncludingDiscounts()) {
                    return false;
                }
            }
            return true;
        }

        /**
         * Runs the same alternate check as isChildrenHaveSamePrice, then also needs the parent's
         * discounted price to equal the first alternate's retail price. Alternates at 500 and 500
         * under a parent at 500 give true; a parent at 450 gives false.
         */
        private boolean isChildrenParentSamePrice(PurchasableConcession purchasableConcession) {
            boolean hasAlternateItems = purchasableConcession.getHasAlternateItems();
            if (!hasAlternateItems) {
                return false;
            }
            int retailPriceInCents =
                    purchasableConcession.getAlternateItems().get(0).getRetailPriceInCents();
            Iterator<PurchasableConcession> it =
                    purchasableConcession.getAlternateItems().iterator();
            while (it.hasNext()) {
                if (retailPriceInCents != it.next().getPriceInCentsIncludingDiscounts()) {
                    return false;
                }
            }
            return retailPriceInCents == purchasableConcession.getPriceInCentsIncludingDiscounts();
        }

        /**
         * Returns the restriction message for this item's id, or null when it is not restricted.
         */
        private String isItemRestricted(PurchasableConcession purchasableConcession,
                                        Map<String, String> map) {
            return map.get(purchasableConcession.getId());
        }

        /**
         * multiplier is how many units of this item are needed. Items with no entry in the map are
         * treated as unlimited. Recursion multiplies the need down the tree: a package with
         * quantity 2 checks each child with multiplier 2, so a child recipe item with quantity 3
         * then needs 6 remaining.
         */
        private boolean isItemSoldOut(PurchasableConcession purchasableConcession,
                                      Map<String, Integer> map, int multiplier) {
            Integer remaining = map.get(purchasableConcession.getId());
            // The item's own limit must cover the full multiplier; a remaining count of 1 fails
            // when 2 are needed.
            if (remaining != null && remaining < multiplier) {
                return true;
            }
            // Each recipe ingredient needs its own quantity times the multiplier. A quantity of 0
            // needs nothing, because the clamp to at least 1 applies only to the item's own
            // quantity below.
            for (PurchasableConcession purchasableConcession1 : purchasableConcession.getRecipeItems()) {
                Integer remaining2 = map.get(purchasableConcession1.getId());
                if (remaining2 != null && remaining2 < purchasableConcession1.getQuantity() * multiplier) {
                    return true;
                }
            }
            // A quantity of 0 or less is clamped to 1 before scaling, so nested checks always ask
            // for at least one unit per parent unit.
            int max = Math.max(1, purchasableConcession.getQuantity()) * multiplier;
            switch (purchasableConcession.getType()) {
                case NORMAL:
                    KotlinExtensionsKt.doNothing();
                    break;
                case PACKAGE:
                case PACKAGE_SIMPLE:
                    // Any one child that is sold out makes the whole package sold out.
                    for (PurchasableConcession purchasableConcession2 : purchasableConcession.getPackageChildItems()) {
                        if (isItemSoldOut(purchasableConcession2, map, max)) {
                            return true;
                        }
                    }
                    break;
                case PARENT:
                    // Any alternate without a limit means the parent can always be sold.
                    int parentTotal = 0;
                    // Remaining counts of the alternates are summed. With alternates at 1 and 0
                    // and max 1, the total of 1 is not below 1, so the parent can still be sold.
                    Iterator<PurchasableConcession> it =
                            purchasableConcession.getAlternateItems().iterator();
                    while (it.hasNext()) {
                        Integer remaining3 = map.get(it.next().getId());
                        if (remaining3 == null) {
                            return false;
                        }
                        parentTotal += remaining3;
                    }
                    // Only the sum is compared, so the need can be met by several alternates
                    // together.
                    if (parentTotal < max) {
                        return true;
                    }
                    break;
                case MODIFIER:
                    // A required group is skipped when any of its modifiers has no limit.
                    for (ConcessionModifierGroup concessionModifierGroup : purchasableConcession.getModifierGroups()) {
                        // Groups with a minimum of 0 or less are optional and cannot make the item
                        // sold out.
                        if (!(concessionModifierGroup.getMinimumQuantity() <= 0)) {
                            Iterator<ConcessionModifier> it2 =
                                    concessionModifierGroup.getModifiers().iterator();
                            int modifierTotal = 0;
                            while (true) {
                                if (!it2.hasNext()) {
                                    // The group must supply its minimum for every unit needed. A
                                    // minimum of 2 with max 1 and modifiers at 1 and 0 gives a
                                    // total of 1, which is below 2, so the item is sold out.
                                    if (modifierTotal < concessionModifierGroup.getMinimumQuantity() * max) {
                                        return true;
                                    }
                                    break;
                                } else {
                                    Integer remaining4 =
                                            map.get(it2.next().getModifierId());
                                    // Breaking out here skips the minimum test for this group
                                    // only; the outer loop then moves on to the next group.
                                    if (remaining4 == null) {
                                        break;
                                    }
                                    modifierTotal += remaining4;
                                }
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
            return false;
        }

        /**
         * Decides whether one fixed price can be shown for the item, based on its type.
         */
        private boolean shouldShowPrice(PurchasableConcession purchasableConcession) {
            switch (purchasableConcession.getType()) {
                case NORMAL:
                case PACKAGE:
                case PACKAGE_SIMPLE:
                    return true;
                case MODIFIER:
                    // A required group whose modifiers all cost extra makes the price depend on the choice.
                    groups:
                    for (ConcessionModifierGroup concessionModifierGroup : purchasableConcession.getModifierGroups()) {
                        // Groups with no modifiers are skipped even when required, and a single
                        // free modifier lets a group pass, because continue moves on to the next
                        // group.
                        if (concessionModifierGroup.getMinimumQuantity() > 0 && !concessionModifierGroup.getModifiers().isEmpty()) {
                            List<ConcessionModifier> modifiers = concessionModifierGroup.getModifiers();
                            for (ConcessionModifier modifier : modifiers) {
                                if (modifier.getPriceInCents() == 0) {
                                    continue groups;
                                }
                            }
                            return false;
                        }
                    }
                    return true;
                // Compares retail prices only, ignoring discounts; a parent without alternates
                // shows its price.
                case PARENT:
                    Iterator<PurchasableConcession> it =
                            purchasableConcession.getAlternateItems().iterator();
                    while (it.hasNext()) {
                        if (purchasableConcession.getRetailPriceInCents() !=
                                it.next().getRetailPriceInCents()) {
                            return false;
                        }
                    }
                    return true;
                // Reached only by an item type that none of the cases above handles.
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
    }
}
