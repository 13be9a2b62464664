/*
 * Builds the app's concession menu from the server's entities. mapList walks each tab and maps
 * each item through map. map builds the item's alternates, package and recipe children, modifier
 * groups and smart modifiers. The delivery and pick-up flags are worked out once per item and
 * passed down to all of these children. Discounts, selling limits and time restrictions go through
 * shared helpers that turn null or unreadable server values into null, zero, "" or an empty list.
 */
package nz.co.garlerex.android.movie.abc.appservice.mappers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionDiscountInfo;
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionItem;
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionModifier;
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionModifierGroup;
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionTab;
import nz.co.garlerex.android.movie.abc.feature.concessions.PurchasableConcession;
import nz.co.garlerex.android.movie.abc.feature.concessions.sellinglimits.ConcessionSellingLimits;
import nz.co.garlerex.android.movie.abc.feature.concessions.sellinglimits.SellingAvailability;
import nz.co.garlerex.android.movie.abc.feature.concessions.sellinglimits.SellingAvailable;
import nz.co.garlerex.android.movie.abc.feature.concessions.sellinglimits.SellingAvailableHour;
import nz.co.garlerex.android.movie.abc.feature.concessions.sellinglimits.SellingRestricted;
import nz.co.garlerex.android.movie.abc.feature.concessions.sellinglimits.SellingTimeRestriction;
import nz.co.garlerex.android.movie.abc.feature.concessions.sellinglimits.SellingUnavailable;
import nz.co.garlerex.android.movie.abc.feature.sessions.models.BusinessDateComponent;
import nz.co.garlerex.android.movie.abc.feature.sessions.models.BusinessTimeComponent;
import nz.co.garlerex.android.movie.mobileApi.models.ConcessionDiscountEntity;
import nz.co.garlerex.android.movie.mobileApi.models.ConcessionItemAlternateEntity;
import nz.co.garlerex.android.movie.mobileApi.models.ConcessionItemEntity;
import nz.co.garlerex.android.movie.mobileApi.models.ConcessionModifierEntity;
import nz.co.garlerex.android.movie.mobileApi.models.ConcessionModifierGroupEntity;
import nz.co.garlerex.android.movie.mobileApi.models.ConcessionPackageChildItemEntity;
import nz.co.garlerex.android.movie.mobileApi.models.ConcessionTabEntity;
import nz.co.garlerex.android.movie.mobileApi.models.concessions.AvailableHour;
import nz.co.garlerex.android.movie.mobileApi.models.concessions.ConcessionDailySellingLimitEntity;
import nz.co.garlerex.android.movie.mobileApi.models.concessions.ConcessionSellingLimitsEntity;
import nz.co.garlerex.android.movie.mobileApi.models.concessions.ConcessionTimeRestrictionEntity;

/**
 * Turns the server's concession tabs into the app's menu. Items without an id are dropped; the
 * children of an item (alternates, package items, recipe items) are sold where the item is sold.
 */
public class ConcessionTabMapper {

    /**
     * Index 0 is Monday and each day's number is its index plus one, so this order must not
     * change.
     */
    private static final String[] DAY_NAMES = {"monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday"};

    @Inject
    public ConcessionTabMapper() {
    }

    /**
     * The outer list must not be null: the for-each below would throw. Only the nested lists are
     * defaulted to empty.
     */
    public List<ConcessionTab> mapList(List<ConcessionTabEntity> entities) {
        List<ConcessionTab> tabs = new ArrayList<>();
        for (ConcessionTabEntity entity : entities) {
            List<PurchasableConcession> items = new ArrayList<>();
            for (ConcessionItemEntity item : orEmpty(entity.getConcessionItems())) {
                if (item.getId() != null) {
                    items.add(map(item));
                }
            }
            // A tab is kept in server order even when all its items were dropped. A missing id or
            // name becomes "".
            tabs.add(new ConcessionTab(orEmpty(entity.getId()), orEmpty(entity.getName()), items));
        }
        return tabs;
    }

    public ConcessionItem map(ConcessionItemEntity entity) {
        // In-seat delivery is offered only when the server says true; null counts as no.
        boolean delivery = Boolean.TRUE.equals(entity.isAvailableForInSeatDelivery());
        // Pick-up defaults to yes: only an explicit false turns it off.
        boolean pickUp = entity.isAvailableForPickup() == null || entity.isAvailableForPickup();

        List<PurchasableConcession> alternates = new ArrayList<>();
        for (ConcessionItemAlternateEntity alternate : orEmpty(entity.getAlternateItems())) {
            alternates.add(mapAlternate(alternate, delivery, pickUp));
        }
        List<PurchasableConcession> packageItems = mapChildren(entity.getPackageChildItems(), delivery, pickUp);
        List<PurchasableConcession> recipeItems = mapChildren(entity.getRecipeItems(), delivery, pickUp);

        List<ConcessionModifierGroup> groups = new ArrayList<>();
        for (ConcessionModifierGroupEntity group : orEmpty(entity.getModifierGroups())) {
            List<ConcessionModifier> modifiers = new ArrayList<>();
            for (ConcessionModifierEntity modifier : orEmpty(group.getModifiers())) {
                modifiers.add(mapModifier(modifier));
            }
            groups.add(new ConcessionModifierGroup(orEmpty(group.getId()), orEmpty(group.getDescription()),
                    orZero(group.getFreeQuantity()), orZero(group.getMaximumQuantity()),
                    orZero(group.getMinimumQuantity()), modifiers));
        }
        // The groups are put into ConcessionModifierGroup's own natural order, not the server's.
        Collections.sort(groups);

        List<ConcessionModifier> smartModifiers = new ArrayList<>();
        for (ConcessionModifierEntity modifier : orEmpty(entity.getSmartModifiers())) {
            smartModifiers.add(mapModifier(modifier));
        }

        // Top-level items start with a quantity of 0 in this slot; mapChildren puts the server's
        // quantity there. A missing points cost becomes 0.0.
        ConcessionItem item = new ConcessionItem(entity.getId(), entity.getHeadOfficeItemCode(),
                entity.getHopk(), orEmpty(entity.getDescription()), orEmpty(entity.getExtendedDescription()),
                orZero(entity.getPriceInCents()), 0, mapDiscount(entity.getDiscountsAvailable()),
                entity.getLoyaltyDiscountCode(), delivery, pickUp,
                Boolean.TRUE.equals(entity.isRecognitionOnly()), Boolean.TRUE.equals(entity.isRestrictToLoyalty()),
                orZero(entity.getRecognitionId()), entity.getRecognitionMaxQuantity(),
                entity.getRecognitionPointsCost() == null ? 0.0 : entity.getRecognitionPointsCost(),
                entity.getRecognitionSequenceNumber(), entity.getRecognitionExpiryDate(),
                entity.getRedeemableType(), alternates, packageItems, recipeItems, groups, smartModifiers,
                mapSellingLimits(entity.getSellingLimits()),
                mapTimeRestrictions(entity.getSellingTimeRestrictions()));
        // Only items built by map get a search index; alternates and package or recipe children
        // are built without this call.
        item.buildSearchSuggestionIndex();
        return item;
    }

    /**
     * Alternates take the parent's delivery and pick-up flags. They have no hopk and are never
     * recognition-only or loyalty-restricted. They have no children, modifiers or selling limits
     * (null), and an empty time-restriction list.
     */
    private ConcessionItem mapAlternate(ConcessionItemAlternateEntity entity, boolean delivery, boolean pickUp) {
        return new ConcessionItem(entity.getId(), entity.getHeadOfficeItemCode(), null,
                orEmpty(entity.getDescription()), orEmpty(entity.getExtendedDescription()),
                orZero(entity.getPriceInCents()), 0, mapDiscount(entity.getDiscountsAvailable()),
                entity.getLoyaltyDiscountCode(), delivery, pickUp, false, false,
                orZero(entity.getRecognitionId()), entity.getRecognitionMaxQuantity(),
                entity.getRecognitionPointsCost() == null ? 0.0 : entity.getRecognitionPointsCost(),
                entity.getRecognitionSequenceNumber(), entity.getRecognitionExpiryDate(),
                entity.getRedeemableType(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(),
                new ArrayList<>(), new ArrayList<>(), null, new ArrayList<>());
    }

    /**
     * Used for both package and recipe children. A missing id becomes "". Children carry no
     * discount, recognition data or selling limits. Each child's own alternates are mapped with
     * the parent's flags.
     */
    private List<PurchasableConcession> mapChildren(List<ConcessionPackageChildItemEntity> entities,
                                                    boolean delivery, boolean pickUp) {
        List<PurchasableConcession> children = new ArrayList<>();
        for (ConcessionPackageChildItemEntity child : orEmpty(entities)) {
            List<PurchasableConcession> alternates = new ArrayList<>();
            for (ConcessionItemAlternateEntity alternate : orEmpty(child.getAlternateItems())) {
                alternates.add(mapAlternate(alternate, delivery, pickUp));
            }
            children.add(new ConcessionItem(orEmpty(child.getId()), child.getHeadOfficeItemCode(), null,
                    orEmpty(child.getDescription()), orEmpty(child.getExtendedDescription()),
                    orZero(child.getPriceInCents()), orZero(child.getQuantity()), null, null,
                    delivery, pickUp, false, false, 0, null, 0.0, null, null, null, alternates,
                    new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), null,
                    new ArrayList<>()));
        }
        return children;
    }

    private ConcessionModifier mapModifier(ConcessionModifierEntity entity) {
        ConcessionDiscountInfo discount = mapDiscount(entity.getDiscountsAvailable());
        int retailPrice = orZero(entity.getPriceInCents());
        // A discount with a non-zero type sets the charged price, while the retail price is kept
        // separately. For example, retail 500 with a type-1 discount priced 400 gives price 400
        // and retail 500. Without a discount, or with type 0, both are 500.
        int price = discount != null && discount.DiscountType != 0 ? discount.PriceToUseInCents : retailPrice;
        return new ConcessionModifier(orEmpty(entity.getId()), orEmpty(entity.getDescription()), price,
                retailPrice, 0, discount, mapSellingLimits(entity.getSellingLimits()),
                mapTimeRestrictions(entity.getSellingTimeRestrictions()));
    }

    /**
     * The first discount offered applies; none gives null.
     */
    private ConcessionDiscountInfo mapDiscount(List<ConcessionDiscountEntity> discounts) {
        if (discounts == null || discounts.isEmpty()) {
            return null;
        }
        // Any discounts after the first are ignored.
        ConcessionDiscountEntity entity = discounts.get(0);
        ConcessionDiscountInfo info = new ConcessionDiscountInfo();
        info.Code = entity.getCode();
        info.PointsCost = entity.getPointsCost();
        info.PriceToUseInCents = entity.getPriceToUseInCents();
        info.DiscountType = entity.getDiscountType();
        info.DiscountValue = entity.getDiscountValue();
        info.MaxQuantity = entity.getMaxQuantity();
        return info;
    }

    /**
     * No limits entity gives null rather than an empty limits object.
     */
    private ConcessionSellingLimits mapSellingLimits(ConcessionSellingLimitsEntity entity) {
        if (entity == null) {
            return null;
        }
        // The map keeps the server's order of days. If a date repeats, the later quantity replaces
        // the earlier one but keeps the first one's position.
        Map<BusinessDateComponent, Long> daily = new LinkedHashMap<>();
        for (ConcessionDailySellingLimitEntity limit : orEmpty(entity.getDailyLimits())) {
            BusinessDateComponent date = parseDate(limit.getDate());
            // A daily limit with an unreadable date or no quantity is skipped.
            if (date != null && limit.getQuantityAvailable() != null) {
                daily.put(date, limit.getQuantityAvailable().longValue());
            }
        }
        // The indefinite limit is null when it is absent or has no quantity.
        Long indefinite = entity.getIndefiniteLimit() != null && entity.getIndefiniteLimit().getQuantityAvailable() != null
                ? Long.valueOf(entity.getIndefiniteLimit().getQuantityAvailable()) : null;
        return new ConcessionSellingLimits(daily, indefinite);
    }

    /**
     * Days are Joda's numbers (Monday 1 to Sunday 7), given as a number or an English day name.
     * Hours make the day restricted to them; "Unavailable" closes the whole day.
     */
    private List<SellingTimeRestriction> mapTimeRestrictions(List<ConcessionTimeRestrictionEntity> entities) {
        List<SellingTimeRestriction> restrictions = new ArrayList<>();
        for (ConcessionTimeRestrictionEntity entity : orEmpty(entities)) {
            SellingAvailability availability;
            // Matched without regard to case, and it takes precedence over any hours listed for
            // the same day.
            if ("unavailable".equalsIgnoreCase(entity.getAvailability())) {
                availability = SellingUnavailable.INSTANCE;
            } else if (entity.getAvailableHours() != null && !entity.getAvailableHours().isEmpty()) {
                List<SellingAvailableHour> hours = new ArrayList<>();
                for (AvailableHour hour : entity.getAvailableHours()) {
                    hours.add(new SellingAvailableHour(BusinessTimeComponent.Companion.fromString(hour.getAvailableFrom()),
                            BusinessTimeComponent.Companion.fromString(hour.getAvailableUntil())));
                }
                availability = new SellingRestricted(hours);
            } else {
                // No hours and no unavailable mark means the day is open for sale throughout.
                availability = SellingAvailable.INSTANCE;
            }
            // An unreadable day still adds the restriction, with a null day.
            restrictions.add(new SellingTimeRestriction(parseDayOfWeek(entity.getDayOfWeek()), availability));
        }
        return restrictions;
    }

    private Integer parseDayOfWeek(String day) {
        if (day == null) {
            return null;
        }
        // Trimming and lowercasing with Locale.ROOT make " Friday " give 5 in any device locale.
        String lower = day.trim().toLowerCase(Locale.ROOT);
        for (int i = 0; i < DAY_NAMES.length; i++) {
            if (DAY_NAMES[i].equals(lower)) {
                return i + 1;
            }
        }
        // Names are tried first, then a number, which is passed through unchanged: "3" gives 3 and
        // "9" gives 9. Anything else gives null.
        try {
            return Integer.valueOf(lower);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Reads the yyyy-MM-dd start of the text; anything else gives null.
     */
    private BusinessDateComponent parseDate(String date) {
        // Text shorter than ten characters cannot hold year-month-day. Anything after the tenth
        // character, such as a time, is ignored.
        if (date == null || date.length() < 10) {
            return null;
        }
        // Too few parts throw ArrayIndexOutOfBoundsException and non-digits throw
        // NumberFormatException; both are caught below and give null.
        String[] parts = date.substring(0, 10).split("-");
        try {
            return new BusinessDateComponent(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
            return null;
        }
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    private static int orZero(Integer value) {
        return value == null ? 0 : value;
    }

    /**
     * The shared empty list cannot be changed, which is fine because every caller here only
     * iterates over it.
     */
    private static <T> List<T> orEmpty(List<T> list) {
        return list == null ? Collections.emptyList() : list;
    }
}
