/*
 * Abstract base view model whose constructor ignores its marker argument and always passes null to
 * the superclass.
 */
package unnamed;

public abstract class BaseLoyaltyViewModel extends BaseViewModel {
    public BaseLoyaltyViewModel(SyntheticDefaultsMarker marker) {
        super(null);

    }
}
