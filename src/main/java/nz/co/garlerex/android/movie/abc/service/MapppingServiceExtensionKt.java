/*
 * Turns one booking concession's two arrays of modifier entities into a single list of
 * BookingSmartModifier values. Plain modifiers are mapped first, then the priced extras, each kept
 * in array order. An entry with no item id is dropped, and so is a plain modifier with no
 * modification type. A missing description becomes an empty string.
 */
package nz.co.garlerex.android.movie.abc.service;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import nz.co.garlerex.android.movie.abc.models.BookingSmartModifier;
import nz.co.garlerex.android.movie.abc.utils.KotlinExtensionsKt;
import nz.co.garlerex.android.movie.mobileApi.models.BookingConcessionEntity;
import nz.co.garlerex.android.movie.mobileApi.models.BookingSmartModifierEntity;
import nz.co.garlerex.android.movie.mobileApi.models.BookingSmartModifierExtraEntity;
import nz.co.garlerex.android.movie.mobileApi.models.ModificationType;

import kotlin.collections.EmptyList;

public final class MapppingServiceExtensionKt {

    /**
     * Returns null when itemId or modification is null, and the caller then skips the entry. The
     * third and fourth arguments are always 0 and false. The fifth is true only for SIDE and the
     * sixth only for REMOVE, so REMOVE gives (itemId, description, 0, false, false, true).
     */
    private static BookingSmartModifier mapBookingSmartModifierEntity(BookingSmartModifierEntity bookingSmartModifierEntity) {
        String itemId = bookingSmartModifierEntity.getItemId();

        if (itemId != null) {
            String description = bookingSmartModifierEntity.getDescription();

            // Replacing null with "" means a mapped modifier never holds a null description.
            if (description == null) {
                description = "";
            }

            ModificationType modification = bookingSmartModifierEntity.getModification();

            if (modification != null) {
                return new BookingSmartModifier(
                        itemId,
                        description,
                        0,
                        false,
                        modification == ModificationType.SIDE,
                        modification == ModificationType.REMOVE
                );
            }

            return null;
        }

        return null;
    }

    /**
     * Unlike the plain mapping, the fourth argument is always true and the sixth always false. The
     * price and side flag come from the entity through orZero and orFalse. Only a null itemId
     * makes this return null.
     */
    private static BookingSmartModifier mapBookingSmartModifierExtraEntity(BookingSmartModifierExtraEntity bookingSmartModifierExtraEntity) {
        String itemId = bookingSmartModifierExtraEntity.getItemId();
        if (itemId != null) {
            String description = bookingSmartModifierExtraEntity.getDescription();
            if (description == null) {
                description = "";
            }

            int priceInCents = KotlinExtensionsKt.orZero(bookingSmartModifierExtraEntity.getPriceInCents());
            boolean side = KotlinExtensionsKt.orFalse(bookingSmartModifierExtraEntity.getSide());
            return new BookingSmartModifier(itemId, description, priceInCents, true, side, false);
        }

        return null;

    }

    /**
     * The result is a new ArrayList and is never null. A null array adds nothing, and entries that
     * map to null are filtered out, so the list size is at most the two array lengths added
     * together.
     */
    public static final List<BookingSmartModifier> mapBookingSmartModifiers(MappingService mappingService, BookingConcessionEntity bookingConcessionEntity) {
        List<BookingSmartModifier> result = new ArrayList<BookingSmartModifier>();

        BookingSmartModifierEntity[] smartModifiers = bookingConcessionEntity.getSmartModifiers();
        Collection items;
        if (smartModifiers != null) {
            Collection destination = new ArrayList();

            for(BookingSmartModifierEntity element : smartModifiers) {
                BookingSmartModifierEntity it = element;
                BookingSmartModifier modifier = MapppingServiceExtensionKt.mapBookingSmartModifierEntity(it);
                if (modifier != null) {
                    destination.add(modifier);
                }
            }

            items = destination;
        } else {
            // Kotlin's EmptyList singleton lets the addAll below run on both branches without a
            // null check.
            items = EmptyList.INSTANCE;
        }

        result.addAll(items);

        BookingSmartModifierExtraEntity[] smartModifierExtras = bookingConcessionEntity.getSmartModifierExtras();
        if (smartModifierExtras != null) {
            Collection newList = new ArrayList();

            for(BookingSmartModifierExtraEntity element : smartModifierExtras) {
                BookingSmartModifierExtraEntity it = element;
                BookingSmartModifier extraModifier = mapBookingSmartModifierExtraEntity(it);
                if (extraModifier != null) {
                    newList.add(extraModifier);
                }
            }

            items = newList;
        } else {
            items = EmptyList.INSTANCE;
        }

        result.addAll(items);
        return result;
    }
}
