/*
 * Wraps a DER stream parser and turns its remaining elements into a parsed DER object on request.
 * Both interface methods build the same result and differ only in how failures reach the caller.
 */
package unnamed;

import com.cardinalcommerce.a.isLocationDataConsentGiven;
import com.cardinalcommerce.a.setEnvironment;

import java.io.IOException;

public final class DerSourceAdapter implements DerLoadable, Asn1Item {
    public final DerStreamParser source;

    public DerSourceAdapter(DerStreamParser source) {
        this.source = source;
    }

    /**
     * An IllegalArgumentException raised while reading or building the sequence is rethrown as
     * setEnvironment, keeping the same message and cause.
     */
    public static ParsedDerObject parseDerObject(DerStreamParser source)
            throws IOException {
        try {
            return new ParsedDerObject(new DerElementSequence(source.readElements()));
        } catch (IllegalArgumentException e) {
            throw new setEnvironment(e.getMessage(), e);
        }
    }

    @Override
    public final Asn1Object onCReqSuccess() throws IOException {
        return parseDerObject(source);
    }

    /**
     * Unlike onCReqSuccess, this wraps both IOException and IllegalArgumentException in
     * isLocationDataConsentGiven, so callers see no checked exception.
     */
    @Override
    public final Asn1Object onValidated() {
        try {
            return parseDerObject(source);
        } catch (IOException e) {
            throw new isLocationDataConsentGiven("unable to get DER object", e);
        } catch (IllegalArgumentException e) {
            throw new isLocationDataConsentGiven("unable to get DER object", e);
        }
    }
}
