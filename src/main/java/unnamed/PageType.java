/*
 * Two page kinds with a list of all constants built once, where string conversion yields the
 * stored lowercase value.
 */
package unnamed;

public enum PageType {
  PAGER("pager"),
  CURRENT_PAGE("current_page");

  private static final ObservableList2 ENTRIES = EnumMaps.enumEntries(values());

  public static final Companion Companion = new Companion(null);

  final String value;

  PageType(String value) {
    this.value = value;
  }

  public static ObservableList2 getEntries() {
    return ENTRIES;
  }

  /**
   * name() still gives "CURRENT_PAGE", while toString and string concatenation give
   * "current_page".
   */
  @Override
  public String toString() {
    return value;
  }

  public static final class Companion {
    public Companion(SyntheticDefaultsMarker marker) {}
  }
}
