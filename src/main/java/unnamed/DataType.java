/*
 * Three data categories, each paired with the lowercase snake-case string that getValue returns.
 */
package unnamed;

public enum DataType {
    CustomData("custom_data"),

    OperationalData("operational_data"),

    CustomAndOperationalData("custom_and_operational_data");

    private final String value;

    DataType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
