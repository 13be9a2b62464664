package unnamed;

/**
 * A tip value as kept in TipsConfigurationsTable.
 */
public final class StoredTipValue {
    public final int value;
    public final boolean isDefault;

    public StoredTipValue(int value, boolean isDefault) {
        this.value = value;
        this.isDefault = isDefault;
    }
}
