package nz.co.garlerex.android.movie.abc.feature.concessions;

/**
 * A tab of the concession pager: the menu tab's name and the items it shows with their counts in
 * the order.
 */
public final class ConcessionTabItem extends TabItemBase<ConcessionItemWithQuantity> {
}
