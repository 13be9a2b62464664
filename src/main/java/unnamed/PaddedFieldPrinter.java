package unnamed;

import java.io.IOException;
import java.util.Locale;

/**
 * Printer for a numeric field, padded to a fixed width.
 *
 */
public class PaddedFieldPrinter extends NumberFieldPrinter{

  public final int padding;

  /**
   * @param field  the field to output
   * @param maxDigits  the maximum number of digits
   * @param signed whether to support negatives
   * @param padding the padding width
   */
  public PaddedFieldPrinter(FieldType field, int maxDigits, boolean signed, int padding){
    super(field, maxDigits, signed);
    this.padding = padding;
  }

  /** {@inheritDoc} */
  @Override
  public final int estimatePrintedLength(){
    return maxDigits;
  }

  /** {@inheritDoc} */
  @Override
  public final void printTo(Appendable buf, PartialFields partial,
                      Locale locale) throws IOException{
    final FieldType field = this.fieldType;
    if(partial.isSupported(field)){
      try{
        DigitFormatting.appendPaddedInteger(buf, partial.get(field), padding);
      }catch(RuntimeException ex){
        FormatterBuilder.appendPlaceholder(buf, padding);
      }
    }else{
      FormatterBuilder.appendPlaceholder(buf, padding);
    }
  }

  /** {@inheritDoc} */
  @Override
  public final void printTo(Appendable buf, long instant,
                      CalendarSystem chrono, int displayOffset, ZoneInfo tzname,
                      Locale locale) throws IOException{
    try{
      DigitFormatting.appendPaddedInteger(buf, fieldType.getField(chrono).get(instant), padding);

    }catch(RuntimeException ex){
      FormatterBuilder.appendPlaceholder(buf, padding);
    }
  }

}
