/*
 * Checks that ConcessionTabMapper turns the server's tab entities into ConcessionTab objects whose
 * items carry a kind, a price after discounts, alternates, package children and modifier groups.
 * Two static builders fill the long entity constructors with nulls and fixed defaults, so each
 * item sets only the fields that decide its kind. A single test maps one tab of five items and
 * reads the result back by position.
 */
package nz.co.garlerex.android.movie.abc.appservice.mappers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionItemType;
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionTab;
import nz.co.garlerex.android.movie.abc.feature.concessions.PurchasableConcession;
import nz.co.garlerex.android.movie.mobileApi.models.ConcessionDiscountEntity;
import nz.co.garlerex.android.movie.mobileApi.models.ConcessionItemAlternateEntity;
import nz.co.garlerex.android.movie.mobileApi.models.ConcessionItemEntity;
import nz.co.garlerex.android.movie.mobileApi.models.ConcessionModifierEntity;
import nz.co.garlerex.android.movie.mobileApi.models.ConcessionModifierGroupEntity;
import nz.co.garlerex.android.movie.mobileApi.models.ConcessionPackageChildItemEntity;
import nz.co.garlerex.android.movie.mobileApi.models.ConcessionTabEntity;

public class ConcessionTabMapperTest {

    /**
     * Uses the id for both of the first two constructor arguments and names the item "Item " + id;
     * that name is what the search-index check at the end of the test matches against. Only the
     * price, discounts, alternates, package items and modifier groups change between calls.
     */
    private static ConcessionItemEntity item(String id, int price, List<ConcessionDiscountEntity> discounts,
                                             List<ConcessionItemAlternateEntity> alternates,
                                             List<ConcessionPackageChildItemEntity> packageItems,
                                             List<ConcessionModifierGroupEntity> groups) {
        return new ConcessionItemEntity(id, id, "Item " + id, price, discounts, null, null, "", null, true, false,
                false, false, null, null, null, null, null, null, null, alternates, packageItems, null, groups, null, null, null);
    }

    /**
     * The alternate's price is the only value that matters here; the parent's lowest alternate
     * price is taken from these.
     */
    private static ConcessionItemAlternateEntity alternate(String id, int price) {
        return new ConcessionItemAlternateEntity(id, id, "Alt " + id, null, "", null, price, null, null, null, null,
                null, null, null, null, null, null);
    }

    @Test
    public void menuItemsTakeTheirKindAndPriceFromTheServersTabs() {
        // The test expects this one discount to bring the 650 cent price down to the 500 asserted
        // below, and to set the item's discount flag.
        ConcessionItemEntity normal = item("N", 650, Collections.singletonList(new ConcessionDiscountEntity("D", 0.0, 500, 1, 150.0, 0)),
                null, null, null);
        // Has a price of 0 and two alternates at 400 and 450, so the lowest alternate price
        // asserted below is 400.
        ConcessionItemEntity parent = item("P", 0, null, Arrays.asList(alternate("P1", 400), alternate("P2", 450)), null, null);
        ConcessionItemEntity pack = item("K", 1500, null, null,
                Collections.singletonList(new ConcessionPackageChildItemEntity("C", "C", "Cola", null, null, null, 2, null, null)), null);
        ConcessionItemEntity modifier = item("M", 900, null, null, null, Collections.singletonList(new ConcessionModifierGroupEntity(
                "G", "Topping", 0, 2, 1, Collections.singletonList(new ConcessionModifierEntity("B", "Butter", 100, null, null, null)))));
        // Has a null id and is expected to be left out of the mapped tab, which is why five
        // entities give four items.
        ConcessionItemEntity noId = item(null, 100, null, null, null, null);

        List<ConcessionTab> tabs = new ConcessionTabMapper().mapList(Collections.singletonList(
                new ConcessionTabEntity("T", "Snacks", Arrays.asList(normal, parent, pack, modifier, noId))));

        List<PurchasableConcession> items = tabs.get(0).getConcessionItems();
        assertEquals("Snacks", tabs.get(0).getName());
        // The four items that remain keep their input order: normal, parent, package, modifier.
        assertEquals(4, items.size());
        assertEquals(ConcessionItemType.NORMAL, items.get(0).getType());
        assertEquals(500, items.get(0).getPriceInCentsIncludingDiscounts());
        assertTrue(items.get(0).getHasDiscount());
        assertEquals(ConcessionItemType.PARENT, items.get(1).getType());
        assertFalse(items.get(1).getShowPrice());
        assertEquals(400, items.get(1).getLowestAlternatePrice());
        // Each mapped alternate points back to the mapped parent item, not to the parent entity.
        assertEquals(items.get(1), items.get(1).getAlternateItems().get(0).getParentItem());
        assertEquals(ConcessionItemType.PACKAGE_SIMPLE, items.get(2).getType());
        assertEquals(2, items.get(2).getPackageChildItems().get(0).getQuantity());
        assertEquals(ConcessionItemType.MODIFIER, items.get(3).getType());
        assertEquals(100, items.get(3).getModifierGroups().get(0).getModifiers().get(0).getPriceInCents());
        // The item named "Item N" matches the lower-case query "item n".
        assertTrue(items.get(0).getSearchSuggestionIndex().isMatch("item n"));
    }
}
