/*
 * Builds a parsed object from the full contents of its reader on demand, with kind choosing the
 * result type: 0 goes through Asn1Constructed.fromSource, 1 yields the shared empty object or a
 * ConstructedObject, 2 a GroupObject, and any other value a ListObject. loadPrimitive lets the
 * IOException from reading propagate, while toPrimitive turns it into an unchecked exception. The
 * source field must be set before either method is called, since neither checks it.
 */
package unnamed;

import com.cardinalcommerce.a.isLocationDataConsentGiven;

import java.io.IOException;

// The kind selects which object type is built from the source's contents.
public final class DeferredResultSupplier implements Asn1Parser, Asn1Item {
    /**
     * Assigned from outside after construction; each call invokes readAll again and nothing is
     * cached here.
     */
    public Asn1Reader source;
    public final int kind;

    public DeferredResultSupplier(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Primitive loadPrimitive() throws IOException {
        switch (this.kind) {
            case 0: {
                return Asn1Constructed.fromSource(this.source.readAll());
            }
            case 1: {
                final Asn1Source parsed = this.source.readAll();
                final Asn1Type ignored = Asn1Constructed.TYPE;
                // A count of zero or less means there are no elements, so the shared EMPTY object
                // is returned instead of a new ConstructedObject.
                return (parsed.count <= 0) ? Asn1Constructed.EMPTY : new ConstructedObject(parsed);
            }
            case 2: {
                return new GroupObject(this.source.readAll());
            }
            default: {
                return new ListObject(this.source.readAll());
            }
        }
    }

    @Override
    public final Primitive toPrimitive() {
        switch (this.kind) {
            case 0: {
                try {
                    return Asn1Constructed.fromSource(this.source.readAll());
                }
                catch (IOException ex) {
                    // Kind 0 and the default branch rethrow as IllegalStateException with only the
                    // message, while kinds 1 and 2 wrap the original exception in
                    // isLocationDataConsentGiven.
                    throw new IllegalStateException(ex.getMessage());
                }
            }
            case 1: {
                try {
                    final Asn1Source parsed = this.source.readAll();
                    final Asn1Type ignored = Asn1Constructed.TYPE;
                    return (parsed.count <= 0) ? Asn1Constructed.EMPTY : new ConstructedObject(parsed);
                }
                catch (IOException ex2) {
                    throw new isLocationDataConsentGiven(ex2.getMessage(), ex2);
                }
            }
            case 2: {
                try {
                    final Asn1Reader source = this.source;
                    return new GroupObject(source.readAll());
                }
                catch (IOException ex3) {
                    throw new isLocationDataConsentGiven(ex3.getMessage(), ex3);
                }
            }
            default: {
                try {
                    final Asn1Reader source = this.source;
                    return new ListObject(source.readAll());
                }
                catch (IOException ex4) {
                    throw new IllegalStateException(ex4.getMessage());
                }
            }
        }
    }
}
