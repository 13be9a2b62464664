/*
 * Reads UPC-A barcodes by letting the tq1 delegate decode them and then rewriting each result.
 * toUpcA requires the decoded text to start with '0' and drops that digit, so "0012345678905"
 * becomes "012345678905". It keeps result.c, marks the format as UPC_A and copies any metadata
 * map. Text starting with any other digit raises FormatException, and empty text makes charAt
 * throw StringIndexOutOfBoundsException. Every decoding method except l goes through toUpcA.
 */
package unnamed;

import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

import java.util.EnumMap;
import java.util.Map;

public final class UpcAReader extends nz5 {
   public final tq1 delegate = new tq1();

   public static ay4 toUpcA(ay4 result) throws FormatException {
      String text = result.a;
      if (text.charAt(0) != '0') {
         throw FormatException.getFormatInstance();
      } else {
         ay4 upcResult = new ay4(text.substring(1), null, result.c, a30.UPC_A);
         EnumMap metadata = result.e;
         if (metadata != null) {
            upcResult.a(metadata);
         }

         return upcResult;
      }
   }

   @Override
   public final ay4 a(y60 image, EnumMap hints) throws FormatException, NotFoundException {
      return toUpcA(this.delegate.a(image, hints));
   }

   @Override
   public final ay4 b(y60 image) throws FormatException, NotFoundException {
      // With no hints given, null is passed to the delegate.
      return toUpcA(this.delegate.a(image, null));
   }

   @Override
   public final ay4 c(int rowNumber, c70 row, Map hints) throws ChecksumException, FormatException, NotFoundException {
      return toUpcA(this.delegate.c(rowNumber, row, hints));
   }

   @Override
   public final int l(c70 row, int[] startRange, StringBuilder result) throws NotFoundException {
      // l returns an int position rather than a result, so it is forwarded as it is without
      // conversion.
      return this.delegate.l(row, startRange, result);
   }

   @Override
   public final ay4 m(int rowNumber, c70 row, int[] startGuardRange, Map hints) throws ChecksumException, FormatException, NotFoundException {
      return toUpcA(this.delegate.m(rowNumber, row, startGuardRange, hints));
   }

   @Override
   public final a30 p() {
      return a30.UPC_A;
   }
}
