package unnamed;

/** A key set's material for a given security category key. */
public final class SecurityCategoryKey extends Response2 {

    public final int securityCategory;
    public final byte[] keyBytes;

    /**
     * Creates a security category key.
     *
     * @param securityCategory the security category number
     * @param keyBytes key material
     */
    public SecurityCategoryKey(int securityCategory, byte[] keyBytes) {
        super(false);
        int keySize;
        // Only categories 5 and 6 are accepted; each fixes one exact key length in bytes.
        switch (securityCategory) {
            case 5:
                keySize = 14880;
                break;
            case 6:
                keySize = 38432;
                break;
            default:
                throw new IllegalArgumentException(
                        "unknown security category: " + securityCategory);
        }
        // Shorter or longer material is rejected before any field is set.
        if (keyBytes.length != keySize) {
            throw new IllegalArgumentException("invalid key size for security category");
        }
        this.securityCategory = securityCategory;
        this.keyBytes = ByteArrayUtils.copyOf(keyBytes);
    }
}
