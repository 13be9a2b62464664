/*
 * Contract for anything that supplies an int mask together with an int value.
 */
package unnamed;

public interface MaskValueProvider {
    int getMask();

    int getValue();
}
