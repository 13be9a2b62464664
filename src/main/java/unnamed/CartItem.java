/*
 * A mutable cart entry. Its package id stays null unless it is set.
 */
package unnamed;

public class CartItem {
    public String DiscountCode = "";
    public int ItemId;
    public Integer PackageId = null;
}
