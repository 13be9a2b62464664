/*
 * Final subclass of SharedInstanceBase that holds a shared instance in a public static field,
 * which starts as null.
 */
package unnamed;

public final class CachedSingleton extends SharedInstanceBase {
    public static CachedSingleton instance;
}
