/*
 * An immutable value object for three optional strings: a conversion send ID, its metadata and the
 * last received metadata. Equality and hash code use all three fields, and any of them may be
 * null. The mask constructor lets a caller fall back to null for chosen fields, and the
 * no-argument constructor uses it to null all three.
 */
package unnamed;

public final class ConversionData {
    public final String conversionMetadata;

    public final String conversionSendId;

    public final String lastReceivedMetadata;

    public ConversionData(String conversionSendId, String conversionMetadata, String lastReceivedMetadata) {
        this.conversionSendId = conversionSendId;
        this.conversionMetadata = conversionMetadata;
        this.lastReceivedMetadata = lastReceivedMetadata;
    }

    public ConversionData() {
        // The mask 7 is binary 111, which sets bits 1, 2 and 4, so all three fields become null.
        this(null, null, null, 7, null);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConversionData)) {
            return false;
        }
        ConversionData conversionData = (ConversionData) obj;
        String str = conversionData.conversionSendId;
        // Fields are compared in declaration order through Checks.areEqual, and the method returns
        // false at the first one that differs.
        if (!Checks.areEqual(this.conversionSendId, str)) {
            return false;
        }
        if (!Checks.areEqual(this.conversionMetadata, conversionData.conversionMetadata)) {
            return false;
        }
        return Checks.areEqual(this.lastReceivedMetadata, conversionData.lastReceivedMetadata);
    }

    @Override
    public final int hashCode() {
        String str = this.conversionSendId;
        // The hash folds the fields in with a multiplier of 31, and a null field adds 0. When all
        // three fields are null the hash is 0.
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.conversionMetadata;
        return ((hashCode + (str2 == null ? 0 : str2.hashCode())) * 31) + (this.lastReceivedMetadata != null ? this.lastReceivedMetadata.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder append = new StringBuilder("ConversionData(conversionSendId=").append(this.conversionSendId).append(", conversionMetadata=");
        append.append(this.conversionMetadata);
        append.append(", lastReceivedMetadata=");
        // The builder, the last field and the closing parenthesis go to
        // StringBuilderFactory.appendLast, which produces the final text.
        return StringBuilderFactory.appendLast(append, this.lastReceivedMetadata, ')');
    }

    // Each set bit in the mask replaces the matching argument with its default (null).
    public ConversionData(String conversionSendId, String conversionMetadata, String lastReceivedMetadata, int mask, ConstructorMarker marker) {
        // For example, mask 2 nulls only conversionMetadata and keeps the other two arguments.
        this((mask & 1) != 0 ? null : conversionSendId, (mask & 2) != 0 ? null : conversionMetadata, (mask & 4) != 0 ? null : lastReceivedMetadata);
    }
}
