/*
 * Wraps a non-null GraphicString as a Primitive, forwarding length, equality, and canonical and
 * plain conversions to it. A conversion returns this holder when the wrapped value comes back as
 * the same object, and a new holder otherwise. Encoding writes an optional one-byte tag and then
 * the wrapped value without its own tag.
 */
package unnamed;

public final class GraphicStringHolder extends Primitive
{
    /**
     * Its first argument matches the tag byte 7 that encode writes.
     */
    public static final UniversalType TYPE = new IndexedUniversalType(7, 23, GraphicStringHolder.class);
    
    public static GraphicStringHolder fromBytes(final byte[] array) {
        return new GraphicStringHolder(GraphicString.getInstance(array));
    }

    public final GraphicString baseGraphicString;

    public GraphicStringHolder(final GraphicString graphicString) {
        if (graphicString == null) {
            throw new NullPointerException("'baseGraphicString' cannot be null");
        }
        baseGraphicString = graphicString;
    }

    @Override
    public final int encodedLength(final boolean withTag) {
        return baseGraphicString.encodedLength(withTag);
    }

    @Override
    public final boolean primitiveEquals(final Primitive primitive) {
        if (!(primitive instanceof GraphicStringHolder)) {
            return false;
        }
        // Only another holder can be equal; any other Primitive returns false before the wrapped
        // values are compared.
        final GraphicStringHolder graphicStringHolder = (GraphicStringHolder)primitive;
        return baseGraphicString.primitiveEquals(graphicStringHolder.baseGraphicString);
    }

    @Override
    public final Primitive toCanonicalForm() {
        final GraphicString canonical = (GraphicString)baseGraphicString.toCanonicalForm();
        // The identity check avoids allocating a new holder when the value is already canonical.
        if (canonical == this.baseGraphicString) {
            return this;
        }
        return new GraphicStringHolder(canonical);
    }

    @Override
    public final Primitive toPlainForm() {
        final GraphicString plain = (GraphicString)baseGraphicString.toPlainForm();
        if (plain == this.baseGraphicString) {
            return this;
        }
        return new GraphicStringHolder(plain);
    }

    @Override
    public final int hashCode() {
        // The wrapped hash is bit-inverted, so a holder and the string it wraps hash differently.
        return ~this.baseGraphicString.hashCode();
    }

    @Override
    public final boolean isConstructed() {
        return false;
    }

    @Override
    public final void encode(final Asn1Output asn1Output, final boolean withTag) {
        try {
            // With a tag requested, byte 7 is written directly and the wrapped string is encoded
            // untagged, so only one tag appears.
            if (withTag) {
                asn1Output.out.write(7);
            }
            this.baseGraphicString.encode(asn1Output, false);
        } catch (Throwable thrown) {
            // Any failure, checked ones included, leaves unchanged; the throw keyword only
            // satisfies the compiler, since rethrow never returns normally.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the unchecked cast lets a checked
        // throwable pass without a throws clause.
        throw (T) thrown;
    }
}
