/*
 * Holds one EnumMapping, built at class load by Platform.clear from all FieldType2 values.
 */
package unnamed;

public abstract class FieldTypeLookup {
  public static final EnumMapping fieldTypes = Platform.clear(FieldType2.values());
}
