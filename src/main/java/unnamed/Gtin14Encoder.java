/*
 * Appends a bracketed GTIN-14 field to a text buffer: the "(01)" prefix, the digit 9, twelve
 * digits read from the bit row in four groups, and a mod-10 check digit. Subclasses supply the row
 * through the k0 base and pick the bit position.
 */
package unnamed;

public abstract class Gtin14Encoder extends k0 {
   public Gtin14Encoder(c70 information) {
      super(information);
   }

   public final void appendGtinPrefix(StringBuilder buffer, int position) {
      buffer.append("(01)");
      // start is the index of the 9, where the 13 digits covered by the check digit begin.
      int start = buffer.length();
      buffer.append('9');
      this.appendDigitsWithCheck(buffer, position, start);
   }

   public final void appendDigitsWithCheck(StringBuilder buffer, int position, int start) {
      int zeroDigit = 0;

      // four groups of three digits, zero-padded
      for (int group = 0; group < 4; ++group) {
         // Groups are read at position, position+10, position+20 and position+30, each handed to
         // xb6.t with width 10.
         int value = xb6.t(group * 10 + position, 10, (c70) ((xb6) this.b).b);
         // The two checks pad the value to three digits, for example 7 becomes "007" and 42
         // becomes "042".
         if (value / 100 == 0) {
            buffer.append('0');
         }
         if (value / 10 == 0) {
            buffer.append('0');
         }
         buffer.append(value);
      }

      // mod-10 check digit over the 13 digits after the prefix
      int checkSum = 0;

      for (int index = 0; index < 13; ++index) {
         // Subtracting 48 turns the ASCII digit into its value, since '0' is character 48.
         int digit = buffer.charAt(index + start) - 48;
         // Even offsets, starting with the leading 9, carry weight 3 and odd offsets weight 1.
         if ((index & 1) == 0) {
            digit *= 3;
         }
         checkSum += digit;
      }

      // For a sum of 87 this gives 3; a sum of 90 gives 10, which the next line replaces with 0 so
      // only one digit is appended.
      int checkDigit = 10 - checkSum % 10;
      buffer.append(checkDigit != 10 ? checkDigit : zeroDigit);
   }
}
