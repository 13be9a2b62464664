/*
 * Sorts concessions by description. Both descriptions are lower-cased, with null treated as empty,
 * and then handed to AlphanumComparator.
 */
package nz.co.garlerex.android.movie.abc.comparators;

import java.util.Comparator;

import nz.co.garlerex.android.movie.abc.feature.concessions.PurchasableConcession;

/**
 * Orders concessions by description, ignoring case, numbers compared by value.
 */
public class PurchasableConcessionDescriptionComparator implements Comparator<PurchasableConcession> {

    /**
     * This field holds one comparator instance, reused for every comparison.
     */
    private final AlphanumComparator descriptionComparator = new AlphanumComparator();

    @Override
    public int compare(PurchasableConcession concession1, PurchasableConcession concession2) {
        return descriptionComparator.compare(lower(concession1.getDescription()), lower(concession2.getDescription()));
    }

    /**
     * Null becomes the empty string, so a concession with no description is compared as empty text
     * instead of throwing. toLowerCase uses the device's default locale.
     */
    private static String lower(String description) {
        return description == null ? "" : description.toLowerCase();
    }
}
