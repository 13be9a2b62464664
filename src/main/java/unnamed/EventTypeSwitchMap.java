/*
 * Gives each Policy constant a small case number: SKIP is 1, ERROR is 2, and any other ordinal is
 * 0. A constant that is missing at run time is skipped instead of stopping the class from loading.
 */
package unnamed;

/**
 * Maps the {@link ValueReader.Options.Policy} constants to switch case indexes.
 */
public abstract class EventTypeSwitchMap {

  public static final int[] $SwitchMap$unnamed$ValueReader$Options$Policy;

  static {
    // The array is sized to the current constant count, so every ordinal is a valid index.
    int[] is = new int[ValueReader.Options.Policy.values().length];
    try {
      is[ValueReader.Options.Policy.SKIP.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      is[ValueReader.Options.Policy.ERROR.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$unnamed$ValueReader$Options$Policy = is;
  }
}
