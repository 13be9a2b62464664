/*
 * Lists a single issuer kind, which Gson reads and writes under the name in its annotation rather
 * than the constant's name. getEntries returns a cached Kotlin EnumEntries view of the constants.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import com.google.gson.annotations.SerializedName;

public enum IssuerType {
  @SerializedName("Okta")
  OKTA("");

  private final String issuerName;

  IssuerType(String name) {
    this.issuerName = name;
  }

  /**
   * Built once from values(), so each call returns the same object.
   */
  private static final EnumEntries<IssuerType> ENTRIES = EnumEntriesKt.enumEntries(values());

  public static EnumEntries<IssuerType> getEntries() {
    return ENTRIES;
  }

  public final String getIssuerName() {
    return this.issuerName;
  }
}
