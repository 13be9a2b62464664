/*
 * Orders attribute models by description, ignoring case; a null model counts as a null
 * description, and nulls sort before all non-null descriptions.
 */
package nz.co.garlerex.android.movie.abc.comparators;

import java.util.Comparator;

import nz.co.garlerex.android.movie.libstorage.attributes.AttributeStorageModel;

public final class AttributeDescriptionComparator implements Comparator<AttributeStorageModel> {
    @Override
    public int compare(AttributeStorageModel attribute1, AttributeStorageModel attribute2) {
        final String desc1 = attribute1 != null ? attribute1.getDescription() : null;
        final String desc2 = attribute2 != null ? attribute2.getDescription() : null;
        if (desc1 == null && desc2 == null) {
            return 0;
        } else if (desc1 == null) {
            return -1;
        } else if (desc2 == null) {
            return 1;
        }
        // Both sides are lower-cased with the default locale before comparing, so "Imax" and
        // "IMAX" tie.
        return desc1.toLowerCase().compareTo(desc2.toLowerCase());
    }
}
