/*
 * Supplier-style interface; each provide call returns a FilmDetailsModel2 to the caller.
 */
package unnamed;

public interface ItemProvider {
    FilmDetailsModel2 provide();
}
