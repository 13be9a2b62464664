/*
 * Declares a decoder that turns an ImageBitmap into a DecodeResult, with or without an EnumMap of
 * hints, and reports failure through ZXing's checksum, format and not-found exceptions.
 */
package unnamed;

import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

import java.util.EnumMap;

public interface BarcodeReader {
    DecodeResult decode(ImageBitmap bitmap, EnumMap hints) throws ChecksumException, FormatException,
            NotFoundException;

    DecodeResult decodeWithoutHints(ImageBitmap bitmap) throws ChecksumException,
            FormatException, NotFoundException;

    void reset();
}
