package unnamed;

import com.google.gson.annotations.SerializedName;

public enum IssuerType {
  @SerializedName("Okta")
  OKTA("");

  private final String issuerName;

  IssuerType(String name) {
    this.issuerName = name;
  }

  private static final ObservableList2 ENTRIES = EnumMaps.entriesOf(values());

  public static ObservableList2 getEntries() {
    return ENTRIES;
  }

  public final String getIssuerName() {
    return this.issuerName;
  }
}
