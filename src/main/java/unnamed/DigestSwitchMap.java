/*
 * Builds a lookup from each DigestAlgorithm constant's ordinal to a case number, SHA1 through
 * SHA512 mapping to 1 through 5. Ordinals of any other constant stay 0.
 */
package unnamed;

/** Maps each digest algorithm constant to its case index. */
public abstract class DigestSwitchMap {
  public static final int[] DIGEST_SWITCH_MAP = new int[DigestAlgorithm.values().length];

  static {
    // Each assignment has its own try, so a constant missing at run time is skipped without
    // stopping the others.
    try {
      DIGEST_SWITCH_MAP[DigestAlgorithm.SHA1.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      DIGEST_SWITCH_MAP[DigestAlgorithm.SHA224.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      DIGEST_SWITCH_MAP[DigestAlgorithm.SHA256.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      DIGEST_SWITCH_MAP[DigestAlgorithm.SHA384.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      DIGEST_SWITCH_MAP[DigestAlgorithm.SHA512.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
  }
}
