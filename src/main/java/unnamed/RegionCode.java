/*
 * Region constants whose toString returns the stored code, not the constant name.
 */
package unnamed;

import androidx.annotation.NonNull;

public enum RegionCode {
  AC(""),
  GY(""),
  MG("");

  private final String code;

  RegionCode(String code) {
    this.code = code;
  }

  @Override
  @NonNull
  public String toString() {
    return code;
  }
}
