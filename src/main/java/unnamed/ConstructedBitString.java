/*
 * Holds an ASN.1 bit string whose first content octet is the pad-bit count. It writes that string
 * as one primitive element, or, when built from segments or longer than segmentLimit, as an
 * indefinite-length constructed element of nested bit strings. flattenSegments merges segments
 * into the single contents array the base class gets. encodedLength and encode must take the same
 * branches so the predicted size matches the octets written.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public abstract class ConstructedBitString extends BitStringBase
{
    /**
     * Non-null only for the segment constructor; such segments are written as given rather than
     * re-split.
     */
    private final BitStringBase[] segments;
    /**
     * Largest contents written as one primitive element, and also the content length of each full
     * chunk when splitting.
     */
    private final int segmentLimit;

    /**
     * Joins segment contents into one array: a leading pad octet taken from the last segment, then
     * each segment's data octets in order. Example: [0,a,b], [0,c], [3,d] give 2+1+2=5 octets,
     * [3,a,b,c,d]. A lone segment's array is returned itself, not copied.
     */
    public static byte[] flattenSegments(BitStringBase[] array)
    {
        int i = 0;
        int len = array.length;
        if (len == 0)
        {
            return new byte[1];
        }
        else if (len == 1)
        {
            return array[0].contents;
        }
        else
        {
            int last = len - 1;
            int totalOctets = 0;
            for (i = 0; i < last; ++i)
            {
                byte[] arr = array[i].contents;
                // Padding may sit only at the end of the whole string, so earlier segments must
                // declare zero pad bits.
                if (arr[0] != 0)
                {
                    throw new IllegalArgumentException("only the last nested bitstring can have padding");
                }
                totalOctets += arr.length - 1;
            }

            byte[] arr = array[last].contents;
            byte padBits = arr[0];
            totalOctets += arr.length;

            byte[] bytes = new byte[totalOctets];
            bytes[0] = padBits;
            int pos = 1;

            for (int j = 0; j < len; ++j)
            {
                byte[] arrj = array[j].contents;
                int copyLen = arrj.length - 1;
                System.arraycopy(arrj, 1, bytes, pos, copyLen);
                pos += copyLen;
            }

            return bytes;
        }
    }

    public ConstructedBitString(byte[] contents, int padBits)
    {
        super(contents, padBits);
        this.segments = null;
        this.segmentLimit = 1000;
    }

    public ConstructedBitString(BitStringBase[] segments)
    {
        super(flattenSegments(segments), false);
        this.segments = segments;
        this.segmentLimit = 1000;
    }

    @Override
    public final int encodedLength(boolean explicit)
    {
        if (null == this.segments && contents.length <= segmentLimit)
        {
            return Asn1Output.encodedLength(contents.length, explicit);
        }

        // Indefinite form always costs the 0x80 length octet plus two end-of-contents octets; an
        // explicit tag adds one.
        int length = 3;
        if (explicit)
        {
            length += 1;
        }

        if (null != this.segments)
        {
            for (int i = 0; i < segments.length; ++i)
            {
                length += segments[i].encodedLength(true);
            }
        }
        else if (contents.length >= 2)
        {
            int dataLength = contents.length - 1;
            // Mirrors encode's loop, where each full chunk carries segmentLimit-1 data octets plus
            // a zero pad octet. Example: 2500 octets give dataLength 2499, fullSegments
            // 2498/999=2, last chunk 1+501. Subtracting 1 first stops an exact multiple such as
            // 1998 from yielding an empty last chunk.
            int fullSegments = (dataLength - 1) / (segmentLimit - 1);

            length += fullSegments * Asn1Output.encodedLength(segmentLimit, true);
            length += Asn1Output.encodedLength(1 + (dataLength - fullSegments * (segmentLimit - 1)), true);
        }
        return length;
    }

    @Override
    public abstract int processBlock(byte[] out, int off, byte[] in, int inOff);

    @Override
    public abstract void initialize(boolean lengthKnown, Callback2 out);

    @Override
    public abstract void reset();

    @Override
    public abstract int outputSize();

    @Override
    public abstract int blockSize();

    @Override
    public abstract int processBytes(byte[] in, int inOff, int len, byte[] bytes, int off);

    @Override
    public final void encode(Asn1Output out, boolean explicit) throws IOException
    {
        if (null == this.segments && contents.length <= segmentLimit)
        {
            int length = contents.length;
            if (explicit)
            {
                out.stream.write(3);
            }
            out.writeLength(length);
            out.stream.write(contents, 0, length);

            return;
        }

        if (explicit)
        {
            out.stream.write(35);
        }
        out.stream.write(128);

        if (null != segments)
        {
            out.writeElements(segments);
        }
        else if (contents.length >= 2)
        {
            int maxLength = segmentLimit, first = contents[0], dataLength = contents.length - 1;
            OutputStream out2 = out.stream;

            // contents.length - dataLength is the offset of the next unwritten data octet; with
            // 2500 octets the first chunk starts at 1.
            while (dataLength > maxLength - 1)
            {
                out2.write(3);
                out.writeLength(maxLength);
                out2.write(0);
                out.stream.write(contents, contents.length - dataLength, maxLength - 1);
                dataLength -= maxLength - 1;
            }

            out2.write(3);
            out.writeLength(1 + dataLength);
            // Only the final chunk carries the real pad-bit count.
            out2.write(first);
            out.stream.write(contents, contents.length - dataLength, dataLength);
        }

        // end-of-contents octets
        OutputStream out2 = out.stream;
        out2.write(0);
        out2.write(0);
    }

    @Override
    public final boolean isConstructed()
    {
        // Exact negation of the primitive-form test used in encode and encodedLength.
        return (null != segments) || (contents.length > segmentLimit);
    }
}
