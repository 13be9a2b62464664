/*
 * Input stream that joins the content of consecutive indefinite-length ASN.1 objects from a parser
 * into one byte stream. The first read pulls the first object. Each time the current content
 * stream ends, the next object is read, until the parser reports end of input. Anything other than
 * an IndefiniteLengthObject causes an IOException.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class IndefiniteLengthInputStream extends InputStream {
    /**
     * Content stream of the object being read. It is null before the first read and again after
     * the last object ends.
     */
    public InputStream current;
    /**
     * Tells "not started" apart from "finished" when current is null.
     */
    public boolean first = true;
    public final Asn1StreamParser parser;

    public IndefiniteLengthInputStream(Asn1StreamParser parser) {
        this.parser = parser;
    }

    public final IndefiniteLengthObject readNextObject() throws IOException {
        Asn1StreamParser parser = this.parser;
        int tag = parser.input.read();
        Asn1Item nextObject;
        // A negative tag is end of input, and this yields null rather than an error.
        if (tag < 0) {
            nextObject = null;
        } else {
            nextObject = parser.readObject(tag);
        }
        if (nextObject == null) {
            return null;
        }
        if (nextObject instanceof IndefiniteLengthObject) {
            return (IndefiniteLengthObject) nextObject;
        }
        throw new IOException("unknown object encountered: " + nextObject.getClass());
    }

    @Override
    public final int read() throws IOException {
        InputStream inputStream = this.current;
        if (inputStream == null) {
            // Once started, a null current means every object has been consumed, so -1 is returned
            // without touching the parser again.
            if (!this.first) {
                return -1;
            }
            IndefiniteLengthObject readNextObject = readNextObject();
            if (readNextObject == null) {
                return -1;
            }
            this.first = false;
            this.current = readNextObject.getContentStream();
        }
        // Moves past objects whose content is empty until a byte is found or the objects run out.
        while (true) {
            int read = this.current.read();
            if (read >= 0) {
                return read;
            }
            IndefiniteLengthObject readNextObject2 = readNextObject();
            if (readNextObject2 == null) {
                this.current = null;
                return -1;
            }
            this.current = readNextObject2.getContentStream();
        }
    }

    @Override
    public final int read(byte[] bArr, int i, int i2) throws IOException {
        InputStream inputStream = this.current;
        int i3 = 0;
        if (inputStream == null) {
            if (!this.first) {
                return -1;
            }
            IndefiniteLengthObject readNextObject = readNextObject();
            if (readNextObject == null) {
                return -1;
            }
            this.first = false;
            this.current = readNextObject.getContentStream();
        }
        // Keeps filling from successive objects until i2 bytes have been copied.
        do {
            int i4 = i + i3;
            int i5 = i2 - i3;
            int read = this.current.read(bArr, i4, i5);
            if (read >= 0) {
                i3 += read;
            } else {
                IndefiniteLengthObject readNextObject2 = readNextObject();
                if (readNextObject2 == null) {
                    this.current = null;
                    // Returns -1 only if nothing was copied in this call. For example, a request
                    // for 10 bytes that finds 4 before the end returns 4, and the next call
                    // returns -1.
                    if (i3 < 1) {
                        return -1;
                    }
                    return i3;
                }
                this.current = readNextObject2.getContentStream();
            }
        } while (i3 != i2);
        return i3;
    }
}
