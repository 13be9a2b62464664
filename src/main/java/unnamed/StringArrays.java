/*
 * Holds one mutable static String array, shared by every user of the class.
 */
package unnamed;

public class StringArrays {

    public static String[] values;
}
