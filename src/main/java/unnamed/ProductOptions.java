/*
 * Immutable options value holding an optional threshold and four boolean flags, plus an empty
 * Companion holder.
 */
package unnamed;

public final class ProductOptions {
    public static final ProductOptions.Companion Companion = new ProductOptions.Companion(null);
    /**
     * A boxed Double, so a null threshold can be told apart from 0.0.
     */
    public final Double threshold;
    public final boolean isEnabled;
    public final boolean isVisible;
    public final boolean isRequired;
    public final boolean isLocked;

    public ProductOptions(Double threshold, boolean isEnabled, boolean isVisible, boolean isRequired, boolean isLocked) {
        this.threshold = threshold;
        this.isEnabled = isEnabled;
        this.isVisible = isVisible;
        this.isRequired = isRequired;
        this.isLocked = isLocked;
    }

    public static final class Companion {
        /**
         * The marker is ignored; the Companion field above creates this with null.
         */
        public Companion(ConstructorMarker marker) {
        }
    }
}
