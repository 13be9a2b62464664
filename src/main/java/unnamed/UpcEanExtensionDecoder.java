/*
 * Decodes the five-digit supplement that follows a UPC/EAN symbol on one scanned row. decodeRow
 * reads five digits after the start guard and records which digits used G patterns. It checks that
 * this parity mask matches a weighted check digit computed from the digits, then turns them into a
 * suggested-price string kept as result metadata. The counters array and string builder are reset
 * and reused on every call, so one instance must not decode two rows at once.
 */
package unnamed;

import com.google.zxing.NotFoundException;

import java.util.EnumMap;

/**
 * Decodes the five-digit extension that may follow a UPC/EAN barcode, including its suggested price.
 */
public final class UpcEanExtensionDecoder {

  /**
   * Entry i is the five-bit G-pattern mask that encodes check digit i, with the first digit as the
   * highest bit.
   */
  public static final int[] checkDigitParities = {0x18, 0x14, 0x12, 0x11, 0x0C, 0x06, 0x03, 0x0A, 0x09, 0x05};

  public final int[] counters;
  public final StringBuilder result;

  public UpcEanExtensionDecoder(int variant) {
    switch (variant) {
      case 1:
        counters = new int[4];
        result = new StringBuilder();
        return;
      default:
        counters = new int[4];
        result = new StringBuilder();
        return;
    }
  }


  public DecodeResult decodeRow(int rowNumber, final BitRow row, int[] startGuardRange) throws NotFoundException {
	StringBuilder extensionData = result;
	extensionData.setLength(0);
	final int[] counters = this.counters;
	counters[0] = 0;
	counters[1] = 0;
	counters[2] = 0;
	counters[3] = 0;
	
	int end = row.size;
	int rowOffset = startGuardRange[1];
	
	int lgPatternFound = 0;
	// Stops after five digits or at the end of the row, whichever comes first; fewer than five
	// digits fails below.
	for (int x = 0; x < 5 && rowOffset < end; x++) {
	  int bestMatch = OneDReaderUtil.decodeDigit(row, counters, rowOffset, OneDReaderUtil.lAndGPatterns);
	  // Matches of 10 or more count as G patterns, and modulo 10 keeps only the digit value.
	  extensionData.append((char) ('0' + bestMatch % 10));
	  for (int counter : counters) {
		rowOffset += counter;
	  }
	  if (bestMatch >= 10) {
	    // Digit x sets bit 4-x; e.g. G patterns on the first two digits give 0x18, the mask for
	    // check digit 0.
	    lgPatternFound |= 1 << (4 - x);
	  }
	  if (x != 4) {
	    // Read off separator if not last
	    rowOffset = row.nextUnset(row.nextSet(rowOffset));
	  }
	}
	
	if (extensionData.length() != 5) {
	  throw NotFoundException.getNotFoundInstance();
	}
	
	boolean validCheck = false;
	for (int i = 0; i < 10; i++) {
	  if (lgPatternFound == checkDigitParities[i]) {
		String str = extensionData.toString();
		// Digits at indexes 3 and 1 get weight 9 and those at 4, 2 and 0 get weight 3, mod 10.
		// E.g. "52495" gives (2+9)*9+(5+4+5)*3 = 141, check digit 1, so it is accepted only with
		// parity mask 0x14.
		int checkDigit = 0;
		int length = str.length();
		for (int j = length - 2; j >= 0; j -= 2) {
		  checkDigit += str.charAt(j) - '0';
		}
		checkDigit *= 3;
		for (int j = length - 1; j >= 0; j -= 2) {
		  checkDigit += str.charAt(j) - '0';
		}
		checkDigit *= 3;
		checkDigit %= 10;
        
		if (checkDigit != i) {
		  throw NotFoundException.getNotFoundInstance();
		}
		validCheck = true;
		break;
	  }
	}

	// Reached when no table entry equals the observed mask.
	if (!validCheck) {
	  throw NotFoundException.getNotFoundInstance();
	}
	
	String resultString = extensionData.toString();
	EnumMap<ResultMetadataKey,Object> extensionResultMetadata = null;
	if (resultString.length() == 5) {
	  String currency = "";
	  String priceString = null;
	  boolean fixedPrice = false;
	  // The first digit sets the currency: 5 gives "$", 0 and any other digit give none, and 9
	  // selects the special codes below.
	  switch (resultString.charAt(0)) {
		case '0': break;
		case '5': currency = "$"; break;
		case '9':
		  switch (resultString) {
			case "90000":  // No suggested retail price
			  fixedPrice = true;
			  break;
			case "99991":  // Complementary
			  priceString = "0.00";
			  fixedPrice = true;
			  break;
			case "99990":
			  priceString = "Used";
			  fixedPrice = true;
			  break;
			default:
			  break;
		  }
		  break;
		default:
		  break;
	  }
	  if (!fixedPrice) {
		// The last four digits are the price in hundredths; e.g. "52495" gives 2495 and "$24.95",
		// and "00105" gives "1.05".
		int rawAmount = Integer.parseInt(resultString.substring(1));
		String unitsString = String.valueOf(rawAmount / 100);
		int hundredths = rawAmount % 100;
		String hundredthsString = hundredths < 10 ? "0" + hundredths : String.valueOf(hundredths);
		priceString = currency + unitsString + '.' + hundredthsString;
	  }
	  // Only "90000" leaves the price null, so no metadata map is created for it.
	  if (priceString != null) {
	    extensionResultMetadata = new EnumMap<>(ResultMetadataKey.class);
	    extensionResultMetadata.put(ResultMetadataKey.SUGGESTED_PRICE, priceString);
	  }
	}
	
	// The left point is the middle of the start guard range; the right point is where digit
	// reading stopped.
	float left = (startGuardRange[0] + startGuardRange[1]) / 2.0f;
	float right = rowOffset;
	
	DecodeResult extensionResult = new DecodeResult(resultString,
                                              null,
                                              new ScanPoint[] {
                                                  new ScanPoint(left, (float) rowNumber),
                                                  new ScanPoint(right, (float) rowNumber)
                                              },
                                              CodeFormat.UPC_EAN_EXTENSION);
	
	if (extensionResultMetadata != null) {
	  extensionResult.putMetadata(extensionResultMetadata);
	}
	
	return extensionResult;
  }

}
