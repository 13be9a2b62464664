/*
 * Supplies the body of an encoded value either as a stream or as a fully read object, and the
 * constructor used fixes the mode. Mode 0 wraps an ObjectParser and reads it through
 * IndefiniteLengthInputStream. Mode 1 expects a ByteArrayStream in source, which the no-argument
 * constructor leaves null, so it must be assigned before any method runs. onValidated matches
 * onCReqSuccess but rethrows any IOException as the unchecked isLocationDataConsentGiven.
 */
package unnamed;

import com.cardinalcommerce.a.isLocationDataConsentGiven;

import java.io.IOException;
import java.io.InputStream;

public final class BodyStreamSource implements StreamSource {
    public final int mode;
    public Object source;

    public BodyStreamSource() {
        this.mode = 1;
    }

    public BodyStreamSource(ObjectParser objectParser) {
        this.mode = 0;
        this.source = objectParser;
    }

    @Override
    public final InputStream cca_continue() {
        switch (this.mode) {
            case 0:
                return new IndefiniteLengthInputStream((ObjectParser) this.source);
            default:
                // Mode 1 hands back the held stream object itself, so callers share its buffer
                // with later toByteArray calls.
                ByteArrayStream byteArrayOutputStream = (ByteArrayStream) this.source;
                return byteArrayOutputStream;
        }
    }

    @Override
    public final Asn1Object onCReqSuccess() throws IOException {
        switch (this.mode) {
            case 0:
                // The whole body is read into one byte array before the value is built.
                return new ChunkedOctetString(StreamUtils.readAll(new IndefiniteLengthInputStream((ObjectParser) this.source)));
            default:
                return new PrimitiveBytes(((ByteArrayStream) this.source).toByteArray());
        }
    }

    @Override
    public final Asn1Object onValidated() {
        switch (this.mode) {
            case 0:
                try {
                    ObjectParser parser = (ObjectParser) this.source;
                    return new ChunkedOctetString(StreamUtils.readAll(new IndefiniteLengthInputStream(parser)));
                } catch (IOException iOException) {
                    throw new isLocationDataConsentGiven("IOException converting stream to byte array: " + iOException.getMessage(), iOException);
                }
            default:
                try {
                    return new PrimitiveBytes(((ByteArrayStream) this.source).toByteArray());
                } catch (IOException iOException2) {
                    throw new isLocationDataConsentGiven("IOException converting stream to byte array: " + iOException2.getMessage(), iOException2);
                }
        }
    }
}
