/*
 * Looks up RawMessageInfo for a class and reports whether a class is supported.
 */
package unnamed;

public interface ClassInfoProvider {
    RawMessageInfo getInfo(Class cls);
    boolean isSupported(Class cls);
}
