/*
 * Version of up to three numeric parts parsed from dot-separated text after
 * VersionNormalizer.normalize; missing parts stay 0 and extra parts are ignored, so normalized 1.2
 * gives 1, 2, 0. Comparison runs part by part and returns only -1, 0 or 1.
 */
package unnamed;

public final class Version implements Comparable {
  public final int[] parts = new int[]{0, 0, 0};

  public Version(String text) {
    String[] pieces = VersionNormalizer.normalize(text).split("\\.");

    for (int i = 0; i < this.parts.length; i++) {
      if (pieces.length > i) {
        // A non-numeric piece makes parseInt throw NumberFormatException.
        this.parts[i] = Integer.parseInt(pieces[i]);
      }
    }
  }

  public final int compareVersion(final Version version) {
    for (int i = 0; i < this.parts.length; i++) {
      final int diff = this.parts[i] - version.parts[i];
      if (diff != 0) {
        return diff > 0 ? 1 : -1;
      }
    }
    return 0;
  }

  @Override
  public final int compareTo(Object obj) {
    return this.compareVersion((Version) obj);
  }
}
