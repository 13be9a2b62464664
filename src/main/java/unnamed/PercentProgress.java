/*
 * Size value read as a fraction. The percent is the fraction times 100, truncated, so 0.256 gives
 * 25, and the text form pairs that percent with a percent sign.
 */
package unnamed;

public final class PercentProgress extends SizeValue {
    public PercentProgress(String aKey, ItemSize.Dimension aDefaultValue) {
        super(aKey, aDefaultValue);
    }
    
    @Override
    public float getFraction() {
        return NumberConversions.toFloat(value);
    }

    @Override
    public int getPercent() {
        return (int) (NumberConversions.toFloat(value) * 100);
    }

    @Override
    public String toString() {
        return UrlBuilder.appendValue(new StringBuilder(), "%", (int) (NumberConversions.toFloat(value) * 100));
    }
}
