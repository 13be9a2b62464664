/*
 * Immutable holder for the parts of an encrypted message.
 */
package unnamed;

public final class EncryptedPayload {
    public final PayloadHeader header;
    public final EncodedPart nonce;
    public final EncodedPart additionalData;
    public final EncodedPart cipherText;
    public final EncodedPart tag;

    public EncryptedPayload(PayloadHeader header, EncodedPart nonce, EncodedPart additionalData, EncodedPart cipherText, EncodedPart tag) {
        this.header = header;
        this.nonce = nonce;
        this.additionalData = additionalData;
        // Only the cipher text is required; the header, nonce, additional data and tag may be
        // null.
        if (cipherText != null) {
            this.cipherText = cipherText;
            this.tag = tag;
            return;
        }
        throw new IllegalArgumentException("The cipher text must not be null");
    }
}
