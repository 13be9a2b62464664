/*
 * Keeps one InstanceHolder in a public static field that starts null.
 */
package unnamed;

public final class InstanceHolder {
    public static InstanceHolder instance;
}
